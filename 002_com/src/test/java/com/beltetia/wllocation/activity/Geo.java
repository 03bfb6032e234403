/*
 * Static helpers for the location activity tests. Helpers that act on the app idle the main looper
 * at the end, so assertions see work the action posted. text and next only read state from an
 * activity.
 */
package com.beltetia.wllocation.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import org.robolectric.RuntimeEnvironment;

/** Test helpers: a network fix, idling the main looper, a view's text, the started intent, a drag, a tap. */
final class Geo {
  /**
   * Only static helpers, so instances are never needed.
   */
  private Geo() {}

  static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  static void fix(double lat, double lon) {
    // A network fix with 30 m accuracy. Its wall and elapsed times are the current ones, so it
    // reads as fresh.
    Location l = new Location(LocationManager.NETWORK_PROVIDER);
    l.setLatitude(lat);
    l.setLongitude(lon);
    l.setAccuracy(30);
    l.setTime(System.currentTimeMillis());
    l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
    LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication()
        .getSystemService(Context.LOCATION_SERVICE);
    // Robolectric's location manager passes the fix to the registered listeners. The idle then
    // runs what they posted.
    shadowOf(lm).simulateLocation(l);
    idle();
  }

  static String text(android.app.Activity a, int id) {
    return ((android.widget.TextView) a.findViewById(id)).getText().toString();
  }

  static android.content.Intent next(android.app.Activity a) {
    // Takes the next started intent off Robolectric's queue. It returns null when nothing was
    // started, which a POI test relies on.
    return shadowOf(a).getNextStartedActivity();
  }

  /** A quick horizontal drag from x0 to x1: down, two moves, up. */
  static void drag(View v, float x0, float x1, float y) {
    // All four events share one down time, with event times 0, 15, 30 and 45 ms after it. drag(v,
    // 300, 100, y) moves through x 300, 200, 100 and lifts at 100.
    long t = SystemClock.uptimeMillis();
    float[] xs = {x0, (x0 + x1) / 2, x1, x1};
    int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
    for (int i = 0; i < 4; i++) {
      v.dispatchTouchEvent(MotionEvent.obtain(t, t + 15 * i, actions[i], xs[i], y, 0));
    }
    idle();
  }

  static void tap(View v, float x, float y) {
    // A down and an up at the same point 50 ms apart, so the view sees a click and not a drag.
    long t = SystemClock.uptimeMillis();
    v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
    v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    idle();
  }
}
