/*
 * Checks a list of runtime permissions and reports through Callback2 whether all are granted. The
 * constructor reports once at creation, and when some are missing and autoRequest is set it first
 * asks for them. requestMissing() either shows the system request or, with openSettings set, opens
 * the app's settings page, in both cases under request code 969. checkPermissions() re-reads the
 * grant state and reports again.
 */
package app.audio;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.torderex.virtualdjmixer.Utils.BaseActivity;

import java.util.ArrayList;

public final class PermissionChecker {
    public final Activity activity;
    public final ArrayList<String> permissions;
    public final boolean requestOnInit;
    public boolean openSettings;
    public ArrayList<String> missingPermissions;

    public interface Callback2 {
        void onResult(boolean allGranted);
        void onRetry();
    }

    public final Callback2 callback;

    public PermissionChecker(BaseActivity activity, ArrayList permissionList, boolean autoRequest, Callback2 callback) {
        this.activity = activity;
        this.permissions = permissionList;
        this.requestOnInit = autoRequest;
        this.callback = callback;

        missingPermissions = new ArrayList<>();

        for (Object permissionObj : permissionList) {
            String perm = (String) permissionObj;
            // checkSelfPermission returns 0 (PERMISSION_GRANTED) for a granted permission, so any
            // other value marks it missing.
            if (ContextCompat.checkSelfPermission(activity, perm) != 0) {
                missingPermissions.add(perm);
            }
        }

        boolean allGranted = false;

        if (missingPermissions.size() == 0) {
            allGranted = true;
        } else if (requestOnInit) {
            requestMissing();
        }

        // The request above does not wait for the user, so after a request this reports false at
        // once.
        callback.onResult(allGranted);
        // The list is emptied after reporting; requestMissing() and checkPermissions() rebuild it
        // themselves.
        missingPermissions = new ArrayList<>();
    }

    public final void requestMissing() {
        // Rebuilt from scratch so that permissions granted since the last check are not asked for
        // again.
        missingPermissions = new ArrayList<>();
        for (String perm : permissions) {
            if (ContextCompat.checkSelfPermission(activity, perm) != 0) {
                missingPermissions.add(perm);
            }
        }

        if (openSettings) {
            Uri settingsUri = Uri.fromParts("package", activity.getPackageName(), null);
            activity.startActivityForResult(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", settingsUri), 969);
        } else {
            ActivityCompat.requestPermissions(activity, missingPermissions.toArray(new String[0]), 969);
        }
    }

    public final void checkPermissions() {
        missingPermissions = new ArrayList<>();

        for (Object permissionObj : permissions) {
            String perm = (String) permissionObj;
            if (ContextCompat.checkSelfPermission(activity, perm) != 0) {
                missingPermissions.add(perm);
            }
        }

        boolean allGranted = missingPermissions.size() == 0;
        callback.onResult(allGranted);
    }
}
