/*
 * Header for a two-deck mixer screen. It inflates a layout holding, for each deck, a waveform, a
 * name, a duration and a thumbnail, plus a recording indicator and back and info buttons. Clicks
 * on these are forwarded to a HeaderActionListener. bindAudio loads one deck's track uri, name and
 * album art. setMediaPlayerAudioOne and setMediaPlayerAudioTwo give each waveform its MediaPlayer
 * and keep a reference here. Each waveform's tide view gets a listener built with this header,
 * which lets those listeners reach its public fields.
 */
package com.torderex.virtualdjmixer.View.DjMixerView;

import android.content.ContentUris;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.torderex.virtualdjmixer.Model.AudioModel;
import com.torderex.virtualdjmixer.R;
import com.torderex.virtualdjmixer.View.WaveView.AudioWaveTideWave;

import app.audio.AudioLibrary;

import tide.WaveOneTideListener;
import tide.WaveTwoTideListener;

import image.ImageTarget;

public class HeaderView extends RelativeLayout implements View.OnClickListener {
    public AudioWaveTideWave waveOne;
    public AudioWaveTideWave waveTwo;
    public LinearLayout recordingLayout;
    public TextView recordingTimeView;
    public TextView nameOneView;
    public TextView nameTwoView;
    public TextView durationOneView;
    public TextView durationTwoView;
    public LottieAnimationView lottieView;
    public ImageView selectOneImage;
    public ImageView selectTwoImage;
    public ImageView thumbOneView;
    public ImageView thumbTwoView;
    /**
     * onClick calls this with no null check, so it must be set before any header view can be
     * clicked.
     */
    public HeaderActionListener listener;
    //Extras
    public boolean draggingOne;
    /**
     * Neither dragging flag is written in this class.
     */
    public boolean draggingTwo;
    /**
     * These are set only by setMediaPlayerAudioOne and setMediaPlayerAudioTwo, which also pass the
     * same player to the matching waveform.
     */
    public MediaPlayer playerOne;
    public MediaPlayer playerTwo;


    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.dj_mixer_header_view, this);
        waveOne = findViewById(R.id.audioWaveViewOne);
        waveTwo = findViewById(R.id.audioWaveViewTwo);

        durationTwoView = findViewById(R.id.tvMusicTwoDuration);
        nameTwoView = findViewById(R.id.tvMusicTwoName);
        recordingTimeView = findViewById(R.id.tvRecordingTime);
        durationOneView = findViewById(R.id.tvMusicOneDuration);
        nameOneView = findViewById(R.id.tvMusicOneName);
        recordingLayout = findViewById(R.id.llRecording);
        lottieView = findViewById(R.id.lottieView);
        selectOneImage = findViewById(R.id.ivSelectMusicOne);
        selectTwoImage = findViewById(R.id.ivSelectMusicTwo);
        thumbOneView = findViewById(R.id.ivThumbAudioOne);
        thumbTwoView = findViewById(R.id.ivThumbAudioTwo);
        //Load color
        waveTwo.setWaveColor(getContext().getColor(R.color.diskColor2));
        //Listener
        recordingLayout.setOnClickListener(this);
        selectOneImage.setOnClickListener(this);
        selectTwoImage.setOnClickListener(this);
        findViewById(R.id.ivBack).setOnClickListener(this);
        findViewById(R.id.ivInfo).setOnClickListener(this);
        //Tide
        waveOne.getTideView().setOnTideViewChangeListener(new WaveOneTideListener(this));
        // Each deck gets its own listener class, and both are given this header.
        waveTwo.getTideView().setOnTideViewChangeListener(new WaveTwoTideListener(this));
    }

    /**
     * isOne picks deck one, otherwise deck two. Binding restarts the wave at progress 0 and shows
     * formatDuration(0). The name is cut at its last '.', so "a.b.mp3" shows "a.b". A name with no
     * '.' is shown whole.
     */
    public void bindAudio(AudioModel audioModel, boolean isOne){
        if(isOne){
            // The library helper turns the stored audio path into a uri before the waveform
            // receives it.
            waveOne.setMediaUri(AudioLibrary.AudioHelper.getAudioUri(getContext(),audioModel.getAudioPath()));
            waveOne.setProgress(0);
            nameOneView.setText(audioModel.getAudioName().contains(".") ? audioModel.getAudioName().substring(0, audioModel.getAudioName().lastIndexOf(".")) : audioModel.getAudioName());
            durationOneView.setText(AudioLibrary.AudioHelper.formatDuration(0));
            Glide
                    .with(getContext())
                    .load(ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), audioModel.getAudioImageUri()))
                    .centerCrop()
                    .listener(new ImageTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource) {
                            // Once the art is loaded, the select button's background switches to
                            // the _a30 variant of the deck color. Clearing the load sets it back
                            // to the plain deck color.
                            selectOneImage.setBackgroundColor(getContext().getColor(R.color.diskColor1_a30));
                        }

                        @Override
                        public void onLoadCleared() {
                            selectOneImage.setBackgroundColor(getContext().getColor(R.color.diskColor1));
                        }
                    })
                    .into(thumbOneView);
        }else {
            // This mirrors the deck-one branch but uses deck two's views and its diskColor2
            // colors.
            waveTwo.setMediaUri(AudioLibrary.AudioHelper.getAudioUri(getContext(),audioModel.getAudioPath()));
            waveTwo.setProgress(0);
            nameTwoView.setText(audioModel.getAudioName().contains(".") ? audioModel.getAudioName().substring(0, audioModel.getAudioName().lastIndexOf(".")) : audioModel.getAudioName());
            durationTwoView.setText(AudioLibrary.AudioHelper.formatDuration(0));
            Glide
                    .with(getContext())
                    .load(ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), audioModel.getAudioImageUri()))
                    .centerCrop()
                    .listener(new ImageTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource) {
                            selectTwoImage.setBackgroundColor(getContext().getColor(R.color.diskColor2_a30));
                        }

                        @Override
                        public void onLoadCleared() {
                            selectTwoImage.setBackgroundColor(getContext().getColor(R.color.diskColor2));
                        }
                    })
                    .into(thumbTwoView);
        }
    }

    /**
     * When play is true, the label shows formatDuration(durationMills) and the animation is made
     * visible. When play is false, the label shows Rec and the animation is set INVISIBLE, which
     * keeps its space in the layout.
     */
    public void setRecordingTime(long durationMills,boolean play){
        recordingTimeView.setText(play ? AudioLibrary.AudioHelper.formatDuration(durationMills) : "Rec");
        if(play){
            lottieView.setVisibility(VISIBLE);
        }else {
            lottieView.setVisibility(INVISIBLE);
        }
    }

    /**
     * Callbacks for header actions. selectAudio receives true for deck one and false for deck two.
     */
    public interface HeaderActionListener{
        void selectAudio(boolean isAudioOne);
        void onBack();
        void onRecordingClick();
        void onInfoClick();
    }

    @Override
    public void onClick(View v) {
        // Each id is checked in turn, and since they are distinct, a click fires at most one
        // callback.
        if(v.getId() == R.id.llRecording){
            listener.onRecordingClick();
        }
        if(v.getId() == R.id.ivInfo){
            listener.onInfoClick();
        }
        if(v.getId() == R.id.ivBack){
            listener.onBack();
        }
        if(v.getId() == R.id.ivSelectMusicTwo){
            listener.selectAudio(false);
        }
        if(v.getId() == R.id.ivSelectMusicOne){
            listener.selectAudio(true);
        }
    }

    /**
     * Stores the player and passes the same instance to deck one's waveform.
     */
    public void setMediaPlayerAudioOne(MediaPlayer mediaPlayer){
        playerOne = mediaPlayer;
        waveOne.setMediaPlayer(mediaPlayer);
    }

    public void setMediaPlayerAudioTwo(MediaPlayer mediaPlayer){
        playerTwo = mediaPlayer;
        waveTwo.setMediaPlayer(mediaPlayer);
    }

}
