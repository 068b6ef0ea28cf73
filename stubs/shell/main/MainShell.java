// Stand-in for libsu's MainShell (not served by any registry): makes the main shell once, from the
// config App sets on builder (a default config when none was set), and caches it.
package shell.main;

import com.topjohnwu.superuser.Shell;

public final class MainShell {

    public static boolean initializing;

    public static ShellConfig builder;

    private static Shell cached;

    public static synchronized Shell getCached() {
        return cached;
    }

    public static synchronized Shell get() {
        if (cached == null) {
            initializing = true;
            try {
                cached = new Shell(builder != null ? builder : new ShellConfig());
            } finally {
                initializing = false;
            }
        }
        return cached;
    }
}
