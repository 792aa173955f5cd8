/*
 * Pairs one cue's long value with the three views that show and control it: a text view, a
 * clickable layout and a clear image. The only constructor takes all four, so every instance
 * starts with each one set. The setters can swap any of them later.
 */
package com.torderex.virtualdjmixer.Model;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class CuesListModel {
    /**
     * Stored as given. Nothing here writes it into cuesTextView, so the number and its text stay
     * in step only if the caller updates both.
     */
    long cuesLongData;
    TextView cuesTextView;
    RelativeLayout cuesRLClick;
    ImageView cuesIVClearClick;

    public CuesListModel(long cuesLongData, TextView cuesTextView, RelativeLayout cuesRLClick, ImageView cuesIVClearClick) {
        this.cuesLongData = cuesLongData;
        this.cuesTextView = cuesTextView;
        this.cuesRLClick = cuesRLClick;
        this.cuesIVClearClick = cuesIVClearClick;
    }

    public ImageView getCuesIVClearClick() {
        return this.cuesIVClearClick;
    }

    public long getCuesLongData() {
        return this.cuesLongData;
    }

    public RelativeLayout getCuesRLClick() {
        return this.cuesRLClick;
    }

    public TextView getCuesTextView() {
        return this.cuesTextView;
    }

    public void setCuesIVClearClick(ImageView cuesIVClearClick) {
        this.cuesIVClearClick = cuesIVClearClick;
    }

    public void setCuesLongData(long cuesLongData) {
        this.cuesLongData = cuesLongData;
    }

    public void setCuesRLClick(RelativeLayout cuesRLClick) {
        this.cuesRLClick = cuesRLClick;
    }

    public void setCuesTextView(TextView cuesTextView) {
        this.cuesTextView = cuesTextView;
    }
}
