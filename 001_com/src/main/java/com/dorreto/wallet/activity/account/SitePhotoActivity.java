/*
 * Lets the user take a head photo with the camera or pick one from the gallery, crops it to a
 * square, and shows it as a circular bitmap. Both sources reach onActivityResult, which passes the
 * image to startPhotoZoom to launch a crop activity. The crop's result then triggers uploadPic,
 * which decodes the file and sets it on ivHead. The camera and the crop both write to the single
 * file temp through outuri, so each step overwrites it.
 */
package com.dorreto.wallet.activity.account;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.dorreto.wallet.R;
import com.dorreto.wallet.app.BaseActivity;
import com.dorreto.wallet.utils.BitmapTools;
import com.dorreto.wallet.utils.Utils;

import java.io.File;

public class SitePhotoActivity extends BaseActivity implements View.OnClickListener {
	private ImageView ivHead;
	public static final String IMAGE_UNSPECIFIED = "image/*";
	/**
	 * These request codes tell the three results apart in onActivityResult, so they must stay
	 * distinct.
	 */
	public static final int PHOTO_REQUEST_CUT = 3;// 裁剪
	public static final int PHOTO_REQUEST_GALLERY = 2;
	public static final int PHOTO_REQUEST_TAKEPHOTO = 1;// 拍照

	/* 头像文件 */
	private File temp = new File(Utils.getDatabasePath()
			+ "/vfin_wallet/imagephoto.jpg");
	/**
	 * Derived once from temp and shared as the output target of both the camera and the crop
	 * intents.
	 */
	private Uri outuri = Uri.fromFile(temp);

	@Override
	public void init(Bundle savedInstanceState) {
		setContentView(R.layout.activity_site_photo, 3);
		getTitlebarView().setTitle(R.string.activity_title_site_head_text);
		ivHead = (ImageView) findViewById(R.id.iv_head);
		Utils.initDirectory();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_from_albums: /* 从相册获取 */
			if (!Utils.isSdcardReady()) {
				showShortToast("Sdcard卡不存在!");
			} else {
				Intent openAlbumIntent = new Intent(Intent.ACTION_PICK);
				openAlbumIntent.setDataAndType(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						IMAGE_UNSPECIFIED);
				startActivityForResult(openAlbumIntent, PHOTO_REQUEST_GALLERY);
			}
			break;
		case R.id.layout_take_photo: /* 拍照获取 */
			if (!Utils.isSdcardReady()) {
				showShortToast("Sdcard卡不存在!");
			} else {
				// File.mkdir creates only the last directory level, so this succeeds only if
				// vfin_wallet already exists.
				if (!new File(Utils.getDatabasePath() + "/vfin_wallet/image").exists()) {
					new File(Utils.getDatabasePath() + "/vfin_wallet/image").mkdir();
				}
				Intent cameraintent = new Intent(
						android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
				cameraintent.putExtra(MediaStore.EXTRA_OUTPUT, outuri);
				startActivityForResult(cameraintent, PHOTO_REQUEST_TAKEPHOTO);
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_OK, such as a cancel, is ignored without a message.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case PHOTO_REQUEST_TAKEPHOTO: /* 当选择拍照时 */
				// The camera writes straight to outuri, so success is judged by temp existing
				// rather than by the returned Intent.
				if (temp.exists() && temp.isFile()) {
					startPhotoZoom(Uri.fromFile(temp));
				} else {
					Toast.makeText(this, "拍照失败", Toast.LENGTH_SHORT).show();
				}
				break;
			case PHOTO_REQUEST_GALLERY: /* 当选择从本地获取图片时 */
				// The gallery returns the picked image's content Uri in data, and that Uri is
				// cropped directly.
				if (data != null) {
					/* 得到图片地址 */
					startPhotoZoom(data.getData());
				}
				break;
			case PHOTO_REQUEST_CUT: /* 返回的结果 */
				// The crop output lands in temp because of EXTRA_OUTPUT, so its existence is the
				// signal to display it.
				if (temp.exists()) {
					uploadPic();
				}
				break;
			}
		}
	}

	/*
	 * 裁剪图片
	 * 
	 * @param uri
	 */
	private void startPhotoZoom(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// 设置裁剪
		intent.putExtra("crop", "true");
		// A 1:1 aspect ratio with 500 by 500 output gives a square image for the circular head.
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("scale", true);
		intent.putExtra("scaleUpIfNeeded", true);
		intent.putExtra("outputX", 500);
		intent.putExtra("outputY", 500);
		intent.putExtra("scale", true);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, outuri);
		// With return-data false, the cropped image comes back only through the file at outuri,
		// not in the result Intent's extras.
		intent.putExtra("return-data", false);

		// On system version 14 or higher the crop is asked for WEBP output; below that it is asked
		// for PNG.
		if (Utils.getSystemVersionCode() >= 14) {
			intent.putExtra("outputFormat", Bitmap.CompressFormat.WEBP.toString());
		} else {
			intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
		}
		intent.putExtra("noFaceDetection", true); // no face detection
		startActivityForResult(intent, PHOTO_REQUEST_CUT);
	}

	/**
	 * 显示裁剪后的圆形头像
	 */
	private void uploadPic() {
		if (temp.exists()) {
			// The file is decoded at its stored size, then cut to a circle by BitmapTools before
			// being shown.
			Bitmap bitMap = BitmapFactory.decodeFile(temp.getAbsolutePath());
			System.out.println("path: " + temp.getAbsolutePath());
			ivHead.setImageBitmap(BitmapTools.toCircleBitmap(bitMap));
		} else {
			Toast.makeText(this, "发生错误，请重试", Toast.LENGTH_SHORT).show();
		}
	}

}
