/*
 * Footer view for the pull-to-refresh list. It is an inflated layout whose inner content view's
 * bottom margin stands for the pull-up distance, with a hint text and a progress bar switched by
 * setState. Hiding sets the content height to 0 instead of removing the view.
 */
package com.solnorix.commons.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnorix.commons.ResourceIds;

/**
 * 底部加载更多的UI
 */
public class RefreshListViewFooter extends LinearLayout {
    private View contentView;
    private View progressBar;
    private TextView hintView;

    public RefreshListViewFooter(Context context) {
        super(context);
        initView(context);
    }

    public RefreshListViewFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Inflated with a null root, so the XML root's layout params are dropped and are set
        // explicitly below.
        LinearLayout moreView = (LinearLayout) LayoutInflater.from(context).inflate(ResourceIds.LayoutRes.refresh_listview_footer, null);
        addView(moreView);
        moreView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

        contentView = moreView.findViewById(ResourceIds.IdRes.xlistview_footer_content);
        progressBar = moreView.findViewById(ResourceIds.IdRes.xlistview_footer_progressbar);
        hintView = (TextView) moreView.findViewById(ResourceIds.IdRes.xlistview_footer_hint_textview);
    }
    
    public void hideContent() {
        // contentView sits inside a LinearLayout, so its params are LinearLayout.LayoutParams. A
        // height of 0 hides it while it keeps its place.
        LayoutParams lp = (LayoutParams)contentView.getLayoutParams();
        lp.height = 0;
        contentView.setLayoutParams(lp);
    }

    public void showContent() {
        LayoutParams lp = (LayoutParams)contentView.getLayoutParams();
        lp.height = LayoutParams.WRAP_CONTENT;
        contentView.setLayoutParams(lp);
    }
    
    public int getBottomMargin() {
        LayoutParams lp = (LayoutParams)contentView.getLayoutParams();
        // The list reads this value as the current pull distance.
        return lp.bottomMargin;
    }
    
    /**
     * 设置底部距离
     */
    public void setBottomMargin(int height) {
        // A negative value such as -5 leaves the old margin in place, so the margin never goes
        // below 0.
        if (height < 0) {
            return;
        }
        LayoutParams lp = (LayoutParams)contentView.getLayoutParams();
        lp.bottomMargin = height;
        contentView.setLayoutParams(lp);
    }
    /**
     * 设置状态
     */
    public void setState(int state) {
        hintView.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        hintView.setVisibility(View.INVISIBLE);
        // State 1 shows the ready hint and 2 shows only the progress bar. Any other value, such as
        // 0, shows the normal hint.
        if (state == 1) {
            hintView.setVisibility(View.VISIBLE);
            hintView.setText(ResourceIds.StringRes.xlistview_footer_hint_ready);
        } else if (state == 2) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            hintView.setVisibility(View.VISIBLE);
            hintView.setText(ResourceIds.StringRes.xlistview_footer_hint_normal);
        }
    }
}
