package app.chrome

import android.content.Intent
import com.fennevel.chrome.R
import com.fennevel.chrome.ui.LicenseActivity
import com.fennevel.chrome.ui.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LicenseActivity.licenseCheck() {

    val prefs = licensePrefs(this@licenseCheck)

    val state  = prefs.getString("state", null)

    val expiry = prefs.getString("expiry", "") ?: ""

    val key    = prefs.getString("key", "") ?: ""



    val result: LicenseState = when {

        state == "valid" && key.isNotEmpty() -> {

            if (isExpired(expiry)) {

                prefs.edit().clear().apply()

                LicenseState.Loading

            } else {

                val lastCheck = licensePrefs(this@licenseCheck)

                    .getLong("last_check", 0L)

                val threeDays = 3 * 24 * 60 * 60 * 1000L

                if (System.currentTimeMillis() - lastCheck > threeDays)

                    withContext(Dispatchers.IO) {

                        LicenseRevalidator(this@licenseCheck, key)

                    } else

                    LicenseState.Empty

            }

        }

        else -> LicenseState.Idle

    }



    when (result) {

        is LicenseState.Empty -> { startActivity(Intent(this@licenseCheck, MainActivity::class.java)); finish() }

        is LicenseState.Loading -> { setContentView(R.layout.activity_main); bindViews("⚠️ Lisansınızın süresi doldu. Lütfen yenileyin.") }

        is LicenseState.ErrorResult -> { setContentView(R.layout.activity_main); bindViews(result.message) }

        else -> { setContentView(R.layout.activity_main); bindViews(null) }

    }

}
