/*
 * A title bar view that inflates view_titlebar into itself and exposes a left button, a right
 * button and a title text. When hosted in an Activity, both buttons by default set
 * VFPaySdk.running to false and finish that activity. The chainable init and set methods return
 * this and can replace those handlers, backgrounds and texts. Generic helpers look up any child by
 * id and set its text, color, image, visibility or click listener, silently skipping ids that are
 * not found or views of the wrong type.
 */
package com.dorreto.wallet.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorreto.paysdk.VFPaySdk;
import com.dorreto.wallet.R;

/**
 * 标题布局
 */
public class TitlebarView extends RelativeLayout {

	private static final String TAG = "TitlebarView";
	private View rl_title;
	private Button btn_left, btn_right;
	private TextView tv;
	/**
	 * Kept so the default click handlers can cast it back to Activity, and so string resources can
	 * be resolved.
	 */
	private Context mContext;

	public TitlebarView(Context context) {
		super(context);
		init(context);
	}

	public TitlebarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		Log.d(TAG, "TitlebarView init");
		mContext = context;
		// Inflating with this as the root adds the layout's children directly to this
		// RelativeLayout. The three lookups below then search inside rl_content, so the layout
		// must place the buttons and the title inside that view.
		View.inflate(context, R.layout.view_titlebar, this);

		rl_title = findViewById(R.id.rl_content);
		btn_left = (Button) rl_title.findViewById(R.id.btn_left);
		btn_right = (Button) rl_title.findViewById(R.id.btn_right);
		tv = (TextView) rl_title.findViewById(R.id.tv_title);

		// The default close handlers are set only when the context is an Activity. Otherwise the
		// buttons do nothing until initLeft or initRightBtn is given a listener.
		if (context instanceof Activity) {
			btn_left.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The shared static flag is cleared before the screen closes.
					VFPaySdk.running = false;
					((Activity) mContext).finish();
				}
			});
			btn_right.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					VFPaySdk.running = false;
					((Activity) mContext).finish();
				}
			});
		}
		Log.d(TAG, "TitlebarView init success");
	}

	public TitlebarView setTitle(String title) {
		tv.setText(title);
		return this;
	}

	public TitlebarView setTitle(int resId) {
		tv.setText(mContext.getString(resId));
		return this;
	}

	public TitlebarView initLeft(String text, Integer bgResId, OnClickListener onClickListener) {
		// A null text or null listener leaves the current value in place, but a null bgResId
		// removes the background. Only a non-null background makes the left button visible; text
		// alone does not. For example, initLeft(listener) clears the background, keeps the text
		// and replaces the default close handler.
		if (text != null) {
			btn_left.setText(text);
		}
		if (bgResId != null) {
			btn_left.setBackgroundResource(bgResId);
			btn_left.setVisibility(View.VISIBLE);
		} else {
			btn_left.setBackgroundDrawable(null);
		}
		if (onClickListener != null) {
			btn_left.setOnClickListener(onClickListener);
		}
		return this;
	}

	public TitlebarView initLeft(Integer bgResId, OnClickListener onClickListener) {
		return initLeft(null, bgResId, onClickListener);
	}

	public TitlebarView initLeft(OnClickListener onClickListener) {
		return initLeft(null, null, onClickListener);
	}

	public TitlebarView initRight(OnClickListener onClickListener) {
		// A null first argument cannot match the int overload, so this resolves to the String
		// version. It clears the right background and sets only the listener.
		return initRightBtn(null, null, onClickListener);
	}

	public TitlebarView setRightBtnBg(int bgResId) {
		// The listener passed is null, so the existing click handler, such as the default finish,
		// stays in place.
		return initRightBtn(bgResId, null);
	}

	public TitlebarView initRightBtn(int bgResId, OnClickListener onClickListener) {
		// Boxing to Integer routes the call to the String overload with a null text, where a
		// non-null background makes the button visible.
		return initRightBtn(null, Integer.valueOf(bgResId), onClickListener);
	}

	public TitlebarView initRightBtn(String text, Integer bgResId, OnClickListener onClickListener) {
		// On the right button, unlike the left, either a text or a background makes it visible.
		if (text != null) {
			btn_right.setText(text);
			btn_right.setVisibility(View.VISIBLE);
		}
		if (bgResId != null) {
			btn_right.setBackgroundResource(bgResId);
			btn_right.setVisibility(View.VISIBLE);
		} else {
			btn_right.setBackgroundDrawable(null);
		}
		if (onClickListener != null) {
			btn_right.setOnClickListener(onClickListener);
		}
		return this;
	}

	public TitlebarView initRightBtn(int textId, Integer bgResId, OnClickListener onClickListener) {
		return initRightBtn(getContext().getString(textId), bgResId, onClickListener);
	}

	public TitlebarView hideRight() {
		btn_right.setVisibility(View.GONE);
		return this;
	}

	public TitlebarView hideLeft() {
		btn_left.setVisibility(View.GONE);
		return this;
	}

	public TitlebarView showLeft() {
		btn_left.setVisibility(View.VISIBLE);
		return this;
	}

	public TitlebarView setTitleBgResource(int resId) {
		// -1 is the value that removes the title background instead of setting a resource.
		if (resId != -1) {
			rl_title.setBackgroundResource(resId);
		} else {
			rl_title.setBackgroundDrawable(null);
		}
		return this;
	}

	public Button getRightBtn() {
		return btn_right;
	}

	public Button getLeftBtn() {
		return btn_left;
	}

	public TextView getTextView() {
		return tv;
	}

	/**
	 * 设置页面控件对中资源文本
	 * 
	 * @param viewId
	 *            对应的View控件资源ID
	 * @param text
	 *            要显示的文本
	 */
	public void setTextViewText(int viewId, CharSequence text) {
		// The search covers this view and all its descendants, so ids outside the title layout are
		// also found if they are children of this view.
		View view = findViewById(viewId);
		if (view != null && view instanceof TextView) {
			((TextView) view).setText(text);
		}
	}

	/**
	 * 设置页面控件对中资源文本
	 * 
	 * @param viewId
	 *            对应的View控件资源ID
	 * @param textId
	 *            对应文本资源ID
	 */
	public void setTextViewText(int viewId, int textId) {
		// The text is resolved from the resource id and then goes through the same type check as
		// the CharSequence overload.
		setTextViewText(viewId, mContext.getString(textId));
	}

	/**
	 * 设置布局中控件可见性
	 * 
	 * @param viewId
	 *            控件资源ID
	 * @param visibility
	 *            可见性参数 @see View#GONE, View#VISIBLE or View#INVISIBLE
	 */
	public void setViewVisibility(int viewId, int visibility) {
		View view = findViewById(viewId);
		// A missing id is ignored rather than throwing an error.
		if (view != null) {
			view.setVisibility(visibility);
		}
	}

	/**
	 * 设置布局中控件的图片资源
	 * 
	 * @param viewId
	 *            ImageView的资源ID
	 * @param srcId
	 *            ImageView显示的图片资源ID
	 */
	public void setImageViewResource(int viewId, int srcId) {
		View view = findViewById(viewId);
		if (view != null && view instanceof ImageView) {
			((ImageView) view).setImageResource(srcId);
		}
	}

	/**
	 * 设置布局中控件的图片
	 * 
	 * @param viewId
	 *            ImageView的资源ID
	 * @param bitmap
	 *            ImageView显示的图片
	 */
	public void setImageViewBitmap(int viewId, Bitmap bitmap) {
		View view = findViewById(viewId);
		if (view != null && view instanceof ImageView) {
			((ImageView) view).setImageBitmap(bitmap);
		}
	}

	/**
	 * 设置布局中控件的文本显示颜色
	 * 
	 * @param viewId
	 *            View的资源ID
	 * @param color
	 *            设置控件显示的颜色
	 */
	public void setTextColor(int viewId, int color) {
		View view = findViewById(viewId);
		if (view != null && view instanceof TextView) {
			((TextView) view).setTextColor(color);
		}
	}

	/**
	 * 设置布局中控件设置监听事件
	 * 
	 * @param viewId
	 *            View的资源ID
	 * @param onClickListener
	 *            点击事件监听
	 */
	public void setViewClickListener(int viewId, OnClickListener onClickListener) {
		View view = findViewById(viewId);
		if (view != null) {
			view.setOnClickListener(onClickListener);
		}
	}

}
