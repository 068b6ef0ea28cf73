/*
 * Reads the installed browser's versionName through a root dumpsys call. It returns the package
 * and version, or an empty package with a status text.
 */
package app.root

import com.topjohnwu.superuser.Shell

suspend fun getChromeVersion(): Pair<String, String> {
    return try {
        val pkg = getInstalledBrowserPackage() ?: return Pair("", "Kurulu değil")
        val out = Shell.cmd("dumpsys package $pkg | grep versionName | grep -m 1 versionName").exec()
        // An empty shell output yields "?" as the version.
        val ver = out.out.firstOrNull()?.trim()?.removePrefix("versionName=") ?: "?"
        Pair(pkg, ver)
    } catch (e: Exception) {
        Pair("", "Hata")
    }
}
