package app.listeners;

import android.view.View;

import com.torderex.virtualdjmixer.Activity.RingtonePreviewActivity;

/**
 * Click listener that does nothing besides touching
 * {@link RingtonePreviewActivity}.
 */
public final class RingtonePreviewClickListener implements View.OnClickListener {
    /**
     * A click changes no state here; it only reads a static field of RingtonePreviewActivity.
     */
    @Override
    public void onClick(View v) {
        int unused = RingtonePreviewActivity.DEFAULT_FLAG;
    }
}
