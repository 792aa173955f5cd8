package sequencer;

import android.view.MotionEvent;
import android.view.View;

import com.torderex.virtualdjmixer.View.BeatMachine.BeatSequence;

/**
 * Toggles one cell of the sequencer grid: row is the instrument, column the step.
 */
public final class PadTouchListener implements View.OnTouchListener {

    public final BeatSequence sequence;
    public final int row;
    public final int column;

    public PadTouchListener(BeatSequence sequence, int row, int column) {
        this.sequence = sequence;
        this.row = row;
        this.column = column;
    }

    /**
     * A touch down flips the pad's selected state and writes it to beatPreset[row][column], so the
     * saved preset matches the grid. The touch is not consumed.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            view.setSelected(!view.isSelected());
            sequence.beatPreset.get(row).set(column, view.isSelected());
        }
        return false;
    }
}
