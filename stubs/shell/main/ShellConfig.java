// Stand-in for libsu's Shell.Builder (not served by any registry): flags (Shell.FLAG_REDIRECT_STDERR
// puts stderr into the output) and timeout in seconds (0 = none) of the main shell.
package shell.main;

public final class ShellConfig {

    public int flags;

    public long timeout;
}
