package com.google.android.material.bottomsheet;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for Material Components' BottomSheetDragHandleView (Material is not served here), with
 * the obfuscated members a library copy names: z, a constant, and c(), which expands or collapses
 * the sheet and says whether it did. No sheet is attached here, so it does nothing.
 */
public class BottomSheetDragHandleView extends View {
    public static int z;

    public BottomSheetDragHandleView(Context context) {
        super(context);
    }

    public boolean c() {
        return false;
    }
}
