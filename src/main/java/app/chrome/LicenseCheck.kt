/*
 * Decides at start-up whether the stored license lets the user straight into MainActivity or must
 * be entered again. It reads state, expiry and key from licensePrefs and maps them to a
 * LicenseState. It then either launches MainActivity and finishes, or inflates the layout and
 * shows the license form with a message that fits that state. Online revalidation runs on the IO
 * dispatcher only when the last check is older than three days.
 */
package app.chrome

import android.content.Intent
import app.license.LicenseRevalidator
import app.license.LicenseState
import app.license.isExpired
import app.license.licensePrefs
import com.fennevel.chrome.R
import com.fennevel.chrome.ui.LicenseActivity
import com.fennevel.chrome.ui.MainActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LicenseActivity.licenseCheck() {

    val prefs = licensePrefs()

    val state  = prefs.getString("state", null)

    val expiry = prefs.getString("expiry", "") ?: ""

    val key    = prefs.getString("key", "") ?: ""



    val result: LicenseState = when {

        // Anything other than a stored "valid" state with a non-empty key falls through to
        // Missing, including the null state on first run.
        state == "valid" && key.isNotEmpty() -> {

            if (isExpired(expiry)) {

                // An expired license wipes every stored preference, so the next launch lands on
                // Missing instead of Expired.
                prefs.edit().clear().apply()

                LicenseState.Expired

            } else {

                val lastCheck = licensePrefs()

                    .getLong("last_check", 0L)

                // Three days in milliseconds: 3 × 24 × 60 × 60 × 1000 = 259,200,000.
                val threeDays = 3 * 24 * 60 * 60 * 1000L

                // With no stored last_check the default 0 makes the difference far larger than
                // three days, so revalidation runs.
                if (System.currentTimeMillis() - lastCheck > threeDays)

                    withContext(Dispatchers.IO) {

                        LicenseRevalidator(this@licenseCheck, key).revalidate()

                    } else

                    LicenseState.Valid

            }

        }

        else -> LicenseState.Missing

    }



    // Missing, and any state not listed, shows the form with no message.
    when (result) {

        is LicenseState.Valid -> { startActivity(Intent(this@licenseCheck, MainActivity::class.java)); finish() }

        is LicenseState.Expired -> { setContentView(R.layout.activity_main); LicenseActivity.setupLicenseForm(this@licenseCheck, "⚠️ Lisansınızın süresi doldu. Lütfen yenileyin.") }

        is LicenseState.Failure -> { setContentView(R.layout.activity_main); LicenseActivity.setupLicenseForm(this@licenseCheck, result.message) }

        else -> { setContentView(R.layout.activity_main); LicenseActivity.setupLicenseForm(this@licenseCheck, null) }

    }

}

/** The coroutine body that LicenseActivity launches: runs [licenseCheck]. */
class LicenseCheck(private val activity: LicenseActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = activity.licenseCheck()
}
