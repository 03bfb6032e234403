/*
 * Keeps a list of strings, a selected index and a drag offset: onDraw paints rows around the
 * selected index shifted by the offset, onTouchEvent grows the offset, and moveByOffset turns
 * whole rows of it into a new index. While dragging, onScrolled fires each time the index changes;
 * on release or cancel the offset snaps to the nearest row, is reset to zero and onSelected fires.
 * setData, refreshData and setDefault change the rows or index from code without calling the
 * listener.
 */
package com.solnorix.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.solnorix.merchant.R;

import java.util.ArrayList;

/**
 * 滚轮选择器。Shows itemNumber rows of text with the selected one in the middle between two lines;
 * dragging moves the rows, and on release the wheel settles on the nearest row and reports it.
 * Looks come from the WheelView attributes (text colours and sizes, row height, line colour).
 */
public class WheelView extends View {

    public interface OnSelectListener {
        /** The wheel settled on this row. */
        void onSelected(int index, String item);

        /** The row in the middle changed while dragging. */
        void onScrolled(int index, String item);
    }

    private ArrayList<String> items = new ArrayList<String>();
    /**
     * Index into items of the middle row; it stays 0 while items is empty.
     */
    private int selected;
    private OnSelectListener listener;

    /**
     * Rows shown at once; together with unitHeight it sets the measured height.
     */
    private int itemNumber;
    private float unitHeight;
    private int normalTextColor;
    private int selectedTextColor;
    private float normalTextSize;
    private float selectedTextSize;
    private int lineColor;
    private float lineHeight;
    private boolean enable;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();

    /** Drag offset of the rows in pixels while the finger is down. */
    private float offset;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = context.getResources().getDisplayMetrics().density;
        // Defaults apply when an attribute is missing; sizes default in dp scaled by density, such
        // as 40 dp rows, and the array is recycled once read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WheelView);
        itemNumber = a.getInt(R.styleable.WheelView_itemNumber, 5);
        unitHeight = a.getDimension(R.styleable.WheelView_unitHight, 40 * density);
        normalTextColor = a.getColor(R.styleable.WheelView_normalTextColor, 0xff999999);
        selectedTextColor = a.getColor(R.styleable.WheelView_selectedTextColor, 0xff000000);
        normalTextSize = a.getDimension(R.styleable.WheelView_normalTextSize, 14 * density);
        selectedTextSize = a.getDimension(R.styleable.WheelView_selectedTextSize, 18 * density);
        lineColor = a.getColor(R.styleable.WheelView_lineColor, 0xff000000);
        lineHeight = a.getDimension(R.styleable.WheelView_lineHeight, density);
        enable = a.getBoolean(R.styleable.WheelView_isEnable, true);
        a.recycle();
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(lineHeight);
    }

    public void setData(ArrayList<String> data) {
        // The list passed in becomes the rows, and the wheel goes back to the first row.
        items = data == null ? new ArrayList<String>() : data;
        selected = 0;
        offset = 0;
        invalidate();
    }

    /**
     * New rows, keeping the selected index when it still exists.
     */
    public void refreshData(ArrayList<String> data) {
        items = data == null ? new ArrayList<String>() : data;
        if (selected >= items.size()) {
            selected = Math.max(0, items.size() - 1);
        }
        invalidate();
    }

    /**
     * Moves to the row without reporting it; an index outside the rows is ignored.
     */
    public void setDefault(int index) {
        if (index >= 0 && index < items.size()) {
            selected = index;
            offset = 0;
            invalidate();
        }
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public int getSelected() {
        return selected;
    }

    public String getSelectedText() {
        return items.isEmpty() ? "" : items.get(selected);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Five rows of 40 dp ask for 200 dp; resolveSize lets the parent's spec limit or fix it.
        int height = (int) (unitHeight * itemNumber);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // One row past each visible edge is drawn so that rows sliding in while dragging appear;
        // with 5 rows, i runs from -3 to 3.
        int half = itemNumber / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = selected + i;
            if (index < 0 || index >= items.size()) {
                continue;
            }
            float y = centerY + i * unitHeight + offset;
            // The middle row loses its highlight once it is dragged more than half a row away.
            boolean middle = i == 0 && Math.abs(offset) < unitHeight / 2;
            textPaint.setColor(middle ? selectedTextColor : normalTextColor);
            textPaint.setTextSize(middle ? selectedTextSize : normalTextSize);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Shifting the baseline by half of ascent plus descent centres the text on y.
            canvas.drawText(items.get(index), centerX, y - (fm.ascent + fm.descent) / 2, textPaint);
        }
        canvas.drawLine(0, centerY - unitHeight / 2, getWidth(), centerY - unitHeight / 2, linePaint);
        canvas.drawLine(0, centerY + unitHeight / 2, getWidth(), centerY + unitHeight / 2, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled or empty wheel leaves the event to View.
        if (!enable || items.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // offset grows by the finger's movement since the last event; lastY is updated so
                // that each delta counts once.
                offset += event.getY() - lastY;
                lastY = event.getY();
                moveByOffset(true);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The last movement is added before snapping; onSelected then fires even when the
                // index didn't change.
                offset += event.getY() - lastY;
                moveByOffset(false);
                offset = 0;
                invalidate();
                if (listener != null) {
                    listener.onSelected(selected, items.get(selected));
                }
                break;
            default:
                break;
        }
        // Returning true keeps the MOVE and UP events of this gesture coming to this view.
        return true;
    }

    /**
     * Turns whole rows of offset into a new selected row, stopping at the first and last rows.
     * While dragging only whole rows move; on release the nearest row is taken.
     */
    private void moveByOffset(boolean dragging) {
        // The cast truncates toward zero while dragging, and Math.round takes the nearest row on
        // release. Example with unitHeight 40 and selected 5: an offset of 90 gives rows 2, target
        // 3 and 10 left over; on release, 25 rounds to 1 row.
        int rows = dragging ? (int) (offset / unitHeight) : Math.round(offset / unitHeight);
        if (rows == 0) {
            return;
        }
        // A positive offset (finger moved down) brings earlier rows to the middle, hence selected
        // minus rows, clamped to the list; only the rows actually moved come out of offset, so at
        // either end the rest of the offset stays.
        int target = Math.max(0, Math.min(items.size() - 1, selected - rows));
        offset -= (selected - target) * unitHeight;
        if (target != selected) {
            selected = target;
            if (dragging && listener != null) {
                listener.onScrolled(selected, items.get(selected));
            }
        }
    }
}
