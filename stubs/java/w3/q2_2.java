package w3;

/**
 * Stand-in for the Google Mobile Ads SDK's internal query-info request (obfuscated w3.q2_2).
 */
public final class q2_2 {
}
