/*
 * Builds a four-row numeric pad in code and keeps the typed digits in a private buffer. Each press
 * that changes the buffer encodes the whole buffer again and passes the result to the listener. A
 * press that changes nothing, such as delete on an empty buffer or a digit when six are already
 * typed, sends no callback. The encoder can be swapped at any time and is used from the next
 * press.
 */
package com.dorreto.paysdk.security;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.security.MessageDigest;

/**
 * 数字密码键盘（1-9、0 和删除）。输入的明文只留在键盘内，每次变化都经 VFEncoder 编码后
 * 以 VFEncryptData 回调；没有设置编码器时使用 DEFAULT_ENCODER。最多输入 MAX_LENGTH 位。
 */
public class VFKeyBoardView extends LinearLayout {

	public static final int MAX_LENGTH = 6;

	/** 删除键的文字 */
	public static final String KEY_DELETE = "删除";

	/**
	 * 默认编码器：明文（UTF-8）的 SHA-256 摘要，小写十六进制。同样的输入得到同样的密文，
	 * 两次输入可以直接比较密文。
	 */
	public static final VFEncoder DEFAULT_ENCODER = new VFEncoder() {
		@Override
		public VFEncryptData encode(String plainText) {
			try {
				// SHA-256 gives 32 bytes, printed as 64 hex characters; b & 0xff turns each signed
				// byte into 0 to 255, so %02x never prints a sign-extended value.
				MessageDigest digest = MessageDigest.getInstance("SHA-256");
				byte[] hash = digest.digest(plainText.getBytes("UTF-8"));
				StringBuilder hex = new StringBuilder();
				for (byte b : hash) {
					hex.append(String.format("%02x", b & 0xff));
				}
				// length comes from the plain text, which holds one char per digit, so it equals
				// the digit count.
				return new VFEncryptData(hex.toString(), plainText.length());
			} catch (Exception e) {
				// getInstance and getBytes declare checked exceptions; they are rethrown unchecked
				// so encode needs no throws clause.
				throw new IllegalStateException("encode password error", e);
			}
		}
	};

	private final StringBuilder mInput = new StringBuilder();
	private VFEncoder mEncoder = DEFAULT_ENCODER;
	private OnKeyBoardClickedListener mListener;

	public VFKeyBoardView(Context context) {
		this(context, null);
	}

	public VFKeyBoardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setBackgroundColor(Color.parseColor("#d2d5db"));
		// The blank first key in the last row is a placeholder: it gets no white background and no
		// click listener.
		String[][] rows = { { "1", "2", "3" }, { "4", "5", "6" }, { "7", "8", "9" }, { "", "0", KEY_DELETE } };
		// Each row is 50 dp tall, e.g. 150 px at density 3.
		int height = (int) (50 * context.getResources().getDisplayMetrics().density);
		for (String[] row : rows) {
			LinearLayout line = new LinearLayout(context);
			line.setOrientation(HORIZONTAL);
			for (final String key : row) {
				TextView button = new TextView(context);
				button.setText(key);
				button.setTextSize(22);
				button.setTextColor(Color.BLACK);
				button.setGravity(Gravity.CENTER);
				// Width 0 with weight 1 splits each row into three equal keys; the 1 px margins
				// let the container background show between keys as grid lines.
				LayoutParams params = new LayoutParams(0, height, 1);
				params.setMargins(1, 1, 1, 1);
				line.addView(button, params);
				if (key.length() > 0) {
					button.setBackgroundColor(Color.WHITE);
					button.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							onKey(key);
						}
					});
				}
			}
			addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
	}

	/**
	 * 按下一个键：数字追加（满 MAX_LENGTH 位后忽略），删除去掉最后一位
	 */
	void onKey(String key) {
		if (KEY_DELETE.equals(key)) {
			if (mInput.length() == 0) {
				return;
			}
			mInput.deleteCharAt(mInput.length() - 1);
		} else {
			if (mInput.length() >= MAX_LENGTH) {
				return;
			}
			mInput.append(key);
		}
		// The whole current input is encoded each time, e.g. after pressing 1 and 2 the listener
		// gets encode("12") with length 2; deleting back to empty still calls back with length 0.
		if (mListener != null) {
			mListener.onValueChanged(mEncoder.encode(mInput.toString()));
		}
	}

	/**
	 * 清空已输入的内容（不回调）
	 */
	public void reset() {
		// The listener is not told, so a view showing the digit count keeps its old value until
		// the next key press.
		mInput.setLength(0);
	}

	/**
	 * null 恢复为默认编码器
	 */
	public void setEncoder(VFEncoder encoder) {
		mEncoder = encoder == null ? DEFAULT_ENCODER : encoder;
	}

	public void setOnKeyBoardClickedListener(OnKeyBoardClickedListener listener) {
		mListener = listener;
	}

	public interface OnKeyBoardClickedListener {
		/**
		 * 输入变化后回调编码结果
		 */
		void onValueChanged(VFEncryptData result);
	}
}
