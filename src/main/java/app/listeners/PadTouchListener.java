/*
 * Plays a drum pad sound when a finger touches down on the pad, but only while the activity's
 * on/off view is selected. The pad index picks the MediaPlayer from the activity's list, and that
 * player is rewound before starting so repeated taps restart the sound.
 */
package app.listeners;

import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;

import com.torderex.virtualdjmixer.Activity.DrumPadsActivity;

import java.util.ArrayList;

public final class PadTouchListener implements View.OnTouchListener {
    public final DrumPadsActivity activity;
    public final int padIndex;

    public PadTouchListener(DrumPadsActivity drumPadsActivity, int i) {
        this.activity = drumPadsActivity;
        this.padIndex = i;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int padIndex = this.padIndex;
        DrumPadsActivity activity = this.activity;
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            View soundToggle = activity.getOnOffView();
            if (soundToggle.isSelected()) {
                // An index past the list, or a player in a bad state, throws here; the error is
                // only printed and the tap plays nothing.
                try {
                    ArrayList<MediaPlayer> players = activity.getMediaPlayers();
                    players.get(padIndex).seekTo(0);
                    ArrayList<MediaPlayer> players2 = activity.getMediaPlayers();
                    players2.get(padIndex).start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Returning false leaves the touch unconsumed, so the view's own touch and click handling
        // still receive it.
        return false;
    }
}
