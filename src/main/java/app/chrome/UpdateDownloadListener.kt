/*
 * Handles the download button of the update dialog by fetching the new APK through the system
 * DownloadManager. It picks a fixed target file in the app's external downloads folder and
 * enqueues the request. It then registers a DownloadCompleteReceiver for the returned download id.
 * That receiver gets the file and a DownloadCompleteCallback that carries whether the update was
 * mandatory. Each click enqueues a fresh download and registers a new receiver.
 */
package app.chrome

import android.app.DownloadManager
import android.content.Context
import android.content.DialogInterface
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.updatecheck.DownloadCompleteReceiver
import com.fennevel.chrome.ui.MainActivity
import java.io.File

class UpdateDownloadListener(
    private val activity: MainActivity,
    private val downloadUrl: String,
    private val cancelable: Boolean
) : android.content.DialogInterface.OnClickListener {

    override fun onClick(dialog: android.content.DialogInterface, which: Int) {
        val act = activity
        val url = downloadUrl
        val mandatory = !cancelable
        Toast.makeText(act, "⬇️ Güncelleme indiriliyor...", Toast.LENGTH_LONG).show()

        val downloadReceiver = DownloadCompleteCallback(mandatory, act)

        // When getExternalFilesDir returns null, an apk folder under cacheDir is created and used
        // instead.
        val file = File(act.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            ?: File(act.cacheDir, "apk").apply { mkdirs() },
            "fennevel_update.apk"
        )
        // A leftover APK with the same name is removed first, so the download starts from an empty
        // destination.
        if (file.exists()) file.delete()

        val request = DownloadManager.Request(Uri.parse(url)).apply {
            setTitle("UA Changer Güncelleniyor...")
            setDescription("Yeni sürüm indiriliyor")
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
            setDestinationUri(Uri.fromFile(file))
            setAllowedOverMetered(true)
            // Metered networks are allowed and roaming is not.
            setAllowedOverRoaming(false)
        }

        val dm = act.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val downloadId = dm.enqueue(request)

        // The receiver gets the enqueued id together with the target file.
        val receiver = DownloadCompleteReceiver(downloadId, act, file, downloadReceiver
        )

        // From API 33 on, registration goes through ContextCompat with an explicit exported flag.
        // Older versions use the plain call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.registerReceiver(
                act, receiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
                ContextCompat.RECEIVER_EXPORTED
            )
        } else {
            @Suppress("UnspecifiedRegisterReceiverFlag")
            act.registerReceiver(receiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        }
    }
}
