package com.solnorix.android.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.solnorix.commons.activity.BaseActivity;

/**
 * A screen that also closes with a swipe to the right, as if Back was pressed. Everything else is
 * BaseActivity's (title bar, onInit, layout and title ids).
 */
public abstract class SwipeBackActivity extends BaseActivity {

    /** Shortest horizontal move, in dp, that counts as a swipe back. */
    private static final int MIN_SWIPE_DP = 100;

    private GestureDetector swipeDetector;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (swipeDetector == null) {
            swipeDetector = new GestureDetector(this, new SwipeBackGestureListener());
        }
        if (swipeDetector.onTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    private class SwipeBackGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (e1 == null || e2 == null) {
                return false;
            }
            float dx = e2.getX() - e1.getX();
            float dy = e2.getY() - e1.getY();
            float minSwipe = MIN_SWIPE_DP * getResources().getDisplayMetrics().density;
            // A mostly horizontal move to the right.
            if (dx > minSwipe && Math.abs(dy) < dx / 2) {
                onBackPressed();
                return true;
            }
            return false;
        }
    }
}
