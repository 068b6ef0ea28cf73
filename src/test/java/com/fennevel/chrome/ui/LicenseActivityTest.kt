/*
 * Covers where the licence gate sends the user on launch and how its key form reacts to input.
 * launchRoutes reseeds the licence before each launch and walks through five cases in turn: none
 * stored, fresh, stale with a refusing server, stale with an unreachable server, and expired.
 * licenceForm submits an empty, a malformed and a well-formed key, then follows the link for
 * getting a licence.
 */
package com.fennevel.chrome.ui

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import app.license.DAY
import app.license.launchGate
import app.license.licence
import app.license.pointServerAt
import app.license.seedLicence
import app.license.waitFor
import app.license.withServer
import com.fennevel.chrome.R
import java.net.ServerSocket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
class LicenseActivityTest {

    private fun message(a: LicenseActivity) = a.findViewById<TextView>(R.id.tvLicenseMessage)

    private fun assertOpensMain(a: LicenseActivity) =
        assertEquals(MainActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)

    @Test
    fun launchRoutes() {
        val none = launchGate()
        // With no licence the form stays up with its message hidden, and nothing is started.
        assertEquals(View.GONE, message(none).visibility)
        assertNull(shadowOf(none).nextStartedActivity)

        // A licence checked a day ago is inside the three-day window, so the gate opens main
        // without a server.
        seedLicence("2999-12-31", DAY)
        assertOpensMain(launchGate())

        withServer {
            // At four days old the licence must be checked with the server. The refusal is shown
            // and the stored licence erased.
            seedLicence("2999-12-31", 4 * DAY)
            assertEquals(StandInServer.REFUSAL, message(launchGate()).text.toString())
            assertTrue(licence().all.isEmpty())
        }

        // A port taken from a ServerSocket that is then closed has nothing listening, so the check
        // can't connect. The gate then keeps the licence and opens main anyway.
        pointServerAt(ServerSocket(0).use { it.localPort })
        seedLicence("2999-12-31", 4 * DAY)
        assertOpensMain(launchGate())

        // An expired date is caught even inside the window. Its message is shown and the licence
        // cleared.
        seedLicence("2000-01-01", DAY)
        assertEquals("⚠️ Lisansınızın süresi doldu. Lütfen yenileyin.", message(launchGate()).text.toString())
        assertTrue(licence().all.isEmpty())
    }

    @Test
    fun licenceForm() = withServer {
        val a = launchGate()
        val key = a.findViewById<EditText>(R.id.licenseKeyInput)
        val verify = a.findViewById<TextView>(R.id.btnVerify)
        val progress = a.findViewById<ProgressBar>(R.id.progressVerify)

        // An empty key is rejected on the spot: the progress bar stays hidden and the button stays
        // enabled.
        verify.performClick()
        assertEquals("Lisans anahtarı girin", message(a).text.toString())
        assertEquals(View.GONE, progress.visibility)
        assertTrue(verify.isEnabled)

        key.setText("abc")
        verify.performClick()
        // For a typed key, verification runs in the background, so the test waits until the button
        // is enabled again.
        waitFor { verify.isEnabled }
        assertEquals("Geçersiz format. Örnek: ABCD-1234-EFGH-5678", message(a).text.toString())

        key.setText("ABCD-1234-EFGH-5678")
        verify.performClick()
        waitFor { verify.isEnabled }
        assertEquals(StandInServer.REFUSAL, message(a).text.toString())
        assertEquals(View.GONE, progress.visibility)
        assertNull(shadowOf(a).nextStartedActivity)

        a.findViewById<View>(R.id.btnGetLicense).performClick()
        val link = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals(a.getString(R.string.get_license_url), link.dataString)
    }
}
