/*
 * Lists audio tracks to pick from and requests the storage or media-audio permission that the list
 * depends on. The list is the whole library, or the folder list when the storageTrackList extra is
 * true. onCreate picks the list, builds an AudioListAdapter around it and wires the buttons.
 * onResume picks the list again and re-runs the permission check on every resume after the first.
 * The companion fields are shared static state that onBindViewHolder reads to highlight the chosen
 * track, and updateAudioList hands the activity's current list to the adapter.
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

import app.audio.AudioLibrary
import app.audio.PermissionChecker
import app.listeners.AudioPickClickListener
import app.listeners.SelectAudioColorFilterProvider
import app.listeners.CloseClickListener
import app.listeners.PopupMenuClickListener
import app.listeners.ShareClickListener
import app.listeners.StoragePermissionCallback
import app.listeners.TintColorProvider
import app.listeners.ViewClickListener

import ads.BannerAdManager

class SelectAudioActivity : BaseActivity() {

    /**
     * Static fields outlive any single activity instance, so a value set here is seen by every
     * SelectAudioActivity and adapter that binds rows afterwards.
     */
    companion object {
        @JvmField
        var selectedAudio: AudioModel? = null
        @JvmField
        var isDiskHighlighted = false
        @JvmField
        var isPlaying = false
        @JvmStatic
        fun updateAudioList(activity: SelectAudioActivity) {
            activity.dataLoaded = true
            val adapter = activity.audioAdapter
            if (adapter != null) {
                adapter.audioList = activity.audioList
                adapter.notifyDataSetChanged()
                activity.noDataView.visibility = View.GONE
                if (activity.audioList.isEmpty()) {
                    activity.noDataView.visibility = View.VISIBLE
                }
            }
        }
    }
    var permissionDialog: Dialog? = null
    @JvmField
    var dataLoaded = false
    lateinit var permissionLayout: LinearLayout
    lateinit var allowButton: TextView
    lateinit var audioListLayout: RelativeLayout
    /**
     * Lazy lookups like this one resolve on first use, so they must not be read before
     * setContentView in onCreate.
     */
    val noDataView: View by lazy { findViewById<View>(R.id.llNoDataFound) }
    var audioAdapter: AudioListAdapter? = null
    private val audioListView by lazy { findViewById<RecyclerView>(R.id.rvAudioList) }
    @JvmField
    var audioList = ArrayList<AudioModel>()
    val permissions = ArrayList<String>()
    private val myCreationView by lazy { findViewById<View>(R.id.ivMyCreation) }
    @JvmField
    var isMyCreation = false
    // The first resume follows onCreate, which already checks the permissions itself
var wasResumed = false
    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_audio)
hideSystemBars()
        wasResumed=false
        allowButton=findViewById(R.id.tvAllow)
        audioListLayout = findViewById(R.id.llAudioList)
        permissionLayout = findViewById(R.id.llPermission)

        val intent = intent
         // This flag is read again in onResume, which overwrites audioList each time.
         isMyCreation = intent.getBooleanExtra("storageTrackList", false)
         audioList = AudioLibrary.allAudios

        if (isMyCreation) {
            myCreationView.visibility = View.GONE
             audioList = AudioLibrary.folderAudios
            findViewById<TextView>(R.id.tvHeader).text = "My Creation"
        }

        noDataView.visibility = View.GONE

         // The adapter keeps the selectedAudio value passed here, and later assignments to the
         // companion field do not reach it. The "111" extra becomes disableHighlight and is then
         // removed, so later reads of this intent see false. The callback checks the activity's
         // audioList, not the adapter's.
         audioAdapter = AudioListAdapter(currentActivity,audioList,isMyCreation, selectedAudio, intent.getBooleanExtra("111",false), object : OnListUpdatedListener {
            override fun onListChanged() {
                noDataView.visibility = View.GONE
                if (audioList.isEmpty()) {
                    noDataView.visibility = View.VISIBLE
                }
            }
        })

        intent.removeExtra("111")
        audioListView.adapter = audioAdapter

        // S_V2 is API 32, so API 33 and above ask for READ_MEDIA_AUDIO, and older versions ask for
        // the two external-storage permissions instead.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            permissions.add(android.Manifest.permission.READ_MEDIA_AUDIO)
        } else {
            permissions.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
            permissions.add(android.Manifest.permission.READ_EXTERNAL_STORAGE)
        }
         allowButton.setOnClickListener(ViewClickListener(this, 5))

        myCreationView.setOnClickListener(ShareClickListener(this, 3))

        findViewById<View>(R.id.ivBack).setOnClickListener(CloseClickListener(2,this))

        // permissionHelper is reused across calls: a checker is only constructed when none exists,
        // and an existing one is asked to check again.
        if (permissionHelper == null) {
            permissionHelper = PermissionChecker(
                currentActivity,
                permissions,
                false,
                StoragePermissionCallback(this)
            )
        } else {
            permissionHelper?.checkPermissions()
        }

        // The banner is loaded only when the list has at least one track.
        if (audioList.isEmpty() || audioList.size < 1) {
            noDataView.visibility = View.VISIBLE
        } else {
            BannerAdManager.getInstance().loadBanner(
                this, findViewById(R.id.admobBanner), findViewById(R.id.cardBAnner), true
            )
        }
    }

    override fun onPause() {
        super.onPause()
        // A showing permission dialog is closed whenever the screen pauses. The local copy makes
        // the null check and the dismiss act on the same reference.
        val dialog = permissionDialog
        if (dialog != null && dialog.isShowing) {
            dialog.dismiss()
        }
    }

    override fun onResume() {
        super.onResume()

        // Only the activity's field is replaced here; the adapter keeps its own reference until
        // updateAudioList hands this one over.
        audioList = AudioLibrary.allAudios

        if (isMyCreation) {
            myCreationView.visibility = View.GONE
             audioList = AudioLibrary.folderAudios
            findViewById<TextView>(R.id.tvHeader).text = "My Creation"
        }
        // This is false after onCreate, so the first resume skips the check, and every later
        // resume runs it.
        if (wasResumed) {
            if (permissionHelper == null) {
                permissionHelper = PermissionChecker(
                    currentActivity,
                    permissions,
                    false,
                    StoragePermissionCallback(this)
                )
            } else {
                permissionHelper?.checkPermissions()
            }
        }
        wasResumed=true
    }

    interface OnListUpdatedListener {
        fun onListChanged()
    }

    /**
     * Binds one row per AudioModel in its own audioList. Being an inner class, it can pass the
     * enclosing activity to the row listeners.
     */
    inner class AudioListAdapter(
        @JvmField
        val activity: Activity,
        @JvmField
        var audioList: ArrayList<AudioModel>,
        @JvmField
        val isMyCreation: Boolean,  val selectedAudio: AudioModel?, val disableHighlight: Boolean,
        @JvmField
        val listener: OnListUpdatedListener) : RecyclerView.Adapter<AudioListAdapter.AudioViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AudioViewHolder {
            val inflate = LayoutInflater.from(activity).inflate(R.layout.item_audio_list, parent, false)
            return AudioViewHolder(inflate)
        }

        override fun onBindViewHolder(holder: AudioViewHolder, position: Int) {
            val audio = audioList[position]
            holder.durationText.text = AudioLibrary.AudioHelper.formatDuration(audio.getAudioDuration())
            holder.artistText.text = audio.getAudioArtist()
            holder.nameText.text = audio.getAudioName()
            // Folder rows only get the more button shown and skip the highlight logic entirely.
            if (isMyCreation){
                holder.moreButton.visibility = View.VISIBLE
            }else{
                val context = activity
                // The color filter provider depends on isDiskHighlighted and is attached to every
                // layer of the wave through the ** key path.
                if (!isDiskHighlighted) {
                    holder.waveView.addValueCallback(KeyPath("**"), LottieProperty.COLOR_FILTER, SelectAudioColorFilterProvider(this))
                } else {
                    holder.waveView.addValueCallback(KeyPath("**"), LottieProperty.COLOR_FILTER, TintColorProvider(this))
                }
                // A row is highlighted when its path equals the selected track's path and
                // disableHighlight is false. For example, with isDiskHighlighted true the name
                // turns diskColor1, otherwise diskColor2.
                if (selectedAudio != null && audio.getAudioPath() == selectedAudio.getAudioPath() && !disableHighlight) {
                    val colorResId: Int = if (isDiskHighlighted) R.color.diskColor1 else R.color.diskColor2
                    holder.nameText.setTextColor(context.getColor(colorResId))
                    holder.waveView.visibility = View.VISIBLE
                    // While isPlaying is true the wave animates; otherwise the animation is
                    // reloaded from R.raw.music_wave without being started.
                    if (isPlaying) {
                        holder.waveView.playAnimation()
                    } else {
                        holder.waveView.setAnimation(R.raw.music_wave)
                    }
                } else {
                    // Rows are recycled, so unmatched rows must reset to white and hide the wave,
                    // or they would keep a previous row's highlight.
                    holder.nameText.setTextColor(context.getColor(R.color.white))
                    holder.waveView.visibility = View.GONE
                }
            }
            holder.moreButton.setOnClickListener(PopupMenuClickListener(this, holder, audio, this@SelectAudioActivity, position))
            holder.itemView.setOnClickListener(AudioPickClickListener(this, this@SelectAudioActivity, audio, position, 1))
        }
        override fun getItemCount() = audioList.size

        /**
         * Each holder looks up its child views once, so binding does not search the layout again.
         */
        inner class AudioViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val durationText: TextView = itemView.findViewById(R.id.tvAudioDuration)
            val artistText: TextView = itemView.findViewById(R.id.tvAudioArtist)
            val nameText: TextView = itemView.findViewById(R.id.tvAudioName)
            val moreButton: ImageView = itemView.findViewById(R.id.ivMore)
            val waveView: LottieAnimationView = itemView.findViewById(R.id.waveView)
        }
    }
}
