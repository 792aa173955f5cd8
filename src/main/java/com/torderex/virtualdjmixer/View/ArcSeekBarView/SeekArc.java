/*
 * Custom view that keeps an integer progress and draws a background arc, a progress arc over it
 * and a round thumb at the progress end. Style attributes read in the constructor override the
 * defaults. setProgress and touches both go through updateProgress, which clamps, skips unchanged
 * values, notifies the listener and redraws. onDraw recomputes the geometry from the current size
 * on each pass.
 */
package com.torderex.virtualdjmixer.View.ArcSeekBarView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.torderex.virtualdjmixer.R;

/**
 * Seek bar drawn as an arc. Angles follow Canvas.drawArc: 0 is three o'clock and they grow
 * clockwise. The default arc starts at 140 and sweeps 260 degrees, leaving the gap at the bottom,
 * so progress 0..maxProgress runs from bottom left round the top to bottom right.
 */
public class SeekArc extends View {

    public interface OnSeekArcChangeListener {
        void onProgressChanged(SeekArc seekArc, int progress, boolean fromUser);

        void onStartTrackingTouch(SeekArc seekArc);

        void onStopTrackingTouch(SeekArc seekArc);
    }

    public int maxProgress = 100;
    public int progress = 0;
    public int startAngle = 140;
    public int sweepAngle = 260;
    /**
     * Both are pixels, defaulting to 4 dp and 6 dp through the display density, e.g. 8 and 12 px
     * at density 2.
     */
    public float arcWidth;
    public float thumbRadius;
    public final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF arcRect = new RectF();
    public OnSeekArcChangeListener listener;

    public SeekArc(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        int arcColor = Color.GRAY;
        int progressColor = Color.WHITE;
        int thumbColor = Color.WHITE;
        boolean roundCorner = true;
        arcWidth = 4 * density;
        thumbRadius = 6 * density;
        // A missing attribute keeps the default set above, and recycle in finally releases the
        // TypedArray even if a read throws.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MySeekArc, 0, 0);
        try {
            arcColor = a.getColor(R.styleable.MySeekArc_arcColor, arcColor);
            arcWidth = a.getDimension(R.styleable.MySeekArc_arcWidth, arcWidth);
            maxProgress = a.getInt(R.styleable.MySeekArc_maxProgress, maxProgress);
            progress = a.getInt(R.styleable.MySeekArc_progress, progress);
            progressColor = a.getColor(R.styleable.MySeekArc_progressColor, progressColor);
            roundCorner = a.getBoolean(R.styleable.MySeekArc_roundCorner, roundCorner);
            startAngle = a.getInt(R.styleable.MySeekArc_startAngle, startAngle);
            sweepAngle = a.getInt(R.styleable.MySeekArc_sweepAngle, sweepAngle);
            thumbColor = a.getColor(R.styleable.MySeekArc_thumbColor, thumbColor);
            thumbRadius = a.getDimension(R.styleable.MySeekArc_thumbRadius, thumbRadius);
        } finally {
            a.recycle();
        }
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(arcWidth);
        arcPaint.setColor(arcColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(arcWidth);
        progressPaint.setColor(progressColor);
        // Round caps extend each stroke end by half the arc width.
        if (roundCorner) {
            arcPaint.setStrokeCap(Paint.Cap.ROUND);
            progressPaint.setStrokeCap(Paint.Cap.ROUND);
        }
        thumbPaint.setColor(thumbColor);
    }

    public void setOnSeekArcChangeListener(OnSeekArcChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the progress from code (fromUser false). The listener hears only a real change.
     */
    public void setProgress(float progress) {
        updateProgress((int) progress, false);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    /**
     * Clamps to 0..maxProgress before comparing, so 150 with max 100 becomes 100, and if progress
     * is already 100 nothing fires or redraws.
     */
    public final void updateProgress(int newProgress, boolean fromUser) {
        if (newProgress < 0) newProgress = 0;
        if (newProgress > maxProgress) newProgress = maxProgress;
        if (newProgress == progress) return;
        progress = newProgress;
        if (listener != null) {
            listener.onProgressChanged(this, progress, fromUser);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The larger of half the stroke and the thumb radius, so neither is clipped at the view's
        // edge.
        float inset = Math.max(arcWidth / 2, thumbRadius);
        // The arc fits the largest centred square, e.g. a 300x200 view uses size 200 and left 50
        // plus the inset.
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2 + inset;
        float top = (getHeight() - size) / 2 + inset;
        arcRect.set(left, top, left + size - 2 * inset, top + size - 2 * inset);
        // Linear map onto the sweep: 25 of 100 with sweep 260 gives 65 degrees. A maxProgress of 0
        // draws no progress.
        float progressSweep = maxProgress == 0 ? 0 : sweepAngle * progress / (float) maxProgress;
        canvas.drawArc(arcRect, startAngle, sweepAngle, false, arcPaint);
        canvas.drawArc(arcRect, startAngle, progressSweep, false, progressPaint);
        // The thumb sits on the stroke's centre circle where the progress arc ends, placed with
        // cosine and sine about the rect centre.
        double thumbAngle = Math.toRadians(startAngle + progressSweep);
        float radius = arcRect.width() / 2;
        canvas.drawCircle(arcRect.centerX() + (float) (radius * Math.cos(thumbAngle)),
                arcRect.centerY() + (float) (radius * Math.sin(thumbAngle)), thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps scrolling parents from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStartTrackingTouch(this);
                updateOnTouch(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                updateOnTouch(event);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) listener.onStopTrackingTouch(this);
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * A touch inside the gap of the arc goes to the nearer end.
     */
    public final void updateOnTouch(MotionEvent event) {
        // Touch angle about the view centre in degrees, -180..180, positive below the centre since
        // y grows downward.
        double angle = Math.toDegrees(Math.atan2(event.getY() - getHeight() / 2f, event.getX() - getWidth() / 2f));
        // Offset from startAngle folded into 0..360, e.g. a touch at 90 with start 140 gives 310.
        double fromStart = ((angle - startAngle) % 360 + 360) % 360;
        if (fromStart > sweepAngle) {
            // With sweep 260 the gap is 100 degrees. An offset of 300 is 40 past the end, under
            // half the gap, so it snaps to the end, while 320 snaps to 0.
            fromStart = fromStart - sweepAngle < (360 - sweepAngle) / 2.0 ? sweepAngle : 0;
        }
        // Offset as a share of the sweep, rounded, e.g. 130 of 260 with max 100 gives 50.
        updateProgress((int) Math.round(fromStart / sweepAngle * maxProgress), true);
    }
}
