/*
 * Shows a beat-machine grid of eight instrument rows by sixteen steps, where a cell view's
 * selected state marks a hit; setBeatMachinePresetModel copies a preset model's eight Boolean rows
 * into those states. Setup waits one second after inflation, then finds the child views, builds
 * the grid, loads one sound per row into the host activity's SoundPool and wires the add and close
 * buttons, so scoreActivity must be set before that delay ends. startPlayback steps through the
 * columns on a Handler every 350 ms, plays the sound of each selected cell and briefly shows it
 * pressed. Several score views share the host activity's presetModels and beatScoreViews lists,
 * and the close handler and completeCallback both reset visibility across all of them.
 */
package com.torderex.virtualdjmixer.View.BeatMachine;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderex.virtualdjmixer.Activity.BeatMachineScoreActivity;
import com.torderex.virtualdjmixer.Model.BeatMachinePresetModel;
import com.torderex.virtualdjmixer.R;
import com.torderex.virtualdjmixer.Utils.BaseActivity;

import app.dialogs.AdManager;
import app.dynamite.DynamiteLoaderHelper;
import app.listeners.BeatMachineScoreCallback;
import app.listeners.DiskColorFilterProvider;

import app.audio.BooleanListUtils;

import sequencer.ViewListHelper;

import java.util.ArrayList;

public class BeatScoreView extends RelativeLayout {
   /**
    * Grid of cell views: the outer index is the instrument row (0 to 7), the inner index is the
    * step (0 to 15). Empty until the delayed setup replaces it, so binding a model before then has
    * no views to write to.
    */
   public ArrayList<ArrayList<View>> beatViews = new ArrayList<>();
   /**
    * Handler that runs playbackTask; replaced on each startPlayback call.
    */
   public Handler handler;
   public BeatMachinePresetModel beatMachinePresetModel = new BeatMachinePresetModel();
   /**
    * Current step column, kept in 0..15 by the wrap in playbackTask.
    */
   public int stepIndex = 0;
   public boolean playing;
   public BeatMachineScoreActivity scoreActivity;
   /**
    * Index of this view's preset in scoreActivity.presetModels; the close button removes that
    * entry.
    */
   public int presetModelPosition;
   public ImageView closeButton;
   public TextView presetNameView;
   public RelativeLayout backgroundLayout;
   public LinearLayout addBeatLayout;
   /**
    * Background colour used when the bound model has at least one hit; read from the layout
    * attribute in the constructor.
    */
   public int selectedColor = 0;
   public Runnable playbackTask;
   public PlayerCompleteListener playerCompleteListener;
   /**
    * SoundPool ids in load order, so soundIds.get(r) is the sound for grid row r.
    */
   public final ArrayList<Integer> soundIds = new ArrayList<>();
   /**
    * Read only once, when the delayed setup runs, so it must be set within the first second to
    * take effect.
    */
   public CompleteCallback completeCallback = null;

   public BeatScoreView(Context context, AttributeSet attrs) {
      super(context, attrs);
      LayoutInflater inflater1 = LayoutInflater.from(context);
      inflater1.inflate(R.layout.beat_score, this);
      // Only index 0 of this styleable array is read; when the attribute is absent, getColor falls
      // back to the parsed magenta hex value.
      TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Attribute_backgroundColor, 0, 0);

      try {
         int color = a.getColor(0, Color.parseColor("#FB00FF"));
         selectedColor = color;
      } catch (Exception e) {
         e.printStackTrace();
      }
      // The TypedArray is recycled after the try, so this also happens when reading the colour
      // fails.
      a.recycle();

      (new Handler()).postDelayed(new Runnable() {
         @Override
         public final void run() {
            // Child lookups happen here, not in the constructor, so every field below stays null
            // until this runnable has run.
            addBeatLayout = (LinearLayout)findViewById(R.id.llAddBeat);
            backgroundLayout = (RelativeLayout)findViewById(R.id.rlBackground);
            presetNameView = (TextView)findViewById(R.id.tvPresetName);
            closeButton = (ImageView)findViewById(R.id.ivClose);

            // Group views into rows (16 views per row)
            BaseActivity activity = scoreActivity;
            beatViews = new ArrayList<>();

            // Row 1
            ArrayList rowViews1 = new ArrayList();
            ViewListHelper.addViews(BeatScoreView.this, R.id.view1, rowViews1, R.id.view2, R.id.view3);
            ViewListHelper.addViews(BeatScoreView.this, R.id.view4, rowViews1, R.id.view5, R.id.view6);
            ViewListHelper.addViews(BeatScoreView.this, R.id.view7, rowViews1, R.id.view8, R.id.view9);
            ViewListHelper.addViews(BeatScoreView.this, R.id.view10, rowViews1, R.id.view11, R.id.view12);
            ViewListHelper.addViews(BeatScoreView.this, R.id.view13, rowViews1, R.id.view14, R.id.view15);
            rowViews1.add(findViewById(R.id.view16));
            ArrayList cards = rowViews1;

            // Row 2
            ArrayList rowViews2 = new ArrayList();
            ViewListHelper.addViews(BeatScoreView.this, R.id.view17, rowViews2, R.id.view18, R.id.view19);
            ViewListHelper.addViews(BeatScoreView.this, R.id.view20, rowViews2, R.id.view21, R.id.view22);
            ViewListHelper.addViews(BeatScoreView.this, R.id.view23, rowViews2, R.id.view24, R.id.view25);
            ViewListHelper.addViews(BeatScoreView.this, R.id.view26, rowViews2, R.id.view27, R.id.view28);
            ViewListHelper.addViews(BeatScoreView.this, R.id.view29, rowViews2, R.id.view30, R.id.view31);
            rowViews2.add(findViewById(R.id.view32));
            ArrayList cards1 = rowViews2;

            // Row 3
            ArrayList rowViews3 = new ArrayList();
            ViewListHelper.addViews(BeatScoreView.this, R.id.view33, rowViews3, R.id.view34, R.id.view35);
            ViewListHelper.addViews(BeatScoreView.this, R.id.view36, rowViews3, R.id.view37, R.id.view38);
            ViewListHelper.addViews(BeatScoreView.this, R.id.view39, rowViews3, R.id.view40, R.id.view41);
            ViewListHelper.addViews(BeatScoreView.this, R.id.view42, rowViews3, R.id.view43, R.id.view44);
            ViewListHelper.addViews(BeatScoreView.this, R.id.view45, rowViews3, R.id.view46, R.id.view47);
            rowViews3.add(findViewById(R.id.view48));
            ArrayList cards2 = rowViews3;

            // Row 4
            ArrayList rowViews4 = new ArrayList();
            ViewListHelper.addViews(BeatScoreView.this, R.id.view49, rowViews4, R.id.view50, R.id.view51);
            ViewListHelper.addViews(BeatScoreView.this, R.id.view52, rowViews4, R.id.view53, R.id.view54);
            ViewListHelper.addViews(BeatScoreView.this, R.id.view55, rowViews4, R.id.view56, R.id.view57);
            ViewListHelper.addViews(BeatScoreView.this, R.id.view58, rowViews4, R.id.view59, R.id.view60);
            ViewListHelper.addViews(BeatScoreView.this, R.id.view61, rowViews4, R.id.view62, R.id.view63);
            rowViews4.add(findViewById(R.id.view64));
            ArrayList cards3 = rowViews4;

            // Row 5
            ArrayList rowViews5 = new ArrayList();
            ViewListHelper.addViews(BeatScoreView.this, R.id.view65, rowViews5, R.id.view66, R.id.view67);
            ViewListHelper.addViews(BeatScoreView.this, R.id.view68, rowViews5, R.id.view69, R.id.view70);
            ViewListHelper.addViews(BeatScoreView.this, R.id.view71, rowViews5, R.id.view72, R.id.view73);
            ViewListHelper.addViews(BeatScoreView.this, R.id.view74, rowViews5, R.id.view75, R.id.view76);
            ViewListHelper.addViews(BeatScoreView.this, R.id.view77, rowViews5, R.id.view78, R.id.view79);
            rowViews5.add(findViewById(R.id.view80));
            ArrayList cards4 = rowViews5;

            // Row 6
            ArrayList rowViews6 = new ArrayList();
            ViewListHelper.addViews(BeatScoreView.this, R.id.view81, rowViews6, R.id.view82, R.id.view83);
            ViewListHelper.addViews(BeatScoreView.this, R.id.view84, rowViews6, R.id.view85, R.id.view86);
            ViewListHelper.addViews(BeatScoreView.this, R.id.view87, rowViews6, R.id.view88, R.id.view89);
            ViewListHelper.addViews(BeatScoreView.this, R.id.view90, rowViews6, R.id.view91, R.id.view92);
            ViewListHelper.addViews(BeatScoreView.this, R.id.view93, rowViews6, R.id.view94, R.id.view95);
            rowViews6.add(findViewById(R.id.view96));
            ArrayList cards5 = rowViews6;

            // Row 7
            ArrayList rowViews7 = new ArrayList();
            ViewListHelper.addViews(BeatScoreView.this, R.id.view97, rowViews7, R.id.view98, R.id.view99);
            ViewListHelper.addViews(BeatScoreView.this, R.id.view100, rowViews7, R.id.view101, R.id.view102);
            ViewListHelper.addViews(BeatScoreView.this, R.id.view103, rowViews7, R.id.view104, R.id.view105);
            ViewListHelper.addViews(BeatScoreView.this, R.id.view106, rowViews7, R.id.view107, R.id.view108);
            ViewListHelper.addViews(BeatScoreView.this, R.id.view109, rowViews7, R.id.view110, R.id.view111);
            rowViews7.add(findViewById(R.id.view112));
            ArrayList cards6 = rowViews7;

            // Row 8
            ArrayList rowViews8 = new ArrayList();
            ViewListHelper.addViews(BeatScoreView.this, R.id.view113, rowViews8, R.id.view114, R.id.view115);
            ViewListHelper.addViews(BeatScoreView.this, R.id.view116, rowViews8, R.id.view117, R.id.view118);
            ViewListHelper.addViews(BeatScoreView.this, R.id.view119, rowViews8, R.id.view120, R.id.view121);
            ViewListHelper.addViews(BeatScoreView.this, R.id.view122, rowViews8, R.id.view123, R.id.view124);
            ViewListHelper.addViews(BeatScoreView.this, R.id.view125, rowViews8, R.id.view126, R.id.view127);
            rowViews8.add(findViewById(R.id.view128));
            ArrayList cards7 = rowViews8;

            // Add all 8 rows to beatViews (8 instruments)
            beatViews.add(cards);
            beatViews.add(cards1);
            beatViews.add(cards2);
            beatViews.add(cards3);
            beatViews.add(cards4);
            beatViews.add(cards5);
            beatViews.add(cards6);
            beatViews.add(cards7);

            // Load order sets the row-to-sound mapping: row 0 plays the first resource loaded and
            // row 7 the last, all with priority 1.
            soundIds.add(activity.getSoundPool().load(getContext(), R.raw.beat_machine_snare_1, 1));
            soundIds.add(activity.getSoundPool().load(getContext(), R.raw.beat_machine_kick_1, 1));
            soundIds.add(activity.getSoundPool().load(getContext(), R.raw.beat_machine_kick_2, 1));
            soundIds.add(activity.getSoundPool().load(getContext(), R.raw.beat_machine_snare_2, 1));
            soundIds.add(activity.getSoundPool().load(getContext(), R.raw.beat_machine_hi_hit, 1));
            soundIds.add(activity.getSoundPool().load(getContext(), R.raw.beat_machine_tom_mid, 1));
            soundIds.add(activity.getSoundPool().load(getContext(), R.raw.beat_machine_tom_high, 1));
            soundIds.add(activity.getSoundPool().load(getContext(), R.raw.beat_machine_tom_low, 1));

            // Preset rows (16 steps each); BooleanListUtils.finishRow fills the given row and returns the next one
            ArrayList<Boolean> preset1Row1 = new ArrayList<>();
            // Each addAll here adds one group of four steps; three groups plus the four passed to
            // finishRow give one 16-step row.
            BooleanListUtils.addAll(preset1Row1, false, false, false, false);
            BooleanListUtils.addAll(preset1Row1, false, false, false, false);
            BooleanListUtils.addAll(preset1Row1, false, false, false, false);
            ArrayList<Boolean> preset1Row2 = BooleanListUtils.finishRow(preset1Row1, false, false, false, false);
            BooleanListUtils.addAll(preset1Row2, false, false, false, false);
            BooleanListUtils.addAll(preset1Row2, false, false, false, false);
            BooleanListUtils.addAll(preset1Row2, false, false, false, false);
            ArrayList<Boolean> preset1Row3 = BooleanListUtils.finishRow(preset1Row2, false, false, false, false);
            BooleanListUtils.addAll(preset1Row3, false, false, false, false);
            BooleanListUtils.addAll(preset1Row3, false, false, false, false);
            BooleanListUtils.addAll(preset1Row3, false, false, false, false);
            ArrayList<Boolean> preset1Row4 = BooleanListUtils.finishRow(preset1Row3, false, false, false, false);
            BooleanListUtils.addAll(preset1Row4, false, false, false, false);
            BooleanListUtils.addAll(preset1Row4, false, false, false, false);
            BooleanListUtils.addAll(preset1Row4, false, false, false, false);
            ArrayList<Boolean> preset1Row5 = BooleanListUtils.finishRow(preset1Row4, false, false, false, false);
            BooleanListUtils.addAll(preset1Row5, false, false, false, false);
            BooleanListUtils.addAll(preset1Row5, false, false, false, false);
            BooleanListUtils.addAll(preset1Row5, false, false, false, false);
            ArrayList<Boolean> preset1Row6 = BooleanListUtils.finishRow(preset1Row5, false, false, false, false);
            BooleanListUtils.addAll(preset1Row6, false, false, false, false);
            BooleanListUtils.addAll(preset1Row6, false, false, false, false);
            BooleanListUtils.addAll(preset1Row6, false, false, false, false);
            ArrayList<Boolean> preset1Row7 = BooleanListUtils.finishRow(preset1Row6, false, false, false, false);
            BooleanListUtils.addAll(preset1Row7, false, false, false, false);
            BooleanListUtils.addAll(preset1Row7, false, false, false, false);
            BooleanListUtils.addAll(preset1Row7, false, false, false, false);
            ArrayList<Boolean> preset1Row8 = BooleanListUtils.finishRow(preset1Row7, false, false, false, false);
            // The last row has no next row to create, so its fourth group is added with addAll
            // instead of finishRow.
            BooleanListUtils.addAll(preset1Row8, false, false, false, false);
            BooleanListUtils.addAll(preset1Row8, false, false, false, false);
            BooleanListUtils.addAll(preset1Row8, false, false, false, false);
            BooleanListUtils.addAll(preset1Row8, false, false, false, false);

            // All eight rows start all false, matching the empty state until a real preset is
            // bound.
            beatMachinePresetModel.getBeatPreset().add(preset1Row1);
            beatMachinePresetModel.getBeatPreset().add(preset1Row2);
            beatMachinePresetModel.getBeatPreset().add(preset1Row3);
            beatMachinePresetModel.getBeatPreset().add(preset1Row4);
            beatMachinePresetModel.getBeatPreset().add(preset1Row5);
            beatMachinePresetModel.getBeatPreset().add(preset1Row6);
            beatMachinePresetModel.getBeatPreset().add(preset1Row7);
            beatMachinePresetModel.getBeatPreset().add(preset1Row8);
            // Keeps the add button of the first score view in the shared list visible, so at least
            // the first slot can take a new preset.
            if (scoreActivity.beatScoreViews.get(0).addBeatLayout.getVisibility() == GONE) {
               scoreActivity.beatScoreViews.get(0).addBeatLayout.setVisibility(VISIBLE);
            }

            addBeatLayout.setOnClickListener(new OnClickListener() {
               @Override
               public final void onClick(View view) {
                  BeatMachineScoreActivity hostActivity = scoreActivity;
                  if (hostActivity != null) {
                     // The callback is built from the host activity, and the ad manager runs it
                     // after the ad.
                     AdManager.getInstance().showAdWithCallback(hostActivity, new BeatMachineScoreCallback(hostActivity));
                  }
               }
            });
            closeButton.setOnClickListener(new OnClickListener() {
               @Override
               public final void onClick(View view) {
                  BeatMachineScoreActivity hostActivity = scoreActivity;
                  int position = presetModelPosition;
                  // Playback state and the play button are reset first, so no loop keeps running
                  // over a grid that is being rebound.
                  hostActivity.resetBeatScores();
                  hostActivity.getPlayButton().setSelected(false);
                  ArrayList<BeatMachinePresetModel> presets = hostActivity.presetModels;
                  // A position that is no longer a valid index leaves the list and the slots
                  // unchanged.
                  if (position < presets.size()) {
                     presets.remove(position);
                     hostActivity.getPlayButton().setVisibility(INVISIBLE);
                     ArrayList<BeatScoreView> scoreViews = hostActivity.beatScoreViews;
                     int size = scoreViews.size();
                     int filledCount = 0;
                     boolean addShown = false;
                     // Re-bind the remaining presets and show the add button after the last one
                     for (int i = 0; i < size; i++) {
                        if (i < presets.size()) {
                           // Binding comes before the visibility changes below, because
                           // setBeatMachinePresetModel sets addBeatLayout itself and would
                           // otherwise override them.
                           scoreViews.get(i).setBeatMachinePresetModel(presets.get(i));
                        } else {
                           scoreViews.get(i).setBeatMachinePresetModel(scoreViews.get(i).getEmptyModel());
                        }
                        // Only the slot directly after the last preset shows the add button.
                        if (i == presets.size()) {
                           scoreViews.get(i).addBeatLayout.setVisibility(VISIBLE);
                           addShown = true;
                        } else {
                           if (addShown) {
                              scoreViews.get(i).backgroundLayout.setVisibility(GONE);
                           } else {
                              filledCount++;
                           }
                           scoreViews.get(i).addBeatLayout.setVisibility(GONE);
                        }
                     }
                     // With no presets left, filledCount stays 0 and the play button is removed
                     // from the layout.
                     hostActivity.getPlayButton().setVisibility(filledCount > 0 ? VISIBLE : GONE);
                  }
               }
            });
            CompleteCallback callback = completeCallback;
            if (callback != null) {
               // Only a DiskColorFilterProvider works here. Any other CompleteCallback throws
               // ClassCastException.
               BeatMachineScoreActivity owner = (BeatMachineScoreActivity)((DiskColorFilterProvider)callback).owner;
               // The play button is hidden before the recount so it stays hidden when no slot is
               // filled.
               owner.getPlayButton().setVisibility(INVISIBLE);
               ArrayList<BeatScoreView> scoreViews = owner.beatScoreViews;
               int size = scoreViews.size();
               int filledCount = 0;
               boolean addShown = false;
               for (int i = 0; i < size; i++) {
                  // Every background is made visible first, so only slots after the add slot end
                  // up hidden.
                  scoreViews.get(i).backgroundLayout.setVisibility(VISIBLE);
                  // Same rule as the close handler: slots before index presetModels.size() count
                  // as filled, that index shows the add button, and later slots are hidden.
                  if (i == owner.presetModels.size()) {
                     scoreViews.get(i).addBeatLayout.setVisibility(VISIBLE);
                     addShown = true;
                  } else {
                     scoreViews.get(i).addBeatLayout.setVisibility(GONE);
                     if (addShown) {
                        scoreViews.get(i).backgroundLayout.setVisibility(GONE);
                     } else {
                        filledCount++;
                     }
                  }
               }
               owner.getPlayButton().setVisibility(filledCount > 0 ? VISIBLE : GONE);
            }
         }
      }, 1000);
   }

   /**
    * Static entry point used from the playback runnable to reach the private press animation.
    */
   public static final void animatePress(BeatScoreView scoreView, View view) {
      scoreView.setPressedAnimation(view);
   }

   /**
    * Shows the cell as pressed and clears it 150 ms later through ResetPressTask; that is shorter
    * than the 350 ms step, so the flash ends before the next step.
    */
   private void setPressedAnimation(View view) {
      view.setPressed(true);
      ResetPressTask task = new ResetPressTask(view);
      new Handler().postDelayed(task, 150L);
   }

   /**
    * Always restarts from step 0 and cancels any pending task on the old handler before a new one
    * is made.
    */
   public final void startPlayback(BeatMachineScoreActivity activity) {
      stepIndex = 0;
      playing = true;

      if (handler != null) {
         handler.removeCallbacks(playbackTask);
      }

      // A slot still showing the add button has no preset, so a waiting listener is told at once
      // that playback is done and nothing is scheduled; with no listener, the loop starts anyway.
      if (addBeatLayout.getVisibility() == VISIBLE) {
         if (playerCompleteListener != null) {
            playerCompleteListener.onComplete();
            playerCompleteListener = null;
            playing = false;
            return;
         }
      }

      Handler newHandler = new Handler();
      this.handler = newHandler;
      this.playbackTask = new Runnable() {
         @Override
         public final void run() {
            // playing mutes the step; a task that finds it cleared advances, then stops below
            // without reposting.
            if (playing) {
               // Play all instruments
               for (int row = 0; row < beatViews.size(); row++) {
                  // All rows are assumed to hold at least 16 cells, because stepIndex reaches 15.
                  View view = beatViews.get(row).get(stepIndex);
                  if (view.isSelected()) {
                     // Full volume on both channels, priority 1, no loop, normal rate.
                     activity.getSoundPool().play(soundIds.get(row), 1.0F, 1.0F, 1, 0, 1.0F);
                     BeatScoreView.animatePress(BeatScoreView.this, view);
                  }
               }
            }

            stepIndex++;
            // Example: at step 15 the index becomes 16 and wraps to 0, so one pass takes 16 × 350
            // ms = 5600 ms; the listener is called once at that wrap and then cleared, so later
            // loops do not call it again.
            if (stepIndex > 15) {
               stepIndex = 0;
               if (playerCompleteListener != null) {
                  playerCompleteListener.onComplete();
                  playerCompleteListener = null;
               }
            }

            if (!playing) return;
            // The task reposts itself while playing is true, which keeps the 350 ms step rate.
            handler.postDelayed(playbackTask, 350L);
         }
      };
      // The first step plays 350 ms after the call, not at once.
      newHandler.postDelayed(this.playbackTask, 350L);
   }

   public BeatMachinePresetModel getBeatMachinePresetModel() {
      return beatMachinePresetModel;
   }

   public int getBeatMachinePresetModelPosition() {
      return presetModelPosition;
   }

   public BeatMachineScoreActivity getBeatMachineScoreActivity() {
      return scoreActivity;
   }

   /**
    * Builds a fresh 8 × 16 model with every step false and a blank name; binding it always takes
    * the empty branch of setBeatMachinePresetModel.
    */
   public BeatMachinePresetModel getEmptyModel() {
      BeatMachinePresetModel model = new BeatMachinePresetModel();
      ArrayList<Boolean> row1 = new ArrayList<>();
      BooleanListUtils.addAll(row1, false, false, false, false);
      BooleanListUtils.addAll(row1, false, false, false, false);
      BooleanListUtils.addAll(row1, false, false, false, false);
      ArrayList<Boolean> row2 = BooleanListUtils.finishRow(row1, false, false, false, false);
      BooleanListUtils.addAll(row2, false, false, false, false);
      BooleanListUtils.addAll(row2, false, false, false, false);
      BooleanListUtils.addAll(row2, false, false, false, false);
      ArrayList<Boolean> row3 = BooleanListUtils.finishRow(row2, false, false, false, false);
      BooleanListUtils.addAll(row3, false, false, false, false);
      BooleanListUtils.addAll(row3, false, false, false, false);
      BooleanListUtils.addAll(row3, false, false, false, false);
      ArrayList<Boolean> row4 = BooleanListUtils.finishRow(row3, false, false, false, false);
      BooleanListUtils.addAll(row4, false, false, false, false);
      BooleanListUtils.addAll(row4, false, false, false, false);
      BooleanListUtils.addAll(row4, false, false, false, false);
      ArrayList<Boolean> row5 = BooleanListUtils.finishRow(row4, false, false, false, false);
      BooleanListUtils.addAll(row5, false, false, false, false);
      BooleanListUtils.addAll(row5, false, false, false, false);
      BooleanListUtils.addAll(row5, false, false, false, false);
      ArrayList<Boolean> row6 = BooleanListUtils.finishRow(row5, false, false, false, false);
      BooleanListUtils.addAll(row6, false, false, false, false);
      BooleanListUtils.addAll(row6, false, false, false, false);
      BooleanListUtils.addAll(row6, false, false, false, false);
      ArrayList<Boolean> row7 = BooleanListUtils.finishRow(row6, false, false, false, false);
      BooleanListUtils.addAll(row7, false, false, false, false);
      BooleanListUtils.addAll(row7, false, false, false, false);
      BooleanListUtils.addAll(row7, false, false, false, false);
      ArrayList<Boolean> row8 = BooleanListUtils.finishRow(row7, false, false, false, false);
      BooleanListUtils.addAll(row8, false, false, false, false);
      BooleanListUtils.addAll(row8, false, false, false, false);
      BooleanListUtils.addAll(row8, false, false, false, false);
      BooleanListUtils.addAll(row8, false, false, false, false);
      model.setPresetName("");
      model.getBeatPreset().add(row1);
      model.getBeatPreset().add(row2);
      model.getBeatPreset().add(row3);
      model.getBeatPreset().add(row4);
      model.getBeatPreset().add(row5);
      model.getBeatPreset().add(row6);
      model.getBeatPreset().add(row7);
      model.getBeatPreset().add(row8);
      return model;
   }

   public PlayerCompleteListener getPlayerComplete() {
      return playerCompleteListener;
   }

   public void setBeatMachinePresetModel(BeatMachinePresetModel model) {
      beatMachinePresetModel = model;

      // The model's shape drives the loops, so beatViews must have at least as many rows and
      // columns as the model, or get throws.
      for (int i = 0; i < beatMachinePresetModel.getBeatPreset().size(); ++i) {
         for (int j = 0; j < beatMachinePresetModel.getBeatPreset().get(i).size(); ++j) {
            beatViews.get(i).get(j).setSelected((beatMachinePresetModel.getBeatPreset().get(i).get(j)));
         }
      }

      presetNameView.setText(model.getPresetName());

      // The scan stops at the first true step: any single hit shows the close button and the
      // coloured background.
      for (int i = 0; i < model.getBeatPreset().size(); ++i) {
         for (int j = 0; j < model.getBeatPreset().get(i).size(); ++j) {
            if (model.getBeatPreset().get(i).get(j)) {
               addBeatLayout.setVisibility(GONE);
               closeButton.setVisibility(VISIBLE);
               backgroundLayout.setBackgroundColor(selectedColor);
               return;
            }
         }
      }

      // Reached only when every step is false: the slot shows the add button and a transparent
      // background (colour 0).
      addBeatLayout.setVisibility(VISIBLE);
      closeButton.setVisibility(GONE);
      backgroundLayout.setBackgroundColor(0);
   }

   public void setBeatMachinePresetModelPosition(int position) {
      presetModelPosition = position;
   }

   public void setBeatMachineScoreActivity(BeatMachineScoreActivity activity) {
      scoreActivity = activity;
   }

   public void setCompleteCall(CompleteCallback callback) {
      completeCallback = callback;
   }

   public void setPlayerComplete(PlayerCompleteListener listener) {
      playerCompleteListener = listener;
   }

   /**
    * Has no methods; the delayed setup casts it to DiskColorFilterProvider to reach the owner
    * activity.
    */
   public interface CompleteCallback {
   }

   /**
    * Called once when a playback pass finishes, or at once for an empty slot; the view clears it
    * after each call.
    */
   public interface PlayerCompleteListener {
      void onComplete();
   }
}
