/*
 * Keeps an action code but does nothing on click for any code, so attaching it gives the view a
 * click listener with no effect.
 */
package app.listeners;

import android.view.View;

public final class NoCloseClickListener implements View.OnClickListener {
    public final int action;

    public NoCloseClickListener(int action) {
        this.action = action;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                return;
            default:
                return;
        }
    }
}
