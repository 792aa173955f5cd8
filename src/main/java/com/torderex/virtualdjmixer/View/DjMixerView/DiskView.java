/*
 * Builds a two-deck mixer panel from an inflated layout, wires its buttons, seek bars and option
 * panels, and drives each deck's MediaPlayer once one is handed in through setMediaPlayerAudioOne
 * or setMediaPlayerAudioTwo. Those setters connect the player to the cue, loop, equalizer and bass
 * sub-views, then resync spin animation, volume, loudness and playback params from the current
 * control state. Volume and crossfader values live in the static VolumeState, which the seek
 * listeners and updateVolumes share; updateVolumes turns them into per-deck gains, pushes them to
 * the players and rebuilds the LoudnessEnhancers. Play and cue presses are reported through the
 * DjMixerListener, not acted on here, and setPlayState is the entry that syncs the visuals to a
 * new play state. The public fields listener, playbackController and selectedOption are assigned
 * from outside and must hold values before the play buttons, the pitch sliders or
 * clearButtonSelection are used.
 */
package com.torderex.virtualdjmixer.View.DjMixerView;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.media.audiofx.LoudnessEnhancer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.torderex.virtualdjmixer.R;
import com.torderex.virtualdjmixer.Enum.Options;
import com.torderex.virtualdjmixer.Model.AudioModel;
import com.torderex.virtualdjmixer.Model.MediaModel;
import com.torderex.virtualdjmixer.View.DjMixerView.Equzlizer.BassBoosterVitulizerView;
import com.torderex.virtualdjmixer.View.DjMixerView.Equzlizer.CuesView;
import com.torderex.virtualdjmixer.View.DjMixerView.Equzlizer.EqualizerView;
import com.torderex.virtualdjmixer.View.DjMixerView.Equzlizer.LoopView;

import app.audio.RotaryTouchListener;
import app.audio.SpinTracker;
import app.listeners.ActionClickListener;
import app.listeners.ClickActionListener;
import app.listeners.ClickDispatcher;
import app.listeners.DialogOrShareClick;
import app.listeners.NavClickListener;
import app.listeners.ModeClickDispatcher;
import app.listeners.ModeClickListener;
import app.listeners.NavigationClickListener;
import app.listeners.PermissionOrLoopClick;
import app.listeners.ShareOrEqClick;

import java.util.ArrayList;

import mixer.CrossfaderSeekListener;
import mixer.EqualizerSettings;
import mixer.ToneClickListener;
import mixer.ToneCompletionListener;
import mixer.VolumeOneSeekListener;
import mixer.VolumeTwoSeekListener;
import state.VolumeState;

/**
 * Two-deck mixer panel. Fields ending in One belong to deck one and those ending in Two to deck
 * two; VolumeState.gainOne is deck one's output gain and gainTwo is deck two's.
 */
public class DiskView extends LinearLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, CuesView.CuesColorTarget, LoopView.LoopColorListener, EqualizerView.EqualizerListener, BassBoosterVitulizerView.DiskColorTarget, PlaylistView.PlaylistClickListener {
    public static final int DEFAULT_STATE = 0;
    /**
     * View references filled once in the constructor from the inflated layout; nothing looks them
     * up again later, so the layout ids must match the ones used there.
     */
    public View diskTwoLayout, diskOneLayout, moreTunesButton, cdOne, cdTwo;
    public LottieAnimationView cdOneLottie, cdTwoLottie;
    /**
     * The five option buttons per deck come from moreAudioOne and moreAudioTwo, which use the same
     * child ids, so each button is found inside its own container.
     */
    public ImageView resetTwoButton, stickOne, stickTwo, resetOneButton, playTwoButton, playOneButton, loopButtonOne, cuesButtonOne, eqButtonOne, fxButtonOne, playlistButtonOne,
            loopButtonTwo, cuesButtonTwo, eqButtonTwo, fxButtonTwo, playlistButtonTwo;
    /**
     * Read only by clearButtonSelection, whose switch throws a NullPointerException if this is
     * still null when it is called.
     */
    public Options selectedOption;
    /**
     * Shared by both decks: handed to the equalizer and bass sub-views when a player is attached,
     * and its applyTo runs for each loaded player after a pitch slider is released or a pitch
     * reset is pressed.
     */
    public EqualizerSettings playbackController;
    public EqualizerView equalizerOne, equalizerTwo;
    public BassBoosterVitulizerView bassOne, bassTwo;
    public CuesView cuesOne, cuesTwo;
    public LoopView loopOne, loopTwo;

    /**
     * Both bars get a 0..200 range in the constructor, but only crossfader gets a change listener;
     * updateVolumes treats 100 as the centre of that range.
     */
    public SeekBar crossfaderView, crossfader;
    /**
     * Deck volume bars, kept at a 0..100 range by updateVolumes and set from VolumeState.volumeOne
     * and volumeTwo.
     */
    public VolumeBarView volumeBarTwo, volumeBarOne;
    public TextView cueStartOneText, cueStartTwoText;
    public ImageView cueOneButton, cueTwoButton;
    /**
     * Holds the list passed to setToneList; label i of toneViews shows entry i.
     */
    public ArrayList<MediaModel> toneList;
    public View moreTonesOne, moreTonesTwo;
    public TextView pitchOneText, tempoTwoText, pitchTwoText, tempoOneText, syncPitchOneText, resetPitchOneText, syncPitchTwoText, resetPitchTwoText;
    public SeekBar pitchTempoOne, pitchTempoViewOne, pitchTempoTwo, pitchTempoViewTwo;
    public ImageView headphoneOne, headphoneTwo;
    /**
     * Eighteen tone labels after construction: indices 0 to 8 come from deck one's tone panel and
     * 9 to 17 from deck two's, and setToneList pairs them by index with toneList.
     */
    public ArrayList<TextView> toneViews = new ArrayList<>();
    /**
     * Enhancers on the players' audio sessions; updateLoudness replaces them while the matching
     * headphone button is selected and releases them when it is not.
     */
    public LoudnessEnhancer loudnessOne;
    public LoudnessEnhancer loudnessTwo;
    public PlaylistView playlistTwo, playlistOne;
    public AudioModel audioOne, audioTwo;
    public MediaPlayer playerOne, playerTwo;
    /**
     * The stick flags record the play-button state after the last stick animation, so
     * playStickAnimation does not replay the start animation. The loaded flags are reset to false
     * whenever a new player is attached.
     */
    public boolean stickOneActive, stickTwoActive, audioOneLoaded = false, audioTwoLoaded = false;
    /**
     * Created on a deck's first play in updatePlayback and null before it; the stop path and the
     * disc touch callbacks use their handler and runnable.
     */
    public SpinTracker rotationOne, rotationTwo;
    /**
     * Last cue point per deck in MediaPlayer milliseconds, set by the cue buttons, reset to 0 when
     * a different track is set, and used by the cue-start labels to seek.
     */
    public long cueOnePosition = 0, cueTwoPosition = 0;
    public DjMixerListener listener;
    /**
     * A sync press only sets the pending flag; a user drag of the matching pitch slider clears it
     * again and zeroes the drag value.
     */
    public boolean syncPitchOnePending, syncPitchTwoPending;
    public float pitchDragOne = 0f, pitchDragTwo = 0f;

    /**
     * Inflates the layout into this view, then looks up children and wires listeners. Order
     * matters: the tone panels and the moreAudio containers must be found before their children
     * are read, and updateVolumes runs before the volume bar listeners are attached, so its
     * setProgress calls sync the bars without notifying those listeners. No player exists yet, so
     * that call only computes gains and updates the bars.
     */
    public DiskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.dj_mixer_center_view, this);

        equalizerOne = findViewById(R.id.viewEqualizerAudioOne);
        bassOne = findViewById(R.id.viewBassVirtualizerAudioOne);
        cuesOne = findViewById(R.id.viewCuesAudioOne);
        loopOne = findViewById(R.id.viewLoopViewAudioOne);
        moreTonesOne = findViewById(R.id.viewDjMoreTonesAudioOne);
        equalizerTwo = findViewById(R.id.viewEqualizerAudioTwo);
        bassTwo = findViewById(R.id.viewBassVirtualizerAudioTwo);
        cuesTwo = findViewById(R.id.viewCuesAudioTwo);
        loopTwo = findViewById(R.id.viewLoopViewAudioTwo);
        moreTonesTwo = findViewById(R.id.viewDjMoreTonesAudioTwo);
        pitchTempoOne = findViewById(R.id.sbPitchTempoOne);
        pitchTempoViewOne = findViewById(R.id.sbPitchTempoViewOne);
        pitchTempoTwo = findViewById(R.id.sbPitchTempoTwo);
        pitchTempoViewTwo = findViewById(R.id.sbPitchTempoViewTwo);
        headphoneOne = findViewById(R.id.ivHeadPhone1);
        headphoneTwo = findViewById(R.id.ivHeadPhone2);
        playlistTwo = findViewById(R.id.viewPlaylistViewAudioTwo);
        playlistOne = findViewById(R.id.viewPlaylistViewAudioOne);
        pitchOneText = findViewById(R.id.tvPitchOne);
        tempoTwoText = findViewById(R.id.tvTempoTwo);
        pitchTwoText = findViewById(R.id.tvPitchTwo);
        tempoOneText = findViewById(R.id.tvTempoOne);
        syncPitchOneText = findViewById(R.id.tvSyncPitchAudioOne);
        resetPitchOneText = findViewById(R.id.tvResetPitchAudioOne);
        syncPitchTwoText = findViewById(R.id.tvSyncPitchAudioTwo);
        resetPitchTwoText = findViewById(R.id.tvResetPitchAudioTwo);

        // Replaces the field's initial list; the order fixes the index pairing in setToneList,
        // with deck one's nine labels first.
        toneViews = new ArrayList<>();
        toneViews.add(moreTonesOne.findViewById(R.id.tvTone1));
        toneViews.add(moreTonesOne.findViewById(R.id.tvTone2));
        toneViews.add(moreTonesOne.findViewById(R.id.tvTone3));
        toneViews.add(moreTonesOne.findViewById(R.id.tvTone4));
        toneViews.add(moreTonesOne.findViewById(R.id.tvTone5));
        toneViews.add(moreTonesOne.findViewById(R.id.tvTone6));
        toneViews.add(moreTonesOne.findViewById(R.id.tvTone7));
        toneViews.add(moreTonesOne.findViewById(R.id.tvTone8));
        toneViews.add(moreTonesOne.findViewById(R.id.tvTone9));
        toneViews.add(moreTonesTwo.findViewById(R.id.tvTone1));
        toneViews.add(moreTonesTwo.findViewById(R.id.tvTone2));
        toneViews.add(moreTonesTwo.findViewById(R.id.tvTone3));
        toneViews.add(moreTonesTwo.findViewById(R.id.tvTone4));
        toneViews.add(moreTonesTwo.findViewById(R.id.tvTone5));
        toneViews.add(moreTonesTwo.findViewById(R.id.tvTone6));
        toneViews.add(moreTonesTwo.findViewById(R.id.tvTone7));
        toneViews.add(moreTonesTwo.findViewById(R.id.tvTone8));
        toneViews.add(moreTonesTwo.findViewById(R.id.tvTone9));

        diskTwoLayout = findViewById(R.id.llDiskTwo);
        diskOneLayout = findViewById(R.id.llDiskOne);
        moreTunesButton = findViewById(R.id.ivMoreTunes);
        cdOne = findViewById(R.id.viewCd1);
        cdTwo = findViewById(R.id.viewCd2);
        cdOneLottie = findViewById(R.id.viewCd1Lottie);
        cdTwoLottie = findViewById(R.id.viewCd2Lottie);

        // The discs stand still until updatePlayback sets speed 1 on play.
        cdOneLottie.setSpeed(0);
        cdTwoLottie.setSpeed(0);

        resetTwoButton = findViewById(R.id.ivResetAudioTwo);
        stickOne = findViewById(R.id.ivStickOne);
        stickTwo = findViewById(R.id.ivStickTwo);
        resetOneButton = findViewById(R.id.ivResetAudioOne);
        playTwoButton = findViewById(R.id.ivAudioPlayTwo);
        playOneButton = findViewById(R.id.ivAudioPlayOne);
        moreAudioOne = findViewById(R.id.viewMoreAudioOne);
        moreAudioTwo = findViewById(R.id.viewMoreAudioTwo);
        loopButtonOne = moreAudioOne.findViewById(R.id.ivLoop);
        cuesButtonOne = moreAudioOne.findViewById(R.id.ivCues);
        eqButtonOne = moreAudioOne.findViewById(R.id.ivEq);
        fxButtonOne = moreAudioOne.findViewById(R.id.ivFx);
        playlistButtonOne = moreAudioOne.findViewById(R.id.ivPlaylist);
        loopButtonTwo = moreAudioTwo.findViewById(R.id.ivLoop);
        cuesButtonTwo = moreAudioTwo.findViewById(R.id.ivCues);
        eqButtonTwo = moreAudioTwo.findViewById(R.id.ivEq);
        fxButtonTwo = moreAudioTwo.findViewById(R.id.ivFx);
        playlistButtonTwo = moreAudioTwo.findViewById(R.id.ivPlaylist);
        crossfaderView = findViewById(R.id.sbCenterViewOne);
        crossfader = findViewById(R.id.sbCenterOne);
        volumeBarTwo = findViewById(R.id.volumeBar2);
        volumeBarOne = findViewById(R.id.volumeBar1);
        cueStartOneText = findViewById(R.id.tvCueStartOne);
        cueStartTwoText = findViewById(R.id.tvCueStartTwo);
        cueOneButton = findViewById(R.id.ivCueOne);
        cueTwoButton = findViewById(R.id.ivCueTwo);

        // true for deck one and false for deck two, the same convention as the setAudioOne calls
        // below.
        volumeBarOne.setAudio(true);
        volumeBarTwo.setAudio(false);

        moreTunesButton.setOnClickListener(this);
        headphoneOne.setOnClickListener(this);
        headphoneTwo.setOnClickListener(this);
        pitchOneText.setOnClickListener(this);
        tempoTwoText.setOnClickListener(this);
        pitchTwoText.setOnClickListener(this);
        tempoOneText.setOnClickListener(this);
        syncPitchOneText.setOnClickListener(this);
        resetPitchOneText.setOnClickListener(this);
        syncPitchTwoText.setOnClickListener(this);
        resetPitchTwoText.setOnClickListener(this);
        cueStartOneText.setOnClickListener(this);
        cueStartTwoText.setOnClickListener(this);
        cueOneButton.setOnClickListener(this);
        cueTwoButton.setOnClickListener(this);

        // Tempo starts selected and pitch unselected, so at first the slider changes speed only.
        // onClick lets tempo toggle only while pitch is selected and pitch only while tempo is
        // selected, so at least one of the two always stays selected.
        tempoOneText.setSelected(true);
        tempoTwoText.setSelected(true);

        loopOne.setAudioOne(true);
        loopTwo.setAudioOne(false);
        equalizerOne.setAudioOne(true);
        equalizerTwo.setAudioOne(false);
        bassOne.setAudioOne(true);
        bassTwo.setAudioOne(false);

        updateVolumes();
        volumeBarOne.setOnSeekBarChangeListener(new VolumeOneSeekListener(this));
        volumeBarTwo.setOnSeekBarChangeListener(new VolumeTwoSeekListener(this));

        pitchTempoOne.setOnSeekBarChangeListener(this);
        pitchTempoTwo.setOnSeekBarChangeListener(this);
        pitchTempoTwo.setSelected(true);
        pitchTempoViewTwo.setSelected(true);
        resetTwoButton.setOnClickListener(this);
        resetOneButton.setOnClickListener(this);
        playTwoButton.setOnClickListener(this);
        playOneButton.setOnClickListener(this);
        loopButtonOne.setOnClickListener(new NavClickListener(this, 2));
        cuesButtonOne.setOnClickListener(new DialogOrShareClick(this, 2));
        eqButtonOne.setOnClickListener(new ShareOrEqClick(this, 1));
        fxButtonOne.setOnClickListener(new ActionClickListener(this, 3));
        loopButtonTwo.setOnClickListener(new PermissionOrLoopClick(this, 2));
        cuesButtonTwo.setOnClickListener(new ModeClickDispatcher(3, this));
        eqButtonTwo.setOnClickListener(new ModeClickListener( this, 5));
        fxButtonTwo.setOnClickListener(new ClickDispatcher( 6, this));
        playlistButtonTwo.setOnClickListener(new ClickActionListener( this, 5));
        playlistButtonOne.setOnClickListener(new NavigationClickListener(this, 8));

        // Both playlists call back into this class through the PlaylistClickListener interface it
        // implements.
        playlistTwo.setAudioOne(false);
        playlistTwo.setPlaylistViewClick(this);
        playlistOne.setAudioOne(true);
        playlistOne.setPlaylistViewClick(this);

        // Range 0..200 with 100 as the centre; updateVolumes attenuates deck one above 100 and
        // deck two below it.
        crossfader.setMax(200);
        crossfaderView.setMax(200);

        crossfader.setOnSeekBarChangeListener(new CrossfaderSeekListener(this));
        // The sub-views get this view as their target so they can call back through the interfaces
        // this class implements.
        cuesOne.setDisk(this);
        cuesTwo.setDisk(this);

        loopOne.setDisk(this);
        loopTwo.setDisk(this);

        equalizerOne.setEqualizerViewListener(this);
        equalizerTwo.setEqualizerViewListener(this);

        bassOne.setDisk(this);
        bassTwo.setDisk(this);
    }

    /**
     * Switches one deck's side to a single panel: the chosen option's view becomes visible, and
     * that deck's other panels, its tone panel and its disc layout are hidden; NONE hides every
     * panel and shows the disc layout again. The other deck's views are left untouched, and
     * neither selectedOption nor the option buttons are changed here.
     */
    public final void showOption(Options option, boolean isAudioOne) {
        switch (option) {
            case LOOP:
                if (isAudioOne) {
                    equalizerOne.setVisibility(GONE);
                    bassOne.setVisibility(GONE);
                    cuesOne.setVisibility(GONE);
                    loopOne.setVisibility(VISIBLE);
                    moreTonesOne.setVisibility(GONE);
                    playlistOne.setVisibility(GONE);
                    diskOneLayout.setVisibility(GONE);
                } else {
                    diskTwoLayout.setVisibility(GONE);
                    equalizerTwo.setVisibility(GONE);
                    bassTwo.setVisibility(GONE);
                    cuesTwo.setVisibility(GONE);
                    loopTwo.setVisibility(VISIBLE);
                    moreTonesTwo.setVisibility(GONE);
                    playlistTwo.setVisibility(GONE);
                }
                break;
            case PLAYLIST:
                if (isAudioOne) {
                    playlistOne.setVisibility(VISIBLE);
                    bassOne.setVisibility(GONE);
                    cuesOne.setVisibility(GONE);
                    equalizerOne.setVisibility(GONE);
                    loopOne.setVisibility(GONE);
                    moreTonesOne.setVisibility(GONE);
                    diskOneLayout.setVisibility(GONE);
                } else {
                    playlistTwo.setVisibility(VISIBLE);
                    equalizerTwo.setVisibility(GONE);
                    bassTwo.setVisibility(GONE);
                    cuesTwo.setVisibility(GONE);
                    loopTwo.setVisibility(GONE);
                    moreTonesTwo.setVisibility(GONE);
                    diskTwoLayout.setVisibility(GONE);
                }
                break;
            case FX:
                if (isAudioOne) {
                    equalizerOne.setVisibility(GONE);
                    bassOne.setVisibility(VISIBLE);
                    cuesOne.setVisibility(GONE);
                    loopOne.setVisibility(GONE);
                    moreTonesOne.setVisibility(GONE);
                    playlistOne.setVisibility(GONE);
                    diskOneLayout.setVisibility(GONE);
                } else {
                    equalizerTwo.setVisibility(GONE);
                    bassTwo.setVisibility(VISIBLE);
                    cuesTwo.setVisibility(GONE);
                    loopTwo.setVisibility(GONE);
                    moreTonesTwo.setVisibility(GONE);
                    playlistTwo.setVisibility(GONE);
                    diskTwoLayout.setVisibility(GONE);
                }
                break;
            case EQ:
                if (isAudioOne) {
                    equalizerOne.setVisibility(VISIBLE);
                    bassOne.setVisibility(GONE);
                    cuesOne.setVisibility(GONE);
                    loopOne.setVisibility(GONE);
                    moreTonesOne.setVisibility(GONE);
                    diskOneLayout.setVisibility(GONE);
                    playlistOne.setVisibility(GONE);
                } else {
                    equalizerTwo.setVisibility(VISIBLE);
                    bassTwo.setVisibility(GONE);
                    cuesTwo.setVisibility(GONE);
                    loopTwo.setVisibility(GONE);
                    moreTonesTwo.setVisibility(GONE);
                    playlistTwo.setVisibility(GONE);
                    diskTwoLayout.setVisibility(GONE);
                }
                break;
            case CUES:
                if (isAudioOne) {
                    equalizerOne.setVisibility(GONE);
                    bassOne.setVisibility(GONE);
                    cuesOne.setVisibility(VISIBLE);
                    loopOne.setVisibility(GONE);
                    moreTonesOne.setVisibility(GONE);
                    diskOneLayout.setVisibility(GONE);
                    playlistOne.setVisibility(GONE);
                } else {
                    equalizerTwo.setVisibility(GONE);
                    bassTwo.setVisibility(GONE);
                    cuesTwo.setVisibility(VISIBLE);
                    loopTwo.setVisibility(GONE);
                    moreTonesTwo.setVisibility(GONE);
                    playlistTwo.setVisibility(GONE);
                    diskTwoLayout.setVisibility(GONE);
                }
                break;
            case NONE:
                if (isAudioOne) {
                    equalizerOne.setVisibility(GONE);
                    bassOne.setVisibility(GONE);
                    cuesOne.setVisibility(GONE);
                    loopOne.setVisibility(GONE);
                    moreTonesOne.setVisibility(GONE);
                    playlistOne.setVisibility(GONE);
                    diskOneLayout.setVisibility(VISIBLE);
                } else {
                    equalizerTwo.setVisibility(GONE);
                    bassTwo.setVisibility(GONE);
                    cuesTwo.setVisibility(GONE);
                    loopTwo.setVisibility(GONE);
                    moreTonesTwo.setVisibility(GONE);
                    playlistTwo.setVisibility(GONE);
                    diskTwoLayout.setVisibility(VISIBLE);
                }
                break;
            default:
                break;
        }
        // The tone button is cleared only once both tone panels are gone. Example: after the tone
        // button showed both panels, choosing EQ on deck one hides moreTonesOne, but moreTonesTwo
        // is still visible, so the button stays selected.
        if (moreTonesOne.getVisibility() == GONE && moreTonesTwo.getVisibility() == GONE) {
            moreTunesButton.setSelected(false);
        }
    }

    /**
     * Containers for each deck's option buttons, assigned in the constructor before their children
     * are looked up.
     */
    public View moreAudioOne, moreAudioTwo;

    /**
     * Records the track for a deck and marks its cue button selected. The disc angle, cue position
     * and cue models are reset only when a track was already set and its path differs; loading the
     * first track, or the same path again, keeps them. audioModel must be non-null, since its path
     * is read unconditionally.
     */
    public final void setAudio(AudioModel audioModel, boolean isAudioOne) {

        if (isAudioOne) {
            if (this.audioOne != null && !this.audioOne.getAudioPath().equals(audioModel.getAudioPath())) {
                cdOne.setRotation(0f);
                cueOnePosition = 0;
                cuesOne.initCueModels();
            }
            this.audioOne = audioModel;
            cueOneButton.setSelected(true);
            playlistOne.setAudioPath(audioModel.getAudioPath());
        } else {
            if (this.audioTwo != null && !this.audioTwo.getAudioPath().equals(audioModel.getAudioPath())) {
                cdTwo.setRotation(0f);
                cueTwoPosition = 0;
                cuesTwo.initCueModels();
            }
            this.audioTwo = audioModel;
            cueTwoButton.setSelected(true);
            playlistTwo.setAudioPath(audioModel.getAudioPath());
        }
    }

    /**
     * For each deck that has a player, a deselected headphone button releases the current
     * enhancer, while a selected one releases it and attaches a fresh LoudnessEnhancer to the
     * player's audio session. This runs on every updateVolumes, so each volume or crossfader
     * change builds new enhancers with the current gain. A deck without a player is skipped.
     */
    public final void updateLoudness() {
        if (playerOne != null) {
            if (!headphoneOne.isSelected()) {
                if (loudnessOne != null) loudnessOne.release();
            } else {
                headphoneOne.setSelected(true);
                if (loudnessOne != null) {
                    loudnessOne.release();
                }
                // The target gain is in millibels, 8000 times the deck gain: gainOne 0.5 gives
                // 4000 mB and 1.0 gives 8000 mB, and the cast truncates any fraction.
                loudnessOne = new LoudnessEnhancer(playerOne.getAudioSessionId());
                loudnessOne.setEnabled(true);
                loudnessOne.setTargetGain((int) (1000.0f * 8f * VolumeState.gainOne));
            }
        }
        if (playerTwo != null) {
            if (!headphoneTwo.isSelected()) {
                if (loudnessTwo != null) loudnessTwo.release();
            } else {
                headphoneTwo.setSelected(true);
                if (loudnessTwo != null) {
                    loudnessTwo.release();
                }
                loudnessTwo = new LoudnessEnhancer(playerTwo.getAudioSessionId());
                loudnessTwo.setEnabled(true);
                // Same rule as deck one, scaled by deck two's gain gainTwo.
                loudnessTwo.setTargetGain((int) (1000.0f * 8f * VolumeState.gainTwo));
            }
        }
    }

    /**
     * Recomputes both decks on every call, whichever slider moved. Slider progress p maps to (p +
     * 50) / 100, so 0 gives 0.5, 50 gives 1.0 and 100 gives 1.5. That factor becomes the speed
     * only while the tempo label is selected, and the pitch only while the pitch label is
     * selected; otherwise each stays at 1.
     */
    public final void updatePlaybackParams() {
        float progressFloat = (pitchTempoOne.getProgress() + 50f) / 100f;
        if (playerOne != null) {
            boolean isPlaying = playerOne.isPlaying();
            // A stopped deck is muted before its params are set and paused after, so it ends
            // stopped and silent whatever setPlaybackParams does to its state. The mute is not
            // undone here; the next updateVolumes restores the gain.
            if (!isPlaying) playerOne.setVolume(0f, 0f);
            PlaybackParams param = playerOne.getPlaybackParams();
            if (tempoOneText.isSelected()) {
                param.setSpeed(progressFloat);
            } else param.setSpeed(1f);
            if (pitchOneText.isSelected()) {
                param.setPitch(progressFloat);
            } else param.setPitch(1f);
            playerOne.setPlaybackParams(param);
            if (!isPlaying) playerOne.pause();
        }
        // Deck two uses the same mapping with its own slider and labels.
        float progressFloat1 = (pitchTempoTwo.getProgress() + 50f) / 100f;
        if (playerTwo != null) {
            boolean isPlaying = playerTwo.isPlaying();
            if (!isPlaying) playerTwo.setVolume(0f, 0f);
            PlaybackParams param = playerTwo.getPlaybackParams();
            if (tempoTwoText.isSelected()) {
                param.setSpeed(progressFloat1);
            } else param.setSpeed(1f);
            if (pitchTwoText.isSelected()) {
                param.setPitch(progressFloat1);
            } else param.setPitch(1f);
            playerTwo.setPlaybackParams(param);
            if (!isPlaying) playerTwo.pause();
        }
    }

    /**
     * Syncs one deck's visuals and gains to a play state without starting or stopping the player:
     * spin, bounce and playlist state first, then volumes and loudness, then the play button. With
     * isPlay true the deck's player must be set, since updatePlayback reads its position.
     */
    public final void setPlayState(boolean isPlay, boolean isAudioOne) {
        updatePlayback(isPlay, isAudioOne);
        updateVolumes();
        if (isAudioOne) {
            playOneButton.setSelected(isPlay);
        } else {
            playTwoButton.setSelected(isPlay);
        }
    }

    /**
     * Derives each deck's gain from its 0..100 volume and the crossfader, writes the results back
     * into VolumeState, redraws the bars, pushes the gains to any loaded player, and then rebuilds
     * the loudness enhancers, which read the new gains.
     */
    public final void updateVolumes() {

        volumeBarOne.setMax(100);
        volumeBarTwo.setMax(100);

        // The crossfader (0..200, centre 100) attenuates the deck on the opposite side
        float pivotScale = VolumeState.crossfader;
        // Example with both volumes at 80: pivot 150 gives deck one (200 - 150) * 80 / 10000 = 0.4
        // and deck two 0.8; pivot 50 gives deck two 80 * 50 / 10000 = 0.4 and deck one 0.8. At 200
        // or 0 the far deck is silenced. gainOne always drives playerOne and gainTwo always
        // drives playerTwo.
        if (pivotScale > 100) {
            VolumeState.gainOne = (200 - pivotScale) * VolumeState.volumeOne / 10000.0f;
            VolumeState.gainTwo = VolumeState.volumeTwo / 100.0f;
        } else if (pivotScale < 100) {
            VolumeState.gainTwo = VolumeState.volumeTwo * pivotScale / 10000.0f;
            VolumeState.gainOne = VolumeState.volumeOne / 100.0f;
        } else {
            VolumeState.gainOne = VolumeState.volumeOne / 100.0f;
            VolumeState.gainTwo = VolumeState.volumeTwo / 100.0f;
        }

        // The bars show the raw volumes, not the crossfaded gains, and the casts truncate
        // fractional values.
        volumeBarOne.setProgress((int) VolumeState.volumeOne);
        volumeBarTwo.setProgress((int) VolumeState.volumeTwo);

        volumeBarOne.setVolumeProgress((int) VolumeState.volumeOne);
        volumeBarTwo.setVolumeProgress((int) VolumeState.volumeTwo);

        // Left and right get the same value, so the crossfader changes level, not panning.
        if (playerOne != null) playerOne.setVolume(VolumeState.gainOne, VolumeState.gainOne);
        if (playerTwo != null) playerTwo.setVolume(VolumeState.gainTwo, VolumeState.gainTwo);

        updateLoudness();
    }

    /**
     * Changes one deck's visuals only. On play, the disc reacts only while the position is before
     * the duration: the first play creates the SpinTracker that rotates the disc, later plays
     * reschedule it, and the Lottie disc gets speed 1. On stop the Lottie speed goes to 0 and
     * pending spin callbacks are removed. The volume bar and the playlist follow the state in both
     * cases.
     */
    public final void updatePlayback(boolean isPlaying, boolean isAudioOne) {
        if (isAudioOne) {
            if (isPlaying) {
                // Once the position has reached the duration, a play request leaves the disc
                // still.
                if (playerOne.getCurrentPosition() < playerOne.getDuration()) {
                    if (rotationOne == null) {
                        cdOneLottie.setSpeed(1f);
                        rotationOne = new SpinTracker((angle) -> cdOne.setRotation(angle));
                    } else {
                        try {
                            cdOneLottie.setSpeed(1f);
                            rotationOne.scheduleUpdate();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                // Before the first play rotationOne is null; the resulting exception is caught and
                // printed, and the Lottie speed has already been set to 0, so stopping still halts
                // the Lottie disc.
                try {
                    cdOneLottie.setSpeed(0f);
                    if (rotationOne.handler != null) {
                        rotationOne.handler.removeCallbacks(rotationOne.runnable);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The bounce runs only on play; a stop just clears the bar's playing state.
            try {
                if (isPlaying) {
                    volumeBarOne.playBounce();
                } else {
                    volumeBarOne.setPlaying(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The playlist view is told the new state so its own play indicator follows the deck.
            playlistOne.setPlayPause(isPlaying);
        } else {
            if (isPlaying) {
                if (playerTwo.getCurrentPosition() < playerTwo.getDuration()) {
                    if (rotationTwo == null) {
                        cdTwoLottie.setSpeed(1f);
                        rotationTwo = new SpinTracker((angle) -> cdTwo.setRotation(angle));
                    } else {
                        try {
                            cdTwoLottie.setSpeed(1f);
                            rotationTwo.scheduleUpdate();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                try {
                    cdTwoLottie.setSpeed(0f);
                    if (rotationTwo.handler != null) {
                        rotationTwo.handler.removeCallbacks(rotationTwo.runnable);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            try {
                if (isPlaying) {
                    volumeBarTwo.playBounce();
                } else {
                    volumeBarTwo.setPlaying(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            playlistTwo.setPlayPause(isPlaying);
        }
    }

    /**
     * Shared by every control registered with this view; each branch checks the view id. Play and
     * cue presses go to listener, which must be set before a loaded deck's play button is pressed.
     */
    @Override
    public final void onClick(View v) {
        // Toggling a headphone button rebuilds or releases the enhancers through updateLoudness,
        // which handles both decks.
        if (v.getId() == R.id.ivHeadPhone1) {
            headphoneOne.setSelected(!headphoneOne.isSelected());
            updateLoudness();
        }
        if (v.getId() == R.id.ivHeadPhone2) {
            headphoneTwo.setSelected(!headphoneTwo.isSelected());
            updateLoudness();
        }
        // Each tempo or pitch toggle is allowed only while the other label is selected, which
        // keeps at least one selected; the new choice is applied to both players at once.
        if (v.getId() == R.id.tvTempoOne && pitchOneText.isSelected()) {
            tempoOneText.setSelected(!tempoOneText.isSelected());
            updatePlaybackParams();
        }
        if (v.getId() == R.id.tvPitchOne && tempoOneText.isSelected()) {
            pitchOneText.setSelected(!pitchOneText.isSelected());
            updatePlaybackParams();
        }
        if (v.getId() == R.id.tvTempoTwo && pitchTwoText.isSelected()) {
            tempoTwoText.setSelected(!tempoTwoText.isSelected());
            updatePlaybackParams();
        }
        if (v.getId() == R.id.tvPitchTwo && tempoTwoText.isSelected()) {
            pitchTwoText.setSelected(!pitchTwoText.isSelected());
            updatePlaybackParams();
        }
        // Sync only marks the request as pending; nothing here moves the slider or changes the
        // player.
        if (v.getId() == R.id.tvSyncPitchAudioOne) {
            syncPitchOnePending = true;
        }

        // If the slider was off centre, setProgress(50) fires onProgressChanged, which turns the
        // display bar, clears the sync highlight and reapplies params at factor 1.0. The
        // controller is then applied to each loaded player, so playbackController must be set.
        if (v.getId() == R.id.tvResetPitchAudioOne) {
            pitchTempoOne.setProgress(50);
            if (playerOne != null) playbackController.applyTo(playerOne, true);
            if (playerTwo != null) playbackController.applyTo(playerTwo, false);
        }

        if (v.getId() == R.id.tvSyncPitchAudioTwo) {
            syncPitchTwoPending = true;
        }

        if (v.getId() == R.id.tvResetPitchAudioTwo) {
            pitchTempoTwo.setProgress(50);
            if (playerOne != null) playbackController.applyTo(playerOne, true);
            if (playerTwo != null) playbackController.applyTo(playerTwo, false);
        }

        // The tone button toggles a full-width mode. When selected, every panel and both disc
        // layouts are hidden and both tone panels are shown; when deselected, every panel and tone
        // panel is hidden and both disc layouts return. The option buttons' selected states are
        // not changed here.
        if (v.getId() == R.id.ivMoreTunes) {
            moreTunesButton.setSelected(!moreTunesButton.isSelected());
            if (moreTunesButton.isSelected()) {
                equalizerOne.setVisibility(GONE);
                bassOne.setVisibility(GONE);
                cuesOne.setVisibility(GONE);
                loopOne.setVisibility(GONE);
                moreTonesOne.setVisibility(GONE);
                diskOneLayout.setVisibility(GONE);

                equalizerTwo.setVisibility(GONE);
                bassTwo.setVisibility(GONE);
                cuesTwo.setVisibility(GONE);
                loopTwo.setVisibility(GONE);
                moreTonesTwo.setVisibility(GONE);
                playlistTwo.setVisibility(GONE);
                playlistOne.setVisibility(GONE);
                diskTwoLayout.setVisibility(GONE);

                moreTonesOne.setVisibility(VISIBLE);
                moreTonesTwo.setVisibility(VISIBLE);
            } else {
                equalizerOne.setVisibility(GONE);
                bassOne.setVisibility(GONE);
                cuesOne.setVisibility(GONE);
                loopOne.setVisibility(GONE);
                moreTonesOne.setVisibility(GONE);

                equalizerTwo.setVisibility(GONE);
                bassTwo.setVisibility(GONE);
                cuesTwo.setVisibility(GONE);
                loopTwo.setVisibility(GONE);
                moreTonesTwo.setVisibility(GONE);

                playlistOne.setVisibility(GONE);
                playlistTwo.setVisibility(GONE);

                diskOneLayout.setVisibility(VISIBLE);
                diskTwoLayout.setVisibility(VISIBLE);

                moreTonesOne.setVisibility(GONE);
                moreTonesTwo.setVisibility(GONE);
            }
        }
        // Resets deck two's equalizer bands and sets both effect strengths to 0 before
        // applyEffects pushes them to the player.
        if (v.getId() == R.id.ivResetAudioTwo) {
            equalizerTwo.resetBands();
            bassTwo.virtualizerStrength = 0;
            bassTwo.bassStrength = 0;
            bassTwo.applyEffects();
        }
        if (v.getId() == R.id.ivResetAudioOne) {
            equalizerOne.resetBands();
            bassOne.virtualizerStrength = 0;
            bassOne.bassStrength = 0;
            bassOne.applyEffects();
        }
        // Only a deck with a player reacts. The button state is flipped first, and that new state
        // is what listener receives and what playStickAnimation reads to choose start or end.
        if (v.getId() == R.id.ivAudioPlayTwo) {
            if (playerTwo != null) {
                playTwoButton.setSelected(!playTwoButton.isSelected());
                listener.onPlayStateChanged(playTwoButton.isSelected(), false);
                playStickAnimation(false);
            }
        }
        if (v.getId() == R.id.ivAudioPlayOne) {
            if (playerOne != null) {
                playOneButton.setSelected(!playOneButton.isSelected());
                listener.onPlayStateChanged(playOneButton.isSelected(), true);
                playStickAnimation(true);
            }
        }

        // Seeks to the last stored cue, or to 0 if none was set since the track changed; the long
        // is cast to int for seekTo.
        if (v.getId() == R.id.tvCueStartOne) {
            if (playerOne != null) playerOne.seekTo((int) cueOnePosition);
        }
        if (v.getId() == R.id.tvCueStartTwo) {
            if (playerTwo != null) playerTwo.seekTo((int) cueTwoPosition);
        }
        // Stores the current position as the deck's cue even when listener is null; only with a
        // listener is the position appended to the cue view's list and the list reported. The
        // position is appended as is, even if the list already holds it.
        if (v.getId() == R.id.ivCueOne) {
            if (playerOne != null) {
                cueOnePosition = playerOne.getCurrentPosition();
                ArrayList<Long> allCues;
                if (this.listener != null) {
                    allCues = cuesOne.getCuesList();
                    allCues.add(cueOnePosition);
                    this.listener.onCuesChanged(allCues, true);
                }
            }
        }
        if (v.getId() == R.id.ivCueTwo) {
            if (playerTwo != null) {
                cueTwoPosition = playerTwo.getCurrentPosition();
                ArrayList<Long> allCues;
                if (this.listener != null) {
                    allCues = cuesTwo.getCuesList();
                    allCues.add(cueTwoPosition);
                    this.listener.onCuesChanged(allCues, false);
                }
            }
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar.getId() == R.id.sbPitchTempoOne) {
            if (progress < 50) {
                pitchTempoViewOne.setRotation(90f);
                pitchTempoViewOne.setProgress(100 - progress);
            } else {
                pitchTempoViewOne.setRotation(270f);
                pitchTempoViewOne.setProgress(progress);
            }
            if (fromUser) {
                syncPitchOnePending = false;
                pitchDragOne = 0f;
            }
            syncPitchOneText.setSelected(progress != 50);
            updatePlaybackParams();
        }
        if (seekBar.getId() == R.id.sbPitchTempoTwo) {
            if (progress < 50) {
                pitchTempoViewTwo.setRotation(90f);
                pitchTempoViewTwo.setProgress(100 - progress);
            } else {
                pitchTempoViewTwo.setRotation(270f);
                pitchTempoViewTwo.setProgress(progress);
            }
            if (fromUser) {
                syncPitchTwoPending = false;
                pitchDragTwo = 0f;
            }
            syncPitchTwoText.setSelected(progress != 50);
            updatePlaybackParams();
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        if (playerOne != null) playbackController.applyTo(playerOne, true);
        if (playerTwo != null) playbackController.applyTo(playerTwo, false);
    }

    /**
     * true picks deck one's stick and play button, false deck two's. A selected button plays
     * stick_start and a deselected one stick_end. The start animation is skipped while the stick
     * is already recorded as active, so repeated play signals do not restart it, and after
     * animating the active flag follows the button.
     */
    public final void playStickAnimation(boolean animationOn) {
        Animation playAnimation;
        if (animationOn) {
            playAnimation = AnimationUtils.loadAnimation(getContext(), !playOneButton.isSelected() ? R.anim.stick_end : R.anim.stick_start);
            if (stickOneActive && playOneButton.isSelected()) return;
            stickOne.startAnimation(playAnimation);
            stickOneActive = playOneButton.isSelected();
        } else {
            playAnimation = AnimationUtils.loadAnimation(getContext(), !playTwoButton.isSelected() ? R.anim.stick_end : R.anim.stick_start);
            if (stickTwoActive && playTwoButton.isSelected()) return;
            stickTwo.startAnimation(playAnimation);
            stickTwoActive = playTwoButton.isSelected();
        }
    }

    // Clears every option button of the deck except the one of the selected option
    public final void clearButtonSelection(boolean isAudioOne) {
        // The switch throws if selectedOption is null. The selected option's own button is left as
        // it is, not set, and NONE clears all five.
        switch (selectedOption) {
            case NONE:
                if (isAudioOne) {
                    loopButtonOne.setSelected(false);
                    cuesButtonOne.setSelected(false);
                    eqButtonOne.setSelected(false);
                    fxButtonOne.setSelected(false);
                    playlistButtonOne.setSelected(false);
                } else {
                    loopButtonTwo.setSelected(false);
                    cuesButtonTwo.setSelected(false);
                    eqButtonTwo.setSelected(false);
                    fxButtonTwo.setSelected(false);
                    playlistButtonTwo.setSelected(false);
                }
                break;
            case CUES:
                if (isAudioOne) {
                    loopButtonOne.setSelected(false);
                    eqButtonOne.setSelected(false);
                    fxButtonOne.setSelected(false);
                    playlistButtonOne.setSelected(false);
                } else {
                    loopButtonTwo.setSelected(false);
                    eqButtonTwo.setSelected(false);
                    fxButtonTwo.setSelected(false);
                    playlistButtonTwo.setSelected(false);
                }
                break;
            case LOOP:
                if (isAudioOne) {
                    cuesButtonOne.setSelected(false);
                    eqButtonOne.setSelected(false);
                    fxButtonOne.setSelected(false);
                    playlistButtonOne.setSelected(false);
                } else {
                    cuesButtonTwo.setSelected(false);
                    eqButtonTwo.setSelected(false);
                    fxButtonTwo.setSelected(false);
                    playlistButtonTwo.setSelected(false);
                }
                break;
            case EQ:
                if (isAudioOne) {
                    loopButtonOne.setSelected(false);
                    cuesButtonOne.setSelected(false);
                    fxButtonOne.setSelected(false);
                    playlistButtonOne.setSelected(false);
                } else {
                    loopButtonTwo.setSelected(false);
                    cuesButtonTwo.setSelected(false);
                    fxButtonTwo.setSelected(false);
                    playlistButtonTwo.setSelected(false);
                }
                break;
            case FX:
                if (isAudioOne) {
                    loopButtonOne.setSelected(false);
                    cuesButtonOne.setSelected(false);
                    eqButtonOne.setSelected(false);
                    playlistButtonOne.setSelected(false);
                } else {
                    loopButtonTwo.setSelected(false);
                    cuesButtonTwo.setSelected(false);
                    eqButtonTwo.setSelected(false);
                    playlistButtonTwo.setSelected(false);
                }
                break;
            case PLAYLIST:
                if (isAudioOne) {
                    loopButtonOne.setSelected(false);
                    cuesButtonOne.setSelected(false);
                    eqButtonOne.setSelected(false);
                    fxButtonOne.setSelected(false);
                } else {
                    loopButtonTwo.setSelected(false);
                    cuesButtonTwo.setSelected(false);
                    eqButtonTwo.setSelected(false);
                    fxButtonTwo.setSelected(false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Each playlist gets its own shallow copy, so adding or removing items in one list does not
     * touch the other or the caller's list; the AudioModel objects themselves are shared.
     */
    public void setAudioList(ArrayList<AudioModel> audioList) {
        ArrayList<AudioModel> audioList2 = new ArrayList<>(audioList);
        ArrayList<AudioModel> audioList3 = new ArrayList<>(audioList);
        playlistTwo.setAudioList(audioList2);
        playlistOne.setAudioList(audioList3);
    }

    /**
     * Attaches deck one's player and brings every dependent view in line with it. cuesOne receives
     * whatever audioOne holds now, which is null if setAudio has not run for deck one, and the
     * equalizer and bass views receive playbackController as it stands. The spin, volume, params
     * and button states are then synced to whether the player is already playing, and the stick is
     * animated only for a playing player. Each call installs a new disc touch listener for this
     * player.
     */
    public void setMediaPlayerAudioOne(MediaPlayer mediaPlayer) {
        audioOneLoaded = false;
        playerOne = mediaPlayer;
        cuesOne.setup(playerOne, audioOne, true);
        loopOne.setMediaPlayer(playerOne);
        equalizerOne.mediaPlayer = playerOne;
        equalizerOne.equalizerSettings = playbackController;
        equalizerOne.setupEqualizer();
        bassOne.mediaPlayer = playerOne;
        bassOne.equalizerSettings = playbackController;
        bassOne.applyEffects();
        updatePlayback(playerOne.isPlaying(), true);
        updateVolumes();
        updatePlaybackParams();
        playOneButton.setSelected(playerOne.isPlaying());

        if (playerOne.isPlaying()) {
            playStickAnimation(true);
        }
        // The callback uses rotationOne, which is created on the first play; before it there is no
        // spin to stop. Pressing the disc stops the spin updates, and releasing it resumes them
        // only while the player is playing.
        cdOne.setOnTouchListener(new RotaryTouchListener(playerOne, pressed -> {
            if (rotationOne == null) return;
            if (pressed) {
                if (rotationOne.handler != null) {
                    rotationOne.handler.removeCallbacks(rotationOne.runnable);
                }
            } else if (mediaPlayer.isPlaying()) {
                rotationOne.scheduleUpdate();
            }
        }));

    }

    /**
     * Same sequence as deck one with playerTwo and deck two's views. updateLoudness runs here and
     * again inside updateVolumes after the gains are recomputed.
     */
    public void setMediaPlayerAudioTwo(MediaPlayer mediaPlayer) {
        audioTwoLoaded = false;
        playerTwo = mediaPlayer;
        cuesTwo.setup(playerTwo, audioTwo, false);
        loopTwo.setMediaPlayer(playerTwo);
        equalizerTwo.mediaPlayer = playerTwo;
        equalizerTwo.equalizerSettings = playbackController;
        equalizerTwo.setupEqualizer();
        bassTwo.mediaPlayer = playerTwo;
        bassTwo.equalizerSettings = playbackController;
        bassTwo.applyEffects();
        updatePlayback(playerTwo.isPlaying(), false);

        updateLoudness();
        updateVolumes();
        updatePlaybackParams();
        playTwoButton.setSelected(playerTwo.isPlaying());

        if (playerTwo.isPlaying()) {
            playStickAnimation(false);
        }

        // Pressing the disc stops deck two's spin updates and releasing it resumes them while the
        // player is playing; nothing happens before the first play creates rotationTwo.
        cdTwo.setOnTouchListener(new RotaryTouchListener(playerTwo, pressed -> {
            if (rotationTwo == null) return;
            if (pressed) {
                if (rotationTwo.handler != null) {
                    rotationTwo.handler.removeCallbacks(rotationTwo.runnable);
                }
            } else if (mediaPlayer.isPlaying()) {
                rotationTwo.scheduleUpdate();
            }
        }));

    }

    /**
     * Pairs toneViews with mediaList by index: entry i supplies label i's text and the player
     * handed to its click listener. The list needs at least 18 entries, or get throws
     * IndexOutOfBoundsException, and any extra entries are ignored. Each paired player also gets a
     * completion listener bound to this view.
     */
    public void setToneList(ArrayList<MediaModel> mediaList) {
        toneList = mediaList;
        for (int i = 0; i < toneViews.size(); i++) {
            TextView toneView = toneViews.get(i);
            final MediaPlayer mp = toneList.get(i).getMediaPlayer();
            toneView.setText(toneList.get(i).getAudioTitle());
            toneView.setOnClickListener(new ToneClickListener(this,mp) );
            toneList.get(i).getMediaPlayer().setOnCompletionListener(new ToneCompletionListener(this));
        }
    }

    /**
     * Single-method callback that takes an angle in degrees.
     */
    public interface RotationCallback {
        void rotate(float degree);
    }

    /**
     * Callbacks to the owner of this view, where isAudioOne is true for deck one.
     * onPlayStateChanged receives the play button's new state after a press, and onCuesChanged
     * receives the cue list with the new position appended.
     */
    public interface DjMixerListener {

        void onPlayStateChanged(boolean isPlay, boolean isAudioOne);

        void onAudioSelected(AudioModel audio, boolean isAudioOne);

        void onCuesChanged(ArrayList<Long> cues, boolean isAudioOne);
    }
}
