/*
 * Exercises SettingsActivity through its views. It covers the theme rows and the light or dark
 * theme they persist, and the language list with the status text that follows the stored language.
 * It also covers the licence status shown for a valid or an expired seeded licence, and the link
 * and licence buttons with the intents they start. Each check opens a fresh activity with open(),
 * so a setting stored by a click shows on the next open rather than in the same instance.
 */
package com.fennevel.chrome.settings

import android.content.Intent
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.language.LanguageManager
import app.license.licence
import app.license.seedLicence
import com.fennevel.chrome.R
import com.fennevel.chrome.ui.LicenseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {

    private fun open() = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

    private fun SettingsActivity.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    private fun SettingsActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Reads the isLightTheme attribute of the applied theme. A missing attribute counts as not
     * light.
     */
    private fun SettingsActivity.isLight() =
        TypedValue().let { theme.resolveAttribute(android.R.attr.isLightTheme, it, true) && it.data != 0 }

    private fun prefs(name: String) = RuntimeEnvironment.getApplication().getSharedPreferences(name, 0)

    @Test
    fun theme() {
        val a = open()
        // With nothing stored, dark is the checked theme and the theme is not light.
        assertEquals(listOf(true, false, false), listOf(R.id.checkDark, R.id.checkAmoled, R.id.checkLight).map { a.shown(it) })
        assertEquals(false, a.isLight())
        a.findViewById<View>(R.id.optLight).performClick()
        // The light row stores its label under theme in ua_theme.
        assertEquals("light", prefs("ua_theme").getString("theme", null))
        // A new activity is opened to see the stored choice, since the clicked one is recreated by
        // the listener.
        val b = open()
        assertEquals(listOf(false, false, true), listOf(R.id.checkDark, R.id.checkAmoled, R.id.checkLight).map { b.shown(it) })
        assertTrue(b.isLight())
    }

    @Test
    fun language() {
        val a = open()
        val rows = a.findViewById<LinearLayout>(R.id.langListContainer)
        // Each row: flag, (native name, name), check mark; the stored one (system) is marked.
        val shown = (0 until rows.childCount).map { i ->
            val row = rows.getChildAt(i) as LinearLayout
            val names = row.getChildAt(1) as LinearLayout
            listOf((row.getChildAt(0) as TextView).text, (names.getChildAt(0) as TextView).text,
                (names.getChildAt(1) as TextView).text, row.getChildAt(2).visibility == View.VISIBLE).joinToString()
        }
        // Rows follow LanguageManager.LANGUAGES in order, and only the first row shows its check
        // mark.
        assertEquals(LanguageManager.LANGUAGES.mapIndexed { i, l -> "${l.flag}, ${l.nativeName}, ${l.displayName}, ${i == 0}" }, shown)
        // The status text follows the stored language. The default gives this text, and after
        // choosing tr a new activity shows the tr text.
        assertEquals("❌ Inactive", a.text(R.id.txtLicStatus))

        // The second row carries the code tr, so tapping it stores tr under lang_code.
        rows.getChildAt(1).performClick()
        assertEquals("tr", prefs("ua_language").getString("lang_code", null))
        assertEquals("❌ Pasif", open().text(R.id.txtLicStatus))
    }

    @Test
    fun licenceStatus() {
        seedLicence("2999-12-31", 0)
        val active = open()
        // A licence expiring far in the future shows the active string behind a check mark, the
        // info text and the deactivate button.
        assertEquals("✅ " + active.getString(R.string.active), active.text(R.id.txtLicStatus))
        assertEquals(0xFF4CAF50.toInt(), active.findViewById<TextView>(R.id.txtLicStatus).currentTextColor)
        assertEquals(active.getString(R.string.license_info_desc), active.text(R.id.txtLicInfo))
        assertTrue(active.shown(R.id.btnDeactivate))

        // An expired licence shows as inactive, hides the deactivate button and is also wiped from
        // the licence preferences when the screen opens, as the last check proves.
        seedLicence("2000-01-01", 0)
        val expired = open()
        assertEquals("❌ " + expired.getString(R.string.inactive), expired.text(R.id.txtLicStatus))
        assertEquals(0xFFE53935.toInt(), expired.findViewById<TextView>(R.id.txtLicStatus).currentTextColor)
        assertEquals(expired.getString(R.string.license_placeholder), expired.text(R.id.txtLicInfo))
        assertEquals(false, expired.shown(R.id.btnDeactivate))
        assertTrue(licence().all.isEmpty())
    }

    @Test
    fun actions() {
        seedLicence("2999-12-31", 0)
        val a = open()
        // click taps a view and returns the next intent the activity started, or null if it
        // started none.
        fun click(id: Int): Intent? { a.findViewById<View>(id).performClick(); return shadowOf(a).nextStartedActivity }

        assertEquals(LicenseActivity::class.java.name, click(R.id.btnActivateLicense)!!.component!!.className)
        // Deactivate starts nothing. It clears the licence and updates the same activity's status
        // and button in place.
        assertEquals(null, click(R.id.btnDeactivate))
        assertTrue(licence().all.isEmpty())
        assertEquals("❌ " + a.getString(R.string.inactive), a.text(R.id.txtLicStatus))
        assertEquals(false, a.shown(R.id.btnDeactivate))

        // Each link is started as an intent whose data is the configured URL, so the support row
        // and both telegram rows can be told apart by dataString.
        assertEquals(a.getString(R.string.support_url), click(R.id.tvSupport)!!.dataString)
        assertEquals(a.getString(R.string.telegram_url), click(R.id.tvTelegram)!!.dataString)
        assertEquals(a.getString(R.string.telegram_url), click(R.id.optTelegram)!!.dataString)

        // Nothing can open a link: the error toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        assertEquals(null, click(R.id.tvSupport))
        assertEquals(a.getString(R.string.error_telegram), ShadowToast.getTextOfLatestToast())
    }
}
