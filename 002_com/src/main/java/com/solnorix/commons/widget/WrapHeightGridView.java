package com.solnorix.commons.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A Grid View that expands to fill its content. Set the height to wrap contents on the xml file to resize
 * on measure().    <code>android:layout_height="wrap_content"</code>
 * When placing inside a ScrollView, the height of the View will be the specified height of its parent, unless using
 * WrapHeightGridView, which will expand the height of the view to fit all the contents and allow the ScrollView to handle
 * the scrolling.
 */
public class WrapHeightGridView extends GridView {

    public WrapHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapHeightGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a very large size lets GridView measure every row. The shift keeps the size
        // clear of the two top bits that MeasureSpec uses for the mode.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
