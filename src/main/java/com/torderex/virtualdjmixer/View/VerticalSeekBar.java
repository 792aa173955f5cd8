/*
 * Seek bar shown and driven vertically. Width and height are swapped in the measure and size
 * callbacks, and the canvas is rotated by -90 degrees before the stock horizontal drawing runs.
 * Touch Y is mapped so that the top of the view gives max and the bottom gives zero.
 */
package com.torderex.virtualdjmixer.View;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

public class VerticalSeekBar extends AppCompatSeekBar {
    public VerticalSeekBar(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public VerticalSeekBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }


    @Override
    public final void onDraw(Canvas canvas) {
        canvas.rotate(-90.0f);
        // After the rotation the track would lie above the view, so shifting by minus the height
        // brings it back inside the bounds.
        canvas.translate(-getHeight(), 0.0f);
        super.onDraw(canvas);
    }

    @Override
    public final synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The specs are passed swapped, and the measured size is swapped back, so the parent sees
        // the long side as height.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        if (!isEnabled()) {
            return false;
        }
        int action = motionEvent.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_MOVE) {
            // Example: max 100, height 400, touch y 100 gives 100 - (100 * 100 / 400) = 75;
            // touches above or below the view give values past the range, which setProgress
            // clamps.
            setProgress(getMax() - ((int) ((motionEvent.getY() * ((float) getMax())) / ((float) getHeight()))));
            onSizeChanged(getWidth(), getHeight(), 0, 0);
        }
        // Returns true for every event while enabled, so the bar keeps receiving the rest of the
        // gesture.
        return true;
    }
}
