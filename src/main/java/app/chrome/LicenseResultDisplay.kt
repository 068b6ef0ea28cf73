/*
 * Verifies a typed license key and updates the license form with the outcome. LicenseVerifier runs
 * on the IO dispatcher. Back on the caller's context the progress bar is hidden and the verify
 * button re-enabled for every outcome. A valid key then opens MainActivity and closes the form,
 * while any other state writes a message into tvMessage and makes it visible.
 */
package app.chrome

import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import app.license.LicenseState
import app.license.LicenseVerifier
import com.fennevel.chrome.ui.LicenseActivity
import com.fennevel.chrome.ui.MainActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LicenseActivity.licenseResultDisplay(
    key: String,
    progress: ProgressBar,
    verifyBtn: TextView,
    tvMessage: TextView,
) {
    val result = withContext(Dispatchers.IO) { LicenseVerifier(key, this@licenseResultDisplay).verify() }

    // These two steps run before the branch, so a rejected key leaves the form ready for another
    // attempt.
    progress.visibility = View.GONE
    verifyBtn.isEnabled = true
    when (result) {
        is LicenseState.Valid -> {
            Toast.makeText(this@licenseResultDisplay, "✅ Lisans doğrulandı!", Toast.LENGTH_SHORT).show()
            startActivity(Intent(this@licenseResultDisplay, MainActivity::class.java)).also {finish()}
        }

        else -> {
            // Expired and Failure get their own text, and any other state falls back to a generic
            // failure message.
            tvMessage.text = when (result) {
                is LicenseState.Expired -> "⚠️ Bu lisansın süresi dolmuş."
                is LicenseState.Failure -> result.message
                else -> "Doğrulama başarısız"
            }
            tvMessage.visibility = View.VISIBLE
        }
    }
}

/** The coroutine body that LicenseSubmitListener launches: runs [licenseResultDisplay]. */
class LicenseResultDisplay(
    private val activity: LicenseActivity,
    private val key: String,
    private val progress: ProgressBar,
    private val verifyBtn: TextView,
    private val tvMessage: TextView,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = activity.licenseResultDisplay(key, progress, verifyBtn, tvMessage)
}
