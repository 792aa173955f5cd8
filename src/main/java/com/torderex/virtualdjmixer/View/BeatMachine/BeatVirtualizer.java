/*
 * Draws a vertical level bar whose height the user sets by dragging. The constructor inflates the
 * layout, reads the starting height percent, a name and two tint colors from XML attributes, and
 * tints the bump and size views. It sizes the bar from the percent after a delay. Each touch on
 * the touch view then resizes the bar from the bottom edge up to the finger.
 */
package com.torderex.virtualdjmixer.View.BeatMachine;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderex.virtualdjmixer.R;


public class BeatVirtualizer extends RelativeLayout implements View.OnTouchListener {
    public static final int initialValue = 0;
    public final LinearLayout touchView;
    public final LinearLayout beatSizeView;
    public final LinearLayout bumpView;
    public final TextView beatNameView;
    public ValueAnimator bumpAnimator;
    public ValueAnimator animator;
    public int heightPercent;
    public String beatName;
    public int bumpColor;
    public int sizeColor;

    @SuppressLint("ClickableViewAccessibility")
    public BeatVirtualizer(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.beat_virtualizer, this);
        touchView = this.findViewById(R.id.llTouchView);
        beatSizeView = this.findViewById(R.id.llBeatBumpSize);
        bumpView = this.findViewById(R.id.llBumpView);
        beatNameView = this.findViewById(R.id.tvBeatName);

        // These defaults remain only if reading the attributes throws before a value is assigned.
        heightPercent = 95;
        beatName = "Kick";
        bumpColor = Color.parseColor("#FB00FF");
        sizeColor = Color.parseColor("#FB00FF");

        TypedArray typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.B_Bar,
                0, 0);

        try {
            // Indexes 0 to 3 must match the attribute order in R.styleable.B_Bar.
            heightPercent = typedArray.getInt(0, 95);
            // getString returns null for an absent attribute. The null becomes an empty name,
            // which leaves the TextView's layout text in place further down.
            beatName = typedArray.getString(2);
            if (beatName == null) {
                beatName = "";
            }
            bumpColor = typedArray.getColor(1,
                    Color.parseColor("#FB00FF"));
            sizeColor = typedArray.getColor(3,
                    Color.parseColor("#FB00FF"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The array is recycled after reading and must not be read again.
        typedArray.recycle();

        // Sizes the bar to its initial percentage of this view's height after a delay
        Handler h = new Handler(Looper.getMainLooper());
        // getHeight() is 0 before the first layout pass, so the bar is sized 1500 ms later on the
        // main thread, when the view has a measured height.
        h.postDelayed(() -> {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) beatSizeView.getLayoutParams();
            params.width = LayoutParams.MATCH_PARENT;
            // The float cast keeps the fraction. For example, 95 / 100 × 400 px gives 380 px,
            // whereas integer division would give 0.
            params.height = (int) ((float) heightPercent / 100 * BeatVirtualizer.this.getHeight());
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            beatSizeView.setLayoutParams(params);
        }, 1500);

        if (beatName.length() != 0) {
            beatNameView.setText(beatName);
        }

        bumpView.getBackground().setTint(bumpColor);
        beatSizeView.getBackground().setTint(sizeColor);

        touchView.setOnTouchListener(this);
    }

    private void setTouchViewHeight(MotionEvent event) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) beatSizeView.getLayoutParams();
        params.width = LayoutParams.MATCH_PARENT;
        // event.getY() is relative to the touch view, so the bar matches the finger only when that
        // view's top lines up with this view's top. A finger past either edge keeps the bar
        // between empty and full.
        params.height = (int) Math.max(0, Math.min(this.getHeight(), this.getHeight() - event.getY()));
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        beatSizeView.setLayoutParams(params);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.llTouchView) {
            // The bar follows the finger from the bottom edge
            setTouchViewHeight(event);
        }
        // Returning true consumes the event, including ACTION_DOWN, so the following move events
        // keep arriving and the bar tracks the drag.
        return true;
    }
}
