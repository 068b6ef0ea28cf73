package app.root

import com.fennevel.chrome.App
import com.topjohnwu.superuser.Shell

/** The first Chrome package that `pm path` finds, or null when none is installed. */
suspend fun getInstalledBrowserPackage(): String? = App.CHROME_PACKAGES.firstOrNull { pkg ->
    val res = Shell.cmd("pm path $pkg").exec()
    // A package counts only when pm path succeeds and prints something.
    res.isSuccess && res.out.isNotEmpty()
}
