package app.listeners;

import com.torderex.virtualdjmixer.Activity.RingtoneMakerActivity;

/**
 * Adapts a function object to Runnable. invoke() runs on whichever thread calls run().
 */
public final class RunnableTaskAdapter implements Runnable {
    public final f7.a_2 task;

    public RunnableTaskAdapter(f7.a_2 task) {
        this.task = task;
    }

    @Override
    public final void run() {
        int flag = RingtoneMakerActivity.DEFAULT_FLAG;
        f7.a_2 function0 = this.task;
        g7.f_2.f("$tmp0", function0);
        function0.invoke();
    }
}
