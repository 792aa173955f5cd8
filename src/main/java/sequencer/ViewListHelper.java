package sequencer;

import android.view.View;

import java.util.ArrayList;

/**
 * Fills a grid row: finds three views under the parent and appends them in the order firstId,
 * secondId, thirdId.
 */
public final class ViewListHelper {

    public static void addViews(View parent, int firstId, ArrayList<View> list, int secondId, int thirdId) {
        list.add(parent.findViewById(firstId));
        list.add(parent.findViewById(secondId));
        list.add(parent.findViewById(thirdId));
    }
}
