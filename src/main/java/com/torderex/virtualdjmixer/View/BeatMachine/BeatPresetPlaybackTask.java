package com.torderex.virtualdjmixer.View.BeatMachine;

public final class BeatPresetPlaybackTask implements Runnable {

    public final BeatPresetPreview preview;

    public BeatPresetPlaybackTask(BeatPresetPreview preview) {
        this.preview = preview;
    }

    @Override
    public void run() {
        // tick advances on every post, whether or not the preview is playing.
        if (preview.playing) {
            for (int i = 0; i < preview.padViews.size(); i++) {
                if (preview.padViews.get(i).get(preview.tick).isSelected()) {
                    preview.sounds.get(i).seekTo(0);
                    preview.sounds.get(i).start();
                    BeatPresetPreview.animatePress(preview, preview.padViews.get(i).get(preview.tick));
                }
            }
        }
        preview.tick++;
        // After the last of the 16 steps the preview stops
        if (preview.tick > 15) {
            preview.tick = 0;
            preview.playing = false;

            if (preview.playCallback != null) {
                preview.playCallback.updatePlayButton(false);
            }

            preview.playButton.setSelected(false);
            return;
        }
        // The ticker reposts every 350 ms until the pass ends. One pass of 16 steps takes 5.6 s.
        preview.handler.postDelayed(preview.playbackTicker, 350);
    }
}
