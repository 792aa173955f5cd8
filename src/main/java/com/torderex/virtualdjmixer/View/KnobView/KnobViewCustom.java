/*
 * Pairs an inflated SeekArc with a knob image. When the arc reports progress, the image rotates to
 * match and an optional listener hears the value. A styled boolean picks one of two knob images
 * and arc colors. The int setProgress pushes a value from code into the arc.
 */
package com.torderex.virtualdjmixer.View.KnobView;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.torderex.virtualdjmixer.R;
import com.torderex.virtualdjmixer.View.ArcSeekBarView.SeekArc;


public class KnobViewCustom extends RelativeLayout {

    public float progress = 0.0f;
    public final SeekArc seekArc;
    public final ImageView knobDegreeView;
    public OnKnobChangeListener listener;
    public boolean thumbOne = true;

    public interface OnKnobChangeListener {
        void onProgressChanged(float progress);
    }

    public KnobViewCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.knob_view, this);
        seekArc = findViewById(R.id.seekArc);
        knobDegreeView = findViewById(R.id.ivKnobDegree);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Button, 0, 0);
        try {
            // Reads the first attribute of the Button styleable as the thumb choice, defaulting to
            // true when absent.
            thumbOne = a.getBoolean(0, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        a.recycle();
        setThumbOne(thumbOne);

        seekArc.setOnSeekArcChangeListener(new SeekArc.OnSeekArcChangeListener() {
            @Override
            public void onProgressChanged(SeekArc seekArc, int progress, boolean fromUser) {
                // The cast selects the float overload, which only notifies and rotates; the int
                // overload would store the value and feed it back into the arc.
                setProgress((float) progress);
            }

            @Override
            public void onStartTrackingTouch(SeekArc seekArc) {

            }

            @Override
            public void onStopTrackingTouch(SeekArc seekArc) {

            }
        });

        seekArc.setProgress(progress);
    }

    public void setOnProgressChangedListener(OnKnobChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Does not store the value, so getProgress keeps returning the last value given to the int
     * overload, or 0.
     */
    public void setProgress(final float progress) {
        if (listener != null) {
            listener.onProgressChanged(progress);
        }
        // Maps 0 to 100 onto 0 to 260 degrees; a progress of 50 rotates the knob 130 degrees.
        float val = progress * 260.0f / 100.0f;
        knobDegreeView.setRotation(val);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        seekArc.setProgress(this.progress);
    }

    public float getProgress() {
        return progress;
    }

    public void setThumbOne(boolean thumbOne) {
        this.thumbOne = thumbOne;
        // True selects the first image with diskColor1, false the second image with diskColor2.
        if (thumbOne) {
            knobDegreeView.setImageResource(R.drawable.knob_icon);
            seekArc.setProgressColor(ContextCompat.getColor(getContext(), R.color.diskColor1));
        } else {
            knobDegreeView.setImageResource(R.drawable.knob_icon2);
            seekArc.setProgressColor(ContextCompat.getColor(getContext(), R.color.diskColor2));
        }
    }
}
