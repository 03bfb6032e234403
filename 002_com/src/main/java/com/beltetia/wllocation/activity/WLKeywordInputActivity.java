/*
 * Shows a keyword box above a list of tips. onCreate reads the cityCode extra, builds the views
 * with a TipAdapter, and then attaches listeners for back, touch, text changes and item clicks.
 * The city, list, progress bar and adapter are package-visible state for those listeners. The
 * box's cursor stays hidden until the box is touched.
 */
package com.beltetia.wllocation.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.beltetia.wllocation.ResourceIds;
import com.beltetia.wllocation.adapter.TipAdapter;

/**
 * 关键字输入：随输入显示高德输入提示，点选一条后以"tip"返回给调用方（RESULT_OK）。
 * 调用方可用"cityCode"限定提示的城市，不传则为全国。
 */
public class WLKeywordInputActivity extends BaseActivity {

    private TextView backView;
    private TextView titleView;
    private EditText keywordEditText;
    ListView listView;
    ProgressBar progressBar;
    TipAdapter tipAdapter;
    /**
     * 提示限定的城市（城市编码），空字符串表示全国
     */
    String city;

    /**
     * 输入框在被触摸之前不显示光标，触摸后开始显示。
     */
    final void onInputTouched(View view) {
        // Only an EditText gets its cursor back; any other view is ignored.
        if (view instanceof EditText) {
            ((EditText) view).setCursorVisible(true);
        }
    }

    private void initViews() {
        backView = (TextView) findViewById(ResourceIds.Id.headview_back_textview);
        titleView = (TextView) findViewById(ResourceIds.Id.headview_title_textview);
        keywordEditText = (EditText) findViewById(ResourceIds.Id.keyword_input_keyword_edittext);
        listView = (ListView) findViewById(ResourceIds.Id.keyword_input_listview);
        progressBar = (ProgressBar) findViewById(ResourceIds.Id.keyword_input_progress);

        titleView.setText(ResourceIds.String.enter_address_keyword);
        progressBar.setVisibility(View.GONE);
        keywordEditText.setCursorVisible(false);

        tipAdapter = new TipAdapter(this);
        listView.setAdapter(tipAdapter);
    }

    private void setListeners() {
        backView.setOnClickListener(new KeywordBackClickListener(this));
        keywordEditText.setOnTouchListener(new KeywordInputTouchListener(this));
        keywordEditText.addTextChangedListener(new KeywordTextWatcher(this));
        listView.setOnItemClickListener(new KeywordTipClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.Layout.keyword_input_activity);
        // getStringExtra returns null when the caller passes no cityCode; city is read before the
        // views and listeners are set up.
        city = getIntent().getStringExtra("cityCode");
        initViews();
        setListeners();
    }
}
