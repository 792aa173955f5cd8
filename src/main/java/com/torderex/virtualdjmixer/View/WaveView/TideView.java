/*
 * Draws an audio file as a bar of chunks and, optionally, lets the user drag it to pick a
 * position. setMediaUri reads the file on a background thread through readLevels and posts the
 * 0..1 levels back to the UI thread. onDraw samples those levels across the chunks that fit the
 * width and brightens those before progress/maxProgress. Touches pass from onTouchEvent to
 * updateOnTouch, which turns x into progress and reports it between the listener's start and stop
 * calls.
 */
package com.torderex.virtualdjmixer.View.WaveView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.torderex.virtualdjmixer.R;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * Waveform seek bar: the track is drawn as a row of rounded chunks, the played part in the chunk
 * colour and the rest faded. Progress and max are in the player's unit (ms). With tideSeekBar on,
 * dragging sets the progress and reports it to the change listener.
 */
public class TideView extends View {

    public interface OnTideViewChangeListener {
        void onProgressChanged(TideView tideView, int progress, boolean fromUser);

        void onStartTrackingTouch(TideView tideView);

        void onStopTrackingTouch(TideView tideView);
    }

    /**
     * Number of levels read from a file; the chunks on screen pick from them by position.
     */
    public static final int LEVEL_COUNT = 200;
    /**
     * Bytes asked for per read; the stream may return fewer, and each sum covers only the n bytes
     * read, so a block can be shorter.
     */
    public static final int BLOCK_SIZE = 1024;

    public int chunkColor = Color.WHITE;
    public float chunkWidth;
    public float chunkSpacing;
    public float chunkRadius;
    public float chunkMinHeight;
    /**
     * Zero means no cap, so onDraw lets chunks use the full view height; a positive value is still
     * clipped to that height.
     */
    public float chunkMaxHeight;
    public int progress = 0;
    public int maxProgress = 100;
    /**
     * When false, onTouchEvent passes every event to View's default handling and the bar only
     * displays.
     */
    public boolean seekBar = true;
    /**
     * Levels 0..1; empty until a media Uri has been read.
     */
    public float[] levels = new float[0];
    public Uri mediaUri;
    public OnTideViewChangeListener listener;
    public final Paint chunkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF chunkRect = new RectF();

    public TideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Defaults are in dp scaled by density; at density 3 chunks are 6 px wide with 3 px gaps.
        float density = context.getResources().getDisplayMetrics().density;
        chunkWidth = 2 * density;
        chunkSpacing = 1 * density;
        chunkRadius = 1 * density;
        chunkMinHeight = 2 * density;
        chunkMaxHeight = 0;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.tiNenGianThanhTag, 0, 0);
        try {
            chunkColor = a.getColor(R.styleable.tiNenGianThanhTag_tideChunkColor, chunkColor);
            chunkWidth = a.getDimension(R.styleable.tiNenGianThanhTag_tideChunkWidth, chunkWidth);
            chunkSpacing = a.getDimension(R.styleable.tiNenGianThanhTag_tideChunkSpacing, chunkSpacing);
            chunkRadius = a.getDimension(R.styleable.tiNenGianThanhTag_tideChunkRadius, chunkRadius);
            chunkMinHeight = a.getDimension(R.styleable.tiNenGianThanhTag_tideChunkMinHeight, chunkMinHeight);
            chunkMaxHeight = a.getDimension(R.styleable.tiNenGianThanhTag_tideChunkMaxHeight, chunkMaxHeight);
            maxProgress = a.getInt(R.styleable.tiNenGianThanhTag_tideMaxProgress, maxProgress);
            progress = a.getInt(R.styleable.tiNenGianThanhTag_tideProgress, progress);
            seekBar = a.getBoolean(R.styleable.tiNenGianThanhTag_tideSeekBar, seekBar);
        } finally {
            a.recycle();
        }
    }

    public void setOnTideViewChangeListener(OnTideViewChangeListener listener) {
        this.listener = listener;
    }

    public void setChunkColor(int color) {
        chunkColor = color;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    /**
     * Reads the file on a worker thread and draws its levels when done. Each level is the mean
     * byte magnitude of about one two-hundredth of the file, scaled so the loudest level is 1.
     */
    public void setMediaUri(Uri uri) {
        mediaUri = uri;
        // Clearing levels first makes onDraw draw nothing until the new file's levels arrive,
        // instead of the previous track's.
        levels = new float[0];
        invalidate();
        final Context context = getContext();
        new Thread(() -> {
            float[] read = readLevels(context, uri);
            post(() -> {
                // A newer Uri may have been set meanwhile; only the latest one is drawn.
                if (uri.equals(mediaUri)) {
                    levels = read;
                    invalidate();
                }
            });
        }).start();
    }

    public static float[] readLevels(Context context, Uri uri) {
        float[] result = new float[LEVEL_COUNT];
        // Sums of byte magnitudes per block of the file; the length is known only at the end.
        ArrayList<Long> blockSums = new ArrayList<>();
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            byte[] buffer = new byte[BLOCK_SIZE];
            int n;
            while ((n = in.read(buffer)) > 0) {
                long sum = 0;
                for (int i = 0; i < n; i++) {
                    // Math.abs of a byte is 0..128, so a 1024-byte block sums to at most 131072.
                    sum += Math.abs(buffer[i]);
                }
                blockSums.add(sum);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On a read error an all-zero array comes back, as it does for an empty file; onDraw
            // draws it as minimum-height chunks.
            return result;
        }
        if (blockSums.isEmpty()) return result;
        long[] sums = new long[LEVEL_COUNT];
        long[] counts = new long[LEVEL_COUNT];
        for (int b = 0; b < blockSums.size(); b++) {
            // With 1000 blocks the index is b/5, five blocks per level; with 50 blocks it is 0, 4,
            // 8 and so on, and levels between keep count 0 and stay 0. The long cast keeps b * 200
            // from overflowing int.
            int index = (int) ((long) b * LEVEL_COUNT / blockSums.size());
            sums[index] += blockSums.get(b);
            counts[index]++;
        }
        float max = 0;
        for (int i = 0; i < LEVEL_COUNT; i++) {
            result[i] = counts[i] == 0 ? 0 : sums[i] / (float) counts[i];
            max = Math.max(max, result[i]);
        }
        // The max > 0 check skips dividing when every level is zero, so no level becomes NaN.
        for (int i = 0; i < LEVEL_COUNT && max > 0; i++) {
            result[i] = result[i] / max;
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (levels.length == 0) return;
        float step = chunkWidth + chunkSpacing;
        // A 9 px step fits 33 chunks in a 300 px view; the leftover 3 px stay empty.
        int chunkCount = (int) (getWidth() / step);
        if (chunkCount <= 0) return;
        float maxHeight = chunkMaxHeight > 0 ? Math.min(chunkMaxHeight, getHeight()) : getHeight();
        // 33 chunks at progress 30000 of 120000 give 8.25, so chunks 0 to 8 are fully opaque;
        // maxProgress of 0 or less counts none as played.
        float playedChunks = maxProgress <= 0 ? 0 : chunkCount * (float) progress / maxProgress;
        float centerY = getHeight() / 2f;
        for (int i = 0; i < chunkCount; i++) {
            // Chunk i takes level i * 200 / chunkCount, so 33 chunks pick levels 0, 6, 12 and so
            // on, up to 193.
            float level = levels[i * levels.length / chunkCount];
            // Level 0 gives chunkMinHeight and level 1 gives maxHeight, centred on centerY.
            float height = chunkMinHeight + level * (maxHeight - chunkMinHeight);
            chunkPaint.setColor(chunkColor);
            // Chunks not yet played keep the colour at a third of its opacity.
            chunkPaint.setAlpha(i < playedChunks ? Color.alpha(chunkColor) : Color.alpha(chunkColor) / 3);
            chunkRect.set(i * step, centerY - height / 2, i * step + chunkWidth, centerY + height / 2);
            canvas.drawRoundRect(chunkRect, chunkRadius, chunkRadius, chunkPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!seekBar || !isEnabled()) return super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the gesture while the bar is dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStartTrackingTouch(this);
                updateOnTouch(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                updateOnTouch(event);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The final position is set before onStopTrackingTouch, so a listener reading
                // getProgress there gets where the finger lifted.
                updateOnTouch(event);
                if (listener != null) listener.onStopTrackingTouch(this);
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
        }
        return super.onTouchEvent(event);
    }

    public final void updateOnTouch(MotionEvent event) {
        if (getWidth() == 0) return;
        // Clamped to 0..1, so dragging past an edge pins progress to 0 or maxProgress; x = 150 on
        // 300 px with max 120000 gives 60000.
        float fraction = Math.max(0f, Math.min(1f, event.getX() / getWidth()));
        progress = (int) (fraction * maxProgress);
        invalidate();
        if (listener != null) listener.onProgressChanged(this, progress, true);
    }
}
