package w3;

/**
 * Stand-in for the Google Mobile Ads SDK's internal ad request (obfuscated w3.h2_2).
 */
public final class h2_2 {
}
