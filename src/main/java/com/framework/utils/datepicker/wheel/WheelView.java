/*
 * Draws the items of a WheelAdapter and turns vertical drags into changes of the selected index.
 * onTouchEvent adds the finger's movement to scrollOffset; each time the offset passes half a row,
 * step moves currentItem by one and a row's height comes off the offset. onDraw paints the rows
 * around currentItem, shifted by the offset. setAdapter must come before setCurrentItem, because
 * setCurrentItem reads the item count.
 */
package com.framework.utils.datepicker.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel: the current item sits in the middle row with two items above and below.
 * Dragging moves the current item one row at a time; the scrolling listeners hear the start and
 * the end of each drag. A cyclic wheel wraps around at both ends.
 */
public class WheelView extends View {

    /**
     * The measured height is five item heights, and onDraw paints one extra row on each side of
     * these.
     */
    private static final int VISIBLE_ITEMS = 5;

    private WheelAdapter adapter;
    private int currentItem;
    private boolean isCyclic;
    private List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    private Paint textPaint;
    private Paint linePaint;
    /**
     * Twice the font spacing, which leaves room around each row's text; it also sets the gap
     * between the two center lines.
     */
    private int itemHeight;
    /**
     * Pixels that the rows are shifted by the current drag; kept within half a row either way
     * while moving, and reset to zero on lift.
     */
    private float scrollOffset;
    private float lastTouchY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                getResources().getDisplayMetrics()));
        linePaint = new Paint();
        linePaint.setColor(0xFFDDDDDD);
        itemHeight = (int) (textPaint.getFontSpacing() * 2);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * An index past either end is moved to the nearest item.
     */
    public void setCurrentItem(int index) {
        int count = adapter.getItemsCount();
        // With 12 items, 15 becomes 11 and -3 becomes 0; with 0 items, min gives -1 and max raises
        // it to 0.
        currentItem = Math.max(0, Math.min(index, count - 1));
        invalidate();
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int length = adapter != null ? adapter.getMaximumLength() : 2;
        // Width is the width of "0" times the longest label length plus two, plus padding; for
        // example, a length of 4 gives six digit widths.
        int width = (int) (textPaint.measureText("0") * (length + 2)) + getPaddingLeft() + getPaddingRight();
        int height = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        // The two divider lines frame the middle row, each half an item height from the center,
        // and are drawn even when there is no adapter.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        if (adapter == null || adapter.getItemsCount() <= 0) {
            return;
        }
        int count = adapter.getItemsCount();
        // Descent plus ascent is negative, so subtracting half of it lowers the baseline and
        // centers the text vertically on the row's y.
        float baseline = (textPaint.descent() + textPaint.ascent()) / 2f;
        // With five visible rows this gives 3, so up to seven rows are drawn, which covers the
        // rows that slide in during a drag.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (isCyclic) {
                // The double modulo keeps negative indexes in range: with 10 items, -2 becomes 8.
                index = (index % count + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            String text = adapter.getItem(index);
            if (text == null) {
                continue;
            }
            // Only the middle row, at offset 0, is drawn dark; the other rows are grey.
            textPaint.setColor(i == 0 ? 0xFF333333 : 0xFF999999);
            float y = centerY + i * itemHeight + scrollOffset - baseline;
            canvas.drawText(text, getWidth() / 2f, y, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null || adapter.getItemsCount() <= 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                // Stops a scrolling parent from taking over a drag that started on the wheel.
                getParent().requestDisallowInterceptTouchEvent(true);
                for (OnWheelScrollListener listener : scrollingListeners) {
                    listener.onScrollingStarted(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger down makes the offset positive.
                scrollOffset += event.getY() - lastTouchY;
                lastTouchY = event.getY();
                // An offset past half a row downward means the previous item has reached the
                // center, so the wheel steps back and removes one row's height. For example, with
                // a row height of 60 and an offset of 70, step(-1) runs and the offset becomes 10.
                while (scrollOffset > itemHeight / 2f) {
                    if (!step(-1)) {
                        // At the first item of a non-cyclic wheel, the offset is held at half a
                        // row so the rows cannot be dragged any further.
                        scrollOffset = itemHeight / 2f;
                        break;
                    }
                    scrollOffset -= itemHeight;
                }
                // The same for an upward drag, which steps to the next item.
                while (scrollOffset < -itemHeight / 2f) {
                    if (!step(1)) {
                        scrollOffset = -itemHeight / 2f;
                        break;
                    }
                    scrollOffset += itemHeight;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The offset is dropped rather than animated, so the view snaps onto the current
                // item before the listeners are told.
                scrollOffset = 0;
                invalidate();
                for (OnWheelScrollListener listener : scrollingListeners) {
                    listener.onScrollingFinished(this);
                }
                break;
        }
        // Consuming every event keeps MOVE and UP events coming after DOWN.
        return true;
    }

    /**
     * Moves currentItem by delta, wrapping around on a cyclic wheel; at either end of a non-cyclic
     * wheel it returns false and changes nothing.
     */
    private boolean step(int delta) {
        int count = adapter.getItemsCount();
        int next = currentItem + delta;
        if (isCyclic) {
            next = (next % count + count) % count;
        } else if (next < 0 || next >= count) {
            return false;
        }
        currentItem = next;
        return true;
    }
}
