package listeners;

/**
 * Stand-in for an obfuscated Google Mobile Ads SDK listener with one no-arg event, used only by the
 * library copy app.dynamite.DynamiteLoaderHelper.
 */
public interface RemoteListener {
    void onEvent();
}
