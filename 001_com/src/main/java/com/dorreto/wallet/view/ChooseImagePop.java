/*
 * A popup pinned to the bottom of the screen with take-photo, browse-gallery and cancel buttons.
 * The first two call the matching listener method and then dismiss the popup, while cancel only
 * dismisses it. showPopupWindow toggles the popup, and every dismissal sets the host activity's
 * window alpha back to 1.
 */
package com.dorreto.wallet.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.dorreto.wallet.R;

public class ChooseImagePop extends PopupWindow {

    private OnChooseImagePopClickListener mListener;
    private View contentView;

    public ChooseImagePop(Activity context, OnChooseImagePopClickListener listener) {
        super(context);
        mListener = listener;

        init(context);
    }

    private void init(final Activity context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        contentView = inflater.inflate(R.layout.view_choose_image, null);

        // Click handlers are attached only when a listener was given, so with a null listener none
        // of the three buttons responds, cancel included.
        if (mListener != null) {
            contentView.findViewById(R.id.bt_take_photo).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mListener.onTakePhoto();
                            dismiss();
                        }
                    });

            contentView.findViewById(R.id.bt_browse_gallery).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mListener.onBrowseGallery();
                            dismiss();
                        }
                    });

            contentView.findViewById(R.id.bt_cancle).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismiss();
                        }
                    });
        }

        setContentView(contentView);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Making the popup focusable and touchable outside lets taps outside its content reach it,
        // so those taps can close it.
        setFocusable(true);
        setOutsideTouchable(true);
        update();

        // The background is fully transparent, and setting a non-null background lets PopupWindow
        // handle outside touches and the back key.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);

        // This runs on every dismissal, from any cause, and resets the activity window to full
        // opacity (1f), undoing any dimming set through backgroundAlpha.
        this.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(context, 1f);
            }
        });
    }

    public void showPopupWindow(View parent) {
        // If the popup is hidden, this shows it at the bottom of the window that holds parent, at
        // full width. If it is already showing, the call hides it instead. The animation style is
        // set before showAtLocation because it takes effect when the popup is shown.
        if (!isShowing()) {
            this.setAnimationStyle(R.style.popWindow_animation);
            this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        } else {
            this.dismiss();
        }
    }

    /**
     * 设置背景的透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(Activity context, float bgAlpha) {
        // This changes the alpha of the whole activity window, not just the popup. For example,
        // 0.5f draws the activity at half opacity and 1f restores it.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }

    /**
     * Cancel has no callback, so it only closes the popup.
     */
    public interface OnChooseImagePopClickListener {
        public void onTakePhoto();
        public void onBrowseGallery();
    }

}
