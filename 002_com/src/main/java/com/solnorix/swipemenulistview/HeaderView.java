package com.solnorix.swipemenulistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solnorix.merchant.R;

/**
 * Pull-down header of RefreshListView: an arrow or a spinner, a hint and the last update time.
 * It starts hidden above the list by a negative top padding of its own height.
 */
public class HeaderView extends LinearLayout {

    ImageView arrowView;
    ProgressBar progressBar;
    TextView tipsView;
    TextView updateTimeView;
    private int contentHeight;

    public HeaderView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.listview_head, this, true);
        arrowView = (ImageView) findViewById(R.id.head_arrowImageView);
        progressBar = (ProgressBar) findViewById(R.id.head_progressBar);
        tipsView = (TextView) findViewById(R.id.head_tipsTextView);
        updateTimeView = (TextView) findViewById(R.id.head_lastUpdatedTextView);
        ListViewUtils.measureView(this);
        contentHeight = getMeasuredHeight();
        setPadding(0, -contentHeight, 0, 0);
        showArrow(context.getString(R.string.pull_to_refresh));
    }

    /**
     * The header's height when fully shown.
     */
    int getContentHeight() {
        return contentHeight;
    }

    void showArrow(CharSequence tips) {
        progressBar.setVisibility(View.GONE);
        arrowView.setVisibility(View.VISIBLE);
        tipsView.setText(tips);
    }

    void showProgress(CharSequence tips) {
        arrowView.clearAnimation();
        arrowView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        tipsView.setText(tips);
    }
}
