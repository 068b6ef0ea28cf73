package app.chrome

import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import com.fennevel.chrome.ui.LicenseActivity
import com.fennevel.chrome.ui.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LicenseActivity.licenseResultDisplay(
    final_key: String,
    progress: ProgressBar,
    verifyBtn: TextView,
    tvMessage: TextView,
) {
    val result = withContext(Dispatchers.IO) { LicenseVerifier(this@licenseResultDisplay, final_key) }

    progress.visibility = View.GONE
    verifyBtn.isEnabled = true
    when (result) {
        is LicenseState.Empty -> {
            Toast.makeText(this@licenseResultDisplay, "✅ Lisans doğrulandı!", Toast.LENGTH_SHORT).show()
            startActivity(Intent(this@licenseResultDisplay, MainActivity::class.java)).also {finish()}
        }

        else -> {
            tvMessage.text = when (result) {
                is LicenseState.Loading -> "⚠️ Bu lisansın süresi dolmuş."
                is LicenseState.ErrorResult -> result.message
                else -> "Doğrulama başarısız"
            }
            tvMessage.visibility = View.VISIBLE
        }
    }
}
