/*
 * Drives two effect knobs, bass boost and virtualizer, for one deck. applyEffects attaches Android
 * BassBoost and Virtualizer effects to the audio session of mediaPlayer, sets each knob from its
 * stored strength, and wires knob changes back into the effects. Both knob listeners write
 * bassStrength or virtualizerStrength and recolor the deck's effect icon through updateDiskColor.
 * They also restart one shared 500 ms EffectResetRunnable, so it fires only after the last change
 * on either knob. setDisk chooses which disk view gets tinted, and setAudioOne passes the deck
 * flag on to both knobs.
 */
package com.torderex.virtualdjmixer.View.DjMixerView.Equzlizer;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Virtualizer;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.torderex.virtualdjmixer.R;
import com.torderex.virtualdjmixer.View.DjMixerView.DiskView;
import com.torderex.virtualdjmixer.View.KnobView.KnobViewCustom;

import mixer.EqualizerSettings;

import handlers.EffectResetRunnable;

public class BassBoosterVitulizerView extends LinearLayout {
    public KnobViewCustom bassKnob;
    public KnobViewCustom virtualizerKnob;
    /**
     * Created eagerly, so the applyEffects call in the constructor finds a non-null player and
     * attaches effects to its session.
     */
    public MediaPlayer mediaPlayer = new MediaPlayer();

    /**
     * Deck flag: true makes updateDiskColor use fxButtonOne and diskColor1, false uses fxButtonTwo
     * and diskColor2.
     */
    public boolean isAudioOne = false;

    public BassBoost bassBoost;
    public Virtualizer virtualizer;
    /**
     * Strengths are kept on the 0 to 1000 scale the Android effects take; knob positions are
     * derived from them as strength / 10 + 1.
     */
    public short bassStrength;
    public short virtualizerStrength;
    public EqualizerSettings equalizerSettings;

    /**
     * Empty marker type; whatever is stored as the target has to be a DiskView, because
     * updateDiskColor casts it.
     */
    public interface DiskColorTarget {
    }

    public DiskColorTarget colorTarget;



    public BassBoosterVitulizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.equalizer_bass_virtu_view, this);

        virtualizerKnob = findViewById(R.id.controller3D);
        bassKnob = findViewById(R.id.controllerBass);

        // colorTarget is still null at this point, so the updateDiskColor at the end of this call
        // tints nothing.
        applyEffects();
    }

    public final void applyEffects() {
        // Old effects are released first so repeated calls don't leave earlier instances attached
        // to the session; any failure while releasing is ignored.
        try {
            if (virtualizer != null) {
                virtualizer.release();
            }

            if (bassBoost != null) {
                bassBoost.release();
            }
        } catch (Exception ignored) {
        }

        if (mediaPlayer == null) return;


        virtualizer = new Virtualizer(0, mediaPlayer.getAudioSessionId());
        virtualizer.setEnabled(true);
        virtualizer.setStrength(virtualizerStrength);

        bassBoost = new BassBoost(0, mediaPlayer.getAudioSessionId());
        bassBoost.setEnabled(true);
        bassBoost.setStrength(bassStrength);

        // Example: bassStrength 500 gives 500 / 1000 * 100 = 50, plus 1 is knob progress 51;
        // strength 0 gives 1 and strength 1000 gives 101.
        int bsp = (int) ((bassStrength / (1000f)) * 100.0f) + 1;
        bassKnob.setProgress(bsp);
        int vsp = (int) ((virtualizerStrength / (1000f)) * 100.0f) + 1;
        virtualizerKnob.setProgress(vsp);

        virtualizerKnob.setOnProgressChangedListener(new KnobViewCustom.OnKnobChangeListener() {
            @Override
            public void onProgressChanged(float progress) {
                try {
                    // Inverse of the mapping above: progress 1 is exactly zero strength, progress
                    // 51 gives (51 - 1) * 10 = 500, and the short cast drops fractions, so 51.5
                    // gives 505.
                    if (progress == 1.0f) {
                        virtualizerStrength = (short) 0;
                    } else {
                        virtualizerStrength = (short) ((progress - (1.0f)) * (10.0f));
                    }
                    updateDiskColor();

                    virtualizer.setStrength(virtualizerStrength);

                    // handler and pendingRunnable are shared by both knobs, so any change cancels
                    // the reset queued by the previous change and queues a new one 500 ms later.
                    if (handler != null) {
                        handler.removeCallbacks(pendingRunnable);
                    }
                    handler = new Handler();
                    pendingRunnable = new EffectResetRunnable(BassBoosterVitulizerView.this);
                    handler.postDelayed(pendingRunnable, 500L);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        bassKnob.setOnProgressChangedListener(new KnobViewCustom.OnKnobChangeListener() {
            @Override
            public void onProgressChanged(float progress) {
                try {
                    if (progress == 1.0f) {
                        bassStrength = (short) 0;
                    } else {
                        // Same progress-to-strength mapping as the virtualizer knob.
                        bassStrength = (short) ((progress - (1.0f)) * (10.0f));
                    }
                    updateDiskColor();

                    bassBoost.setStrength(bassStrength);

                    if (handler != null) {
                        handler.removeCallbacks(pendingRunnable);
                    }
                    handler = new Handler();
                    pendingRunnable = new EffectResetRunnable(BassBoosterVitulizerView.this);
                    handler.postDelayed(pendingRunnable, 500L);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        updateDiskColor();
    }


    /**
     * The single pending reset and the handler it was posted on; every change on either knob
     * replaces both.
     */
    public EffectResetRunnable pendingRunnable;
    public Handler handler;


    // tints this deck's bass icon on the disk view: unselected when both effects are off
    public final void updateDiskColor(){
        // Both strengths must be zero for the unselected tint; one nonzero effect is enough for
        // the deck colour.
        if(bassStrength == 0 && virtualizerStrength == 0){
            if (colorTarget != null) {
                int color = getContext().getResources().getColor(R.color.iconColorUnSelected);
                // The target is cast to DiskView, so anything else passed to setDisk
                // fails here.
                DiskView diskView = (DiskView) colorTarget;
                if (isAudioOne) {
                    diskView.fxButtonOne.setColorFilter(color);
                } else {
                    diskView.fxButtonTwo.setColorFilter(color);
                }
            }
        }else{
            if (colorTarget != null) {
                // The deck flag picks both the colour and which of the two disk buttons receives
                // it.
                int color = getContext().getResources().getColor(isAudioOne?R.color.diskColor1:R.color.diskColor2);
                DiskView diskView = (DiskView) colorTarget;
                if (isAudioOne) {
                    diskView.fxButtonOne.setColorFilter(color);
                } else {
                    diskView.fxButtonTwo.setColorFilter(color);
                }
            }
        }
    }


    public DiskColorTarget getDisk() {
        return colorTarget;
    }


    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }


    public void setAudioOne(boolean audioOne){
        this.isAudioOne = audioOne;

        // Both knobs are bound in the constructor, so this can be called any time after
        // construction.
        bassKnob.setThumbOne(isAudioOne);
        virtualizerKnob.setThumbOne(isAudioOne);
    }


    public void setDisk(DiskColorTarget target){
        colorTarget = target;
    }


}
