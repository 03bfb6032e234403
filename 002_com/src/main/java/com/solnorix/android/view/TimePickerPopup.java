/*
 * Bottom popup for picking a date, and optionally an hour, on scrolling wheels; it reports the
 * choice as epoch milliseconds. The fields year, month, day and hour hold the current selection
 * and are shared with the listener classes. Each wheel listener writes one field and posts a code
 * to handler, and PickerHandler then calls updateTitle, syncWheels or updateDayWheel. setTime
 * seeds the fields and the wheel data, and ConfirmClickListener writes the fields into calendar
 * and calls callback. The activity window is dimmed as soon as the popup is built and restored on
 * dismiss.
 */
package com.solnorix.android.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solnorix.android.widget.WheelView;
import com.solnorix.merchant.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class TimePickerPopup extends PopupWindow {

    /**
     * month is 0-based like Calendar.MONTH, and hour runs from 0 to 23.
     */
    int year, month, day, hour;
    /**
     * Holds the time from setTime. Confirm overwrites only the date fields, plus the hour or the
     * fields from hour down.
     */
    Calendar calendar;
    private WheelView yearWheel, monthWheel, dayWheel, hourWheel;
    private TextView titleView, confirmView, cancelView;
    /**
     * No shown code changes this field, so an overflowing day falls back to index 0, which is day
     * 1.
     */
    private int dayBase = 0;

    Handler handler = new PickerHandler(this);

    private WheelView.OnSelectListener yearListener = new YearSelectListener(this);

    private WheelView.OnSelectListener monthListener = new MonthSelectListener(this);

    private WheelView.OnSelectListener dayListener = new DaySelectListener(this);

    private WheelView.OnSelectListener hourListener = new HourSelectListener(this);

    /**
     * When false, the hour wheel is hidden and confirm yields midnight.
     */
    boolean showHour = false;

    Activity activity;

    OnTimeSelectedListener callback;

    public interface OnTimeSelectedListener {
        void onTimeSelected(long time);
    }

    /**
     * init runs createView and then setTime, so the fields hold the given time before the
     * constructor returns. The title and wheel positions update later through handler.
     */
    public TimePickerPopup(Activity activity,
                           OnTimeSelectedListener callback,
                           long time, boolean showHour) {
        super(activity);
        this.activity = activity;
        this.showHour = showHour;
        this.callback = callback;
        init(time);
    }

    final void updateTitle() {
        if (showHour) {
            // month is shown plus 1 because it is 0-based, so month 0 appears as 1.
            titleView.setText(activity.getString(
                    R.string.picker_title_yyyyMMddhh,
                    Integer.valueOf(this.year),
                    Integer.valueOf(1 + this.month),
                    Integer.valueOf(this.day),
                    Integer.valueOf(this.hour)));
            return;
        }
        titleView.setText(activity.getString(
                R.string.picker_title_yyyyMMdd,
                Integer.valueOf(this.year),
                Integer.valueOf(1 + this.month),
                Integer.valueOf(this.day)));
    }

    /**
     * Sizes the day list for the given month of the selected year. The chosen day is kept if it
     * still fits; otherwise the selection resets to dayBase. Example: day 31 with month 3, which
     * has 30 days, selects index 0 and sets day to 1.
     */
    void updateDayWheel(int month) {
        Calendar monthCalendar = Calendar.getInstance();
        // avoid rolling over into the next month when today's day exceeds the target month's length
        monthCalendar.set(Calendar.DAY_OF_MONTH, 1);
        monthCalendar.set(Calendar.YEAR, this.year);
        monthCalendar.set(Calendar.MONTH, month);
        int daysInMonth = monthCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        dayWheel.refreshData(dayItems(daysInMonth));
        if (this.day > daysInMonth) {
            dayWheel.setDefault(this.dayBase);
            this.day = (1 + this.dayBase);
            return;
        }
        this.dayWheel.setDefault(-1 + this.day);
    }

    private ArrayList<String> dayItems(int dayCount) {
        ArrayList<String> list = new ArrayList();
        for (int day = 1; day <= dayCount; day++) {
            list.add(day + activity.getString(R.string.day));
        }
        return list;
    }

    final void syncWheels() {
        // Each index is an offset from the list's first item: years start at 2013, days at 1, and
        // months and hours at 0.
        yearWheel.setDefault(-2013 + this.year);
        monthWheel.setDefault(this.month);
        dayWheel.setDefault(-1 + this.day);
        hourWheel.setDefault(this.hour);
    }

    private void init(long time) {
        View view = createView(time);
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The later setOnDismissListener call replaces this one, so RestoreAlphaListener is the
        // listener that runs.
        setOnDismissListener(new EmptyDismissListener(this));
        view.setBackgroundColor(-1728053248);
        // A click on the root view that no child consumes dismisses the popup.
        view.setOnClickListener(new DismissOnClickListener(this));
        setOnDismissListener(new RestoreAlphaListener(this));
        setBackgroundAlpha(activity, .5F);

    }

    private View createView(long time) {
        // The view is inflated with a null parent, so the layout root's own size attributes do not
        // apply; init sets the width and height instead.
        View view = LayoutInflater.from(activity).inflate(R.layout.time_picker, null);
        titleView = ((TextView) view.findViewById(R.id.picker_title));
        yearWheel = ((WheelView) view.findViewById(R.id.year));
        monthWheel = ((WheelView) view.findViewById(R.id.month));
        dayWheel = ((WheelView) view.findViewById(R.id.day));
        hourWheel = ((WheelView) view.findViewById(R.id.hour));

        // The hidden hour wheel still gets data and a listener, so syncWheels can position it
        // either way.
        if (showHour) {
            hourWheel.setVisibility(View.VISIBLE);
        } else {
            hourWheel.setVisibility(View.GONE);
        }
        this.cancelView = ((TextView) view.findViewById(R.id.cancel));
        this.confirmView = ((TextView) view.findViewById(R.id.confirm));
        this.yearWheel.setOnSelectListener(this.yearListener);
        this.monthWheel.setOnSelectListener(this.monthListener);
        this.dayWheel.setOnSelectListener(this.dayListener);
        this.hourWheel.setOnSelectListener(this.hourListener);

        this.confirmView.setOnClickListener(new ConfirmClickListener(this));

        this.cancelView.setOnClickListener(new CancelClickListener(this));

        // setTime runs last because it fills the wheels looked up above.
        setTime(time);
        return view;
    }

    private ArrayList<String> yearItems() {
        ArrayList<String> list = new ArrayList<String>();
        // The years span 2013 to 2100, which matches the index arithmetic in syncWheels and
        // YearSelectListener. A year outside this range maps to an index outside the list.
        for (int year = 2013; year <= 2100; year++) {
            list.add(year + activity.getString(R.string.year));
        }
        return list;
    }

    private ArrayList<String> monthItems() {
        ArrayList<String> list = new ArrayList<String>();
        for (int month = 1; month <= 12; month++) {
            list.add(month + activity.getString(R.string.month));
        }
        return list;
    }

    private ArrayList<String> hourItems() {
        ArrayList<String> list = new ArrayList<String>();
        for (int hour = 0; hour < 24; hour++) {
            list.add(hour + activity.getString(R.string.time_hour));
        }
        return list;
    }

    public void setTime(long time) {
        // A new Calendar is built on each call. The locale does not set the time zone, so fields
        // are read in the default zone.
        calendar = Calendar.getInstance(Locale.CHINA);
        calendar.setTimeInMillis(time);
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        this.yearWheel.setData(yearItems());
        this.monthWheel.setData(monthItems());
        // The day list's length comes from the month of the given time.
        this.dayWheel.setData(dayItems(this.calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));

        this.hourWheel.setData(hourItems());

        // The title and wheel positions update through the handler after the data is set, not
        // right away.
        this.handler.sendEmptyMessage(273);
        this.handler.sendEmptyMessage(274);
    }

    public void setBackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.alpha = alpha;
        activity.getWindow().setAttributes(layoutParams);
    }

    /**
     * Works as a toggle. Calling it while the popup is showing dismisses it, which also restores
     * the alpha through RestoreAlphaListener.
     */
    public void show(View view) {
        if (isShowing()) {
            dismiss();
        } else {
            this.setAnimationStyle(R.style.popWindow_animation);
            showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

}
