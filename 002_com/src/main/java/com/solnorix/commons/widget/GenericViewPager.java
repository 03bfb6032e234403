/*
 * ViewPager that intercepts a touch only when its gesture detector also judges the drag
 * horizontal, which leaves vertical drags to child views.
 */
package com.solnorix.commons.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class GenericViewPager extends ViewPager {
    private GestureDetector detector;

    public GenericViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(new ScrollDirectionListener());
        // With long press enabled, holding still would suppress later scroll callbacks, so a slow
        // horizontal drag could never be intercepted.
        detector.setIsLongpressEnabled(false);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean horizontal = detector.onTouchEvent(ev);
        // Both must agree. ACTION_DOWN gets false from the default onDown, so a down event is
        // never intercepted.
        return super.onInterceptTouchEvent(ev) && horizontal;
    }

    class ScrollDirectionListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY) {
            boolean ret = true;
            // Ties count as vertical: distances of 5 and 5 give false, while distanceX 10 with
            // distanceY 4 gives true.
            if(Math.abs(distanceY) >= Math.abs(distanceX)){
                ret = false;
            }
            return ret;
        }

    }

}
