/*
 * Draws an image stretched over the whole view and treats its opaque pixels as the touchable area.
 * The first draw records the view size. It takes the drawing cache as the bitmap used for hit
 * tests. On press and on release, the alpha of the pixel near the touch decides whether the
 * listener gets true or false. Move events produce no callback.
 */
package ui.drumpad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.torderex.virtualdjmixer.Activity.TablaActivity;

public final class TouchMaskView extends View {
    public Bitmap bitmap;
    public TablaActivity activity;
    public Bitmap firstBitmap;
    public OnPressedListener onPressedListener;
    public OnReleasedListener onReleasedListener;
    public int width;
    public int height;

    public interface OnPressedListener {
        public void onPressed(boolean pressed);
    }

    public interface OnReleasedListener {
        public void onReleased(boolean released);
    }

    public TouchMaskView(Context context, Bitmap firstBitmap, OnPressedListener onPressedListener, OnReleasedListener onReleasedListener) {
        super(context);

        this.width = 0;
        this.height = 0;
        // The context must be a TablaActivity, or this cast throws ClassCastException.
        this.activity = (TablaActivity) context;
        this.firstBitmap = firstBitmap;
        this.onPressedListener = onPressedListener;
        this.onReleasedListener = onReleasedListener;
        this.invalidate();
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    public TablaActivity getActivity() {
        return this.activity;
    }

    public Bitmap getFirstBitmap() {
        return this.firstBitmap;
    }

    public OnPressedListener getOnPressedListener() {
        return this.onPressedListener;
    }

    public OnReleasedListener getOnReleasedListener() {
        return this.onReleasedListener;
    }

    @Override // android.view.View
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Zero means the size was not recorded yet; it is captured once, so later size changes are
        // not picked up here.
        if (this.width == 0) {
            this.width = this.getWidth();
            this.height = this.getHeight();
            this.getWidth();
            this.getHeight();
        }
        if (canvas != null) {
            // Source covers the whole bitmap and destination the whole view, so a 200x100 image in
            // a 400x400 view is stretched 2x across and 4x down.
            canvas.drawBitmap(this.firstBitmap, new Rect(0, 0, this.firstBitmap.getWidth(), this.firstBitmap.getHeight()), new Rect(0, 0, this.width, this.height), new Paint());
            if (this.bitmap == null) {
                // Taken only while still null, so it is captured on the first draw that yields a
                // cache and retried on later draws otherwise.
                this.bitmap = this.getDrawingCache();
            }
        }
    }

    @Override // android.view.View
    public boolean onTouchEvent(final MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            final float x = event.getX();
            final float y = event.getY();
            int hit = 0;

            Bitmap bitmap = this.bitmap;
            if (bitmap != null) {
                try {
                    // a touch counts only on a non-transparent pixel
                    if ((bitmap.getPixel((int) x + 1, (int) y + 1) & ~0xffffff) >> 24 != 0) {
                        hit = 1;
                    }
                } catch (final Exception ignored) {
                }
            }

            if (hit != 0) {
                // The listener is called on every press, with false for a miss, so it must be set.
                this.onPressedListener.onPressed(true);
            } else {
                this.onPressedListener.onPressed(false);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            final float x = event.getX();
            final float y = event.getY();
            int hit = 0;

            Bitmap bitmap = this.bitmap;
            if (bitmap != null) {
                try {
                    if ((bitmap.getPixel((int) x + 1, (int) y + 1) & ~0xffffff) >> 24 != 0) {
                        hit = 1;
                    }
                } catch (final Exception ignored) {
                }
            }

            if (hit != 0) {
                this.onReleasedListener.onReleased(true);
            } else {
                this.onReleasedListener.onReleased(false);
            }

        }
        // Returning true for every action keeps the release of the gesture coming to this view.
        return true;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setActivity(TablaActivity activity) {
        this.activity = activity;
    }

    public void setFirstBitmap(Bitmap firstBitmap) {
        this.firstBitmap = firstBitmap;
    }

    public void setOnPressedListener(OnPressedListener onPressedListener) {
        this.onPressedListener = onPressedListener;
    }

    public void setOnReleasedListener(OnReleasedListener onReleasedListener) {
        this.onReleasedListener = onReleasedListener;
    }
}
