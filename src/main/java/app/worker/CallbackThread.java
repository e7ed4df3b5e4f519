package app.worker;

import functions.ThunkProvider;

/**
 * When started, it runs the task on this new thread and discards the task's result.
 */
public final class CallbackThread extends Thread {

    public final ThunkProvider task;

    public CallbackThread(ThunkProvider task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.invoke();
    }
}
