package com.google.android.material.textfield;

import java.util.ArrayList;

import app.audio.BooleanListUtils;

/**
 * The app's own row helper that the build outlined into this package (not Material code): the
 * preset grids of BeatSequence and BeatScoreView call it to finish one row and start the next.
 */
public final class w_2 {

    /**
     * Appends the four values to the given row, then returns a new empty row.
     */
    public static ArrayList<Boolean> a(ArrayList<Boolean> row, Boolean first, Boolean second, Boolean third, Boolean fourth) {
        BooleanListUtils.addAll(row, first, second, third, fourth);
        return new ArrayList<>();
    }
}
