/*
 * Inflates a pad of eight touch targets and binds each one to its own drum sample, so touching a
 * pad replays that sample from its start. The constructor loads both lists and wires the
 * listeners, pairing views and players by their position in the lists.
 */
package com.torderex.virtualdjmixer.View.BeatMachine;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.torderex.virtualdjmixer.R;

import java.util.ArrayList;

public class BeatPadView extends LinearLayout {

    /**
     * Pad views in layout order; the view at index i triggers the player at index i in beatSounds.
     */
    public final ArrayList<View> beatViews;
    public final ArrayList<MediaPlayer> beatSounds;


    public BeatPadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.beat_pad, this);
        beatViews = new ArrayList<>();
        beatViews.add(findViewById(R.id.ivBeat1));
        beatViews.add(findViewById(R.id.ivBeat2));
        beatViews.add(findViewById(R.id.ivBeat3));
        beatViews.add(findViewById(R.id.ivBeat4));
        beatViews.add(findViewById(R.id.ivBeat5));
        beatViews.add(findViewById(R.id.ivBeat6));
        beatViews.add(findViewById(R.id.ivBeat7));
        beatViews.add(findViewById(R.id.ivBeat8));
        beatSounds = new ArrayList<>();
        beatSounds.add(MediaPlayer.create(context, R.raw.beat_machine_snare_1));
        beatSounds.add(MediaPlayer.create(context, R.raw.beat_machine_kick_1));
        beatSounds.add(MediaPlayer.create(context, R.raw.beat_machine_kick_2));
        beatSounds.add(MediaPlayer.create(context, R.raw.beat_machine_snare_2));
        beatSounds.add(MediaPlayer.create(context, R.raw.beat_machine_hi_hit));
        beatSounds.add(MediaPlayer.create(context, R.raw.beat_machine_tom_mid));
        beatSounds.add(MediaPlayer.create(context, R.raw.beat_machine_tom_high));
        beatSounds.add(MediaPlayer.create(context, R.raw.beat_machine_tom_low));
        // The loop runs over beatViews and reads beatSounds at the same index, so the two lists
        // must stay the same length; both hold eight entries here.
        for (int i = 0; i < beatViews.size(); i++) {
            final int soundIndex = i;
            beatViews.get(i).setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Seeking to 0 before start makes a repeat tap restart the sample from the
                    // beginning, even while the previous hit is still playing, instead of resuming
                    // where it stopped.
                    beatSounds.get(soundIndex).seekTo(0);
                    beatSounds.get(soundIndex).start();
                }
                // Returning false leaves the touch unconsumed, so the view's own handling of the
                // gesture still runs after the sound starts.
                return false;
            });
        }
    }
}
