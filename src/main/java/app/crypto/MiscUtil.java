/*
 * Holds attribute id arrays and shared singletons alongside three small helpers: a comparison that
 * tolerates nulls, a builder of US-locale SimpleDateFormat patterns from numeric date and time
 * styles, and a Signature factory that honours an optional Provider. The interface methods b and g
 * only delegate and share no state, so they can be called in any order.
 */
package app.crypto;

import com.torderex.virtualdjmixer.R;
import com.google.android.gms.internal.ads.d62;
import com.google.android.gms.internal.ads.fj;
import com.google.android.gms.internal.ads.g82;
import com.google.android.gms.internal.ads.t70;
import com.google.android.gms.internal.ads.th0;
import com.google.android.gms.internal.ads.ti0;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Signature;
import java.text.SimpleDateFormat;
import java.util.Locale;

import util.StringUtil;

public class MiscUtil implements d62, ti0, g82 {
    public static final int[] keylineAttrs;
    public static final int[] layoutBehaviorAttrs;
    public static final fj ADS_FACTORY = new fj(0);
    public static final MiscUtil INSTANCE = new MiscUtil();
    public static final t70 ADS_CALLBACK = new t70(3);
    public static final int[] buttonAttrs;

    static {
        keylineAttrs = new int[]{R.attr.keylines, R.attr.statusBarBackground};
        layoutBehaviorAttrs = new int[]{16842931, R.attr.layout_anchor, R.attr.layout_anchorGravity, R.attr.layout_behavior, R.attr.layout_dodgeInsetEdges, R.attr.layout_insetEdge, R.attr.layout_keyline};
        buttonAttrs = new int[]{R.attr.buttonSize, R.attr.colorScheme, R.attr.scopeUris};
    }

    /**
     * Orders null before any non-null value and treats the same reference, two nulls included, as
     * equal; otherwise compareTo decides, so (null, "a") gives -1 and ("a", null) gives 1.
     */
    public static final int nullSafeCompare(Comparable comparable, Comparable other) {
        if(comparable == other) {
            return 0;
        }
        if(comparable == null) {
            return -1;
        }
        return other == null ? 1 : comparable.compareTo(other);
    }

    /**
     * Creates a DateFormat with the given date/time styles for the en_US locale.
     * @param dateStyle the date style to use, from DateFormat.SHORT, DateFormat.MEDIUM, DateFormat.LONG or DateFormat.FULL.
     * @param timeStyle the time style to use, either DateFormat.SHORT, DateFormat.MEDIUM, DateFormat.LONG or DateFormat.FULL.
     * @return the DateFormat instance.
     */
    public static SimpleDateFormat createDateFormat(int dateStyle, int timeStyle) {
        // The pattern is the date part, a space, then the time part. Codes 0 to 3 match DateFormat
        // FULL, LONG, MEDIUM and SHORT, so (2, 3) yields "MMM d, yyyy h:mm a".
        StringBuilder sb = new StringBuilder();
        String pattern;
        switch (dateStyle) {
            case 0:
                pattern = "EEEE, MMMM d, yyyy";
                break;
            case 1:
                pattern = "MMMM d, yyyy";
                break;
            case 2:
                pattern = "MMM d, yyyy";
                break;
            case 3:
                pattern = "M/d/yy";
                break;
            default:
                // An unknown date code throws before the time code is looked at.
                throw new IllegalArgumentException(StringUtil.concat("Unknown DateFormat style: ", dateStyle));
        }
        sb.append(pattern);
        sb.append(" ");
        switch (timeStyle) {
            // Styles 0 and 1 share one pattern, so both include the time zone.
            case 0:
            case 1:
                pattern = "h:mm:ss a z";
                break;
            case 2:
                pattern = "h:mm:ss a";
                break;
            case 3:
                pattern = "h:mm a";
                break;
            default:
                throw new IllegalArgumentException(StringUtil.concat("Unknown DateFormat style: ", timeStyle));
        }
        sb.append(pattern);
        return new SimpleDateFormat(sb.toString(), Locale.US);
    }

    /**
     * Uses the default provider search only when provider is null; either way an unavailable
     * algorithm throws NoSuchAlgorithmException.
     */
    @Override
    public Object b(String str, Provider provider) throws NoSuchAlgorithmException {
        return provider == null ? Signature.getInstance(str) : Signature.getInstance(str, provider);
    }

    /**
     * The cast is unchecked, so an argument that is not a th0 throws ClassCastException.
     */
    @Override
    public void g(Object obj) {
        ((th0) obj).g();
    }
}
