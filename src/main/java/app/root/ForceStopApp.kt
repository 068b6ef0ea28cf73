/*
 * Force-stops package pkg by running am force-stop through libsu's Shell; the result is ignored.
 */
package app.root

import com.topjohnwu.superuser.Shell

suspend fun forceStopApp(pkg: String) {
    Shell.cmd("am force-stop $pkg").exec()
}
