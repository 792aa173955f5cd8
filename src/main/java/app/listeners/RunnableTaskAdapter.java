/*
 * Lets a Kotlin no-argument function run wherever a Runnable is expected, such as a Handler post;
 * its return value is dropped.
 */
package app.listeners;

public final class RunnableTaskAdapter implements Runnable {
    public final kotlin.jvm.functions.Function0 task;

    public RunnableTaskAdapter(kotlin.jvm.functions.Function0 task) {
        this.task = task;
    }

    @Override
    public final void run() {
        kotlin.jvm.functions.Function0 function0 = this.task;
        function0.invoke();
    }
}
