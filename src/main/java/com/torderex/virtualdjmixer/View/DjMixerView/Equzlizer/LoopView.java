/*
 * Loops a section of one deck's MediaPlayer track, with a length of 1 to 128 seconds picked from
 * eight presets or stepped by halving and doubling. Every control funnels into setViewSelected,
 * which either anchors a loop at the player's current position, setting loopStart, loopEnd, the In
 * and Out labels and the matching preset, or clears all selection and disables the loop. The
 * looping itself happens in wrapLoop, which seeks back to loopStart once playback reaches loopEnd
 * and acts only when called. The deck's loop button on the DiskView given through setDisk is
 * tinted to match the state.
 */
package com.torderex.virtualdjmixer.View.DjMixerView.Equzlizer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderex.virtualdjmixer.R;
import com.torderex.virtualdjmixer.View.DjMixerView.DiskView;

import app.audio.AudioLibrary;

public class LoopView extends LinearLayout {

  public MediaPlayer mediaPlayer;
  /**
   * Loop length in milliseconds; the controls only ever set one of eight values from 1000 to
   * 128000, each double the one below.
   */
  public int loopLength = 4000;
  /**
   * Player positions in milliseconds, written by setViewSelected(true) and read by wrapLoop to
   * jump from loopEnd back to loopStart.
   */
  public int loopStart;
  public int loopEnd;
  /**
   * Written last in setViewSelected, so the wrapLoop call at its top still sees the previous
   * state.
   */
  public boolean loopEnabled = false;
  public boolean audioOne;
  /**
   * Must be a DiskView when non-null, since setViewSelected casts it to tint that view's loop
   * buttons.
   */
  public LoopColorListener disk;
  public RelativeLayout selectedLoopLayout, previousLayout, nextLayout;
  public RelativeLayout layout1, layout2, layout4, layout8, layout16, layout32, layout64, layout128;
  public RelativeLayout startTimeLayout;
  public TextView selectedLoopLabel, startTimeLabel, endTimeLabel;

  public LoopView(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater.from(context).inflate(R.layout.loop_view, this);

    selectedLoopLayout = findViewById(R.id.rlSelectedLoop);
    previousLayout = findViewById(R.id.ivPrevious);
    nextLayout = findViewById(R.id.ivNext);
    selectedLoopLabel = findViewById(R.id.tvSelectedLoop);

    layout128 = findViewById(R.id.rl128);
    layout64 = findViewById(R.id.rl64);
    layout32 = findViewById(R.id.rl32);
    layout16 = findViewById(R.id.rl16);
    layout8 = findViewById(R.id.rl8);
    layout4 = findViewById(R.id.rl4);
    layout2 = findViewById(R.id.rl2);
    layout1 = findViewById(R.id.rl1);

    startTimeLayout = findViewById(R.id.rlStartTime);
    startTimeLabel = findViewById(R.id.tvStartTime);
    // endTimeLayout gets no click handler, so the Out label only displays the end point.
    RelativeLayout endTimeLayout = findViewById(R.id.rlEndTime);
    endTimeLabel = findViewById(R.id.tvEndTime);

    // Toggles the loop at the current position; without a player a tap can only clear.
    selectedLoopLayout.setOnClickListener(d -> {
      if (mediaPlayer != null) {
        setViewSelected(!selectedLoopLayout.isSelected());
      } else {
        setViewSelected(false);
      }
    });

    // Halves the length down to a floor of 1000, with no check on the remaining track. Example:
    // 4000 becomes 2000 and the loop restarts from the current position; at 1000 the length stays
    // but setViewSelected(true) still re-anchors the loop at the current position.
    previousLayout.setOnClickListener(d -> {
      if (mediaPlayer != null) {
        if (loopLength == 128000) {
          loopLength = 64000;
        } else if (loopLength == 64000) {
          loopLength = 32000;
        } else if (loopLength == 32000) {
          loopLength = 16000;
        } else if (loopLength == 16000) {
          loopLength = 8000;
        } else if (loopLength == 8000) {
          loopLength = 4000;
        } else if (loopLength == 4000) {
          loopLength = 2000;
        } else if (loopLength == 2000) {
          loopLength = 1000;
        }
        setViewSelected(true);
      } else {
        setViewSelected(false);
      }
    });

    // Doubles the loop length only if the rest of the track is longer than the new length
    nextLayout.setOnClickListener(d -> {
      if (mediaPlayer != null) {
        // Example: at 8000 with 20000 ms of track left, 20000 > 16000 so the length becomes 16000;
        // with 15000 left nothing changes. At 128000 no branch matches and the tap does nothing.
        if (loopLength == 1000) {
          if (mediaPlayer.getDuration() - mediaPlayer.getCurrentPosition() > 2000) {
            loopLength = 2000;
            setViewSelected(true);
          }
        } else if (loopLength == 2000) {
          if (mediaPlayer.getDuration() - mediaPlayer.getCurrentPosition() > 4000) {
            loopLength = 4000;
            setViewSelected(true);
          }
        } else if (loopLength == 4000) {
          if (mediaPlayer.getDuration() - mediaPlayer.getCurrentPosition() > 8000) {
            loopLength = 8000;
            setViewSelected(true);
          }
        } else if (loopLength == 8000) {
          if (mediaPlayer.getDuration() - mediaPlayer.getCurrentPosition() > 16000) {
            loopLength = 16000;
            setViewSelected(true);
          }
        } else if (loopLength == 16000) {
          if (mediaPlayer.getDuration() - mediaPlayer.getCurrentPosition() > 32000) {
            loopLength = 32000;
            setViewSelected(true);
          }
        } else if (loopLength == 32000) {
          if (mediaPlayer.getDuration() - mediaPlayer.getCurrentPosition() > 64000) {
            loopLength = 64000;
            setViewSelected(true);
          }
        } else if (loopLength == 64000) {
          if (mediaPlayer.getDuration() - mediaPlayer.getCurrentPosition() > 128000) {
            loopLength = 128000;
            setViewSelected(true);
          }
        }
      } else {
        setViewSelected(false);
      }
    });

    // Tapping the preset that is already selected turns the loop off. Otherwise the preset is
    // armed only if more than its own length of track remains after the current position. A
    // refused tap changes nothing.
    layout128.setOnClickListener(d -> {
      if (mediaPlayer != null) {
        // Example: at position 100000 of a 200000 ms track, 100000 ms remain, not more than
        // 128000, so this preset is refused.
        if (layout128.isSelected()) {
          setViewSelected(false);
        } else if (mediaPlayer.getDuration() - mediaPlayer.getCurrentPosition() > 128000) {
          loopLength = 128000;
          setViewSelected(true);
        }
      } else {
        setViewSelected(false);
      }
    });
    layout64.setOnClickListener(d -> {
      if (mediaPlayer != null) {
        if (layout64.isSelected()) {
          setViewSelected(false);
        } else if (mediaPlayer.getDuration() - mediaPlayer.getCurrentPosition() > 64000) {
          loopLength = 64000;
          setViewSelected(true);
        }
      } else {
        setViewSelected(false);
      }
    });
    layout32.setOnClickListener(d -> {
      if (mediaPlayer != null) {
        if (layout32.isSelected()) {
          setViewSelected(false);
        } else if (mediaPlayer.getDuration() - mediaPlayer.getCurrentPosition() > 32000) {
          loopLength = 32000;
          setViewSelected(true);
        }
      } else {
        setViewSelected(false);
      }
    });
    layout16.setOnClickListener(d -> {
      if (mediaPlayer != null) {
        if (layout16.isSelected()) {
          setViewSelected(false);
        } else if (mediaPlayer.getDuration() - mediaPlayer.getCurrentPosition() > 16000) {
          loopLength = 16000;
          setViewSelected(true);
        }
      } else {
        setViewSelected(false);
      }
    });
    layout8.setOnClickListener(d -> {
      if (mediaPlayer != null) {
        if (layout8.isSelected()) {
          setViewSelected(false);
        } else if (mediaPlayer.getDuration() - mediaPlayer.getCurrentPosition() > 8000) {
          loopLength = 8000;
          setViewSelected(true);
        }
      } else {
        setViewSelected(false);
      }
    });
    layout4.setOnClickListener(d -> {
      if (mediaPlayer != null) {
        if (layout4.isSelected()) {
          setViewSelected(false);
        } else if (mediaPlayer.getDuration() - mediaPlayer.getCurrentPosition() > 4000) {
          loopLength = 4000;
          setViewSelected(true);
        }
      } else {
        setViewSelected(false);
      }
    });
    layout2.setOnClickListener(d -> {
      if (mediaPlayer != null) {
        if (layout2.isSelected()) {
          setViewSelected(false);
        } else if (mediaPlayer.getDuration() - mediaPlayer.getCurrentPosition() > 2000) {
          loopLength = 2000;
          setViewSelected(true);
        }
      } else {
        setViewSelected(false);
      }
    });
    // At the very end of the track even the one-second preset is refused, since more than 1000 ms
    // must remain.
    layout1.setOnClickListener(d -> {
      if (mediaPlayer != null) {
        if (layout1.isSelected()) {
          setViewSelected(false);
        } else if (mediaPlayer.getDuration() - mediaPlayer.getCurrentPosition() > 1000) {
          loopLength = 1000;
          setViewSelected(true);
        }
      } else {
        setViewSelected(false);
      }
    });

    // Clears unconditionally, even with no player, so it never reads the player.
    startTimeLayout.setOnClickListener(d -> setViewSelected(false));

  }

  public LoopColorListener getDisk() {
    return disk;
  }

  public void setDisk(LoopColorListener disk) {
    this.disk = disk;
  }

  /**
   * Within this class it runs only at the top of setViewSelected. With loopStart 30000 and loopEnd
   * 34010, any position from 34010 on seeks back to 30000. The player is read only while
   * loopEnabled is true, and then it must be non-null.
   */
  public final void wrapLoop() {
    if (loopEnabled && mediaPlayer.getCurrentPosition() >= loopEnd) {
      mediaPlayer.seekTo(loopStart);
    }
  }

  @SuppressLint("UseCompatLoadingForColorStateLists")
  public void setAudioOne(boolean audioOne) {
    this.audioOne = audioOne;
    if (!audioOne) {
      ImageView ivBgSelected = findViewById(R.id.ivBgSelected);
      ImageView ivEndTime = findViewById(R.id.ivEndTime);
      ImageView ivStartTime = findViewById(R.id.ivStartTime);
      ImageView ivLoop = findViewById(R.id.ivLoop);
      ImageView iv128 = findViewById(R.id.iv128);
      ImageView iv64 = findViewById(R.id.iv64);
      ImageView iv32 = findViewById(R.id.iv32);
      ImageView iv16 = findViewById(R.id.iv16);
      ImageView iv8 = findViewById(R.id.iv8);
      ImageView iv4 = findViewById(R.id.iv4);
      ImageView iv2 = findViewById(R.id.iv2);
      ImageView iv1 = findViewById(R.id.iv1);

      TextView tv128 = findViewById(R.id.tv128);
      TextView tv64 = findViewById(R.id.tv64);
      TextView tv32 = findViewById(R.id.tv32);
      TextView tv16 = findViewById(R.id.tv16);
      TextView tv8 = findViewById(R.id.tv8);
      TextView tv4 = findViewById(R.id.tv4);
      TextView tv2 = findViewById(R.id.tv2);
      TextView tv1 = findViewById(R.id.tv1);

      ivBgSelected.setImageResource(R.drawable.bg_loop_selector_two);
      ivEndTime.setImageResource(R.drawable.bg_loop_selector_two);
      ivStartTime.setImageResource(R.drawable.bg_loop_selector_two);
      ivLoop.setImageTintList(getContext().getResources().getColorStateList(R.color.color2_black_selector));
      iv128.setImageResource(R.drawable.bg_circle_selector_two);
      iv64.setImageResource(R.drawable.bg_circle_selector_two);
      iv32.setImageResource(R.drawable.bg_circle_selector_two);
      iv16.setImageResource(R.drawable.bg_circle_selector_two);
      iv8.setImageResource(R.drawable.bg_circle_selector_two);
      iv2.setImageResource(R.drawable.bg_circle_selector_two);
      iv4.setImageResource(R.drawable.bg_circle_selector_two);
      iv1.setImageResource(R.drawable.bg_circle_selector_two);
      selectedLoopLabel.setTextColor(getContext().getResources().getColorStateList(R.color.color2_black_selector));
      tv128.setTextColor(getContext().getResources().getColorStateList(R.color.color2_black_selector));
      tv64.setTextColor(getContext().getResources().getColorStateList(R.color.color2_black_selector));
      tv32.setTextColor(getContext().getResources().getColorStateList(R.color.color2_black_selector));
      tv16.setTextColor(getContext().getResources().getColorStateList(R.color.color2_black_selector));
      tv8.setTextColor(getContext().getResources().getColorStateList(R.color.color2_black_selector));
      tv4.setTextColor(getContext().getResources().getColorStateList(R.color.color2_black_selector));
      tv2.setTextColor(getContext().getResources().getColorStateList(R.color.color2_black_selector));
      tv1.setTextColor(getContext().getResources().getColorStateList(R.color.color2_black_selector));
      startTimeLabel.setTextColor(getContext().getResources().getColorStateList(R.color.color2_black_selector));
      endTimeLabel.setTextColor(getContext().getResources().getColorStateList(R.color.color2_black_selector));
    }
  }

  @SuppressLint("SetTextI18n")
  private void setViewSelected(boolean isSelected) {
    wrapLoop();
    if (isSelected) {
      selectedLoopLayout.setSelected(true);
      startTimeLayout.setSelected(true);
      // Example: at 30000 with length 4000, In shows 30000, Out shows 34000, loopStart is 30000
      // and loopEnd 34010, 10 ms past the displayed Out point. The position is read once per
      // value, so these can differ by however far the player advanced between the calls.
      long position = mediaPlayer.getCurrentPosition();
      startTimeLabel.setText("In: ".concat(AudioLibrary.AudioHelper.formatDuration(position)));
      endTimeLabel.setText("Out: ".concat(AudioLibrary.AudioHelper.formatDuration(mediaPlayer.getCurrentPosition() + loopLength)));
      loopStart = mediaPlayer.getCurrentPosition();
      loopEnd = mediaPlayer.getCurrentPosition() + loopLength + 10;
      // Whole seconds, e.g. 4000 shows as "4".
      selectedLoopLabel.setText(String.valueOf((loopLength / 1000)));
      // Lights exactly the preset equal to loopLength and unlights the other seven; a value
      // outside the eight leaves the presets as they were.
      switch (loopLength) {
        case 128000:
          layout128.setSelected(true);
          layout64.setSelected(false);
          layout32.setSelected(false);
          layout16.setSelected(false);
          layout8.setSelected(false);
          layout4.setSelected(false);
          layout2.setSelected(false);
          layout1.setSelected(false);
          break;
        case 64000:
          layout128.setSelected(false);
          layout64.setSelected(true);
          layout32.setSelected(false);
          layout16.setSelected(false);
          layout8.setSelected(false);
          layout4.setSelected(false);
          layout2.setSelected(false);
          layout1.setSelected(false);
          break;
        case 32000:
          layout128.setSelected(false);
          layout64.setSelected(false);
          layout32.setSelected(true);
          layout16.setSelected(false);
          layout8.setSelected(false);
          layout4.setSelected(false);
          layout2.setSelected(false);
          layout1.setSelected(false);
          break;
        case 16000:
          layout128.setSelected(false);
          layout64.setSelected(false);
          layout32.setSelected(false);
          layout16.setSelected(true);
          layout8.setSelected(false);
          layout4.setSelected(false);
          layout2.setSelected(false);
          layout1.setSelected(false);
          break;
        case 8000:
          layout128.setSelected(false);
          layout64.setSelected(false);
          layout32.setSelected(false);
          layout16.setSelected(false);
          layout8.setSelected(true);
          layout4.setSelected(false);
          layout2.setSelected(false);
          layout1.setSelected(false);
          break;
        case 4000:
          layout128.setSelected(false);
          layout64.setSelected(false);
          layout32.setSelected(false);
          layout16.setSelected(false);
          layout8.setSelected(false);
          layout4.setSelected(true);
          layout2.setSelected(false);
          layout1.setSelected(false);
          break;
        case 2000:
          layout128.setSelected(false);
          layout64.setSelected(false);
          layout32.setSelected(false);
          layout16.setSelected(false);
          layout8.setSelected(false);
          layout4.setSelected(false);
          layout2.setSelected(true);
          layout1.setSelected(false);
          break;
        case 1000:
          layout128.setSelected(false);
          layout64.setSelected(false);
          layout32.setSelected(false);
          layout16.setSelected(false);
          layout8.setSelected(false);
          layout4.setSelected(false);
          layout2.setSelected(false);
          layout1.setSelected(true);
          break;
      }
      // Tints this deck's loop button with the deck color while a loop is set.
      if (disk != null) {
        int color = getContext().getResources().getColor(audioOne ? R.color.diskColor1 : R.color.diskColor2);
        DiskView diskView = (DiskView) disk;
        if (audioOne) {
          diskView.loopButtonOne.setColorFilter(color);
        } else {
          diskView.loopButtonTwo.setColorFilter(color);
        }
      }
    } else {
      // Clearing unlights every control, including previous and next, which only this branch
      // touches, and shows zero for both times. loopStart and loopEnd keep their old values but
      // have no effect because loopEnabled becomes false.
      previousLayout.setSelected(false);
      nextLayout.setSelected(false);
      selectedLoopLayout.setSelected(false);
      layout128.setSelected(false);
      layout64.setSelected(false);
      layout32.setSelected(false);
      layout16.setSelected(false);
      layout8.setSelected(false);
      layout4.setSelected(false);
      layout2.setSelected(false);
      layout1.setSelected(false);
      startTimeLayout.setSelected(false);
      startTimeLabel.setText("In: ".concat(AudioLibrary.AudioHelper.formatDuration(0L)));
      endTimeLabel.setText("Out: ".concat(AudioLibrary.AudioHelper.formatDuration(0L)));
      if (disk != null) {
        int color = getContext().getResources().getColor(R.color.iconColorUnSelected);
        DiskView diskView = (DiskView) disk;
        if (audioOne) {
          diskView.loopButtonOne.setColorFilter(color);
        } else {
          diskView.loopButtonTwo.setColorFilter(color);
        }
      }
    }
    loopEnabled = isSelected;
  }

  /**
   * Reapplies the current state to the new player: an active loop is re-anchored at the new
   * player's position with the same length, which needs a non-null player; otherwise the view is
   * cleared.
   */
  public void setMediaPlayer(MediaPlayer mediaPlayer) {
    this.mediaPlayer = mediaPlayer;
    setViewSelected(loopEnabled);
  }

  /**
   * The click actions of this view's controls, for the shared click listeners that name them.
   * Each one runs the same handler as a tap on that control.
   */
  public static void toggleSelectedLoop(LoopView loopView) {
    loopView.selectedLoopLayout.performClick();
  }

  public static void halveLoopLength(LoopView loopView) {
    loopView.previousLayout.performClick();
  }

  public static void doubleLoopLength(LoopView loopView) {
    loopView.nextLayout.performClick();
  }

  public static void toggleLoop128(LoopView loopView) {
    loopView.layout128.performClick();
  }

  public static void toggleLoop64(LoopView loopView) {
    loopView.layout64.performClick();
  }

  public static void toggleLoop32(LoopView loopView) {
    loopView.layout32.performClick();
  }

  public static void toggleLoop16(LoopView loopView) {
    loopView.layout16.performClick();
  }

  public static void toggleLoop8(LoopView loopView) {
    loopView.layout8.performClick();
  }

  public static void toggleLoop4(LoopView loopView) {
    loopView.layout4.performClick();
  }

  public static void toggleLoop2(LoopView loopView) {
    loopView.layout2.performClick();
  }

  public static void toggleLoop1(LoopView loopView) {
    loopView.layout1.performClick();
  }

  /**
   * The startTimeLayout handler clears the loop even without a player, so this call always
   * disables looping.
   */
  public static void clearLoop(LoopView loopView) {
    loopView.startTimeLayout.performClick();
  }

  public interface LoopColorListener {
  }
}
