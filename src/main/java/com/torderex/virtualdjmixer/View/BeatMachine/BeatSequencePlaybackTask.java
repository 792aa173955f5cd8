/*
 * Plays one step of a BeatSequence per run. For each row whose pad at currentStep is selected, it
 * rewinds and starts that row's sound, reports the row to the step listener and flashes the pad.
 * It then advances currentStep and reposts the sequence's stepRunnable after 350 ms.
 */
package com.torderex.virtualdjmixer.View.BeatMachine;

public final class BeatSequencePlaybackTask implements Runnable {

    public final BeatSequence sequence;

    public BeatSequencePlaybackTask(BeatSequence sequence) {
        this.sequence = sequence;
    }

    @Override
    public final void run() {
        int i = 0;

        while (i < this.sequence.pads.size()) {
            if (this.sequence.pads.get(i).get(this.sequence.currentStep).isSelected()) {
                this.sequence.sounds.get(i).seekTo(0);
                this.sequence.sounds.get(i).start();

                if (this.sequence.stepListener != null) {
                    this.sequence.stepListener.start(i);
                }

                BeatSequence.animatePress(this.sequence, this.sequence.pads.get(i).get(this.sequence.currentStep));
            }

            ++i;
        }

        // Loop back to the first of the 16 steps
        ++this.sequence.currentStep;
        // Steps run 0 through 15 and then wrap to 0, so one full loop takes 16 × 350 = 5600 ms and
        // repeats until the handler's callbacks are removed.
        if (this.sequence.currentStep > 15) {
            this.sequence.currentStep = 0;
        }

        // This posts the sequence's stored stepRunnable, not this object, so the loop continues
        // only while that field refers to a runnable that reposts.
        this.sequence.handler.postDelayed(this.sequence.stepRunnable, 350);
    }
}
