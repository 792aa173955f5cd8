/*
 * Named beat pattern stored as a grid of Boolean lists, with plain getters and setters.
 */
package com.torderex.virtualdjmixer.Model;

import java.util.ArrayList;

public class BeatMachinePresetModel {
    /**
     * Empty with the no-arg constructor. The other constructor and the setter keep the caller's
     * list reference, and the getter returns that same list, so edits through either side change
     * the preset.
     */
    ArrayList<ArrayList<Boolean>> beatPreset = new ArrayList<>();
    String presetName;

    public BeatMachinePresetModel() {
    }

    public BeatMachinePresetModel(String presetName, ArrayList<ArrayList<Boolean>> beatPreset) {
        this.beatPreset = beatPreset;
        this.presetName = presetName;
    }

    public ArrayList<ArrayList<Boolean>> getBeatPreset() {
        return this.beatPreset;
    }

    public String getPresetName() {
        return this.presetName;
    }

    public void setBeatPreset(ArrayList<ArrayList<Boolean>> beatPreset) {
        this.beatPreset = beatPreset;
    }

    public void setPresetName(String presetName) {
        this.presetName = presetName;
    }
}
