/*
 * Compound view that inflates a twelve-pad layout and pairs pads with sounds by list position: pad
 * i (ivClick1 to ivClick12 in order) gets a DrumPadTouchListener built with this view and i, and
 * sounds holds one MediaPlayer per pad in the same order. All players are created up front in the
 * constructor, before any touch arrives. releasePlayers stops and frees them, and nothing in this
 * class calls it itself.
 */
package com.torderex.virtualdjmixer.View;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torderex.virtualdjmixer.R;

import ui.drumpad.DrumPadTouchListener;

import java.util.ArrayList;

public class DrumPadView extends LinearLayout {
    public ArrayList<ImageView> pads = new ArrayList<>();
    public ArrayList<MediaPlayer> sounds = new ArrayList<>();

    public DrumPadView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflate layout
        LayoutInflater.from(context).inflate(R.layout.paddds, this);
        pads = new ArrayList<>();
        pads.add(findViewById(R.id.ivClick1));
        pads.add(findViewById(R.id.ivClick2));
        pads.add(findViewById(R.id.ivClick3));
        pads.add(findViewById(R.id.ivClick4));
        pads.add(findViewById(R.id.ivClick5));
        pads.add(findViewById(R.id.ivClick6));
        pads.add(findViewById(R.id.ivClick7));
        pads.add(findViewById(R.id.ivClick8));
        pads.add(findViewById(R.id.ivClick9));
        pads.add(findViewById(R.id.ivClick10));
        pads.add(findViewById(R.id.ivClick11));
        pads.add(findViewById(R.id.ivClick12));

        sounds = new ArrayList<>();
        // MediaPlayer.create returns null when a resource can't be prepared; releasePlayers skips
        // such null entries.
        sounds.add(MediaPlayer.create(getContext(), R.raw.drum_pad_tom));
        sounds.add(MediaPlayer.create(getContext(), R.raw.beat_machine_tom_mid));
        sounds.add(MediaPlayer.create(getContext(), R.raw.beat_machine_tom_low));
        sounds.add(MediaPlayer.create(getContext(), R.raw.electric_drum_kick));
        sounds.add(MediaPlayer.create(getContext(), R.raw.beat_machine_snare_2));
        sounds.add(MediaPlayer.create(getContext(), R.raw.drum_pad_ride));
        sounds.add(MediaPlayer.create(getContext(), R.raw.drum_pad_crash1));
        sounds.add(MediaPlayer.create(getContext(), R.raw.drum_pad_closehh));
        sounds.add(MediaPlayer.create(getContext(), R.raw.drum_pad_splash));
        sounds.add(MediaPlayer.create(getContext(), R.raw.beat_machine_kick_1));
        sounds.add(MediaPlayer.create(getContext(), R.raw.beat_machine_hi_hit));
        sounds.add(MediaPlayer.create(getContext(), R.raw.drum_pad_clap));

        // Both lists must keep the same order; for example, index 3 pairs ivClick4 with
        // electric_drum_kick.
        for (int i = 0; i < pads.size(); i++) {
            pads.get(i).setOnTouchListener(new DrumPadTouchListener(this, i));
        }
    }

    /**
     * Each player is stopped and released inside its own try, so one failing player doesn't stop
     * the rest from being freed; the list still holds the released instances afterwards.
     */
    public final void releasePlayers() {
        try {
            for (int i = 0; i < sounds.size(); i++) {
                try {
                    MediaPlayer mp = sounds.get(i);
                    if (mp != null) {
                        mp.stop();
                        mp.release();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
