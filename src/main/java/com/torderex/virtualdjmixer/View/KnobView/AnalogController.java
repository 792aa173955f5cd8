/*
 * Draws a dial that ignores touch. A ring of dots marks positions 3 to 21 of 24 steps around a
 * circle. Dots up to the stored position take the progress color and the rest are dark, with two
 * inner discs, a pointer line and a text label below. setProgress and getProgress convert between
 * the caller's value and the internal position by an offset of 2. The color setters only store a
 * value and invalidate, since every onDraw rebuilds the paints through init to apply it.
 */
package com.torderex.virtualdjmixer.View.KnobView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class AnalogController extends View {
    public float centerX;
    public float centerY;
    public Paint textPaint;
    public Paint circlePaint;
    public Paint progressPaint;
    public Paint linePaint;
    public int progressColor;
    public int lineColor;
    public String label = "";
    /**
     * Internal dial position, equal to the public progress plus 2; the default 3.0 reads back as 1
     * from getProgress and lights only the first dot.
     */
    public float progress = 3.0F;

    public interface OnProgressChangedListener {

    }

    /**
     * Rebuilding the paints in init() on every draw picks up the colors last passed to
     * setLineColor and setProgressColor. The label is kept.
     */
    public AnalogController(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init();
    }

    public AnalogController(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    /**
     * Builds all four paints afresh; progressPaint and linePaint copy the current color fields,
     * which stay 0 (fully transparent as an ARGB int) until their setters are called.
     */
    public final void init() {
        this.textPaint = new Paint();
        this.textPaint.setColor(Color.WHITE);
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setTextSize(33.0f);
        this.textPaint.setFakeBoldText(true);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.circlePaint = new Paint();
        this.circlePaint.setColor(Color.parseColor("#222222"));
        this.circlePaint.setStyle(Paint.Style.FILL);
        this.progressPaint = new Paint();
        this.progressPaint.setColor(getProgressColor());
        this.progressPaint.setStyle(Paint.Style.FILL);
        this.linePaint = new Paint();
        this.linePaint.setColor(getLineColor());
        this.linePaint.setStrokeWidth(7.0f);
    }

    public String getLabel() {
        return this.label;
    }

    public int getLineColor() {
        return this.lineColor;
    }

    public int getProgress() {
        // The cast truncates toward zero, so a position of 7.9 reads back as 5.
        return (int) (this.progress - 2.0f);
    }

    public int getProgressColor() {
        return this.progressColor;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Rebuilding the paints in init() on every draw picks up the colors last passed to
        // setLineColor and setProgressColor.
        init();
        // Integer division of the canvas size, so a 201-pixel width centers at 100.
        this.centerX = canvas.getWidth() / 2;
        float height = this.centerY = canvas.getHeight() / 2;
        // Dots sit on a circle 0.90625 of the smaller half-size; for a 200 by 200 canvas that is
        // radius 90, dot radius 6, inner discs 78 and 66, and a pointer from 36 to 54 pixels out.
        int radius = (int) (Math.min(this.centerX, height) * 0.90625f);
        float start = Math.max(3.0f, this.progress);
        float end = Math.min(this.progress, 21.0f);
        // Inactive dots from the current position to the end of the dial
        for (int index = (int) start; index < 22; index++) {
            // Index i sits at (1 - i/24) of a full turn, with sine giving x and cosine y; as
            // screen y grows downward, index 3 is lower left, 12 the top and 21 lower right, so
            // rising indexes run clockwise.
            double angle = (1.0 - index / 24.0f) * 6.283185307179586d;
            float x = this.centerX + (float) (Math.sin(angle) * radius);
            float y = this.centerY + (float) (Math.cos(angle) * radius);
            this.circlePaint.setColor(Color.parseColor("#0A0A0A"));
            canvas.drawCircle(x, y, radius / 15.0f, this.circlePaint);
        }
        // Active dots up to the current position
        int index = 3;
        // Runs after the dark dots, so the dot at the current index is painted over in the
        // progress color; for position 7 the dark loop covers 7 to 21 and this one 3 to 7.
        while (((float) index) <= end) {
            double angle = (1.0 - index / 24.0f) * 6.283185307179586d;
            canvas.drawCircle(this.centerX + (float) (Math.sin(angle) * radius), this.centerY + (float) (Math.cos(angle) * radius), radius / 15.0f, this.progressPaint);
            index++;
        }
        float fraction = this.progress / 24.0f;
        float radiusF = radius;
        double innerRadius = 0.4f * radiusF;
        // The pointer uses the same angle formula as the dots, taken from the stored position
        // itself.
        double angle = (1.0 - fraction) * 6.283185307179586d;
        float startX = (float) (Math.sin(angle) * innerRadius) + this.centerX;
        float startY = this.centerY + (float) (Math.cos(angle) * innerRadius);
        double outerRadius = 0.6f * radiusF;
        float endX = this.centerX + (float) (Math.sin(angle) * outerRadius);
        float endY = (float) (Math.cos(angle) * outerRadius) + this.centerY;
        this.circlePaint.setColor(Color.parseColor("#222222"));
        canvas.drawCircle(this.centerX, this.centerY, 0.8666667f * radiusF, this.circlePaint);
        this.circlePaint.setColor(Color.parseColor("#000000"));
        canvas.drawCircle(this.centerX, this.centerY, radiusF * 0.73333335f, this.circlePaint);
        // The label's baseline sits 1.1 radii below the center, outside the dot ring.
        canvas.drawText(this.label, this.centerX, this.centerY + (float) (radius * 1.1), this.textPaint);
        canvas.drawLine(startX, startY, endX, endY, this.linePaint);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // Returning false leaves every touch unconsumed, so the event goes back up to the parent
        // view.
        return false;
    }

    public void setLabel(String str) {
        // There is no invalidate here, so a new label shows on the next redraw, such as one
        // triggered by another setter.
        this.label = str;
    }

    public void setLineColor(int i) {
        this.lineColor = i;
        invalidate();
    }

    public void setOnProgressChangedListener(OnProgressChangedListener onProgressChangedListener) {
    }

    public void setProgress(int i) {
        // Stores the value shifted by 2; setProgress(5) draws position 7, lighting dots 3 through
        // 7.
        this.progress = (float) (i + 2);
        invalidate();
    }

    public void setProgressColor(int i) {
        this.progressColor = i;
        invalidate();
    }
}
