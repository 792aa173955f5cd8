/*
 * Shows a list of beat presets and previews one of them in a BeatPresetPreview. The list holds
 * five built-in patterns followed by those returned by AudioLibrary.loadBeatPresets. onCreate
 * builds the list, hands it to the inner PresetListAdapter, loads a banner and gives the preview
 * the first preset. Row taps, play and load go to listener objects that receive this activity. The
 * views are resolved lazily, so they are read only after setContentView. onDestroy cancels the
 * preview's scheduled ticker and frees its players.
 */
package com.torderex.virtualdjmixer.Activity

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torderex.virtualdjmixer.R
import com.torderex.virtualdjmixer.Model.BeatMachinePresetModel
import com.torderex.virtualdjmixer.Utils.BaseActivity
import com.torderex.virtualdjmixer.View.BeatMachine.BeatPresetPreview
import ads.BannerAdManager
import app.audio.AudioLibrary
import app.listeners.ActivityActionClickListener
import app.listeners.BackNavigationClickListener
import app.listeners.BeatMachineCallbacks
import app.listeners.PresetSelectClickListener
import app.listeners.PatternLoadOrLoopClick

class BeatMachinePatternActivity : BaseActivity() {
    val playButton: ImageView by lazy { findViewById(R.id.tvPlayMachine) }
    private val preview: BeatPresetPreview by lazy { findViewById(R.id.beatPresetPreview) }
    private val presetListView: RecyclerView by lazy { findViewById(R.id.rvPresetList) }
    /**
     * Replaced in onCreate by the list of built-in and loaded presets. The adapter keeps this same
     * list object, so an index means the same preset in both.
     */
    @JvmField
    var presetModels = ArrayList<BeatMachinePresetModel>()

    lateinit var presetListAdapter: PresetListAdapter

    companion object {
        const val INITIAL_INDEX = 0
    }

    fun getBeatPresetPreview(): BeatPresetPreview {
        return this.preview
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_beat_machine_pattern)
        hideSystemBars()
        findViewById<View>(R.id.ivBack).setOnClickListener(BackNavigationClickListener(this, 0))
        val presets = ArrayList<BeatMachinePresetModel>()

        // Built-in presets take indices 0 to 4, each paired with the AudioLibrary.getBeatPattern
        // of the same index.
        val preset1 = BeatMachinePresetModel()
        preset1.presetName = "Drive"
        preset1.beatPreset = AudioLibrary.getBeatPattern(0)
        presets.add(preset1)

        val preset2 = BeatMachinePresetModel()
        preset2.presetName = "Techno Basic"
        preset2.beatPreset = AudioLibrary.getBeatPattern(1)
        presets.add(preset2)

        val preset3 = BeatMachinePresetModel()
        preset3.presetName = "pop 1"
        preset3.beatPreset = AudioLibrary.getBeatPattern(2)
        presets.add(preset3)

        val preset4 = BeatMachinePresetModel()
        preset4.presetName = "pop 2"
        preset4.beatPreset = AudioLibrary.getBeatPattern(3)
        presets.add(preset4)

        val preset5 = BeatMachinePresetModel()
        preset5.presetName = "Trap"
        preset5.beatPreset = AudioLibrary.getBeatPattern(4)
        presets.add(preset5)
        // presetModels now refers to the same list object, so the addAll below still lands in
        // presetModels. For example, two loaded presets end up at indices 5 and 6, after the five
        // built-ins.
        presetModels = presets
        presets.addAll(AudioLibrary.loadBeatPresets(this))

        presetListAdapter = PresetListAdapter(this, this.presetModels)
        presetListView.adapter = presetListAdapter
        // Inside apply, this is the RelativeLayout, passed to loadBanner together with the
        // activity and its FrameLayout.
        findViewById<RelativeLayout>(R.id.cardBAnner).apply {
            BannerAdManager.getInstance().loadBanner(
                this@BeatMachinePatternActivity,
                this@BeatMachinePatternActivity.findViewById<FrameLayout>(R.id.admobBanner),
                this,
                true
            )
        }

        // The preview opens on the highlighted row, INITIAL_INDEX, which the emptiness check
        // keeps in range.
        if (presetModels.isNotEmpty()) {
            getBeatPresetPreview().apply {
                // The callback is attached before the preset is set. INITIAL_INDEX is also the
                // adapter's starting selectedIndex, so at start the highlighted row and the
                // previewed pattern are the same preset.
                callBackForPlay = BeatMachineCallbacks(this@BeatMachinePatternActivity)
                setBeatPreset(
                    this@BeatMachinePatternActivity.presetModels[INITIAL_INDEX].beatPreset)
            }
        }

        this.playButton.setOnClickListener(ActivityActionClickListener(this, 0))
        findViewById<View>(R.id.tvLoad).setOnClickListener(PatternLoadOrLoopClick(this, 0))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stop the preview ticker and release every preview player
        getBeatPresetPreview().apply {
            // handler can be null, and the safe call then skips the removal instead of throwing.
            try {
                handler?.removeCallbacks(playbackTicker)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                for (i in 0 until sounds.size) {
                    // Each player is stopped and released in its own try, so a failure on one
                    // entry still lets the rest be released. Null slots are skipped by the safe
                    // call.
                    try {
                        sounds[i]?.also {
                            it.stop()
                            it.release()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Binds each preset name into a row and marks as selected the row whose position equals
     * selectedIndex.
     */
    inner class PresetListAdapter(activity: Activity, arrayList: ArrayList<BeatMachinePresetModel>) :
        RecyclerView.Adapter<PresetListAdapter.PresetViewHolder>() {
        @JvmField
        val presetList: ArrayList<BeatMachinePresetModel>
        @JvmField
        var selectedIndex = INITIAL_INDEX

        val activity: Activity

        init {
            this.activity = activity
            this.presetList = arrayList
        }

        override fun onBindViewHolder(holder: PresetViewHolder, position: Int) {
            holder.selectorView.isSelected = position == selectedIndex
            holder.presetNameView.text = presetList[position].presetName
            // A new listener is attached on every bind and carries this adapter and the bound
            // position. A recycled row therefore always reports the position it currently shows.
            holder.itemView.setOnClickListener(PresetSelectClickListener(this, position, this@BeatMachinePatternActivity))
        }

        override fun getItemCount(): Int {
            return presetList.size
        }

        override fun onCreateViewHolder(
            viewGroup: ViewGroup,
            viewType: Int
        ): PresetViewHolder {
            // attachToRoot is false because the RecyclerView adds the row view itself. The parent
            // only supplies layout parameters.
            return PresetViewHolder(
                LayoutInflater.from(activity).inflate(R.layout.item_preset_list, viewGroup, false)
            )
        }

        inner class PresetViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val presetNameView: TextView = itemView.findViewById(R.id.tvPresetName)
            val selectorView: View = itemView.findViewById(R.id.llSelector)
        }
    }
}
