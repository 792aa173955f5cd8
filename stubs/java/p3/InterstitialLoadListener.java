package p3;

/**
 * Stand-in for the Google Mobile Ads SDK's FullScreenContentCallback (obfuscated p3 name, also
 * seen as p3.i_2): told when a full-screen ad shows, fails to show or is dismissed.
 */
public abstract class InterstitialLoadListener {
    public void onDismissed() {
    }

    public void onShowFailed() {
    }

    public void onShown() {
    }
}
