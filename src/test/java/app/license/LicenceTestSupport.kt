/*
 * Shared helpers for the licence tests. They seed the licence preferences and point the app at a
 * local StandInServer through ServerConfig. They also run a block while that server is alive, and
 * pump the main looper until a condition holds or ten seconds pass.
 */
package app.license

import android.content.SharedPreferences
import android.os.Looper
import android.view.View
import com.fennevel.chrome.R
import com.fennevel.chrome.ui.LicenseActivity
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer

const val DAY = 24 * 60 * 60 * 1000L

fun licence(): SharedPreferences = RuntimeEnvironment.getApplication().licensePrefs()

/** Stores a valid licence with this expiry, last checked [age] ms ago. */
fun seedLicence(expiry: String, age: Long) {
    // last_check is set age ms in the past, so an age of 3 * DAY makes the check exactly three
    // days old.
    licence().edit().putString("state", "valid").putString("key", "ABCD-1234-EFGH-5678")
        .putString("expiry", expiry).putLong("last_check", System.currentTimeMillis() - age).commit()
}

fun pointServerAt(port: Int) {
    RuntimeEnvironment.getApplication().getSharedPreferences(ServerConfig.PREFS, 0).edit()
        .putString(ServerConfig.KEY, "http://127.0.0.1:$port/license-panel/api/").commit()
}

fun withServer(block: () -> Unit) {
    val server = StandInServer(0, null)
    server.start()
    pointServerAt(server.port)
    // The server stops even when block fails an assertion.
    try { block() } finally { server.stop() }
}

fun waitFor(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!done()) {
        if (System.currentTimeMillis() > deadline) fail("timed out")
        // Each pass runs the queued main-thread work, then sleeps 10 ms so background work can
        // post its result.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/** Starts the launcher and waits until it shows the form or has moved on. */
fun launchGate(): LicenseActivity {
    val a = Robolectric.buildActivity(LicenseActivity::class.java).setup().get()
    waitFor { a.isFinishing || a.findViewById<View>(R.id.btnVerify) != null }
    return a
}
