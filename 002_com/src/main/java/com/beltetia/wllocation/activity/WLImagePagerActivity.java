/*
 * Shows a POI's images in a swipeable ViewFlow with a "current/total" page label. onCreate reads
 * the serialized image list from the intent extras before initViews, because the adapter receives
 * that list. The page label starts at 1, and ImagePagerPageListener is given this activity, where
 * updatePageNumber takes a 1-based position. The back text view closes the pager through
 * ImagePagerCloseListener.
 */
package com.beltetia.wllocation.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.beltetia.wllocation.ResourceIds.Id;
import com.beltetia.wllocation.ResourceIds.Layout;
import com.beltetia.wllocation.ResourceIds;
import com.beltetia.wllocation.WLPoiImage;
import com.beltetia.wllocation.adapter.PoiImageAdapter;
import com.beltetia.wllocation.widget.ViewFlow.ViewFlow;

import java.util.List;

public class WLImagePagerActivity extends BaseActivity {

	private TextView backView;
	private TextView titleView;
	private ViewFlow viewFlow;
	private PoiImageAdapter imageAdapter;
	private TextView pageNumberView;

	private List<WLPoiImage> imageList;

	/**
	 * If the imageList key is absent, imageList stays null.
	 */
	private void readExtras() { //读取图片列表
		Bundle bundle = getIntent().getExtras();
		if (bundle.containsKey("imageList")) {
			imageList = (List<WLPoiImage>) bundle.getSerializable("imageList");
		}
	}

	/**
	 * The position is printed as given, so it must be 1-based; with 5 images, page 1 shows "1/5".
	 */
	final void updatePageNumber(int position) { //更新页码
		String pagerText = position + "/" + imageList.size();
		pageNumberView.setText(pagerText);
	}

	private void initViews() { //初始化页面
		backView = (TextView) findViewById(Id.headview_back_textview);
		titleView = (TextView) findViewById(Id.headview_title_textview);
		viewFlow = (ViewFlow) findViewById(Id.image_pager_viewflow);
		pageNumberView = (TextView) findViewById(Id.image_pager_page_number);

		// Passing a resource id makes the TextView look up the string resource.
		titleView.setText(ResourceIds.String.picture);

		imageAdapter = new PoiImageAdapter(this);
		imageAdapter.setImages(imageList);
		viewFlow.setAdapter(imageAdapter);

		updatePageNumber(1);
	}

	private void setListeners() { //设置监听
		backView.setOnClickListener(new ImagePagerCloseListener(WLImagePagerActivity.this));
		viewFlow.setOnViewSwitchListener(new ImagePagerPageListener(WLImagePagerActivity.this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Layout.image_pager_activity);
		readExtras();
		initViews();
		setListeners();
	}
}
