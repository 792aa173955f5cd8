package androidx.fragment.app;

/**
 * Stand-in for the Google Mobile Ads SDK's query-info generation callback, which the SDK's build
 * placed under this obfuscated name (androidx.fragment.app.r_2). Nothing calls it here.
 */
public abstract class r_2 {
}
