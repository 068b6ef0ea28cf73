package app.chrome

import com.fennevel.chrome.ui.MainActivity
import com.topjohnwu.superuser.Shell
import java.io.File
import kotlin.concurrent.thread

/** Installs the downloaded APK through root, off the main thread; a mandatory update then closes the screen. */
class DownloadCompleteCallback(private val mandatory: Boolean, private val activity: MainActivity) : (File) -> Unit {

    override fun invoke(file: File) {
        // The install runs on its own thread; for a mandatory update the activity finishes without
        // waiting for it.
        thread { Shell.cmd("pm install -r '${file.absolutePath}'").exec() }
        if (mandatory) activity.finish()
    }
}
