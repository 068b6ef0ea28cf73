// Stand-in for libsu's Shell.EXECUTOR (not served by any registry): a thread pool for shell I/O;
// its threads are daemons so they never keep the JVM alive.
package shell;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class IoExecutors {

    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "shell-io");
        thread.setDaemon(true);
        return thread;
    });
}
