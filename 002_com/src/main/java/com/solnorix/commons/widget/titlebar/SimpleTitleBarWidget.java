package com.solnorix.commons.widget.titlebar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.solnorix.merchant.R;

/**
 * 没有NetworkHintWidget的简单TitleBar。
 * 
 */
public class SimpleTitleBarWidget extends BaseTitleBarWidget {
    /**
     * Assigned by the create methods while the base constructor runs. These fields must have no
     * initializer, or Java would reset them to null after super() returns.
     */
    private TextView leftBtn;
    private TextView titleView;
    private TextView rightBtn;

    /**
     * Filled by readStyledAttributes after super() returns, so the field initializers below have
     * already run and do not overwrite the values read.
     */
    private CharSequence leftBtnText;
    private CharSequence titleText;
    private CharSequence rightBtnText;

    private ColorStateList leftBtnTextColor;
    private ColorStateList titleTextColor;
    private ColorStateList rightBtnTextColor;

    /**
     * Pixel sizes used when the widget is built without attributes. With no attribute set, all
     * three texts get 30 px, replacing the size given in initViews.
     */
    private int leftBtnTextSize = 30;
    private int titleTextSize = 30;
    private int rightBtnTextSize = 30;

    private Drawable titleBarBackground;

    private Drawable leftBtnBackground;
    private Drawable titleBackground;
    private Drawable rightBtnBackground;

    private Drawable leftBtnDrawableLeft;
    private Drawable leftBtnDrawableTop;
    private Drawable leftBtnDrawableRight;
    private Drawable leftBtnDrawableBottom;
    private int leftBtnDrawablePadding;

    private Drawable titleDrawableLeft;
    private Drawable titleDrawableTop;
    private Drawable titleDrawableRight;
    private Drawable titleDrawableBottom;
    private int titleDrawablePadding;

    private Drawable rightBtnDrawableLeft;
    private Drawable rightBtnDrawableTop;
    private Drawable rightBtnDrawableRight;
    private Drawable rightBtnDrawableBottom;
    private int rightBtnDrawablePadding;

    public SimpleTitleBarWidget(Context context) {
        this(context, null);
    }

    public SimpleTitleBarWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleTitleBarWidget(Context context, AttributeSet attrs, int defStyle) {
        // When this returns, the base constructor has already created and added the three text
        // views and applied the visibility attributes.
        super(context, attrs);
        // This method is private, so it does not override the base method of the same name. Each
        // class runs its own, base first.
        applyAttributes(context, attrs);
    }

    /**
     * Sets the background of the left button.
     * 
     * @param background which will be setted as the background of the left
     *        button.
     */
    public void setLeftBtnBackground(Drawable background) {
        setViewBackground(leftBtn, background);
    }

    /**
     * Sets the padding of the drawable that defined in the left button.
     * 
     * @param drawablePadding -- the padding that will be setted.
     */
    public void setLeftBtnCompoundDrawablePadding(int drawablePadding) {
        leftBtn.setCompoundDrawablePadding(drawablePadding);
    }

    /**
     * Sets the text of the left button.
     * 
     * @param text the text that will be setted.
     */
    public void setLeftBtnText(CharSequence text) {
        leftBtn.setText(text);
    }

    /**
     * Sets the text color of the left button.
     * 
     * @param color the color that will be setted as the text color.
     */
    public void setLeftBtnTextColor(int color) {
        leftBtn.setTextColor(color);
    }

    /**
     * Sets the text size of the left button in pixel.
     * 
     * @param size -- the size of the text.
     */
    public void setLeftBtnTextSize(int size) {
        // The size is in pixels, not sp, so it does not follow the user's font scale.
        leftBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    /**
     * Sets the background of the right button.
     * 
     * @param background -- the background that will be setted
     */
    public void setRightBtnBackground(Drawable background) {
        setViewBackground(rightBtn, background);
    }

    /**
     * Sets the padding of the drawable that defined in the right button.
     * 
     * @param drawablePadding -- the padding that will be setted.
     */
    public void setRightBtnCompoundDrawablePadding(int drawablePadding) {
        rightBtn.setCompoundDrawablePadding(drawablePadding);
    }

    /**
     * Sets the text of the right button.
     * 
     * @param text -- the text that will be setted.
     */
    public void setRightBtnText(CharSequence text) {
        rightBtn.setText(text);
    }

    /**
     * Sets the text color of the right button.
     * 
     * @param color the color that will be setted as the text color.
     */
    public void setRightBtnTextColor(int color) {
        rightBtn.setTextColor(color);
    }

    /**
     * Sets the text size of the right button in pixel.
     * 
     * @param size -- the size of the text.
     */
    public void setRightBtnTextSize(int size) {
        rightBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    /**
     * Sets the title bar background.
     * 
     * @param background which will be setted as the background of this title
     *        bar.
     */
    public void setTitleBarBackground(Drawable background) {
        // Applies to this bar only, not to any layout that wraps it.
        setViewBackground(this, background);
    }

    /**
     * Sets the padding of the drawable that defined in the title.
     * 
     * @param drawablePadding -- the padding that will be setted.
     */
    public void setTitleCompoundDrawablePadding(int drawablePadding) {
        titleView.setCompoundDrawablePadding(drawablePadding);
    }

    /**
     * Sets the title text.
     * 
     * @param text -- the text that will be setted.
     */
    public void setTitleText(CharSequence text) {
        titleView.setText(text);
    }

    /**
     * Sets the text color of the title.
     * 
     * @param color the color that will be setted as the text color.
     */
    public void setTitleTextColor(int color) {
        titleView.setTextColor(color);
    }

    /**
     * Sets the text size of the title in pixel.
     * 
     * @param size -- the size of the text.
     */
    public void setTitleTextSize(int size) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    /*********************************************************************
     * Template methods of the base class.
     ********************************************************************/

    /**
     * {@inheritDoc}
     */
    @Override
    protected View createLeftView(Context context) {
        leftBtn = initViews(context);
        return leftBtn;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected View createTitleView(Context context) {
        titleView = initViews(context);
        return titleView;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected View createRightView(Context context) {
        rightBtn = initViews(context);
        return rightBtn;
    }

    /*********************************************************************
     * Methods of internal implement.
     ********************************************************************/

    /**
     * Applies the styles, especially custom-styles to this title bar.
     * This method depends on the values read by {@link #readStyledAttributes(Context, AttributeSet)}
     */
    private void applyStyles() {
        // Without the attribute, the bar keeps its existing background.
        if (titleBarBackground != null) {
            setViewBackground(this, titleBarBackground);
        }
        setupLeftBtn();
        setupTitle();
        setupRightBtn();
    }

    /**
     * Reads the styled-attributes from the XML file, assigns them to the
     * specific fields of this view and applies them.
     * 
     * @param context -- the context
     * @param set -- the attrs
     */
    private void applyAttributes(Context context, AttributeSet set) {
        readStyledAttributes(context, set);
        applyStyles();
    }

    /**
     * This method sets the background of the given view with the
     * given drawable.
     * This method will judge the version of sdk to invoke the correspond method to set the background.
     * 
     * @param view -- the view to set the background.
     * @param drawable -- the drawable of the background.
     */
    private void setViewBackground(View view, Drawable drawable) {
        if (view != null) {
            // setBackground exists from API 16 on. Older versions use the deprecated
            // setBackgroundDrawable instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                view.setBackground(drawable);
            } else {
                view.setBackgroundDrawable(drawable);
            }
        }
    }

    /**
     * This method applies the styles that are the left button, including all the styles in left button layout.
     * All these values were read from the styled attributes before.
     */
    private void setupLeftBtn() {
        // Applied unconditionally: a missing text attribute clears the text, and a missing
        // background attribute removes the button's background.
        leftBtn.setText(leftBtnText);
        setViewBackground(leftBtn, leftBtnBackground);
        // With no colour attribute, the text falls back to plain white, which has no pressed
        // variant.
        leftBtn.setTextColor(leftBtnTextColor == null ? ColorStateList.valueOf(getResources().getColor(R.color.white))
                : leftBtnTextColor);
        leftBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftBtnTextSize);
        // Padding is applied only together with at least one drawable, so a padding attribute on
        // its own has no effect. Drawables are drawn at their intrinsic size.
        if (leftBtnDrawableLeft != null || leftBtnDrawableTop != null || leftBtnDrawableRight != null
            || leftBtnDrawableBottom != null) {
            leftBtn.setCompoundDrawablePadding(leftBtnDrawablePadding);
            leftBtn.setCompoundDrawablesWithIntrinsicBounds(leftBtnDrawableLeft, leftBtnDrawableTop,
                leftBtnDrawableRight, leftBtnDrawableBottom);
        }
    }

    /**
     * 读取自定义的属性的值。
     * 
     * @param context -- the contet.
     * @param set -- XML.
     */
    private void readStyledAttributes(Context context, AttributeSet set) {
        // With no attributes, texts, colours and drawables stay null and the sizes stay at 30 px.
        if (set == null) {
            return;
        }

        TypedArray a = context.obtainStyledAttributes(set, R.styleable.TitleBarWidget);
        if (null != a) {
            titleBarBackground = a.getDrawable(R.styleable.TitleBarWidget_titleBarBackground);

            leftBtnText = a.getText(R.styleable.TitleBarWidget_leftBtnText);
            titleText = a.getText(R.styleable.TitleBarWidget_titleText);
            rightBtnText = a.getText(R.styleable.TitleBarWidget_rightBtnText);

            leftBtnTextColor = a.getColorStateList(R.styleable.TitleBarWidget_leftBtnTextColor);
            titleTextColor = a.getColorStateList(R.styleable.TitleBarWidget_titleTextColor);
            rightBtnTextColor = a.getColorStateList(R.styleable.TitleBarWidget_rightBtnTextColor);

            // Each size attribute falls back to title_text_size, not to the 30 px field default.
            int defaultSize = getResources().getDimensionPixelSize(R.dimen.title_text_size);
            leftBtnTextSize = a.getDimensionPixelSize(R.styleable.TitleBarWidget_leftBtnTextSize, defaultSize);
            titleTextSize = a.getDimensionPixelSize(R.styleable.TitleBarWidget_titleTextSize, defaultSize);
            rightBtnTextSize = a.getDimensionPixelSize(R.styleable.TitleBarWidget_rightBtnTextSize, defaultSize);

            leftBtnBackground = a.getDrawable(R.styleable.TitleBarWidget_leftBtnBackground);
            titleBackground = a.getDrawable(R.styleable.TitleBarWidget_titleBackground);
            rightBtnBackground = a.getDrawable(R.styleable.TitleBarWidget_rightBtnBackground);

            leftBtnDrawableLeft = a.getDrawable(R.styleable.TitleBarWidget_leftBtnDrawableLeft);
            leftBtnDrawableTop = a.getDrawable(R.styleable.TitleBarWidget_leftBtnDrawableTop);
            leftBtnDrawableRight = a.getDrawable(R.styleable.TitleBarWidget_leftBtnDrawableRight);
            leftBtnDrawableBottom = a.getDrawable(R.styleable.TitleBarWidget_leftBtnDrawableBottom);
            // Drawable padding defaults to 0 px.
            leftBtnDrawablePadding = a.getDimensionPixelSize(R.styleable.TitleBarWidget_leftBtnDrawablePadding, 0);

            titleDrawableLeft = a.getDrawable(R.styleable.TitleBarWidget_titleDrawableLeft);
            titleDrawableTop = a.getDrawable(R.styleable.TitleBarWidget_titleDrawableTop);
            titleDrawableRight = a.getDrawable(R.styleable.TitleBarWidget_titleDrawableRight);
            titleDrawableBottom = a.getDrawable(R.styleable.TitleBarWidget_titleDrawableBottom);
            titleDrawablePadding = a.getDimensionPixelSize(R.styleable.TitleBarWidget_titleDrawablePadding, 0);

            rightBtnDrawableLeft = a.getDrawable(R.styleable.TitleBarWidget_rightBtnDrawableLeft);
            rightBtnDrawableTop = a.getDrawable(R.styleable.TitleBarWidget_rightBtnDrawableTop);
            rightBtnDrawableRight = a.getDrawable(R.styleable.TitleBarWidget_rightBtnDrawableRight);
            rightBtnDrawableBottom = a.getDrawable(R.styleable.TitleBarWidget_rightBtnDrawableBottom);
            rightBtnDrawablePadding = a.getDimensionPixelSize(R.styleable.TitleBarWidget_rightBtnDrawablePadding, 0);
            a.recycle();
        }
    }

    /**
     * This method applies the styles that are the title center, including all the styles in title layout.
     * All these values were read from the styled attributes before.
     */
    private void setupTitle() {
        // As with the left button, a null text or background clears the existing one.
        titleView.setText(titleText);
        setViewBackground(titleView, titleBackground);
        titleView.setTextColor(titleTextColor == null ? ColorStateList.valueOf(getResources()
                .getColor(R.color.white)) : titleTextColor);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        if (titleDrawableLeft != null || titleDrawableTop != null || titleDrawableRight != null
            || titleDrawableBottom != null) {
            titleView.setCompoundDrawablePadding(titleDrawablePadding);
            titleView.setCompoundDrawablesWithIntrinsicBounds(titleDrawableLeft, titleDrawableTop, titleDrawableRight,
                titleDrawableBottom);
        }

    }

    /**
     * 创建并初始化view。
     * 
     * @param context -- the context.
     * @return 这个view。
     */
    private TextView initViews(Context context) {
        // One factory serves all three positions. The setup methods later replace the colour and
        // size set here.
        TextView textView = new TextView(getContext());
        textView.setTextColor(getResources().getColor(R.color.white));
        // getDimension returns pixels as a float, so the size is applied in pixel units.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
            getResources().getDimension(R.dimen.wlqq_first_text_size));
        textView.setGravity(Gravity.CENTER);
        // The containers take the clicks. Duplicating their state lets this view's colours and
        // background show the pressed state.
        textView.setDuplicateParentStateEnabled(true);
        return textView;
    }

    /**
     * This method applies the styles that are the right button, including all the styles in right button layout.
     * All these values were read from the styled attributes before.
     */
    private void setupRightBtn() {
        rightBtn.setText(rightBtnText);
        setViewBackground(rightBtn, rightBtnBackground);
        rightBtn.setTextColor(rightBtnTextColor == null ? ColorStateList.valueOf(getResources().getColor(
                R.color.white)) : rightBtnTextColor);
        rightBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightBtnTextSize);
        if (rightBtnDrawableLeft != null || rightBtnDrawableTop != null || rightBtnDrawableRight != null
            || rightBtnDrawableBottom != null) {
            rightBtn.setCompoundDrawablePadding(rightBtnDrawablePadding);
            rightBtn.setCompoundDrawablesWithIntrinsicBounds(rightBtnDrawableLeft, rightBtnDrawableTop,
                rightBtnDrawableRight, rightBtnDrawableBottom);
        }
    }
}
