package com.dorreto.wallet.screens;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorreto.paysdk.VFPaySdk;
import com.dorreto.wallet.R;
import com.dorreto.wallet.activity.WalletMainActivity;
import com.dorreto.wallet.activity.login.LoginActivity;
import com.dorreto.wallet.start.Flow;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.wallet.WalletState;

/** What the wallet screen tests share: the seeded user logged in on the login screen, list rows, drawing. */
class Screens {

	/**
	 * Resets the stand-in and logs the seeded user in as the login screen does (ticket, login, member chain).
	 * @return the wallet home it opens
	 */
	static Intent login() throws Exception {
		Flow.reset();
		// the SDK reads the key the login is encrypted with on its first use
		VFPaySdk.initialize(RuntimeEnvironment.getApplication());
		logIn(Robolectric.buildActivity(LoginActivity.class).setup().get());
		return Flow.started(WalletMainActivity.class);
	}

	/** Types the seeded account and password on the login screen and logs in. */
	static void logIn(LoginActivity login) {
		((RadioGroup) login.findViewById(R.id.login_radiogroup)).findViewWithTag("0").performClick();
		Flow.type(login, R.id.et_phone, WalletState.SEED_MOBILE);
		Flow.type(login, R.id.et_pwd, WalletState.SEED_PASSWORD);
		Flow.click(login, R.id.btn_login);
	}

	/** Row i of a list as its adapter makes it (with the listeners getView sets). */
	static View row(Activity a, int listId, int i) {
		ListView list = (ListView) a.findViewById(listId);
		return list.getAdapter().getView(i, null, list);
	}

	/** Draws cells (0..8, row*3+column) on a lock pattern view with one touch gesture. */
	static void draw(View v, int... cells) {
		long t = SystemClock.uptimeMillis();
		float w = v.getWidth() / 3f;
		float h = v.getHeight() / 3f;
		for (int i = 0; i < cells.length; i++) {
			float x = (cells[i] % 3) * w + w / 2;
			float y = (cells[i] / 3) * h + h / 2;
			MotionEvent e = MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0);
			v.dispatchTouchEvent(e);
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
	}

	/** Waits for the SDK's pay-password dialog, types the digits on its keyboard and confirms. */
	static void payPassword(String digits) throws Exception {
		Flow.payPassword(digits);
	}

	static View key(View v, String text) {
		if (v instanceof TextView) {
			return text.equals(((TextView) v).getText().toString()) ? v : null;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View k = key(((ViewGroup) v).getChildAt(i), text);
			if (k != null) {
				return k;
			}
		}
		return null;
	}
}
