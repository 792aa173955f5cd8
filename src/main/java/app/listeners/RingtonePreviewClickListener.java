package app.listeners;

import android.view.View;

/**
 * Click listener that does nothing, so a click on the view it is set on changes no state.
 */
public final class RingtonePreviewClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
