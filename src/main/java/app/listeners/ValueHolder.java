/*
 * Implements BeatSequence.BeatSequenceCallback while holding a single object, given at
 * construction, as value.
 */
package app.listeners;

import com.torderex.virtualdjmixer.View.BeatMachine.BeatSequence;

public final class ValueHolder implements BeatSequence.BeatSequenceCallback {
    public final Object value;

    public ValueHolder(Object obj) {
        this.value = obj;
    }
}
