package com.torderex.virtualdjmixer.Activity;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.torderex.virtualdjmixer.Model.MediaModel;
import com.torderex.virtualdjmixer.R;
import com.torderex.virtualdjmixer.View.DjMixerView.DiskView;
import com.torderex.virtualdjmixer.View.DjMixerView.HeaderView;

import java.util.ArrayList;

import app.audio.AudioLibrary;
import app.listeners.ProgressUpdater;

/**
 * The DJ mixer's setup (case 1), posted by DjMixerActivity.onCreate once the loader layout shows.
 */
public final class DjMixerSetup implements Runnable {
    /**
     * The tone buttons' sounds and titles, one set of nine for each deck.
     */
    public static final int[] TONE_SOUNDS = {R.raw.drum_pad_kick, R.raw.beat_machine_snare_1, R.raw.drum_pad_clap, R.raw.drum_pad_hihat, R.raw.drum_pad_openhat, R.raw.drum_pad_crash1, R.raw.drum_pad_splash, R.raw.drum_pad_tom, R.raw.drum_pad_boom};
    public static final String[] TONE_TITLES = {"Kick", "Snare", "Clap", "Hi-Hat", "Open Hat", "Crash", "Splash", "Tom", "Boom"};

    public final Activity activity;
    public final int kind;

    public DjMixerSetup(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
            default:
                DjMixerActivity djMixerActivity = (DjMixerActivity) activity;
                // The real layout replaces the loader; headerView and diskView are looked up
                // lazily, so they are first read after this.
                djMixerActivity.setContentView(R.layout.activity_dj_mixer);
                HeaderView headerView = djMixerActivity.getHeaderView();
                DiskView diskView = djMixerActivity.getDiskView();
                headerView.listener = djMixerActivity;
                diskView.listener = djMixerActivity;
                diskView.playbackController = djMixerActivity;

                // 18 tone players: indexes 0..8 for deck one's panel, 9..17 for deck two's.
                ArrayList<MediaModel> toneList = djMixerActivity.getMediaPlayerList();
                for (int deck = 0; deck < 2; deck++) {
                    for (int i = 0; i < TONE_SOUNDS.length; i++) {
                        toneList.add(new MediaModel(TONE_TITLES[i], MediaPlayer.create(djMixerActivity, TONE_SOUNDS[i])));
                    }
                }
                diskView.setToneList(toneList);

                // Both playlists list the device's audio.
                AudioLibrary.AudioHelper.loadAudioLibrary(djMixerActivity, djMixerActivity.recordingPath);
                diskView.setAudioList(AudioLibrary.allAudios);

                // The progress updater reposts itself every 10 ms until onBackPressed removes it.
                djMixerActivity.handler = new Handler(Looper.getMainLooper());
                djMixerActivity.progressRunnable = new ProgressUpdater(djMixerActivity);
                djMixerActivity.handler.post(djMixerActivity.progressRunnable);
                return;
        }
    }
}
