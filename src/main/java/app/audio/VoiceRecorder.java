/*
 * Records the microphone to a timestamped file and reports through Callback2. start() starts a
 * MediaRecorder and RecordTimer and reports onStop(true, false), or on failure frees the recorder
 * and shows "Mic is busy.". stop() cancels the timer, releases the recorder, has MediaScanner
 * index the file and reports onStop(false, saved).
 */
package app.audio;

import android.app.Activity;
import android.content.Context;
import android.media.MediaRecorder;
import android.widget.Toast;

import java.io.File;

import app.toast.ToastHolder;

public final class VoiceRecorder {
    public interface Callback2 {
        void onTick(int elapsedMillis);
        void onStop(boolean recording, boolean saved);
    }

    public final Context context;

    public MediaRecorder recorder;
    public boolean recording;

    public String outputPath;
    public final RecordTimer timer;

    public long startTime;
    public int elapsedSeconds;

    public final Callback2 callback;

    public VoiceRecorder(Activity activity, Callback2 callback) {
        this.context = activity;
        this.callback = callback;
        this.timer = new RecordTimer(this);
    }

    public final void start(String directory, String fileName) {
        if (true) {
            try {
                File dir = new File(directory);
                if (!dir.exists()) dir.mkdirs();

                // The name is fileName, an underscore and the current epoch milliseconds, so
                // recordings started at different milliseconds get different files.
                outputPath = new File(dir.toString(), fileName + "_" + System.currentTimeMillis() + ".wav").getAbsolutePath();

                recorder = new MediaRecorder();
                // The setters run in the order MediaRecorder requires: source, output format,
                // encoder and output file, then prepare() and start().
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                recorder.setOutputFile(outputPath);
                recorder.prepare();
                recorder.start();

                timer.start();
                recording = true;
                callback.onStop(true, false);
            } catch (Exception e) {
                // The recorder that failed to prepare or start is freed, so the mic is not held.
                if (recorder != null) {
                    recorder.release();
                    recorder = null;
                }
                Context ctx = context;

                // Any toast still showing from ToastHolder is cancelled first, so the messages do
                // not queue up.
                if (ToastHolder.toast != null) {
                    try {
                        Toast currentToast = ToastHolder.toast;
                        currentToast.cancel();
                    } catch (Exception ignored) {
                    }
                }

                Toast newToast = Toast.makeText(ctx, "Mic is busy.", Toast.LENGTH_SHORT);
                ToastHolder.toast = newToast;
                newToast.show();
                e.printStackTrace();
            }
        }
    }

    public final void stop() {
        if (true) {
            try {
                // startTime holds the last tick's count, so passing 2000 needs the 3000 tick:
                // stopping at 2.5 s leaves 2000 and is reported as not successful, while stopping
                // at 3.2 s is successful.
                boolean wasSuccessful = startTime > 2000;
                elapsedSeconds = 0;
                // The timer is cancelled first so no tick lands after the stop.
                timer.cancel();

                MediaRecorder r = recorder;
                // MediaRecorder.stop() throws when no valid data was captured. The recorder is
                // still released and the stop reported, as not successful.
                try {
                    r.stop();
                } catch (RuntimeException e) {
                    wasSuccessful = false;
                }
                // If start() never succeeded, recorder is null, so this call throws and the outer
                // catch prints it without calling onStop.
                recorder.release();

                Context ctx = context;
                File file = new File(outputPath);
                new MediaScanner(ctx, file);

                recorder = null;
                recording = false;

                callback.onStop(false, wasSuccessful);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
