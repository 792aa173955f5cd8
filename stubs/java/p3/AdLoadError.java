package p3;

/**
 * Stand-in for the Google Mobile Ads SDK's LoadAdError (obfuscated p3 name, also seen as p3.j_2).
 */
public final class AdLoadError {
}
