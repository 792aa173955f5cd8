/*
 * Lays seven flag images over a waveform view and places each one horizontally in proportion to a
 * cue time over the player's duration. Flags are placed only once a MediaPlayer is set, and again
 * whenever the cue list or player changes. The remaining setters forward to the TideView.
 */
package com.torderex.virtualdjmixer.View.WaveView;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torderex.virtualdjmixer.R;

import java.util.ArrayList;

public class AudioWaveTideWave extends LinearLayout {
    public TideView tideView;
    public ArrayList<ImageView> flagViews = new ArrayList<>();
    public ArrayList<Long> cues = new ArrayList<>();
    public MediaPlayer mediaPlayer;


    public AudioWaveTideWave(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.audio_media_player_tide_wave, this);

        flagViews = new ArrayList<>();
        flagViews.add(findViewById(R.id.ivFlag1));
        flagViews.add(findViewById(R.id.ivFlag2));
        flagViews.add(findViewById(R.id.ivFlag3));
        flagViews.add(findViewById(R.id.ivFlag4));
        flagViews.add(findViewById(R.id.ivFlag5));
        flagViews.add(findViewById(R.id.ivFlag6));
        flagViews.add(findViewById(R.id.ivFlag7));

        updateFlagPositions();

        tideView = findViewById(R.id.tideViewAudio1);

        // mediaPlayer is not yet assigned here, so the wave starts invisible and the earlier flag
        // update returns at once; setMediaPlayer later shows it.
        if (mediaPlayer == null) {
            tideView.setVisibility(INVISIBLE);
        } else {
            tideView.setVisibility(VISIBLE);
        }
    }

    public void setWaveColor(int color) {
        tideView.setChunkColor(color);
        findViewById(R.id.lineColor).setBackgroundColor(color);
    }

    public TideView getTideView() {
        return tideView;
    }

    public final void updateFlagPositions() {

        if (mediaPlayer == null) return;

        // getWidth is 0 before layout, which puts every flag at x 0; the cue list must not be
        // longer than the seven flags, since each index is looked up in flagViews.
        float width = getWidth();
        final float duration = mediaPlayer.getDuration();
        for (int i = 0; i < cues.size(); i++) {
            float pos = cues.get(i).longValue();
            // A cue of -1 marks an unset slot: its flag is hidden at x 0, except the seventh,
            // which stays visible at the left edge.
            if (pos == -1.0f) {
                flagViews.get(i).setX(0);
                flagViews.get(i).setVisibility(i == 6 ? VISIBLE : GONE);
            } else {
                flagViews.get(i).setVisibility(VISIBLE);
                // Scales cue time by width over duration: with width 1000, duration 200000 and cue
                // 50000 the flag sits at x 250.
                flagViews.get(i).setX(width / duration * pos);
            }
        }
    }

    public void setCuesList(ArrayList<Long> cuesLst) {
        // Keeps the caller's list itself, so later edits to it show up on the next placement.
        cues = cuesLst;

        updateFlagPositions();
    }

    public void setProgress(int val) {
        tideView.setProgress(val);
    }

    public void setMaxProgress(int max) {
        tideView.setMaxProgress(max);
    }

    public void setMediaUri(Uri uri) {
        tideView.setMediaUri(uri);
    }

    public void setMediaPlayer(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
        if (mediaPlayer == null) {
            tideView.setVisibility(INVISIBLE);
        } else {
            tideView.setVisibility(VISIBLE);
        }
        updateFlagPositions();
    }
}
