/*
 * Reacts to one pager image load: the status text shows a loading message when the load starts and
 * a failure message on error. On success the text is hidden, and if the owning adapter asks for
 * scaling the shown bitmap is replaced by one cropped to the image view's current width and
 * height.
 */
package com.solnorix.android.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.solnorix.commons.utils.ImageUtils;
import com.solnorix.merchant.R;

class ImageLoadingListener2 extends SimpleImageLoadingListener{
	final ImagePagerAdapter adapter;
	final TextView loadingStateView;
	final ImageView imageView;

	ImageLoadingListener2(ImagePagerAdapter adapter,
						  TextView loadingStateView, ImageView imageView) {
		this.adapter = adapter;
		this.loadingStateView = loadingStateView;
		this.imageView = imageView;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// The adapter flag is read when the load finishes, so changing it also affects loads that
		// are still in flight.
		if (adapter.scaleToView) {
			imageView.setImageBitmap(ImageUtils.cropToRatio(loadedImage,
					imageView.getWidth(), imageView.getHeight()));
		}
		loadingStateView.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view,
								FailReason failReason) {
		loadingStateView.setText(R.string.loading_failed);
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		loadingStateView.setText(R.string.loading);
	}
}
