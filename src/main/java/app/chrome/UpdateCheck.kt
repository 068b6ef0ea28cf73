/*
 * Asks checkForUpdate, on the IO dispatcher, whether a newer release exists and turns the answer
 * into a download dialog. A forced update gets a dialog that is not cancelable, whose negative
 * button is wired to ConfirmDialogListener. An optional update gets a cancelable dialog with a
 * "later" button and no listener. Any other result shows nothing. showDownloadDialog fills the
 * AlertDialogBuilder params and hands the URL and cancelable flag to UpdateDownloadListener.
 */
package app.chrome

import app.updatecheck.ForceUpdateResult
import app.updatecheck.UpdateAvailableResult
import app.updatecheck.checkForUpdate
import com.fennevel.chrome.R
import com.fennevel.chrome.ui.MainActivity
import dialog.AlertDialogBuilder
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MainActivity.updateCheck() {
    val result = withContext(Dispatchers.IO) {
        checkForUpdate(this@updateCheck)
    }

    when (result) {
        is ForceUpdateResult -> showDownloadDialog(
            title = "⚠️ Zorunlu Güncelleme",
            message = buildString {
                // Only the forced variant starts with the notice that the running version is no
                // longer supported.
                append("Bu sürüm artık desteklenmiyor.\n\n")
                append("Yeni sürüm: ${result.info.version}\n\n")
                // Notes are appended only when present, so empty notes leave just the version
                // line.
                if (result.info.notes.isNotEmpty())
                    append("Yenilikler:\n${result.info.notes}")
            },
            downloadUrl = result.info.downloadUrl,
            cancelable = false
        )
        is UpdateAvailableResult -> showDownloadDialog(
            title = "🔄 Güncelleme Mevcut",
            message = buildString {
                append("Yeni sürüm: ${result.info.version}\n\n")
                if (result.info.notes.isNotEmpty())
                    append("Yenilikler:\n${result.info.notes}")
            },
            downloadUrl = result.info.downloadUrl,
            cancelable = true
        )
        else -> { }
    }
}

class UpdateCheck(private val activity: MainActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = activity.updateCheck()
}

/** The update dialog: download, and "later" when [cancelable], else "exit" (it can't be dismissed). */
fun MainActivity.showDownloadDialog(title: String, message: String, downloadUrl: String, cancelable: Boolean) {
    val builder = AlertDialogBuilder(this).setTitle(title)
    builder.params.message = message
    builder.params.positiveText = getString(R.string.home_download)
    builder.params.positiveListener = UpdateDownloadListener(this, downloadUrl, cancelable)
    // The negative label and its listener both follow cancelable: "later" without a listener, or
    // "exit" with ConfirmDialogListener.
    builder.params.negativeText = getString(if (cancelable) R.string.home_later else R.string.home_exit)
    builder.params.negativeListener = if (cancelable) null else ConfirmDialogListener(this, 0)
    val dialog = builder.create()
    // Cancelability is set on the built dialog and matches the flag passed to
    // UpdateDownloadListener.
    dialog.setCancelable(cancelable)
    dialog.show()
}
