/*
 * Sets up a screen around a TextToSpeech engine, with a name field, a language choice built from
 * the device's locales, and dialogs that offer prefix and postfix phrases; the work behind each
 * button goes to listener classes that receive this activity. Property initializers run while the
 * object is constructed, so loadLanguages fills languageList and hindiLanguageModel before
 * onCreate, and selectedLanguage is derived from both. The volume SeekBar and the music stream
 * follow each other: a drag sets the stream, and volume-change broadcasts move the slider unless
 * the user is dragging. onDestroy unregisters the receiver and shuts the engine down.
 */
package com.torderex.virtualdjmixer.Activity

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.torderex.virtualdjmixer.R
import com.torderex.virtualdjmixer.Model.TTSLanguageModel
import com.torderex.virtualdjmixer.Utils.BaseActivity
import com.torderex.virtualdjmixer.View.Bg.ShapeButton

import app.listeners.ActivityActionClickListener
import app.listeners.ActivityClickListener
import app.listeners.BackNavigationClickListener
import app.listeners.RecordingPickOrLoopClick
import app.listeners.DialogOrShareClick
import app.listeners.NoOpClickListener
import app.listeners.PrefixPostfixClick
import app.listeners.RingtoneTtsInitListener
import app.listeners.SpeakClickListener
import app.listeners.PatternLoadOrLoopClick

import ui.list.PrefixListAdapter

import app.audio.AudioLibrary

import ads.AdLoader

import java.io.File
import java.util.ArrayList
import java.util.Locale

class RingtoneMakerActivity : BaseActivity() {

    var confirmDialog: Dialog? = null
    var infoDialog: Dialog? = null
    lateinit var textToSpeech: TextToSpeech
    @JvmField
    var isReady = false
    @JvmField
    val handler = Handler(Looper.getMainLooper())
    /**
     * Set by loadLanguages while languageList is initialized. It must stay declared above
     * languageList, or its own null initializer would run afterwards and erase the match.
     */
    var hindiLanguageModel: TTSLanguageModel? = null
    lateinit var prefixPostfixDialog: Dialog
    var pendingDialog: Dialog? = null
    @JvmField
    var saveDialog: Dialog? = null
    @JvmField
    var progressDialog: Dialog? = null
    @JvmField
    var languageDialog: Dialog? = null

    /**
     * Each run calls updatePlayIcon, which reposts this runnable every 50 ms while the engine is
     * speaking, so the play button's selected state follows speech.
     */
    val updateRunnable = Runnable { updatePlayIcon() }
    @JvmField
    var outputFile: File? = null
    /**
     * Registered in onCreate and unregistered in onDestroy. Because it is lateinit, onDestroy
     * relies on onCreate having run.
     */
    lateinit var volumeReceiver: VolumeReceiver
    lateinit var audioManager: AudioManager


    // Track if the user is manually seeking
    var isUserSeeking = false



    /**
     * Each view is looked up on first access, so none of these may be read before setContentView
     * in onCreate.
     */
    val nameEditText by lazy { findViewById<EditText>(R.id.etName) }
    val prefixText by lazy { findViewById<TextView>(R.id.tvPrefix) }
    val postfixText by lazy { findViewById<TextView>(R.id.tvPostfix) }
    val playButton by lazy { findViewById<ImageView>(R.id.ivPlay) }
    val selectLanguageLayout by lazy { findViewById<View>(R.id.ivSelectLanguage) }
    val backButton by lazy { findViewById<ImageView>(R.id.ivBack) }
    val prefixLayout by lazy { findViewById<LinearLayout>(R.id.rlPrefix) }
    val postfixLayout by lazy { findViewById<LinearLayout>(R.id.rlPostfix) }
    val saveButton by lazy { findViewById<ShapeButton>(R.id.ivSave) }
    /**
     * Built during construction, before onCreate runs. loadLanguages uses only Locale and touches
     * no views.
     */
    @JvmField
    var languageList = loadLanguages()
    /**
     * Hindi (India), the language RingtoneTtsInitListener speaks, until the language dialog picks
     * another. hindiLanguageModel is found only where the display names are English, so the codes
     * find it elsewhere.
     */
    @JvmField
    var selectedLanguage: TTSLanguageModel? = hindiLanguageModel
        ?: languageList.firstOrNull { it.languageCode == "hi" && it.countryCode == "IN" }
    val volumeSeekBar by lazy { findViewById<SeekBar>(R.id.sbVolume) }
    @JvmField
    var outputFileName = "audio_output111.wav"

    lateinit var newNameEditText: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before any of the lazy view properties above is first read.
        setContentView(R.layout.activity_rintone_maker)
        // Initialize Text-to-Speech
        textToSpeech = TextToSpeech(this) {
            // isReady stays false if the engine fails to start, but the status is still passed on
            // below either way.
            if (it == TextToSpeech.SUCCESS) {
                isReady = true
            }
            // Sets the speaking language and enables saving.
            RingtoneTtsInitListener(this).onInit(it)
        }

        AdLoader.load(
            this,
            findViewById(R.id.framSmall),
            findViewById(R.id.rlBanner),
            1
        )


        volumeReceiver = VolumeReceiver()
        val filter = IntentFilter()
        // The filter admits only this action; VolumeReceiver checks the action again, along with
        // the stream type.
        filter.addAction("android.media.VOLUME_CHANGED_ACTION")
        registerReceiver(volumeReceiver, filter)

        saveButton.setOnClickListener(ActivityClickListener(this,1))

        nameEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // This runs on every edit. trim() makes a name made only of spaces, such as "  ",
            // count as blank, and any other character clears the error.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Flag a blank name on the EditText
                if (nameEditText.text.trim().isEmpty()) {
                    nameEditText.error = "Enter your Name!"
                } else {
                    nameEditText.error = null

                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // Starts unselected; updatePlayIcon later sets it from textToSpeech.isSpeaking.
        playButton.isSelected = false
        playButton.setOnClickListener(SpeakClickListener(this,1))
        backButton.setOnClickListener(BackNavigationClickListener(this,3))
        selectLanguageLayout.setOnClickListener(RecordingPickOrLoopClick(this,3))
        prefixLayout.setOnClickListener(ActivityActionClickListener(this,4))
        postfixLayout.setOnClickListener(PatternLoadOrLoopClick(this,4))


        nameEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // setText re-enters both watchers, so "  Ali" loses one space per pass until "Ali"
            // remains. The blank check in the first watcher also runs on each pass.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Drop a leading space from the name
                if(nameEditText.text.toString().startsWith(" ", false)){
                    nameEditText.setText(nameEditText.text.toString().substring(1))
                }

            }

            override fun afterTextChanged(s: Editable?) {}
        })


        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager

        // Set max volume and initial volume
        volumeSeekBar.max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        // The slider's range equals the stream's volume steps, so progress maps one-to-one onto
        // them: with 15 steps and the volume at 7, the thumb sits at 7 of 15.
        volumeSeekBar.progress = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)

        // Handle SeekBar changes
        volumeSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    // A flags value of 0 shows no system volume panel and plays no sound.
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volumeSeekBar.progress, 0)
                }
                // When VolumeReceiver sets progress, fromUser is false, so no volume is written
                // back and the flag clears; only a drag sets it.
                isUserSeeking = fromUser
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            // Releasing the thumb lets broadcasts move the slider again.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                isUserSeeking = false
            }
        })


    }

    fun updatePlayIcon() {
            // Once called, this keeps re-checking through updateRunnable until speech ends.
            // removeCallbacks then drops any pending repost.
            playButton.isSelected = textToSpeech.isSpeaking
            if (textToSpeech.isSpeaking) {
                handler.postDelayed(updateRunnable, 50)
            } else {
                handler.removeCallbacks(updateRunnable)
            }

    }

    /**
     * Builds one TTSLanguageModel per distinct locale from Locale.getAvailableLocales, with
     * display names in the device's default language. Locales with an empty language code or no
     * display country, such as plain "en", are skipped. Any exception from a locale skips just
     * that locale.
     */
    fun loadLanguages(): ArrayList<TTSLanguageModel> {
        val localeList = ArrayList<TTSLanguageModel>()
        val duplicateCheckerList = ArrayList<String>()
        for (locale in Locale.getAvailableLocales()) {
            try {
                val languageName = locale.displayLanguage
                val countryName = locale.displayCountry
                val languageCode = locale.language
                val countryCode = locale.country
                // For Hindi in India with English display names, the key is "Hindi (India) _hi
                // _IN".
                val check = "$languageName ($countryName) _$languageCode  _$countryCode"
                // Add in localList if it has no duplicate
                if (languageCode.isNotEmpty() && countryName.isNotEmpty() && !duplicateCheckerList.contains(
                        check
                    )
                ) {
                    // Only the first locale with a given key is kept. For example, a Latin-script
                    // Serbian (Serbia) locale has the same names and codes as plain sr_RS, so it
                    // is dropped.
                    duplicateCheckerList.add(check)
                    localeList.add(
                        TTSLanguageModel(
                            languageName,
                            countryName,
                            languageCode,
                            countryCode
                        )
                    )
                }
            } catch (_: Exception) {
            }
        }
        if (localeList.size > 1) {
            // sortWith is stable, so locales that share a country name keep their
            // getAvailableLocales order.
            localeList.sortWith(CountryNameComparator())
        }
        localeList.forEach {
            // The null check keeps the first match. The English names mean no match is found under
            // other display languages.
            if (it.languageCode == "hi" && it.countryCode == "IN" && it.countryName == "India" && it.languageName == "Hindi" && hindiLanguageModel == null
            ) {
                hindiLanguageModel = it
            }
        }
        return localeList
    }

    fun showPrefixPostfixDialog(prefix: Boolean) {
        // A new dialog replaces the field on every call, so any one still showing is dismissed
        // first, since its reference would otherwise be lost. On the first call the field is not
        // yet initialized.
        if (::prefixPostfixDialog.isInitialized) {
            if (prefixPostfixDialog.isShowing) {
                prefixPostfixDialog.dismiss()
            }
        }
        prefixPostfixDialog = Dialog(this)
        prefixPostfixDialog.setContentView(R.layout.prefix_dialog)
        prefixPostfixDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        prefixPostfixDialog.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            resources.getDimensionPixelOffset(R.dimen._350sdp)
        )
        val tvHeader = prefixPostfixDialog.findViewById<TextView>(R.id.tvHeader)
        val rvView = prefixPostfixDialog.findViewById<RecyclerView>(R.id.rvPrefix)
        // The do-nothing listener makes this view clickable, so taps on it are consumed there
        // instead of passing to views behind it.
        prefixPostfixDialog.findViewById<View>(R.id.llClickNotToClose)
            .setOnClickListener(NoOpClickListener())
        prefixPostfixDialog.findViewById<View>(R.id.llClickToClose)
            .setOnClickListener(DialogOrShareClick(this,0))
        tvHeader.text = if (prefix) "Prefix" else "Postfix"
        // Prefixes use a 3-column grid, and postfix sentences use one column.
        val gridLayoutManager = GridLayoutManager(this, if (prefix) 3 else 1)
        rvView.layoutManager = gridLayoutManager
        if (prefix) {
            // In each group of six, positions 0 and 1 span two columns and positions 2 to 5 span
            // one. The 12 prefixes therefore get spans 2,2,1,1,1,1 twice, and item 1 starts a new
            // row because it cannot fit beside item 0.
            gridLayoutManager.spanSizeLookup = PrefixSpanSizeLookup()
        }
        val shareReady = AudioLibrary.shareReady
        val namesList = if (prefix) {
            ArrayList<String>().apply {
                add("Hey")
                add("Hi")
                add("Mister")
                add("Miss")
                add("Doctor")
                add("Dear")
                add("Excuse ME")
                add("Officer")
                add("Detective")
                add("Cornal")
                add("Chief")
                add("What's up")
            }
        } else {
            ArrayList<String>().apply {
                add("Your phone is ringing please answer the phone")
                add("Please Answer the phone")
                add("Your phone is ringing")
                add("Please pickup call")
                add("Someone is calling you, take your phone")
                add("Please receive your call")
                add("Please check your phone, Call is receiving")
                add("Your Phone is ringing take a look")
            }
        }
        // This same adapter instance goes to the Done listener below, together with the prefix
        // flag.
        val prefixPostfixAdapter = PrefixListAdapter(this, namesList)
        rvView.adapter = prefixPostfixAdapter

        val ivDone = prefixPostfixDialog.findViewById<View>(R.id.ivDone)

        ivDone.setOnClickListener(
            PrefixPostfixClick(
                prefix,
                this,
                prefixPostfixAdapter
            )
        )
        // The dialog is rebuilt from scratch on every call, so no choice from an earlier dialog
        // carries over into the new list.
        prefixPostfixDialog.show()
    }




    override fun onDestroy() {
        super.onDestroy()
        // Unregister the volume change receiver
        unregisterReceiver(volumeReceiver)
        // Any exception from stopping or shutting down the engine is swallowed, so destruction
        // continues.
        try {
            textToSpeech.stop()
            textToSpeech.shutdown()
        } catch (_: Exception) {
        }
    }

    inner class VolumeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            // Only the music stream moves the slider; the same broadcast reports every stream.
            if (intent.action == "android.media.VOLUME_CHANGED_ACTION" && intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1) == AudioManager.STREAM_MUSIC) {
                // Each extra falls back to -1 when the broadcast does not carry it.
                val newVolume = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", -1)
                val oldVolume =
                    intent.getIntExtra("android.media.EXTRA_PREV_VOLUME_STREAM_VALUE", -1)

                try {
                    // Check if the SeekBar value differs from the current volume
                    if (!isUserSeeking && volumeSeekBar.progress != newVolume) {
                        volumeSeekBar.progress = newVolume
                    }

                } catch (_: Exception) {
                }
            }
        }
    }
}
