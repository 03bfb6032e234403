/*
 * Checks the vehicle photo browser's page label and the wheel time picker. The texts helper
 * flattens every TextView under a view into one string, so the title bar can be searched for a
 * label such as 1/3. The picker test hosts a TimePickerPopup in a photo browser started without
 * photos. It drags the day wheel up two rows and checks both the title and the time passed to the
 * listener.
 */
package com.solnorix.android.nearby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solnorix.android.activity.VehiclePhotoBrowseActivity;
import com.solnorix.android.view.TimePickerPopup;
import com.solnorix.merchant.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

/** Vehicle photos swiped with the page in the title; a date picked on the wheels. */
@RunWith(RobolectricTestRunner.class)
public class PhotoAndTimePickerTest {

    /**
     * Depth-first: a TextView gives its text plus a bar, a group gives its children's texts in
     * order, and any other view gives an empty string.
     */
    private static String texts(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "|";
        }
        String s = "";
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            s += texts(((ViewGroup) v).getChildAt(i));
        }
        return s;
    }

    @Test
    public void photosAreSwipedWithPageNumber() {
        // Three image addresses make three pages, labelled 1/3 to 3/3.
        Intent intent = new Intent().putStringArrayListExtra("selected_img_list",
                new ArrayList<String>(Arrays.asList("http://127.0.0.1/a.jpg", "http://127.0.0.1/b.jpg", "http://127.0.0.1/c.jpg")));
        VehiclePhotoBrowseActivity browser = Robolectric.buildActivity(VehiclePhotoBrowseActivity.class, intent).setup().get();
        View title = browser.findViewById(R.id.title_bar);
        assertTrue(texts(title).contains("1/3|"));
        ((ViewPager) browser.findViewById(R.id.vehicle_image_view_pager)).setCurrentItem(2);
        // Pager item 2 is the third page, since items count from 0.
        assertTrue(texts(title).contains("3/3|"));
    }

    @Test
    public void dateIsPickedOnTheWheels() throws Exception {
        VehiclePhotoBrowseActivity host = Robolectric.buildActivity(VehiclePhotoBrowseActivity.class).setup().get();
        Calendar start = Calendar.getInstance(Locale.CHINA);
        // The start is 10 February 2024 at 15:30; the title shows only the date.
        start.set(2024, Calendar.FEBRUARY, 10, 15, 30);
        // A one-element array lets the anonymous listener record the picked time.
        final long[] picked = {0};
        TimePickerPopup picker = new TimePickerPopup(host, new TimePickerPopup.OnTimeSelectedListener() {
            @Override
            public void onTimeSelected(long time) {
                picked[0] = time;
            }
        }, start.getTimeInMillis(), false);
        picker.show(host.getWindow().getDecorView());
        Session.settle(100);
        View content = picker.getContentView();
        TextView title = (TextView) content.findViewById(R.id.picker_title);
        assertEquals("2024年2月10日", title.getText().toString());
        // the day wheel dragged up by two rows
        View days = content.findViewById(R.id.day);
        // One wheel row is 40 dp, converted to pixels with the display density.
        float row = 40 * host.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        // Down at y 100, a move up one row, then release two rows up, so the day moves from 10 to
        // 12.
        days.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
        days.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 100 - row, 0));
        days.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 100 - 2 * row, 0));
        Session.settle(100);
        assertEquals("2024年2月12日", title.getText().toString());
        content.findViewById(R.id.confirm).performClick();
        // Confirm closes the popup and hands the picked time to the listener.
        assertFalse(picker.isShowing());
        Calendar result = Calendar.getInstance(Locale.CHINA);
        result.setTimeInMillis(picked[0]);
        assertEquals(12, result.get(Calendar.DAY_OF_MONTH));
        // The reported hour is 0, not the starting 15, so only the picked date carries over.
        assertEquals(0, result.get(Calendar.HOUR_OF_DAY));
    }
}
