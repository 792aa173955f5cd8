/*
 * Runs the African drum pad screen. onCreate loads the layout and a banner, applies the stored
 * background index to both the main container and the picker preview, and passes this activity to
 * a listener object for each control. Ten disk and drum views are each bound to a raw sound
 * through setupPadTouch. The DrumPadView starts hidden behind mainView, and switchView's selected
 * flag decides what a back press does. ivPlayPause's selected flag mirrors playback, and
 * setPlaying, showAudioSelector and onPause keep it in step with mediaPlayer.
 */
package com.torderex.virtualdjmixer.Activity

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.torderex.virtualdjmixer.R
import com.torderex.virtualdjmixer.Utils.BaseActivity
import com.torderex.virtualdjmixer.View.DrumPadView

import app.listeners.ActivityPickClickListener
import app.listeners.AfricanAudioSelectListener
import app.listeners.AfricanPadToggleListener
import app.listeners.SavePresetOrFillClick
import app.listeners.MainActionClickListener
import app.listeners.NavigationClickListener
import app.listeners.PresetActionClickListener
import app.listeners.ToolbarActionClickListener
import app.listeners.PatternsOrCueClearClick

import app.dialogs.AdManager

import ads.BannerAdManager

class DrumPadAfricanActivity : BaseActivity() {

    /**
     * Views are looked up lazily on first use, so none of these may be read before setContentView
     * runs in onCreate.
     */
    val textSetTimeLazy = lazy { findViewById<TextView>(R.id.textSetTime) }
    val llRecordLazy = lazy { findViewById<View>(R.id.llRecord) }
    val ivPlayPauseLazy = lazy { findViewById<ImageView>(R.id.ivPlayPause) }

    val ivSelectAudioLazy = lazy { findViewById<ImageView>(R.id.ivSelectAudio) }

    val switchViewLazy = lazy { findViewById<View>(R.id.switchView) }

    val padViewLazy = lazy { findViewById<DrumPadView>(R.id.padView) }
    val mainViewLazy = lazy { findViewById<View>(R.id.mainView) }
    val selectBgImgLazy = lazy { findViewById<ImageView>(R.id.selectBgIMG) }
    /**
     * Preferences file that holds the background index read in onCreate under the
     * selectedBG_AFRICAN key.
     */
    val prefLazy = lazy { getSharedPreferences("11", Context.MODE_MULTI_PROCESS) }

    var selectedName: String = ""

    val ivPlayPause: ImageView
        get() = ivPlayPauseLazy.value

    val padView: DrumPadView
        get() = padViewLazy.value

    val switchView: View
        get() = switchViewLazy.value

    val textSetTime: TextView
        get() = textSetTimeLazy.value

    /**
     * While switchView is selected, a back press clicks it so its toggle listener runs, and the
     * activity stays open.
     */
    override fun onBackPressed() {
        if (switchViewLazy.value.isSelected ) {
            switchViewLazy.value.performClick()
        }else super.onBackPressed()
    }

    /**
     * mediaPlayer is force-unwrapped, so with no player loaded the call throws. The catch then
     * shows the "Select Song" toast and leaves the button's selected state as it was.
     */
    fun setPlaying(play: Boolean){
        try {
            if (play) {
                mediaPlayer!!.start()
                ivPlayPauseLazy.value.isSelected = true
            } else {
                mediaPlayer!!.pause()
                ivPlayPauseLazy.value.isSelected = false
            }
        } catch (e: Exception) {
            Toast.makeText(this,"Select Song", Toast.LENGTH_SHORT).show()
        }
    }
    /**
     * If the play button shows playing, it is clicked first so that its own listener pauses
     * playback. The flag is then handed to AfricanAudioSelectListener, which runs as the ad's
     * callback.
     */
    fun showAudioSelector(storageTrackList : Boolean) {
        if (ivPlayPauseLazy.value.isSelected) {
            ivPlayPauseLazy.value.performClick()
        }
        AdManager.getInstance().showAdWithCallback(this, AfricanAudioSelectListener(this, storageTrackList))
    }
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_drum_pad_african)
        hideSystemBars()
        // The timer stays hidden until RecordStateListener reports that recording has started.
        textSetTimeLazy.value.visibility = View.INVISIBLE

        val layout = findViewById<RelativeLayout>(R.id.cardBAnner)
        BannerAdManager.getInstance().loadBanner(
            this,
            findViewById<FrameLayout>(R.id.admobBanner),
            layout,
            true
        )



        findViewById<View>(R.id.selectBG).setOnClickListener(ActivityPickClickListener(this,0, 0))
        // Index 0 is used when no background was stored; the same index drives both the main
        // container and the picker preview so they always match.
        val selectedBG = prefLazy.value.getInt("selectedBG_AFRICAN", 0)
        findViewById<View>(R.id.mainContainer).setBackgroundResource(
            getBackgroundResource(
                selectedBG
            )
        )
        selectBgImgLazy.value.setBackgroundResource(getBackgroundResource(selectedBG))

        findViewById<View>(R.id.llBack).setOnClickListener(NavigationClickListener(this, 0))
        findViewById<View>(R.id.selectFromRec)
            .setOnClickListener(SavePresetOrFillClick(this,1))

        llRecordLazy.value.setOnClickListener(PatternsOrCueClearClick(this,1))
        ivPlayPauseLazy.value.setOnClickListener(MainActionClickListener(this,1))
        findViewById<View>(R.id.ivReplay).setOnClickListener(ToolbarActionClickListener(this, 1))

        // Starts unselected with mainView shown and the pad hidden, which is the state
        // onBackPressed treats as "not toggled".
        switchViewLazy.value.setSelected(false)
        mainViewLazy.value.visibility = View.VISIBLE
        padView.visibility = View.INVISIBLE
        switchView.setOnClickListener(AfricanPadToggleListener(switchView,this))
        ivSelectAudioLazy.value.setOnClickListener(PresetActionClickListener(this,1))

        setupPadTouch(R.id.centerDisk, R.raw.beat_machine_snare_2)
        setupPadTouch(R.id.bottomLeftDisk, R.raw.hi_hato)
        setupPadTouch(R.id.bottomRightDisk, R.raw.hi_hatc)
        setupPadTouch(R.id.topLeftDisk, R.raw.openhh)
        setupPadTouch(R.id.topRightDisk, R.raw.drum_pad_crash1)

        setupPadTouch(R.id.centerDrum, R.raw.drum_pad_kick)
        setupPadTouch(R.id.bottomLeftDrum, R.raw.beat_machine_kick_1)
        // The left drums share kick 1 and the right drums share kick 2, so each pair plays the
        // same sample.
        setupPadTouch(R.id.topLeftDrum, R.raw.beat_machine_kick_1)
        setupPadTouch(R.id.bottomRightDrum, R.raw.beat_machine_kick_2)
        setupPadTouch(R.id.topRightDrum, R.raw.beat_machine_kick_2)

    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the media player, recorder, the pad's players and the sound pool so no audio
        // resource outlives the screen.
        stopMediaPlayer()
        stopRecorder()
        padView.releasePlayers()
        releaseSoundPool()
    }

    override fun onResume() {
        super.onResume()
        // Applied again on resume, and again on focus change below, because the system bars can
        // reappear while the activity is in the background or after a dialog takes focus.
        hideSystemBars()
    }


    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        hideSystemBars()
    }

    /**
     * Pauses a playing track and clears the button's selected flag so the UI matches when the user
     * returns. Errors are printed and not rethrown.
     */
    override fun onPause() {
        super.onPause()
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer!!.isPlaying) {
                    mediaPlayer!!.pause()
                    ivPlayPauseLazy.value.isSelected = false
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object{
        const val DEFAULT_INDEX = 0
    }

}
