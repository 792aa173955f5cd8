package app.toast;

import android.widget.Toast;

/**
 * The last toast the app showed. Callers cancel it before showing a new one, so messages replace
 * each other instead of queueing.
 */
public final class ToastHolder {
    public static Toast toast;
}
