package util;

/**
 * Stand-in for an outlined string concatenation that the shrinking build made (text + number).
 */
public final class StringUtil {
    public static String concat(String text, int number) {
        return text + number;
    }
}
