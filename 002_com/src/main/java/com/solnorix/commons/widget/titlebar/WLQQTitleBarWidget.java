package com.solnorix.commons.widget.titlebar;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A title bar made of a SimpleTitleBarWidget with a NetworkHintWidget below it.
 * 
 */
public class WLQQTitleBarWidget extends LinearLayout {
    /**
     * Both children are created in the constructor, so every delegating setter works right after
     * construction.
     */
    private SimpleTitleBarWidget titleBar;

    private NetworkHintWidget networkHint;

    @TargetApi(11)
    public WLQQTitleBarWidget(Context context, AttributeSet attrs, int defStyle) {
        // The same attribute set reaches this layout and both of its children.
        super(context, attrs);
        initChildren(context, attrs, defStyle);
    }

    public WLQQTitleBarWidget(Context context) {
        this(context, null);
    }

    public WLQQTitleBarWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 设置widget是否可以注册NetworkReceiver
     * <p>
     * The default intent filter is
     * "android.net.conn.CONNECTIVITY_CHANGE"
     * 
     * @param canRegister -- whether the receiver may be registered
     */
    public void setCanRegisterNetworkReceiver(boolean canRegister) {
        // Takes effect on the hint's next attach, not immediately.
        networkHint.setCanRegister(canRegister);
    }

    /**
     * Sets the visibility of the detail-button in this view.<br/>
     * The detail-button will open the network error page when it is
     * clicked.
     * 
     * @param visibility may be with values one of {@link android.view.View#VISIBLE}
     *        , {@link android.view.View#INVISIBLE},
     *        {@link android.view.View#GONE}.
     */
    public void setDetailBtnVisibility(int visibility) {
        // The next offline broadcast sets the button visible again.
        networkHint.setDetailBtnVisibility(visibility);
    }

    /**
     * Sets the hint text of this view.
     * 
     * @param hintText -- the text that will be showed when no network is
     *        available
     */
    public void setHintText(CharSequence hintText) {
        // The next offline broadcast replaces this with the standard no-network tip.
        networkHint.setHintText(hintText);
    }

    /**
     * Sets the background of the left button.
     * 
     * @param background -- the background that will be setted
     */
    public void setLeftBtnBackground(Drawable background) {
        titleBar.setLeftBtnBackground(background);
    }

    /**
     * Sets the padding of the drawable that defined in the left button.
     * 
     * @param drawablePadding -- the padding that will be setted.
     */
    public void setLeftBtnCompoundDrawablePadding(int drawablePadding) {
        titleBar.setLeftBtnCompoundDrawablePadding(drawablePadding);
    }

    /**
     * Sets the text of the left button.
     * 
     * @param leftBtnText the text that will be setted.
     */
    public void setLeftBtnText(CharSequence leftBtnText) {
        titleBar.setLeftBtnText(leftBtnText);
    }

    /**
     * Sets the text color of the left button.
     * 
     * @param color the color that will be setted as the text color.
     */
    public void setLeftBtnTextColor(int color) {
        titleBar.setLeftBtnTextColor(color);
    }

    /**
     * Sets the text size of the left button in pixel.
     * 
     * @param size -- the size of the text.
     */
    public void setLeftBtnTextSize(int size) {
        titleBar.setLeftBtnTextSize(size);
    }

    /**
     * Sets the visibility of the left button of this title bar.
     * 
     * @param visibility may be with values one of {@link android.view.View#VISIBLE}
     *        , {@link android.view.View#INVISIBLE},
     *        {@link android.view.View#GONE}.
     */
    public void setLeftBtnVisibility(int visibility) {
        titleBar.setLeftBtnVisibility(visibility);
    }

    /**
     * Registers a callback to be called when the left or the right button
     * is clicked.
     * 
     * @param onBtnClickListener the onBtnClickListener
     */
    public void setOnBtnClickListener(BaseTitleBarWidget.OnBtnClickListener onBtnClickListener) {
        // One listener serves both buttons and replaces any earlier one.
        titleBar.setOnBtnClickListener(onBtnClickListener);
    }

    /**
     * Registers a callback to be called when the title is clicked.
     * 
     * @param onTitleClickListener the onTitleClickListener
     */
    public void setOnTitleClickListener(BaseTitleBarWidget.OnTitleClickListener onTitleClickListener) {
        titleBar.setOnTitleClickListener(onTitleClickListener);
    }

    /**
     * Sets the background of the right button.
     * 
     * @param background -- the background that will be setted
     */
    public void setRightBtnBackground(Drawable background) {
        titleBar.setRightBtnBackground(background);
    }

    /**
     * Sets the padding of the drawable that defined in the right button.
     * 
     * @param drawablePadding -- the padding that will be setted.
     */
    public void setRightBtnCompoundDrawablePadding(int drawablePadding) {
        titleBar.setRightBtnCompoundDrawablePadding(drawablePadding);
    }

    /**
     * Sets the text of the right button.
     * 
     * @param rightBtnText -- the text that will be setted.
     */
    public void setRightBtnText(CharSequence rightBtnText) {
        titleBar.setRightBtnText(rightBtnText);
    }

    /**
     * Sets the text color of the right button.
     * 
     * @param color the color that will be setted as the text color.
     */
    public void setRightBtnTextColor(int color) {
        titleBar.setRightBtnTextColor(color);
    }

    /**
     * Sets the text size of the right button in pixel.
     * 
     * @param size -- the size of the text.
     */
    public void setRightBtnTextSize(int size) {
        titleBar.setRightBtnTextSize(size);
    }

    /**
     * Sets the visibility of the right button of this title bar.
     * 
     * @param visibility may be with values one of {@link android.view.View#VISIBLE}
     *        , {@link android.view.View#INVISIBLE},
     *        {@link android.view.View#GONE}.
     */
    public void setRightBtnVisibility(int visibility) {
        titleBar.setRightBtnVisibility(visibility);
    }

    /**
     * Sets the title bar background.
     * 
     * @param background which will be setted as the background of this title
     *        bar.
     */
    public void setTitleBarBackground(Drawable background) {
        // Only the inner bar gets this background; the network hint below keeps its own colour.
        titleBar.setTitleBarBackground(background);
    }

    /**
     * Sets the padding of the drawable that defined in the title.
     * 
     * @param drawablePadding -- the padding that will be setted.
     */
    public void setTitleCompoundDrawablePadding(int drawablePadding) {
        titleBar.setTitleCompoundDrawablePadding(drawablePadding);
    }

    /**
     * Sets the title text.
     * 
     * @param titleText -- the text that will be setted.
     */
    public void setTitleText(CharSequence titleText) {
        titleBar.setTitleText(titleText);
    }

    /**
     * Sets the text color of the title.
     * 
     * @param color the color that will be setted as the text color.
     */
    public void setTitleTextColor(int color) {
        titleBar.setTitleTextColor(color);
    }

    /**
     * Sets the text size of the title in pixel.
     * 
     * @param size -- the size of the text.
     */
    public void setTitleTextSize(int size) {
        titleBar.setTitleTextSize(size);
    }

    /**
     * Sets the visibility of the title of this title bar.
     * 
     * @param visibility may be with values one of {@link android.view.View#VISIBLE}
     *        , {@link android.view.View#INVISIBLE},
     *        {@link android.view.View#GONE}.
     */
    public void setTitleVisibility(int visibility) {
        titleBar.setTitleVisibility(visibility);
    }

    /**
     * 初始化两个widget
     */
    private void initChildren(Context context, AttributeSet attrs, int defStyle) {
        // Title bar attributes written on this layout in XML configure the inner
        // SimpleTitleBarWidget.
        titleBar = new SimpleTitleBarWidget(context, attrs, defStyle);
        networkHint = new NetworkHintWidget(context, attrs, defStyle);

        // Shared by both children: full width, height from content. The title bar's height is
        // later fixed by the base onAttachedToWindow.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // With a vertical layout, the children stack in add order, putting the hint below the
        // title bar.
        setOrientation(LinearLayout.VERTICAL);

        addView(titleBar, params);
        addView(networkHint, params);

        // Stays hidden until a connectivity broadcast reports no network.
        networkHint.setVisibility(View.GONE);
    }
}
