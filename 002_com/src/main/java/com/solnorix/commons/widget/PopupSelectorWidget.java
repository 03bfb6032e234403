/*
 * Frame layout that shows a TextView anchor and, on demand, a grid popup of items of type T.
 * Items, columns, width, alignment and listeners are held in fields. They are copied into the
 * popup only when ensurePopupWindow first builds it, so later setter calls reach the popup only
 * after it is dropped on detach and rebuilt. show and showAt hide the keyboard, build the popup if
 * needed and show it unless it is already up. Dismissals come back through onDismiss to the
 * optional DismissListener.
 */
package com.solnorix.commons.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solnorix.commons.ResourceIds;
import com.solnorix.popup.GridPopup;
import com.solnorix.popup.listener.OnItemClickListener;

import java.util.List;

public abstract class PopupSelectorWidget<T> extends FrameLayout implements PopupWindow.OnDismissListener{

    /**
     * Handed to the popup once, at creation, and may still be null at that point.
     */
    private List<T> items;

    /**
     * Built lazily by ensurePopupWindow and set back to null on detach.
     */
    private GridPopup<T> popupWindow = null;

    /**
     * Passed to the popup as its anchor offset.
     */
    private int popupMarginLeft;

    /**
     * Added as the only child in initView and used for the keyboard window token.
     */
    protected TextView anchorView;

    protected DismissListener dismissListener;

    protected OnItemClickListener itemClickListener;

    /**
     * Zero or less means the widget's own current width is used instead.
     */
    private int popupWidth;

    private boolean outsideTouchable = true;

    /**
     * Passed unchanged to the popup's setAlignModel.
     */
    private int alignModel = 8;

    private int numColumns = 3;

    public PopupSelectorWidget(Context context) {
        this(context,  null);
    }

    public PopupSelectorWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PopupSelectorWidget(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        initView(context, attrs, defStyle);
    }

    private void initView(Context context, AttributeSet attrs, int defStyle){
        // Built from this widget's own attributes and style, so attributes in the XML also land on
        // the inner TextView.
        anchorView = new TextView(context, attrs, defStyle);
        // Clears the background the TextView took from the shared attributes, so it is not drawn
        // twice.
        anchorView.setBackgroundDrawable(null);
        // Zeroes the frame's padding for the same reason, since the TextView already received the
        // padding from attrs.
        setPadding(0, 0, 0, 0);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        addView(anchorView, params);
    }

    private void ensurePopupWindow() {
        if(popupWindow == null){
            // Example: with popupWidth 0 and a laid-out width of 480, the popup is 480 wide.
            // Before layout, getWidth() returns 0.
            popupWindow = new PopupSelectorAdapter(this, getContext(), popupWidth > 0 ? popupWidth : getWidth());
            popupWindow.setIsOutsideTouchable(outsideTouchable);
            popupWindow.setAlignModel(alignModel);
            popupWindow.setItems(items);
            popupWindow.setArrowDownResource(ResourceIds.DrawableRes.wlqq_popup_window_arrow_down);
            popupWindow.setArrowUpResource(ResourceIds.DrawableRes.wlqq_popup_window_arrow_up);
            popupWindow.setBackgroundDrawable(getResources().getDrawable(ResourceIds.DrawableRes.wlqq_popup_window_bg));
            popupWindow.setPopupFocusable(false);
            popupWindow.setMaxHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setColumnCount(numColumns);
            popupWindow.setListener(itemClickListener);
            // This widget becomes the popup's dismiss listener so that onDismiss can forward the
            // event.
            popupWindow.setOnDismissListener(this);
            popupWindow.setAnchorOffset(popupMarginLeft);
            // Must run after the popup exists, because it styles the popup's content view.
            applySystemUiFlags();
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void applySystemUiFlags() {
        // Nothing is set below HONEYCOMB_MR2. From KITKAT on, sticky immersive is added to
        // hiding the navigation bar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) return;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            final int hideNavigationFlags;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                hideNavigationFlags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            } else {
                hideNavigationFlags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            }

            if(popupWindow != null){
                View contentView = popupWindow.getContentView();
                contentView.setSystemUiVisibility(hideNavigationFlags);
                // The listener receives the content view and the same flags.
                contentView.setOnSystemUiVisibilityChangeListener(
                        new SystemUiVisibilityListener(this, contentView, hideNavigationFlags));
            }
        }
    }

    /**
     * Subclass hook that fills convertView for one item; ItemHolder offers a textView slot.
     */
    protected abstract void bindItem(View convertView, ItemHolder holder, T item);

    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    protected void show() {
        // hide soft keyboard
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hides the keyboard tied to the anchor's window before the popup opens over it.
            imm.hideSoftInputFromWindow(anchorView.getWindowToken(), 0);
        }
        ensurePopupWindow();
        // Repeated calls while the popup is showing do nothing.
        if (!popupWindow.isShowing()) {
            // Anchored to this widget; showAt accepts any view instead.
            popupWindow.showAtAnchor(this);
        }

    }

    public void setAnchorMargins(int leftMargin, int topMargin, int rightMargin, int bottomMargin){
        // LayoutParams here resolves to FrameLayout.LayoutParams. initView already set params on
        // anchorView, so null arises only if they were later cleared.
        FrameLayout.LayoutParams params = (LayoutParams) anchorView.getLayoutParams();
        if(params == null){
            params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            anchorView.setLayoutParams(params);
        }
        // Existing params are edited in place with no layout request here, so the change shows at
        // the next layout pass.
        params.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
    }

    protected void showAt(View anchor) {
        // hide soft keyboard
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(anchorView.getWindowToken(), 0);
        }
        ensurePopupWindow();
        if (!popupWindow.isShowing()) {
            popupWindow.showAtAnchor(anchor);
        }

    }

    protected void dismissPopup(){
        // Does nothing before the popup exists or while it is hidden.
        if(popupWindow != null && popupWindow.isShowing()){
            popupWindow.dismiss();
        }
    }

    protected boolean isPopupShowing(){
        return popupWindow != null && popupWindow.isShowing();
    }

    public int getNumColumns() {
        return numColumns;
    }

    /**
     * Calling this builds the popup if needed, which freezes the current settings into it.
     */
    protected GridPopup getPopupWindow(){
        ensurePopupWindow();
        return popupWindow;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Dismisses the popup before the view leaves the window. Nulling the field lets the next
        // show rebuild the popup from the current fields.
        dismissPopup();
        popupWindow = null;
        super.onDetachedFromWindow();
    }

    @Override
    public void onDismiss() {
        if(dismissListener != null){
            // No extra objects are passed through the varargs.
            dismissListener.onDismissed(this);
        }
    }

    public void setAlignModel(int alignModel) {
        this.alignModel = alignModel;
    }

    public void setIsOutsideTouchable(boolean outsideTouchable) {
        this.outsideTouchable = outsideTouchable;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    public void setNumColumns(int numColumns) {
        this.numColumns = numColumns;
    }

    public void setOnPopupDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setOnPopupItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setPopupScreenMarginLeft(int popupMarginLeft) {
        this.popupMarginLeft = popupMarginLeft;
    }

    public void setPopupWidth(int popupWidth) {
        this.popupWidth = popupWidth;
    }

    /**
     * Holder through which bindItem reaches an item's text view.
     */
    public static class ItemHolder{
        public TextView textView;

    }

    public interface DismissListener {
        /**
         * Varargs allow extra data to be passed; onDismiss passes none.
         */
        public void onDismissed(PopupSelectorWidget widget, Object... objects);
    }

}
