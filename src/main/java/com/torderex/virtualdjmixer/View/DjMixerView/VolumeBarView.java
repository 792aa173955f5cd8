/*
 * Shows one deck's volume as a seek bar beside a column of 20 icons used as a level meter. The
 * level is seek progress divided by 5, and icons up to that index are drawn selected. While the
 * deck plays, playBounce runs a short ObjectAnimator toward a random level below the current
 * volume. VolumeUpdateListener draws each animated level, and VolumeBounceListener chains the next
 * bounce when one ends, with isPlaying and isBouncing as the shared switches. pauseBounce and
 * setPlaying(false) stop the chain and draw a static level, and setAudio re-inflates the layout
 * for deck one or two, rebinding every view.
 */
package com.torderex.virtualdjmixer.View.DjMixerView;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.torderex.virtualdjmixer.R;

import kotlin.ranges.IntRange;

import java.util.ArrayList;
import java.util.NoSuchElementException;

import kotlin.random.Random;

public class VolumeBarView extends LinearLayout {
    public SeekBar seekBar;

    /**
     * Icon i is drawn selected when i <= level, so list order is the order in which the meter
     * fills.
     */
    public ArrayList<ImageView> volumeIcons = new ArrayList<>();
    public int seekProgressColor;
    public int volumeLevel;

    /**
     * Cleared by VolumeBounceListener on cancel or end; animated drawing in updateBars stops once
     * it is false.
     */
    public boolean isBouncing = true;
    /**
     * -1 forces the first updateBars to draw; lastProgress lets setProgress skip a repeated value.
     */
    public int lastDrawnLevel = -1;
    public int lastProgress = -1;
    /**
     * Start level of the next bounce; VolumeBounceListener copies bounceTo into it when a bounce
     * ends.
     */
    public int bounceFrom = 0;

    public interface BounceCallback {

    }

    public VolumeBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_volume, this);
        findViews();
    }

    public final void findViews() {
        seekBar = findViewById(R.id.sbVolume1);
        volumeIcons = new ArrayList<>();
        volumeIcons.add(findViewById(R.id.ivVolume1));
        volumeIcons.add(findViewById(R.id.ivVolume2));
        volumeIcons.add(findViewById(R.id.ivVolume3));
        volumeIcons.add(findViewById(R.id.ivVolume4));
        volumeIcons.add(findViewById(R.id.ivVolume5));
        volumeIcons.add(findViewById(R.id.ivVolume6));
        volumeIcons.add(findViewById(R.id.ivVolume7));
        volumeIcons.add(findViewById(R.id.ivVolume8));
        volumeIcons.add(findViewById(R.id.ivVolume9));
        volumeIcons.add(findViewById(R.id.ivVolume10));
        volumeIcons.add(findViewById(R.id.ivVolume11));
        volumeIcons.add(findViewById(R.id.ivVolume12));
        volumeIcons.add(findViewById(R.id.ivVolume13));
        volumeIcons.add(findViewById(R.id.ivVolume14));
        volumeIcons.add(findViewById(R.id.ivVolume15));
        volumeIcons.add(findViewById(R.id.ivVolume16));
        volumeIcons.add(findViewById(R.id.ivVolume17));
        volumeIcons.add(findViewById(R.id.ivVolume18));
        volumeIcons.add(findViewById(R.id.ivVolume19));
        volumeIcons.add(findViewById(R.id.ivVolume20));

    }

    public int getProgress() {
        return  seekBar.getProgress();
    }

    /**
     * animatedLevel is the last level written by VolumeUpdateListener, and pauseBounce draws it
     * again when the bounce stops.
     */
    public ObjectAnimator bounceAnimator;
    public boolean isPlaying = false;
    public int animatedLevel = 0;
    public boolean isAudioOne;
    public int bounceTo = 0;

    public final void pauseBounce() {
        // isPlaying is cleared before the cancel below, so the end callback that the cancel fires
        // settles the bars instead of chaining another bounce.
        if (!this.isPlaying) return;
        this.isPlaying = false;
        Log.e("fatTAG", "pauseBounce: forAudioOne:" + this.isAudioOne);
        updateBars(animatedLevel, false);
        Animator animator = this.bounceAnimator;
        if (animator != null) {
            animator.cancel();
        }
    }

    public final void playBounce() {
        // Returns early while bouncing; a chained call from VolumeBounceListener clears isPlaying
        // first to get past this check.
        if (this.isPlaying) return;
        Log.e("fatTAG", "playBounce: forAudioOne:" + this.isAudioOne);
        this.isPlaying = true;
        BounceCallback bounceCallback = new BounceCallback() {};
        try {
            int value = 0;
            try {
                // Example: progress 57 gives level 11; the result is then clamped to 0..20.
                value = this.seekBar.getProgress() / 5;
            } catch (Exception ignored) {
                value = this.volumeLevel;
            }
            if (value < 0) value = 0;
            if (value > 20) value = 20;
            if (this.bounceFrom < 0) this.bounceFrom = 0;

            // pick a random level between the last bounce level and the current volume level
            try {
                // until excludes the upper value, so bounceFrom 5 and level 12 give a target from
                // 5 to 11. When bounceFrom is at or above the level the range is empty, random
                // throws, and the catch below sets bounceTo to 0, so the meter drops.
                IntRange range = kotlin.ranges.RangesKt.until(this.bounceFrom, value);
                Random.Default random = Random.Default;
                int next;
                try {
                    next = kotlin.ranges.RangesKt.random(range, random);
                } catch (IllegalArgumentException e) {
                    throw new NoSuchElementException(e.getMessage());
                }
                this.bounceTo = next;
            } catch (Exception e) {
                bounceTo = 0;
                e.printStackTrace();
            }
            if (bounceFrom < 0)  {
                bounceFrom = 0;
            }
            try {
                // The throwaway View only gives the animator a float to interpolate from
                // bounceFrom to bounceTo; the listeners read the animated value, not the view's
                // position.
                bounceAnimator = ObjectAnimator.ofFloat(new View(getContext()), "translationX", bounceFrom, bounceTo);
                bounceAnimator.setDuration(isAudioOne ? 100 : 150);
                bounceAnimator.setInterpolator(new LinearInterpolator());
                bounceAnimator.addListener(new VolumeBounceListener(this, bounceCallback));
                bounceAnimator.addUpdateListener(new VolumeUpdateListener(this));
                bounceAnimator.start();
            }catch (Exception e){
                e.printStackTrace();
            }
        } catch (Exception e) {
            // Any other failure stops the bounce and redraws the last animated level.
            pauseBounce();
            e.printStackTrace();
        }
    }

    public final void updateBars(int level, boolean animate) {
        // The level is recorded even when it is above 20, so repeating that level also returns
        // early. Example: level 11 selects icons 0 to 11, 12 of the 20, and level 20 selects all
        // of them.
        if (lastDrawnLevel == level) return;
        lastDrawnLevel = level;
        if (level > 20) return;

        if (animate) {
            for (int i = 0; i < this.volumeIcons.size(); i++) {
                // Animated drawing stops part way if the bounce was paused or cancelled in the
                // meantime, so a late frame doesn't overwrite the static level.
                if (!this.isBouncing || !this.isPlaying) {
                    return;
                }
                this.volumeIcons.get(i).setSelected(i <= level);
            }
        } else {
            for (int i = 0; i < this.volumeIcons.size(); ++i) {
                this.volumeIcons.get(i).setSelected(i <= level);
            }
        }
    }

    public int getSeekProgressColor() {
        return seekProgressColor;
    }

    public void setAudio(boolean one) {
        this.isAudioOne = one;
        // Drops the constructor's layout before inflating this deck's own, and findViews then
        // rebinds seekBar and icons. Max, progress and the seek listener must be set after this
        // call, since they sit on the seek bar.
        this.removeAllViews();
        if (one) {
            LayoutInflater.from(getContext()).inflate(R.layout.layout_volume, this);
        } else {
            LayoutInflater.from(getContext()).inflate(R.layout.layout_volume_right, this);
        }
        findViews();
        // The seek bar's selected state is set only for deck two.
        this.seekBar.setSelected(!one);
        if (!one) {
            for (int i = 0; i < volumeIcons.size(); i++) {
                this.volumeIcons.get(i).setImageTintList(getContext().getResources().getColorStateList(R.color.black_color2_selector));
            }
        }

    }

    public void setPlaying(boolean playing) {
        // Stopping draws volumeLevel rather than animatedLevel and cancels any running bounce;
        // starting only sets the flag, and bouncing starts through playBounce.
        if (!playing) {
            updateBars(this.volumeLevel, false);
            Animator animator = this.bounceAnimator;
            if (animator != null) {
                animator.cancel();
            }
        }
        this.isPlaying = playing;
    }

    public void setMax(int max) {
        this.seekBar.setMax(max);
    }

    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener onSeekBarChangeListener) {
        this.seekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);
    }

    public void setProgress(int progress) {
        if (lastProgress == progress) return;
        seekBar.setProgress(progress);
        setVolumeProgress(progress);
        lastProgress = progress;
    }

    public void setSeekProgressColor(int color) {
        this.seekProgressColor = color;

        // Every icon gets the same fixed tint selector resource.
        for (int i = 0; i < volumeIcons.size(); i++) {
            this.volumeIcons.get(i).setImageTintList(getContext().getResources().getColorStateList(R.color.black_color3_selector));
        }
    }

    public void setVolumeProgress(int i) {
        // Integer division drops the remainder, so progress 99 gives level 19.
        this.volumeLevel = i / 5;
        updateBars(this.volumeLevel, false);

    }
}
