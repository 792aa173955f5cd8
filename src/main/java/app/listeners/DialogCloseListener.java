/*
 * Handles clicks whose behaviour is fixed by an action code, casting the stored BaseActivity to
 * the needed subclass when the click arrives. The permission branch builds a list that depends on
 * the SDK level and keeps the new checker on the activity. The default branch tries to open the
 * privacy link from the app details in a browser. If there is no usable link, or anything in that
 * path throws, it shows a short toast instead. The toast is kept in the shared ToastHolder.toast
 * so that each new one cancels the one before it.
 */
package app.listeners;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import app.toast.ToastHolder;
import com.torderex.virtualdjmixer.Activity.DrumPadBasicActivity;
import com.torderex.virtualdjmixer.Activity.DrumPadLudwingsActivity;
import com.torderex.virtualdjmixer.Activity.MyCreationActivity;
import com.torderex.virtualdjmixer.Activity.RingtoneMakerActivity;
import com.torderex.virtualdjmixer.Activity.SettingActivity;
import com.torderex.virtualdjmixer.MyDjApp;
import com.torderex.virtualdjmixer.Utils.BaseActivity;
import app.audio.PermissionChecker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;

/**
 * Shared {@link View.OnClickListener}; {@code action} selects the behaviour.
 *
 * <p>0 — DrumPadBasicActivity requests the recording and audio permissions.
 * <p>1 — back navigation in DrumPadLudwingsActivity.
 * <p>2 — back navigation in MyCreationActivity.
 * <p>3 — RingtoneMakerActivity dismisses its dialog.
 * <p>Other — SettingActivity opens the privacy policy URL, or shows a toast
 * if it cannot.
 */
public final class DialogCloseListener implements View.OnClickListener {

    /**
     * Declared as the common base class so that one field can hold any of the five screens; each
     * case narrows it with a cast.
     */
    private final BaseActivity activity;
    private final int action;

    public DialogCloseListener(BaseActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0: {
                DrumPadBasicActivity a = (DrumPadBasicActivity) activity;
                ArrayList<String> perms = new ArrayList<>();
                perms.add("android.permission.RECORD_AUDIO");
                // SDK_INT above 32 means API 33 or later. For example, an API 32 device asks for
                // three permissions (record, read storage and write storage), while an API 33
                // device asks for two (record and media audio).
                if (Build.VERSION.SDK_INT > 32) {
                    perms.add("android.permission.READ_MEDIA_AUDIO");
                } else {
                    perms.add("android.permission.READ_EXTERNAL_STORAGE");
                    perms.add("android.permission.WRITE_EXTERNAL_STORAGE");
                }
                BaseActivity context = a.currentActivity;
                // Throws NullPointerException when currentActivity is null, before any checker is
                // built.
                Intrinsics.checkNotNullExpressionValue(context, "context");
                DrumPadBasicActivity.RecordingListener cb =
                        new DrumPadBasicActivity.RecordingListener(a);
                // The checker is stored in permissionHelper, so the activity keeps a reference to
                // it after this listener returns.
                a.permissionHelper = new PermissionChecker(context, perms, true, cb);
                break;
            }
            case 1: {
                DrumPadLudwingsActivity a1 = (DrumPadLudwingsActivity) activity;
                a1.onBackPressed();
                break;
            }
            case 2: {
                com.torderex.virtualdjmixer.Activity.MyCreationActivity a2 = (MyCreationActivity) activity;
                a2.onBackPressed();
                break;
            }
            case 3: {
                RingtoneMakerActivity a3 = (RingtoneMakerActivity) activity;
                // saveDialog must already be set when this button is clickable; a null field
                // throws here.
                Dialog dialog = a3.saveDialog;
                dialog.dismiss();
                break;
            }
            default: {
                SettingActivity a4 = (SettingActivity) activity;
                try {
                    // The details, the privacy URL and its trimmed form must all be present and
                    // non-empty. Otherwise control falls through to the toast below.
                    if (MyDjApp.getAppDetails() != null) {
                        if (MyDjApp.getAppDetails().getPrivacy() != null) {
                            String privacyUrl = MyDjApp.getAppDetails().getPrivacy();
                            if (StringsKt.trim(privacyUrl).toString().length() != 0) {
                                // The URI comes from a fresh getPrivacy() call, not from the
                                // trimmed text, so the value is parsed exactly as stored.
                                Uri uri = Uri.parse(MyDjApp.getAppDetails().getPrivacy());
                                Intent intent2 = new Intent(Intent.ACTION_VIEW, uri);
                                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // Pins the intent to one browser package. If that package is
                                // absent, startActivity throws ActivityNotFoundException, which
                                // the catch below handles.
                                intent2.setPackage("com.android.chrome");
                                try {
                                    a4.startActivity(intent2);
                                    // The return skips the toast code below, which runs only when
                                    // a check above fails.
                                    return;
                                } catch (ActivityNotFoundException ex) {
                                    // Chrome is missing: let the system pick a browser
                                    intent2.setPackage(null);
                                    // If no installed app can view the URI, this second attempt
                                    // throws ActivityNotFoundException again. The outer catch then
                                    // takes it and shows the toast.
                                    a4.startActivity(intent2);
                                    return;
                                }
                            }
                        }
                    }
                    // Any toast still showing is cancelled first. An exception from cancel is
                    // swallowed so that it cannot stop the new toast.
                    Toast prev = ToastHolder.toast;
                    if (prev != null) {
                        try { prev.cancel(); } catch (Exception ignored) { }
                    }
                    Toast t = Toast.makeText(a4, "Unable to open", Toast.LENGTH_SHORT);
                    ToastHolder.toast = t;
                    t.show();
                } catch (Exception ex2) {
                    // Same toast path as above, reached when getAppDetails, parsing or the
                    // fallback launch throws.
                    Toast prev = ToastHolder.toast;
                    if (prev != null) {
                        try { prev.cancel(); } catch (Exception ignored) { }
                    }
                    Toast t = Toast.makeText(a4, "Unable to open", Toast.LENGTH_SHORT);
                    ToastHolder.toast = t;
                    t.show();
                }
                break;
            }
        }
    }
}
