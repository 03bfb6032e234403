/*
 * Robolectric tests of the payment settings, avatar and real-name screens, each run after
 * Screens.login(). Settings are checked on screen and in SharedPreferences, read through
 * SharedPreferenceUtil with the package name as the file name. The photo tests mount external
 * storage, take the camera intent the screen started for a result, and use takePicture to write a
 * real PNG at the path its output extra names. They then deliver each result back with
 * receiveResult: the avatar goes through a system crop intent, the ID photo through the library's
 * CropImageActivity. The real-name test also steps through the form's prompts in the order the
 * screen checks them.
 */
package com.dorreto.wallet.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.ListView;

import com.dorreto.ofa.utils.SharedPreferenceUtil;
import com.dorreto.wallet.R;
import com.dorreto.wallet.activity.ImageViewerActivity;
import com.dorreto.wallet.activity.account.SitePhotoActivity;
import com.dorreto.wallet.activity.account.VerifiedActivity;
import com.dorreto.wallet.activity.more.DefaultPaymentModeActivity;
import com.dorreto.wallet.activity.more.PaymentSetActivity;
import com.dorreto.wallet.activity.more.SmallFreePwdPaymentActivity;
import com.dorreto.wallet.start.Flow;
import com.solnorix.picture.crop.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import backend.wallet.WalletState;

/**
 * Payment settings (default mode, small password-free tier) kept; the avatar taken, cropped and shown.
 * The real-name screen's prompts; its ID photo taken through the choice popup, cropped on the crop screen and viewed.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentSettingsTest {

	@org.junit.After
	public void settleAfterTest() {
		// no late answer of this test may reach the main looper once it has ended
		com.dorreto.wallet.start.Flow.settle();
	}
	/**
	 * Preference file name for every SharedPreferenceUtil read below; the keys are kept in the
	 * file named after the app's package.
	 */
	private final String sp = RuntimeEnvironment.getApplication().getPackageName();

	@Before
	public void setUp() throws Exception {
		Screens.login();
	}

	@Test
	public void paymentSettingsAreSavedAndShown() throws Exception {
		PaymentSetActivity set = Robolectric.buildActivity(PaymentSetActivity.class).setup().get();
		// A fresh user starts with password-free payment off; a new PaymentSetActivity at the end
		// must show it on, which proves the state is read back from storage.
		assertEquals("未开启", Flow.text(set, R.id.tv_state));
		Flow.click(set, R.id.layout_default_payment);
		DefaultPaymentModeActivity mode = Flow.open(DefaultPaymentModeActivity.class);
		ListView list = (ListView) mode.findViewById(R.id.listview_payment);
		// The row view comes from the adapter so performItemClick gets a real view for position 4;
		// that choice is stored under payment_position and closes the mode screen.
		list.performItemClick(list.getAdapter().getView(4, null, list), 4, 0);
		assertEquals(4, SharedPreferenceUtil.getIntValueFromSP(sp, "payment_position", 0));
		assertTrue(mode.isFinishing());

		Flow.click(set, R.id.layout_small_payment);
		SmallFreePwdPaymentActivity small = Flow.open(SmallFreePwdPaymentActivity.class);
		// The tier images stay disabled until the switch is turned on.
		assertFalse(small.findViewById(R.id.image_five).isEnabled());
		Flow.click(small, R.id.splitbutton);
		Flow.click(small, R.id.image_five);
		assertTrue(small.findViewById(R.id.image_five).isSelected());
		// Picking image_five selects it and stores tier position 2.
		assertEquals(2, SharedPreferenceUtil.getIntValueFromSP(sp, "free_pwd_position", 0));
		// the tier no longer moves the default payment mode (both were kept under "position")
		assertEquals(4, SharedPreferenceUtil.getIntValueFromSP(sp, "payment_position", 0));
		PaymentSetActivity again = Robolectric.buildActivity(PaymentSetActivity.class).setup().get();
		assertEquals("已开启", Flow.text(again, R.id.tv_state));
	}

	@Test
	public void takenPhotoIsCroppedAndShownAsAvatar() throws Exception {
		// Storage is marked as mounted before the screen is built, because the photo path goes
		// through external storage.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		SitePhotoActivity photo = Robolectric.buildActivity(SitePhotoActivity.class).setup().get();
		Flow.click(photo, R.id.layout_take_photo);
		ShadowActivity.IntentForResult camera = shadowOf(photo).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		takePicture(camera.intent);
		// The camera result carries an empty intent, so the screen must find the picture at the
		// output path it chose; it then asks the system crop for a 500-pixel-wide output, whose
		// empty result intent is accepted too.
		shadowOf(photo).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
		ShadowActivity.IntentForResult crop = shadowOf(photo).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		assertEquals(500, crop.intent.getIntExtra("outputX", 0));
		shadowOf(photo).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
		assertTrue(((ImageView) photo.findViewById(R.id.iv_head)).getDrawable() instanceof BitmapDrawable);
	}

	/** The camera writes a picture where its intent asked for one. */
	private static void takePicture(Intent camera) throws Exception {
		// The output extra is a file URI, and its path is written directly; mkdirs() makes sure
		// the parent folders exist first.
		File out = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		out.getParentFile().mkdirs();
		FileOutputStream o = new FileOutputStream(out);
		// A 20×20 ARGB bitmap encoded as PNG is enough for the screens to decode; PNG is lossless,
		// so the quality value of 100 has no effect.
		Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
		o.close();
	}

	@Test
	public void verifiedPromptsInOrderAndIdPhotoIsCroppedAndViewed() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		final VerifiedActivity v = Robolectric.buildActivity(VerifiedActivity.class).setup().get();
		// Each submit stops at the first missing or invalid field: the name, then an ID number the
		// screen refuses, then the handheld photo once the seeded ID number and never-expires are
		// set.
		Flow.click(v, R.id.bt_verified);
		assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
		Flow.type(v, R.id.et_realname, WalletState.SEED_REAL_NAME);
		Flow.type(v, R.id.et_idcard, "110101199003074515");
		Flow.click(v, R.id.bt_verified);
		assertEquals("身份证号格式不正确", ShadowToast.getTextOfLatestToast());
		Flow.type(v, R.id.et_idcard, WalletState.SEED_ID_NO);
		Flow.click(v, R.id.ctv_never_expires);
		Flow.click(v, R.id.bt_verified);
		assertEquals("请上传手持身份证照片", ShadowToast.getTextOfLatestToast());

		Flow.click(v, R.id.btn_upload_photo);
		// The upload button opens a popup, reached through the latest popup window; its take-photo
		// button starts the camera for a result.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.bt_take_photo).performClick();
		ShadowActivity.IntentForResult camera = shadowOf(v).getNextStartedActivityForResult();
		takePicture(camera.intent);
		shadowOf(v).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
		ShadowActivity.IntentForResult crop = shadowOf(v).getNextStartedActivityForResult();
		// The crop intent runs on the real CropImageActivity; the result code and intent its save
		// sets are passed back to the real-name screen.
		CropImageActivity cropScreen = Flow.start(CropImageActivity.class, crop.intent);
		Flow.click(cropScreen, R.id.save);
		shadowOf(v).receiveResult(crop.intent, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());
		// the photo is compressed off the main thread, then recorded and shown
		final ImageView photo = (ImageView) v.findViewById(R.id.iv_photo_check);
		Flow.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return photo.getDrawable() instanceof BitmapDrawable;
			}
		});
		// With the handheld photo recorded, the next submit stops at the missing ID card photo
		// instead.
		Flow.click(v, R.id.bt_verified);
		assertEquals("请上传身份证照片", ShadowToast.getTextOfLatestToast());
		// Tapping the shown photo opens the viewer, which loads the image off the main thread
		// before it can be checked; tapping the image then closes the viewer.
		Flow.click(v, R.id.iv_photo_check);
		final ImageViewerActivity viewer = Flow.open(ImageViewerActivity.class);
		Flow.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return ((ImageView) viewer.findViewById(R.id.image)).getDrawable() instanceof BitmapDrawable;
			}
		});
		Flow.click(viewer, R.id.image);
		assertTrue(viewer.isFinishing());
	}
}
