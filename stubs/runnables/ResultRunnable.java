// Stand-in for an androidx internal runnable that activity.result posts (not served by any registry).
package runnables;

import activity.result.ActivityResultDispatcher;

public final class ResultRunnable implements Runnable {
    public final int id;
    public final int kind;
    public final ActivityResultDispatcher dispatcher;

    public ResultRunnable(int id, int kind, ActivityResultDispatcher dispatcher) {
        this.id = id;
        this.kind = kind;
        this.dispatcher = dispatcher;
    }

    @Override
    public void run() {
        dispatcher.setCurrentIndex(id);
    }
}
