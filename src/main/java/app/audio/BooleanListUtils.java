package app.audio;

import java.util.ArrayList;

public final class BooleanListUtils {
    /**
     * Appends the four values in argument order. Nulls are added as given.
     */
    public static void addAll(ArrayList list, Boolean first, Boolean second, Boolean third, Boolean fourth) {
        list.add(first);
        list.add(second);
        list.add(third);
        list.add(fourth);
    }
}
