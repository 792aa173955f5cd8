/*
 * Shows the audio tracks held by AudioLibrary in a RecyclerView: all audios by default, or the
 * folder audios under a "My Creation" header when the launching Intent carries "storageTrackList".
 * onCreate builds the inner AudioListAdapter over the chosen list, wires the row, menu,
 * permission, icon and back listeners, and sets up a PermissionChecker with the storage or media
 * permissions that match the SDK level. The static updateAudioList pushes the activity's current
 * audioList into the adapter and toggles the empty-state view. onResume re-reads the list from
 * AudioLibrary and reruns the permission check only from the second resume on, while onPause
 * dismisses any permission dialog that is showing.
 */
package com.torderex.virtualdjmixer.Activity

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.torderex.virtualdjmixer.R
import com.torderex.virtualdjmixer.Model.AudioModel
import com.torderex.virtualdjmixer.Utils.BaseActivity

import app.listeners.CreationPopupMenuClickListener
import app.listeners.CreationRowClickListener
import app.listeners.ColorFilterProvider
import app.listeners.MyCreationPermissionCallback
import app.listeners.DialogCloseListener
import app.listeners.DialogCancelListener
import app.listeners.PatternLoadOrLoopClick

import app.audio.AudioLibrary
import app.audio.PermissionChecker

import ads.AdLoader

class MyCreationActivity : BaseActivity() {
    companion object {
        @JvmStatic
        fun updateAudioList(
            myCreationActivity: MyCreationActivity
        ) {
            // dataLoaded is set even when no adapter exists yet; in that case the adapter and
            // empty view are left untouched.
            myCreationActivity.dataLoaded = true
            val localAudioListAdapter = myCreationActivity.adapter
            if (localAudioListAdapter != null) {
                // The adapter gets the activity's current list reference, which matters because
                // onResume may have replaced audioList with a different list from AudioLibrary.
                localAudioListAdapter.audioList = myCreationActivity.audioList
                localAudioListAdapter.notifyDataSetChanged()
                // The empty view is hidden first and shown again only when the list has zero
                // items, so it ends up visible exactly when there is nothing to show.
                myCreationActivity.getNoDataView().visibility = View.GONE
                if (myCreationActivity.audioList.isEmpty()) {
                    myCreationActivity.getNoDataView().visibility = View.VISIBLE
                }
            }
        }
    }

    lateinit var allowView: TextView
    lateinit var audioListLayout: RelativeLayout
    @JvmField
    var dataLoaded = false

    /**
     * The view is looked up lazily on first access, so that access must come after setContentView
     * in onCreate.
     */
    private val audioListRecycler: RecyclerView by lazy {
        findViewById(R.id.rvAudioList)
    }

    var adapter: AudioListAdapter? = null
    @JvmField
    var isStorageTrackList = false
    @JvmField
    var audioList: java.util.ArrayList<AudioModel> = ArrayList()
    private val myCreationIcon: View by lazy {
        findViewById(R.id.ivMyCreation)
    }

    private var noDataView: View? = null

    /**
     * The findViewById result is cached after the first call; the non-null assertion throws if the
     * layout has no llNoDataFound view or if this is called before setContentView.
     */
    fun getNoDataView(): View {
        if (noDataView == null) {
            noDataView = findViewById(R.id.llNoDataFound)
        }
        return noDataView!!
    }

    lateinit var permissionLayout: LinearLayout
    @JvmField
    var permissionDialog: Dialog? = null
    val permissions = java.util.ArrayList<String>()
    /**
     * Stays false until the first onResume finishes, so the resume that directly follows onCreate
     * skips the permission check that onCreate has already arranged.
     */
    var resumedOnce = false

    interface OnDataChangedListener {
        fun onListChanged()
    }

    /**
     * When showMoreButton is true (the storage list), rows show the more button and skip the
     * highlight; otherwise the row matching the selected audio is highlighted unless
     * highlightDisabled is set.
     */
    inner class AudioListAdapter(
        @JvmField
        var activity: Activity,
        @JvmField
        var audioList: java.util.ArrayList<AudioModel>,
        @JvmField
        var showMoreButton: Boolean,
        private var highlightDisabled: Boolean,
        @JvmField
        var listener: OnDataChangedListener
    ) :
        RecyclerView.Adapter<AudioListAdapter.AudioViewHolder>() {

        /**
         * Read once when the adapter is built, so a later change to
         * SelectAudioActivity.selectedAudio only shows up in a newly built adapter.
         */
        private val currentAudio: AudioModel? = SelectAudioActivity.selectedAudio

        override fun getItemCount(): Int {
            return audioList.size
        }

        inner class AudioViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val durationView: TextView = itemView.findViewById(R.id.tvAudioDuration)
            val artistView: TextView = itemView.findViewById(R.id.tvAudioArtist)
            val nameView: TextView = itemView.findViewById(R.id.tvAudioName)
            val moreButton: ImageView = itemView.findViewById(R.id.ivMore)
            val waveView: LottieAnimationView = itemView.findViewById(R.id.waveView)
        }

        override fun onCreateViewHolder(
            parent: ViewGroup, viewType: Int
        ): AudioViewHolder {
            val itemView = LayoutInflater.from(activity).inflate(
                R.layout.item_audio_list, parent, false
            )
            return AudioViewHolder(itemView)
        }

        @SuppressLint("NotifyDataSetChanged", "UseCompatLoadingForDrawables")
        override fun onBindViewHolder(
            holder: AudioViewHolder,
            position: Int
        ) {
            val audio: AudioModel = audioList[position]

            holder.durationView.text = AudioLibrary.formatDuration(audio.audioDuration)
            holder.artistView.text = audio.audioArtist
            holder.nameView.text = audio.audioName
            if (showMoreButton) {
                holder.moreButton.visibility = View.VISIBLE
            } else {
                // The "**" key path applies the color filter to every layer of the wave animation.
                holder.waveView.addValueCallback(
                    KeyPath("**"),
                    LottieProperty.COLOR_FILTER,
                    ColorFilterProvider(this)
                )

                // Rows are matched by audioPath; for example, if the selected path equals this
                // row's path and highlighting is enabled, the name turns diskColor2 and the wave
                // plays. Both branches set color and visibility because recycled holders keep the
                // previous row's state.
                if (currentAudio != null && audio.audioPath == currentAudio.audioPath && !highlightDisabled) {
                    holder.nameView.setTextColor(activity.getColor(R.color.diskColor2))
                    holder.waveView.visibility = View.VISIBLE
                    holder.waveView.setAnimation(R.raw.music_wave)
                } else {
                    holder.nameView.setTextColor(activity.getColor(R.color.white))
                    holder.waveView.visibility = View.GONE
                }
            }
            // Both listeners receive the position captured at bind time, not one looked up again
            // when the click happens.
            holder.moreButton.setOnClickListener(
                CreationPopupMenuClickListener(
                    this, holder, audio, this@MyCreationActivity, position
                )
            )
            holder.itemView.setOnClickListener(
                CreationRowClickListener(
                    this,
                    this@MyCreationActivity,
                    audio,
                    position
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_creation)
        resumedOnce = false

        allowView=findViewById(R.id.tvAllow)
        audioListLayout=findViewById(R.id.llAudioList)
        permissionLayout=findViewById(R.id.llPermission)

        val intent = intent
        isStorageTrackList = intent.getBooleanExtra("storageTrackList", false)
        // The default is all audios; it is swapped for folder audios when the storage flag is set.
        audioList = AudioLibrary.allAudios
        if (isStorageTrackList) {
            myCreationIcon.visibility = View.GONE
            audioList = AudioLibrary.folderAudios

            findViewById<TextView>(R.id.tvHeader).text = "My Creation"
        }

        getNoDataView().visibility = View.GONE

        val activity = currentActivity
        // The fourth argument is the "111" extra, which turns off the selected-row highlight; it
        // is removed right after so later reads of this Intent no longer see it.
        adapter = AudioListAdapter(activity, audioList, isStorageTrackList, intent.getBooleanExtra(
            "111", false),
            object : OnDataChangedListener {
                override fun onListChanged() {
                    getNoDataView().visibility = View.GONE
                    if (audioList.isEmpty()) {
                        getNoDataView().visibility = View.VISIBLE
                    }
                }
            })
        intent.removeExtra("111")

        audioListRecycler.adapter = adapter

        // Above S_V2 (API 32) the audio-specific media permission is requested; older versions
        // request the external storage pair instead.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            permissions.add("android.permission.READ_MEDIA_AUDIO")
        } else {
            permissions.add("android.permission.WRITE_EXTERNAL_STORAGE")
            permissions.add("android.permission.READ_EXTERNAL_STORAGE")
        }

        allowView.setOnClickListener(PatternLoadOrLoopClick(this, 3))

        myCreationIcon.setOnClickListener(DialogCancelListener(this, 2))

        findViewById<View>(R.id.ivBack).setOnClickListener(
            DialogCloseListener(this, 2)
        )

        // The helper is built with the callback only once; if it already exists, its check is
        // simply run again.
        if (permissionHelper == null) {
            permissionHelper = PermissionChecker(currentActivity, permissions,
                false, MyCreationPermissionCallback(this)
            )
        } else {
            permissionHelper?.checkPermissions()
        }

        // An empty list shows the no-data view and skips the ad; otherwise the ad is loaded into
        // the banner containers.
        if (audioList.isEmpty() || audioList.size < 1) {
            getNoDataView().visibility = View.VISIBLE
        } else {
            AdLoader.load(this,findViewById<FrameLayout>(R.id.framSmall),findViewById<RelativeLayout>(R.id.rlBanner),1)
        }
    }

    override fun onPause() {
        super.onPause()
        // The dialog is dismissed whenever the activity pauses, so it is not left showing over an
        // activity that has left the foreground.
        if (permissionDialog != null && permissionDialog!!.isShowing) {
            permissionDialog!!.dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        // This only replaces the activity's reference; the adapter keeps its old list until
        // updateAudioList assigns the new one.
        audioList = AudioLibrary.allAudios
        if (isStorageTrackList) {
            myCreationIcon.visibility = View.GONE
            audioList = AudioLibrary.folderAudios
            findViewById<TextView>(R.id.tvHeader).text = "My Creation"
        }

        // The permission check runs here only on resumes after the first one, for example when the
        // user comes back from the settings screen.
        if (resumedOnce) {
            if (permissionHelper == null) {
                permissionHelper = PermissionChecker(currentActivity, permissions,
                    false, MyCreationPermissionCallback(this)
                )
            } else {
                permissionHelper?.checkPermissions()
            }
        }
        resumedOnce = true
    }
}
