/*
 * Data class pairing an audio name with a MediaPlayer; equality compares both.
 */
package com.torderex.virtualdjmixer.Model

import android.media.MediaPlayer

data class ElectricDrumModel(
    var audioName: String,
    var mediaPlayer: MediaPlayer
)
