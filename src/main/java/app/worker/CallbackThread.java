/*
 * Thread that runs a Kotlin no-argument function once when started, discarding its result.
 */
package app.worker;

import kotlin.jvm.functions.Function0;

public final class CallbackThread extends Thread {

    public final Function0<?> task;

    public CallbackThread(Function0<?> task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.invoke();
    }
}
