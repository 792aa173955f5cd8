/*
 * Accepts clicks without doing anything.
 */
package app.listeners;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        // clicks are intentionally ignored
    }
}
