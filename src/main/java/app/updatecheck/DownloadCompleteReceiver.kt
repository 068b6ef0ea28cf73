/*
 * onReceive checks the broadcast twice, first for the completion action and then for this
 * receiver's download id, so completions of other downloads are ignored. On a match it unregisters
 * itself from activity before calling callback, so a repeated broadcast cannot run the callback
 * again.
 */
package app.updatecheck

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.fennevel.chrome.ui.MainActivity
import java.io.File

/** Waits for the download [id] to complete, then hands [file] to [callback] once. */
class DownloadCompleteReceiver(
    private val id: Long,
    private val activity: MainActivity,
    private val file: File,
    private val callback: (File) -> Unit,
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != DownloadManager.ACTION_DOWNLOAD_COMPLETE) return
        if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L) != id) return
        activity.unregisterReceiver(this)
        callback(file)
    }
}
