/*
 * Drives a five-band audio equalizer on a MediaPlayer's audio session from five seek bars, each
 * with a label for its center frequency and one for its current gain. The constructor gathers the
 * bars and labels into parallel lists indexed by band, seeds bandLevels with zeros and calls
 * setupEqualizer. That method rebuilds the platform Equalizer, reapplies bandLevels, syncs each
 * bar and attaches listeners. The listeners write bar moves back to the equalizer and bandLevels,
 * tint the deck's equalizer button on the DiskView given as listener, and pass the player to
 * equalizerSettings when a drag ends.
 */
package com.torderex.virtualdjmixer.View.DjMixerView.Equzlizer;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.audiofx.Equalizer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.torderex.virtualdjmixer.R;
import com.torderex.virtualdjmixer.View.DjMixerView.DiskView;

import java.util.ArrayList;

import mixer.EqualizerSettings;

public class EqualizerView extends LinearLayout {

  /**
   * Number of bands the setup loop walks; each list below holds this many entries, and index i in
   * every list means band i.
   */
  public final int bandCount = 5;
  public Equalizer equalizer;
  public SeekBar seekBar1, seekBar2, seekBar3, seekBar4, seekBar5;
  public TextView currentLabel1, currentLabel2, currentLabel3, currentLabel4, currentLabel5;
  public TextView hzLabel1, hzLabel2, hzLabel3, hzLabel4, hzLabel5;
  public ArrayList<SeekBar> seekBars = new ArrayList<>();
  public ArrayList<TextView> hzLabels = new ArrayList<>();
  public ArrayList<TextView> currentLabels = new ArrayList<>();
  /**
   * Last level of each band in millibels, kept outside the Equalizer so a freshly created instance
   * can be given the same levels.
   */
  public ArrayList<Short> bandLevels = new ArrayList<>();
  /**
   * Non-null from the start, so setupEqualizer() in the constructor attaches the equalizer to this player's
   * audio session.
   */
  public MediaPlayer mediaPlayer = new MediaPlayer();
  public EqualizerSettings equalizerSettings;
  public boolean audioOne;
  public EqualizerListener equalizerListener;

  public EqualizerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater.from(context).inflate(R.layout.equalizer_seekbar_view, this);

    currentLabel1 = findViewById(R.id.tvCurrent1);
    currentLabel2 = findViewById(R.id.tvCurrent2);
    currentLabel3 = findViewById(R.id.tvCurrent3);
    currentLabel4 = findViewById(R.id.tvCurrent4);
    currentLabel5 = findViewById(R.id.tvCurrent5);

    hzLabel1 = findViewById(R.id.tvHz1);
    hzLabel2 = findViewById(R.id.tvHz2);
    hzLabel3 = findViewById(R.id.tvHz3);
    hzLabel4 = findViewById(R.id.tvHz4);
    hzLabel5 = findViewById(R.id.tvHz5);

    seekBar1 = findViewById(R.id.seekbar1);
    seekBar2 = findViewById(R.id.seekbar2);
    seekBar3 = findViewById(R.id.seekbar3);
    seekBar4 = findViewById(R.id.seekbar4);
    seekBar5 = findViewById(R.id.seekbar5);

    seekBars = new ArrayList<>();
    seekBars.add(seekBar1);
    seekBars.add(seekBar2);
    seekBars.add(seekBar3);
    seekBars.add(seekBar4);
    seekBars.add(seekBar5);

    hzLabels = new ArrayList<>();
    hzLabels.add(hzLabel1);
    hzLabels.add(hzLabel2);
    hzLabels.add(hzLabel3);
    hzLabels.add(hzLabel4);
    hzLabels.add(hzLabel5);

    currentLabels = new ArrayList<>();
    currentLabels.add(currentLabel1);
    currentLabels.add(currentLabel2);
    currentLabels.add(currentLabel3);
    currentLabels.add(currentLabel4);
    currentLabels.add(currentLabel5);

    bandLevels = new ArrayList<>();
    bandLevels.add((short) 0);
    bandLevels.add((short) 0);
    bandLevels.add((short) 0);
    bandLevels.add((short) 0);
    bandLevels.add((short) 0);

    setupEqualizer();

  }

  public EqualizerListener getEqualizerViewListener() {
    return equalizerListener;
  }

  public void setEqualizerViewListener(EqualizerListener equalizerListener) {
    this.equalizerListener = equalizerListener;
  }

  /**
   * For the second deck every bar and frequency label enters the selected state, so state-based
   * drawables show their selected variant; true leaves them unchanged.
   */
  public void setAudioOne(boolean audioOne) {
    this.audioOne = audioOne;
    if (!audioOne) {
      for (int i = 0; i < seekBars.size(); i++) {
        seekBars.get(i).setSelected(true);
        hzLabels.get(i).setSelected(true);
      }
    }
  }

  public final void resetBands() {
    bandLevels = new ArrayList<>();
    bandLevels.add((short) 0);
    bandLevels.add((short) 0);
    bandLevels.add((short) 0);
    bandLevels.add((short) 0);
    bandLevels.add((short) 0);
    setupEqualizer();
  }

  /**
   * The bar cannot go below zero, so max is the width of the level range and progress is the level
   * minus the minimum: with a range of -1500 to 1500, max is 3000 and level 0 gives progress 1500.
   * The label shows millibels / 100 in whole decibels. A failure is printed and the bar keeps its
   * old state.
   */
  private void setSeekBarProgress(short band) {
    try {
      seekBars.get(band).setMax(equalizer.getBandLevelRange()[1] - equalizer.getBandLevelRange()[0]);
      seekBars.get(band).setProgress(equalizer.getBandLevel(band) - equalizer.getBandLevelRange()[0]);
      currentLabels.get(band).setText(String.valueOf(equalizer.getBandLevel(band) / 100));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Each call creates a new enabled equalizer, so the previous one is released first and a failing
   * release is ignored.
   */
  public final void setupEqualizer() {
    try {
      if (equalizer != null) {
        equalizer.release();
      }
    } catch (Exception ignored) {
    }

    if (mediaPlayer != null) {
      equalizer = new Equalizer(0, mediaPlayer.getAudioSessionId());
    } else if (equalizer == null) {
      equalizer = new Equalizer(0, -1);
    }
    equalizer.setEnabled(true);

    // Stored levels go in before the bars are synced, so setSeekBarProgress reads them back from
    // the equalizer.
    for (int i = 0; i < bandLevels.size(); i++) {
      equalizer.setBandLevel((short) i, bandLevels.get(i));
    }

    for (int i = 0; i < bandCount; i++) {
      final short band = (short) i;
      setSeekBarProgress(band);

      // getCenterFreq returns milliHertz: 60000 shows as 60Hz, while 3600000 is 3600 Hz, at least
      // 1000, so it shows as (int) 3.6, that is 3KHz.
      if (equalizer.getCenterFreq(band) / 1000 < 1000) {
        hzLabels.get(i).setText(equalizer.getCenterFreq(band) / 1000 + "Hz");
      } else {
        hzLabels.get(i).setText((int) (equalizer.getCenterFreq(band) / 1000000f) + "KHz");
      }
      seekBars.get(band).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
        public void onProgressChanged(SeekBar seek, int progress, boolean fromTouch) {
          // Inverse of setSeekBarProgress: progress 1500 with a -1500 minimum sets 0 mB.
          // bandLevels takes the level read back, so it stores what the equalizer accepted.
          equalizer.setBandLevel(band, (short) (equalizer.getBandLevelRange()[0] + progress));
          currentLabels.get(band).setText(String.valueOf(equalizer.getBandLevel(band) / 100));
          bandLevels.set(band, equalizer.getBandLevel(band));
          // Highlight the equalizer icon while any band is off zero
          for (int i = 0; i < bandLevels.size(); i++) {
            if (bandLevels.get(i) == 0) {
              continue;
            }
            if (equalizerListener != null) {
              int color = getContext().getResources().getColor(audioOne ? R.color.diskColor1 : R.color.diskColor2);
              // equalizerListener must be a DiskView here, or this cast throws ClassCastException.
              DiskView diskView = (DiskView) equalizerListener;
              if (audioOne) {
                diskView.eqButtonOne.setColorFilter(color);
              } else {
                diskView.eqButtonTwo.setColorFilter(color);
              }
            }
            return;
          }
          if (equalizerListener != null) {
            int color = getContext().getResources().getColor(R.color.iconColorUnSelected);
            DiskView diskView = (DiskView) equalizerListener;
            if (audioOne) {
              diskView.eqButtonOne.setColorFilter(color);
            } else {
              diskView.eqButtonTwo.setColorFilter(color);
            }
          }
        }

        public void onStartTrackingTouch(SeekBar seek) {
          // Ignore
        }

        // Runs only after the drag ends and only when both player and settings are set; audioOne
        // tells the settings which deck this is.
        public void onStopTrackingTouch(SeekBar seek) {
          if (mediaPlayer != null && equalizerSettings != null) {
            equalizerSettings.applyTo(mediaPlayer, audioOne);
          }
        }
      });
    }
  }

  public interface EqualizerListener {
  }
}
