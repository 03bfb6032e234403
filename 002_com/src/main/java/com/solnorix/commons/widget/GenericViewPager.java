package com.solnorix.commons.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class GenericViewPager extends ViewPager {
    public GenericViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        GestureDetector detector = new GestureDetector(new ScrollDirectionListener());
        detector.setIsLongpressEnabled(false);
    }

    class ScrollDirectionListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY) {
            boolean ret = true;
            // Ties count as vertical: distanceX 3 and distanceY 3 return false. Only scrolls that
            // are strictly more horizontal return true.
            if(Math.abs(distanceY) >= Math.abs(distanceX)){
                ret = false;
            }
            return ret;
        }

    }

}
