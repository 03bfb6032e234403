package com.solnorix.swipemenulistview;

import android.view.View;
import android.view.ViewGroup;

/**
 * Helpers for the views a list adds as header or footer.
 */
public class ListViewUtils {

    /**
     * Measures a view that is not attached yet, so getMeasuredHeight gives its natural height. The
     * width is unbounded and the height follows the view's own layout params.
     */
    public static void measureView(View child) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int widthSpec = ViewGroup.getChildMeasureSpec(0, 0, params.width);
        int heightSpec;
        if (params.height > 0) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.EXACTLY);
        } else {
            heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        child.measure(widthSpec, heightSpec);
    }
}
