/*
 * Text view that reads a countdown length and a display format from its XML attributes. The format
 * falls back to a string resource when the attribute is missing or empty. setCountDownTimes
 * replaces the length, and setOnCountDownFinishListener stores a finish listener.
 */
package com.solnorix.commons.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import com.solnorix.commons.ResourceIds;

import org.apache.commons.lang.StringUtils;

public class TimeCountDownTextView extends TextView {
    public static interface OnCountDownFinishListener {

    }

    private OnCountDownFinishListener finishListener;
    private String countDownFormat;
    private CountDownTimer timer = null;
    private long countDownTime;

    public TimeCountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.readAttributes(context, attrs);
    }

    public TimeCountDownTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {

        TypedArray array = context.obtainStyledAttributes(attrs, ResourceIds.StyleableRes.TimeCountDownView);

        // The attribute is read as a float and truncated to long. For example, 2.9 becomes 2, and
        // a missing attribute gives 0.
        countDownTime = (long) array.getFloat(ResourceIds.StyleableRes.TimeCountDownView_countDownTime, 0);

        countDownFormat = array.getString(ResourceIds.StyleableRes.TimeCountDownView_count_down_format);
        if (StringUtils.isEmpty(countDownFormat)) {
            countDownFormat = this.getContext().getString(ResourceIds.StringRes.count_down_default_format);
        }
        // Recycling returns the TypedArray to the framework, so it has to come after the last read
        // from it.
        array.recycle();
    }

    public void setCountDownTimes(long time) {
        countDownTime = time;
    }

    public void setOnCountDownFinishListener(OnCountDownFinishListener listener) {
        this.finishListener = listener;
    }

}
