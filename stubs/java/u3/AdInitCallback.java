package u3;

/**
 * Stand-in for the Google Mobile Ads SDK's initialization listener (obfuscated u3 name):
 * told once the SDK has finished initializing.
 */
public interface AdInitCallback {
    void onInitialized();
}
