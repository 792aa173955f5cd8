package app.dynamite;

/**
 * Stand-in for play-services-basement's package-private com.google.android.gms.dynamite.zza: the
 * "GmsDynamite" thread whose context class loader the dynamite loader reads. It only waits.
 */
public final class DynamiteLoaderThread extends Thread {
    public DynamiteLoaderThread(ThreadGroup group) {
        super(group, "GmsDynamite");
    }

    @Override
    public void run() {
        synchronized (this) {
            while (true) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }
}
