/*
 * Checks four behaviours behind the main screen. It covers how UserAgentFilter matches the s24u
 * preset and the badge colour each preset row gets from its Android version. It covers how
 * checkForUpdate chooses between a forced update, an optional update and none from the served
 * version codes. It also covers what the root helpers return when their commands fail.
 */
package app.chrome

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.root.applyChromeUserAgent
import app.root.getChromeVersion
import app.root.readCurrentUserAgent
import app.root.setChromeFlags
import app.updatecheck.ForceUpdateResult
import app.updatecheck.UpdateAvailableResult
import app.updatecheck.checkForUpdate
import com.fennevel.chrome.R
import com.fennevel.chrome.ui.MainActivity
import device.profile.Brand
import device.profile.DeviceProfiles
import device.profile.Platform
import device.profile.UserAgentFilter
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
class MainRulesTest {

    @Test
    fun filterMatching() {
        val s24 = DeviceProfiles.all.first { it.id == "s24u" }
        // Four filters pass: the empty filter, one naming every field of s24u with a padded query,
        // and two queries whose case differs from the preset's text. They pass because the query
        // is trimmed and compared without regard to case.
        listOf(UserAgentFilter(), UserAgentFilter(Platform.ANDROID, Brand.SAMSUNG, 14, 131, " s24 "),
            UserAgentFilter(query = "sm-s928b"), UserAgentFilter(query = "GLOBAL"))
            .forEach { assertTrue(it.toString(), it.matches(s24)) }
        // One wrong field is enough to reject the preset, because every condition is joined with
        // and.
        listOf(UserAgentFilter(Platform.IOS), UserAgentFilter(brand = Brand.GOOGLE), UserAgentFilter(androidVersion = 15),
            UserAgentFilter(chromeVersion = 120), UserAgentFilter(query = "iphone"))
            .forEach { assertFalse(it.toString(), it.matches(s24)) }
    }

    @Test
    fun badgeColourByAndroidVersion() {
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val rows = a.findViewById<RecyclerView>(R.id.presetList)!!
        // Android versions without an entry here are skipped by the ?.let below.
        val colours = mapOf(12 to R.color.rank_a1, 13 to R.color.rank_a1, 14 to R.color.rank_a4, 15 to R.color.rank_a3, 16 to R.color.rank_a2)
        // The test relies on preset i having a laid-out row at child index i of the list.
        DeviceProfiles.all.forEachIndexed { i, p ->
            val badge = rows.getChildAt(i).findViewById<TextView>(R.id.presetRank)!!
            colours[p.androidVersion]?.let { assertEquals(p.label, a.getColor(it), badge.currentTextColor) }
        }
    }

    @Test
    fun updateDecisionByVersionCodes() {
        val json = File.createTempFile("update", ".json")
        val server = StandInServer(0, json).apply { start() }
        val app = RuntimeEnvironment.getApplication()
        // commit writes synchronously, so the next checkForUpdate already reads the local server's
        // address.
        app.getSharedPreferences("ua_server", 0).edit()
            .putString("base_url", "http://127.0.0.1:${server.port}/license-panel/api/").commit()
        // offer rewrites the JSON file handed to the server, so each call changes the answer of
        // the next check.
        fun offer(latest: Int, min: Int) = json.writeText(
            """{"version_code": $latest, "min_version_code": $min, "version": "1.$latest", "notes": "", "download_url": "http://127.0.0.1/a.apk"}""")
        try {
            // These three cases fit an installed version code of 1. A minimum of 2 above it forces
            // an update, a latest of 2 above it offers one, and a latest of 1 equal to it gives
            // null.
            offer(3, 2)
            assertEquals("1.3", (checkForUpdate(app) as ForceUpdateResult).info.version)
            offer(2, 1)
            assertTrue(checkForUpdate(app) is UpdateAvailableResult)
            offer(1, 1)
            assertNull(checkForUpdate(app))
            // A reply with only version_code also gives null, so missing fields never produce an
            // offer.
            json.writeText("{\"version_code\": 3}")
            assertNull(checkForUpdate(app))
        } finally {
            server.stop()
        }
    }

    @Test
    fun rootResultsWhenCommandsFail() = runBlocking {
        // Each helper here takes its failure path because its commands fail.
        val apply = applyChromeUserAgent(DeviceProfiles.all[0].userAgent)
        assertFalse(apply.success)
        assertTrue(apply.message, apply.message.contains("Chrome kurulu değil"))
        val flags = setChromeFlags("UA/1", "com.android.chrome")
        assertFalse(flags.success)
        // The failed flags result keeps the command output, and its message ends with the last
        // output line.
        assertTrue(flags.message, flags.output.isNotEmpty() && flags.message.endsWith(flags.output.last()))
        // getChromeVersion reports the not-installed text as its second value, and
        // readCurrentUserAgent falls back to an empty string.
        assertEquals("Kurulu değil", getChromeVersion().second)
        assertEquals("", readCurrentUserAgent())
    }
}
