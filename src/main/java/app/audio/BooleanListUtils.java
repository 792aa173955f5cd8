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

    /**
     * Finishes a row of the beat presets: appends the four values to the given row, then returns a
     * new empty row.
     */
    public static ArrayList<Boolean> finishRow(ArrayList<Boolean> row, Boolean first, Boolean second, Boolean third, Boolean fourth) {
        addAll(row, first, second, third, fourth);
        return new ArrayList<>();
    }
}
