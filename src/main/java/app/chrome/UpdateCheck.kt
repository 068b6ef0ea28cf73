package app.chrome

import app.updatecheck.ForceUpdateResult
import app.updatecheck.UpdateAvailableResult
import app.updatecheck.UpdateChecker
import com.fennevel.chrome.ui.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MainActivity.updateCheck() {
    val result = withContext(Dispatchers.IO) {
        UpdateChecker(this@updateCheck)
    }

    when (result) {
        is ForceUpdateResult -> showDownloadDialog(
            title = "⚠️ Zorunlu Güncelleme",
            message = buildString {
                append("Bu sürüm artık desteklenmiyor.\n\n")
                append("Yeni sürüm: ${result.info.version}\n\n")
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
