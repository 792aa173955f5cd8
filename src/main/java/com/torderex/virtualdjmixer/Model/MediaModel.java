/*
 * Pairs an audio title with a MediaPlayer. It only stores the player reference and never prepares,
 * starts or releases it, so the code that creates the player must manage its lifecycle.
 */
package com.torderex.virtualdjmixer.Model;

import android.media.MediaPlayer;

public class MediaModel {
    String audioTitle;
    MediaPlayer mediaPlayer;

    public MediaModel() {
    }

    public MediaModel(String audioTitle, MediaPlayer mediaPlayer) {
        this.audioTitle = audioTitle;
        this.mediaPlayer = mediaPlayer;
    }

    public String getAudioTitle() {
        return this.audioTitle;
    }

    public MediaPlayer getMediaPlayer() {
        return this.mediaPlayer;
    }

    public void setAudioTitle(String audioTitle) {
        this.audioTitle = audioTitle;
    }

    public void setMediaPlayer(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }
}
