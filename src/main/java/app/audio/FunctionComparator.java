/*
 * Adapts a Kotlin two-argument function to a Comparator; the function must return a Number, whose
 * int value becomes the comparison result.
 */
package app.audio;

import java.util.Comparator;

public final class FunctionComparator implements Comparator {
    public final kotlin.jvm.functions.Function2 function;

    public FunctionComparator(kotlin.jvm.functions.Function2 fn) {
        this.function = fn;
    }

    @Override
    public final int compare(Object first, Object second) {
        return ((Number) function.invoke(first, second)).intValue();
    }
}
