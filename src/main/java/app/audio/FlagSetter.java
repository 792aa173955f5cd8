/*
 * Runnable whose only effect is setting AudioLibrary.shareReady to true.
 */
package app.audio;

public final class FlagSetter implements Runnable {
    @Override
    public final void run() {
        AudioLibrary.shareReady = true;
    }
}
