/*
 * Loads the image URL from the intent into one ImageView with Universal Image Loader; a tap on the
 * image finishes the page. setEventListener and loadData use mImageView, so init must run before
 * them.
 */
package com.dorreto.wallet.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.dorreto.wallet.R;
import com.dorreto.wallet.app.BaseActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 查看大图：显示 image_url（如 file://...）指定的图片，点击图片关闭
 */
public class ImageViewerActivity extends BaseActivity {

	public static final String EXTRA_IMAGE_URL = "image_url";

	private ImageView mImageView;
	private String mImageUrl;

	@Override
	public void getIntentData(Bundle savedInstanceState, android.content.Intent intent) {
		mImageUrl = intent.getStringExtra(EXTRA_IMAGE_URL);
	}

	@Override
	public void init(Bundle savedInstanceState) {
		setContentView(R.layout.activity_image_viewer);
		mImageView = (ImageView) findViewById(R.id.image);
	}

	@Override
	public void setEventListener() {
		mImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void loadData() {
		// Without the extra nothing is loaded, and the view shows whatever the layout sets.
		if (mImageUrl != null) {
			ImageLoader.getInstance().displayImage(mImageUrl, mImageView);
		}
	}
}
