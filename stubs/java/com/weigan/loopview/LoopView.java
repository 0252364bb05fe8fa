// Stand-in for the LoopView wheel picker: draws the items around the selected one; a vertical drag moves the selection.
package com.weigan.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class LoopView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> items = new ArrayList<>();
    private boolean loop = true;
    private int selected, downIndex;
    private float downY;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setNotLoop() {
        loop = false;
    }

    public void setItems(List<String> items) {
        this.items = items;
        selected = 0;
        invalidate();
    }

    public int getSelectedItem() {
        return selected;
    }

    private float itemHeight() {
        return paint.getTextSize() * 2;
    }

    private int index(int i) {
        int n = items.size();
        if (loop && n > 0) {
            return (i % n + n) % n;
        }
        return i < 0 || i >= n ? -1 : i;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec), resolveSize((int) (itemHeight() * 5), heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = -2; i <= 2; i++) {
            int n = index(selected + i);
            if (n >= 0) {
                paint.setAlpha(i == 0 ? 255 : 110);
                canvas.drawText(items.get(n), getWidth() / 2f, getHeight() / 2f + i * itemHeight() + paint.getTextSize() / 3, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            downIndex = selected;
        } else if (!items.isEmpty()) {
            // The selection follows the finger in whole rows, with none of the fling or easing
            // LoopView has; with 48 px text a row is 96 px, so dragging up 200 px moves two items
            // on.
            int i = downIndex + Math.round((downY - event.getY()) / itemHeight());
            selected = loop ? index(i) : Math.max(0, Math.min(items.size() - 1, i));
            invalidate();
        }
        return true;
    }
}
