/*
 * Plays the drum pad at a fixed index when a finger touches it. On a press it marks the pad
 * pressed and selected, then rewinds and starts that pad's sound. The pressed state is cleared 300
 * ms later. Release or cancel clears only the selected state.
 */
package ui.drumpad;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.torderex.virtualdjmixer.View.DrumPadView;

public final class DrumPadTouchListener implements View.OnTouchListener {
    public final int index;
    public final DrumPadView padView;

    public DrumPadTouchListener(final DrumPadView padView, final int index) {
        super();
        this.padView = padView;
        this.index = index;
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(final View v, final MotionEvent event) {

        final DrumPadView padView = this.padView;
        final int index = this.index;

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            padView.pads.get(index).setPressed(true);
            padView.pads.get(index).setSelected(true);
            padView.sounds.get(index).seekTo(0);
            padView.sounds.get(index).start();

            // The pressed look lasts 300 ms however long the finger stays, while selected follows
            // the finger until release.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    padView.pads.get(index).setPressed(false);
                }
            }, 300L);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            padView.pads.get(index).setSelected(false);
        }

        // Consuming every event keeps the later release and cancel events of the gesture coming to
        // this listener.
        return true;
    }
}
