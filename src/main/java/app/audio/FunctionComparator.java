package app.audio;

import java.util.Comparator;

public final class FunctionComparator implements Comparator {
    public final f7.p_2 function;

    public FunctionComparator(f7.p_2 fn) {
        this.function = fn;
    }

    /**
     * The function's result must be a Number. Its int value decides the order.
     */
    @Override
    public final int compare(Object first, Object second) {
        f7.p_2 fn = this.function;
        return ((Number)fn.h(first, second)).intValue();
    }
}
