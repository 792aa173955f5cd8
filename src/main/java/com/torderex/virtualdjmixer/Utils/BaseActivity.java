/*
 * Shared base activity for the mixer screens. It owns a lazily built SoundPool with a cache of
 * loaded pad sounds, an optional MediaPlayer and VoiceRecorder, and the recordings folder path
 * that onCreate sets. setupPadTouch gets or creates the pool, loads each raw resource once per
 * resource id, and binds a touch listener that plays the sound only when an opaque pixel of the
 * pad image is hit. stopMediaPlayer, stopRecorder and releaseSoundPool tear these down and reset
 * the fields, so a later setupPadTouch builds a new pool and loads sounds again. Permission
 * results go through permissionHelper, which must be set before a request completes, and a
 * per-permission flag is kept in shared preferences.
 */
package com.torderex.virtualdjmixer.Utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.AppCompatActivity;

import com.torderex.virtualdjmixer.R;

import androidx.core.app.ActivityCompat;

import app.listeners.DialogClickListener;
import app.listeners.NoCloseClickListener;
import app.listeners.CloseClickListener;

import app.audio.AudioLibrary;
import app.audio.DismissClickListener;
import app.audio.MediaScanner;
import app.audio.PermissionChecker;
import app.audio.ResultLauncher;
import app.audio.VoiceRecorder;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.content.ContextCompat;

import androidx.activity.result.contract.ActivityResultContracts;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public class BaseActivity extends AppCompatActivity {
    public static final int baseFlag = 0;
    /**
     * Built in the constructor with the StartActivityForResult contract, so it exists before
     * onCreate runs.
     */
    public final ResultLauncher<Intent, ActivityResult> activityLauncher;
    public PermissionChecker permissionHelper;
    /**
     * Both stay null until a subclass assigns them; the teardown methods check for null before
     * acting.
     */
    public VoiceRecorder recorder = null;
    public MediaPlayer mediaPlayer = null;
    public String recordingPath;
    public SoundPool soundPool;
    /**
     * Maps a raw resource id to a SoundPool sample id; it is reset to empty whenever the pool is
     * released, since its ids belong to that pool.
     */
    public ArrayList<LoadedSound> loadedSounds = new ArrayList<>();
    /**
     * Starts as this and is assigned again in onCreate; used as the Context for connectivity
     * lookups and media scanning.
     */
    public BaseActivity currentActivity = this;

    public BaseActivity() {
        this.activityLauncher = new ResultLauncher<>(this, new ActivityResultContracts.StartActivityForResult());
    }

    /**
     * Maps a zero-based background index to a drawable: 0 to 4 give bg1 to bg5, and any other
     * value (for example 5, -1 or 7) falls through to bg6.
     */
    public static int getBackgroundResource(int bg) {
        if (bg + 1 == 1) {
            return R.drawable.bg1;
        }
        if (bg + 1 == 2) {
            return R.drawable.bg2;
        }
        if (bg + 1 == 3) {
            return R.drawable.bg3;
        }
        if (bg + 1 == 4) {
            return R.drawable.bg4;
        }
        return bg + 1 == 5 ? R.drawable.bg5 : R.drawable.bg6;
    }


    /**
     * Returns true only when an active network reports connected or connecting; a null active
     * network, or any exception during the lookup, yields false.
     */
    public final boolean isNetworkAvailable() {
        try {
            android.net.ConnectivityManager connectivityManager
                    = (android.net.ConnectivityManager) currentActivity.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
            android.net.NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    public final void setupPadTouch(final int touchedViewId, final int padResId) {
        soundPool = getSoundPool();

        soundPool = getSoundPool();

        // -1 means the resource has no cached sample yet; the linear search below replaces it with
        // the cached id when one exists.
        int soundId = -1;
        for (LoadedSound sound : loadedSounds) {
            if (padResId == sound.resId) {
                soundId = sound.soundId;
                break;
            }
        }

        if (soundId == -1) {
            // On a cache miss the resource is loaded at priority 1 and recorded, so later calls
            // for the same resId reuse this sample id.
            soundId = soundPool.load(this, padResId, 1);
            loadedSounds.add(new LoadedSound(padResId, soundId));
        }

        // Copied into an effectively final local so the lambda can capture it.
        int finalSoundId = soundId;
        // The bound view must be an ImageView, because the listener casts it to read its drawn
        // bitmap.
        findViewById(touchedViewId).setOnTouchListener((v, event) -> {
            if (event.getAction() == android.view.MotionEvent.ACTION_DOWN) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                android.widget.ImageView imageView = (android.widget.ImageView) v;
                // The drawing cache is a bitmap of the view as drawn, so the touch x and y in view
                // coordinates index it directly; touches outside its bounds skip the hit test.
                imageView.setDrawingCacheEnabled(true);
                android.graphics.Bitmap hotspots = imageView.getDrawingCache();
                if (hotspots != null) {
                    if (x >= 0 && y >= 0 && x < hotspots.getWidth() && y < hotspots.getHeight()) {
                        // Only touches on opaque pixels of the pad count as a hit
                        int alpha = android.graphics.Color.alpha(hotspots.getPixel(x, y));
                        // Returning false on a transparent pixel leaves the touch unconsumed by
                        // this listener.
                        if (alpha == 0) {
                            return false;
                        } else {

                            if (finalSoundId != -1) {
                                // Plays at full volume on both channels, priority 1, with loop 0
                                // (no repeat) and rate 1.0.
                                getSoundPool().play(finalSoundId, 1.0f, 1.0f, 1, 0, 1.0f);
                            }


                            // The press animation runs only on a hit, after the sound has been
                            // started.
                            v.startAnimation(AnimationUtils.loadAnimation(v.getContext(), R.anim.electric_drum_press));
                            return true;
                        }
                    }
                }
            }
            // Any other action, and a down event with no bitmap or outside its bounds, is passed
            // to the activity's own onTouchEvent, whose result is returned.
            return this.onTouchEvent(event);

        });
    }


    /**
     * The player is released and the field nulled so that later calls find nothing to stop; stop
     * failures are handled separately below.
     */
    public final void stopMediaPlayer() {
        try {
            if (mediaPlayer != null) {
                // A player that never loaded can't stop; it is still released.
                try {
                    mediaPlayer.stop();
                } catch (IllegalStateException e) {
                }
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only while a recording is in progress and the inner recorder exists; when idle, or with
     * no recorder, it does nothing, and any exception is printed.
     */
    public final void stopRecorder() {
        try {
            VoiceRecorder voiceRecorder = this.recorder;
            if (voiceRecorder != null && voiceRecorder.recording && voiceRecorder.recorder != null) {
                voiceRecorder.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The cache is cleared as well because its sample ids were issued by the pool just released;
     * the next getSoundPool builds a new pool.
     */
    public final void releaseSoundPool() {
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        loadedSounds = new ArrayList<>();
    }

    /**
     * Renames within the same folder. It returns null if the source is missing or the rename
     * fails; otherwise both the old and the new path are handed to MediaScanner and the new File
     * is returned.
     */
    public final File renameRecording(File oldFile, String newName) {
        File newFile;
        // newFile is assigned inside the condition, only when the old file exists, so both failure
        // cases return before it is used.
        if (!oldFile.exists() || !oldFile.renameTo(newFile = new File(oldFile.getParentFile(), newName))) {
            return null;
        }
        new MediaScanner(this.currentActivity, oldFile);
        new MediaScanner(this.currentActivity, newFile);
        return newFile;
    }

    /**
     * Any exception from loading the library is swallowed, so callers get no sign of failure.
     */
    public final void scanRecordingPath() {
        try {
            String str = this.recordingPath;
            AudioLibrary.AudioHelper.loadAudioLibrary(this, str);
        } catch (Exception unused) {
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.currentActivity = this;

        getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(android.graphics.Color.parseColor("#1A1919")));
        // Colour 0 is fully transparent, so content shows through the status bar.
        getWindow().setStatusBarColor(0);
        // Ends with a slash so callers can append a file name directly.
        this.recordingPath = android.os.Environment.getExternalStorageDirectory() + "/Android/media/" + getPackageName() + "/DjMixer/Recordings/";

        if (!new File(this.recordingPath).exists()) {
            // mkdirs also creates missing parent folders; its result is not checked.
            new File(this.recordingPath).mkdirs();
        }
    }


    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionChecker permissionChecker = this.permissionHelper;
        // Throws if permissionHelper was never assigned.
        Objects.requireNonNull(permissionChecker);
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");

        if (requestCode == 969 && !(grantResults.length == 0)) {
            // Collects the permissions still not granted, meaning any check result other than 0.
            ArrayList arrayList = new ArrayList();
            for (String str : permissions) {
                if (ContextCompat.checkSelfPermission(permissionChecker.activity, String.valueOf(str)) != 0) {
                    Intrinsics.checkNotNull(str);
                    arrayList.add(str);
                }
            }
            // Every permission granted: each one is flagged true in the PrefData preferences, then
            // the callback receives true.
            if (arrayList.isEmpty()) {
                for (String str2 : permissions) {
                    Intrinsics.checkNotNull(str2);
                    Activity activity = permissionChecker.activity;
                    Intrinsics.checkNotNullParameter(activity, "activity");
                    android.content.SharedPreferences.Editor edit = activity.getSharedPreferences("PrefData", 0).edit();
                    Intrinsics.checkNotNullExpressionValue(edit, "activity.getSharedPrefer\u2026text.MODE_PRIVATE).edit()");
                    edit.putBoolean(str2, true);
                    edit.apply();
                }
                permissionChecker.callback.onResult(true);
                return;
            }
            // At least one permission was denied: the callback receives false first, then each
            // denied permission is sorted by whether a rationale would be shown.
            permissionChecker.callback.onResult(false);
            ArrayList arrayList2 = new ArrayList();
            // Only the denied permissions are weighed: a granted one also has no rationale.
            for (String str3 : (ArrayList<String>) arrayList) {
                boolean c = ActivityCompat.shouldShowRequestPermissionRationale(permissionChecker.activity, String.valueOf(str3));
                // With no rationale, a permission already flagged in preferences joins arrayList2.
                // With a rationale, the else branch flags it. So a first denial only sets the
                // flag, and a later denial with no rationale lands in arrayList2.
                if (!c) {
                    Intrinsics.checkNotNull(str3);
                    Activity activity2 = permissionChecker.activity;
                    Intrinsics.checkNotNullParameter(activity2, "activity");
                    Intrinsics.checkNotNullExpressionValue(activity2.getSharedPreferences("PrefData", 0), "activity.getSharedPrefer\u2026ODE_PRIVATE\n            )");
                    if (permissionChecker.activity.getSharedPreferences("PrefData", 0).getBoolean(str3, false)) {
                        arrayList2.add(str3);
                    }
                } else {
                    Intrinsics.checkNotNull(str3);
                    Activity activity3 = permissionChecker.activity;
                    Intrinsics.checkNotNullParameter(activity3, "activity");
                    android.content.SharedPreferences.Editor edit2 = activity3.getSharedPreferences("PrefData", 0).edit();
                    Intrinsics.checkNotNullExpressionValue(edit2, "activity.getSharedPrefer\u2026text.MODE_PRIVATE).edit()");
                    edit2.putBoolean(str3, true);
                    edit2.apply();
                }
            }
            // If any permission was collected, it is flagged again. Then, when requestOnInit is
            // set, a settings dialog is shown; otherwise the callback is told to retry and
            // openSettings is set.
            if (arrayList2.size() > 0) {
                Iterator it = arrayList2.iterator();
                while (it.hasNext()) {
                    String str4 = (String) it.next();
                    Activity activity4 = permissionChecker.activity;
                    Intrinsics.checkNotNullParameter(activity4, "activity");
                    Intrinsics.checkNotNullParameter(str4, "permissionKey");
                    android.content.SharedPreferences.Editor edit3 = activity4.getSharedPreferences("PrefData", 0).edit();
                    Intrinsics.checkNotNullExpressionValue(edit3, "activity.getSharedPrefer\u2026text.MODE_PRIVATE).edit()");
                    edit3.putBoolean(str4, true);
                    edit3.apply();
                }
                boolean z = permissionChecker.requestOnInit;
                if (z) {
                    Dialog dialog = new Dialog(permissionChecker.activity);
                    dialog.setContentView(R.layout.dialog_permission);
                    Window window = dialog.getWindow();
                    Intrinsics.checkNotNull(window);
                    window.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(0));
                    Window window2 = dialog.getWindow();
                    Intrinsics.checkNotNull(window2);
                    // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                    window2.setLayout(-1, -2);
                    TextView textView = (TextView) dialog.findViewById(R.id.tvOk);
                    TextView textView2 = (TextView) dialog.findViewById(R.id.tvCancel);
                    ImageView imageView = (ImageView) dialog.findViewById(R.id.ivCancel);
                    ImageView imageView2 = (ImageView) dialog.findViewById(R.id.ivOk);
                    RelativeLayout relativeLayout = (RelativeLayout) dialog.findViewById(R.id.llExit);
                    LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.llClick);
                    relativeLayout.setOnClickListener(new NoCloseClickListener(1));
                    linearLayout.setOnClickListener(new CloseClickListener(4, dialog));
                    imageView2.setOnClickListener(new DialogClickListener(1, permissionChecker, dialog));
                    textView.setText("Setting");
                    textView2.setText("Cancel");
                    imageView.setOnClickListener(new DismissClickListener(dialog));
                    dialog.show();
                    // Returning here means the dialog path never calls onRetry or sets
                    // openSettings.
                    return;
                }
                permissionChecker.callback.onRetry();
                permissionChecker.openSettings = true;
            }
        }
    }

    /**
     * Makes the window draw edge to edge, hides the system bars, and lets a swipe show them
     * briefly; any exception is swallowed and leaves the bars as they were.
     */
    public final void hideSystemBars() {
        try {
            WindowInsetsControllerCompat windowInsetsControllerCompat;
            Window window = getWindow();
            if (Build.VERSION.SDK_INT >= 30) {
                WindowCompat.setDecorFitsSystemWindows(window, false);
            } else {
                WindowCompat.setDecorFitsSystemWindows(window, false);
            }
            Window window2 = getWindow();
            View decorView2 = getWindow().getDecorView();
            if (Build.VERSION.SDK_INT >= 30) {
                windowInsetsControllerCompat = new WindowInsetsControllerCompat(window2, decorView2);
            } else {
                windowInsetsControllerCompat = new WindowInsetsControllerCompat(window2, decorView2);
            }
            windowInsetsControllerCompat.hide(WindowInsetsCompat.Type.systemBars());
            windowInsetsControllerCompat.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        } catch (Exception unused) {
        }
    }

    /**
     * Lazily builds one pool of up to 10 simultaneous streams with media usage and sonification
     * content; later calls return the same instance until releaseSoundPool nulls it.
     */
    public final SoundPool getSoundPool() {
        if (soundPool != null) return soundPool;

        soundPool = new SoundPool.Builder()
                .setMaxStreams(10)
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build())
                .build();
        return soundPool;
    }

    /**
     * Pairs a raw resource id with the sample id SoundPool returned when loading it.
     */
    public final class LoadedSound {
        public final int resId;
        public final int soundId;

        public LoadedSound(int resId, int soundId) {
            this.resId = resId;
            this.soundId = soundId;
        }
    }
}
