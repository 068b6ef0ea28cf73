/*
 * Checks three licence rules. The first is isExpired, judged by calendar day. The second is the
 * key format LicenseVerifier checks, with a well-formed key then sent to the server. The third is
 * the three-day window after which a stored licence is checked with the server again.
 */
package app.license

import android.widget.TextView
import com.fennevel.chrome.R
import com.fennevel.chrome.ui.MainActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
class LicenseRulesTest {

    @Test
    fun expiredOnceTheDayBegins() {
        // Today's date, in the same yyyy-MM-dd form the expiry uses.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        // A date counts as expired from its own day on, so today is already expired. An empty or
        // unparseable date is not expired.
        assertEquals(
            listOf(true, true, false, false, false),
            listOf("2000-01-01", today, "2999-12-31", "", "garbage").map(::isExpired),
        )
    }

    @Test
    fun keyFormat() = withServer {
        val ctx = RuntimeEnvironment.getApplication()
        val format = LicenseFailure("Geçersiz format. Örnek: ABCD-1234-EFGH-5678")
        // These keys fail the format check: one with three groups, one with underscores for
        // dashes, and one with a non-alphanumeric last character.
        for (bad in listOf("ABCD-1234-EFGH", "ABCD_1234_EFGH_5678", "ABCD-1234-EFGH-567!")) {
            assertEquals(bad, format, runBlocking { LicenseVerifier(bad, ctx).verify() })
        }
        // Trimmed and upper-cased, a well-formed key goes to the server, which refuses it.
        assertEquals(LicenseFailure(StandInServer.REFUSAL), runBlocking { LicenseVerifier(" abcd-1234-efgh-5678 ", ctx).verify() })
    }

    @Test
    fun threeDayWindow() = withServer {
        // One minute inside three days, the gate skips the server and opens MainActivity. One
        // minute past it, the server is asked and its refusal is shown.
        seedLicence("2999-12-31", 3 * DAY - 60_000)
        val fresh = launchGate()
        assertEquals(MainActivity::class.java.name, shadowOf(fresh).nextStartedActivity.component!!.className)

        seedLicence("2999-12-31", 3 * DAY + 60_000)
        val stale = launchGate()
        assertEquals(StandInServer.REFUSAL, stale.findViewById<TextView>(R.id.tvLicenseMessage).text.toString())
    }
}
