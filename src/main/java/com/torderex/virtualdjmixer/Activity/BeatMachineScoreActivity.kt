/*
 * Hosts eight BeatScoreView tracks and wires each one to this activity and to its position, 0 to
 * 7, in the order they are added. Back and play are handed to listener objects, and only the
 * eighth view receives a completion callback. Pausing, or calling resetBeatScores, cancels each
 * view's pending playbackTask, clears its playing flag and drops its completion listener.
 * Destroying the activity only cancels the pending tasks.
 */
package com.torderex.virtualdjmixer.Activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.torderex.virtualdjmixer.R
import com.torderex.virtualdjmixer.Model.BeatMachinePresetModel
import com.torderex.virtualdjmixer.Utils.BaseActivity
import com.torderex.virtualdjmixer.View.BeatMachine.BeatScoreView
import app.listeners.DiskColorFilterProvider
import app.listeners.ShareClickListener
import app.listeners.ViewClickListener

class BeatMachineScoreActivity : BaseActivity() {

    @JvmField
    val beatScoreViews = ArrayList<BeatScoreView>()
    val playButton: ImageView by lazy { findViewById(R.id.ivBeatPlay) }
    @JvmField
    val presetModels = ArrayList<BeatMachinePresetModel>()
    @JvmField
    var selectedIndex = INITIAL_INDEX


    companion object {
        const val INITIAL_INDEX = 0
    }

    /**
     * Runs the same per-view stop steps as onPause but leaves the play button's selected state
     * unchanged.
     */
    fun resetBeatScores() {
        for (view in this.beatScoreViews) {
            view.handler?.removeCallbacks(view.playbackTask)
            view.playing = false
            view.playerCompleteListener = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_beat_machine_score)
        hideSystemBars()
        beatScoreViews.add(findViewById(R.id.beatScoreOne))
        beatScoreViews.add(findViewById(R.id.beatScoreTwo))
        beatScoreViews.add(findViewById(R.id.beatScoreThree))
        beatScoreViews.add(findViewById(R.id.beatScoreFour))
        beatScoreViews.add(findViewById(R.id.beatScoreFive))
        beatScoreViews.add(findViewById(R.id.beatScoreSix))
        beatScoreViews.add(findViewById(R.id.beatScoreSeven))
        beatScoreViews.add(findViewById(R.id.beatScoreEight))
        // The list index becomes each view's preset model position, so reordering the adds above
        // changes the position each view reports.
        beatScoreViews.forEachIndexed { index, beatScoreView ->
            beatScoreView.setBeatMachineScoreActivity(this)
            beatScoreView.setBeatMachinePresetModelPosition(index)
        }
        findViewById<View>(R.id.ivBack).setOnClickListener(ViewClickListener(this, 0))
        playButton.setOnClickListener(ShareClickListener(this, 0))
        // Only the last track gets a completion callback; the other seven get none here.
        findViewById<BeatScoreView>(R.id.beatScoreEight).setCompleteCall(DiskColorFilterProvider(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        for (view in this.beatScoreViews) {
            try {
                // Each removal has its own try, so a failure on one view does not skip the rest.
                view.handler?.removeCallbacks(view.playbackTask)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        for (view in this.beatScoreViews) {
            view.handler?.removeCallbacks(view.playbackTask)
            view.playing = false
            view.playerCompleteListener = null
        }
        // Clears the play button's selected state to match the stopped tracks.
        playButton.isSelected = false
    }

    override fun onResume() {
        super.onResume()
        hideSystemBars()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // hideSystemBars runs again on each resume and focus change, not just once in onCreate.
        hideSystemBars()
    }
}
