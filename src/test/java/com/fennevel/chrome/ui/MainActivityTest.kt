package com.fennevel.chrome.ui

import android.app.DownloadManager
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chrome.Ready
import app.license.pointServerAt
import app.license.waitFor
import com.fennevel.chrome.R
import com.fennevel.chrome.settings.SettingsActivity
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import device.profile.DeviceProfiles
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private lateinit var a: MainActivity
    private val all = DeviceProfiles.all

    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { a = it }
    private fun view(id: Int) = a.findViewById<View>(id)!!
    private fun text(id: Int) = (view(id) as TextView).text.toString()
    private fun rows() = (view(R.id.presetList) as RecyclerView).also { shadowOf(Looper.getMainLooper()).idle() }
    private fun labels() = (0 until rows().childCount).map { rows().getChildAt(it).findViewById<TextView>(R.id.presetLabel)!!.text.toString() }
    private fun awaitReady() = waitFor { text(R.id.statusText) == a.getString(R.string.home_ready) }
    private fun confirm() = ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_POSITIVE).performClick()

    @Test
    fun statusAtStartAndOnRefresh() {
        start()
        awaitReady()
        val root = if (System.getProperty("user.name") == "root") R.string.home_root_yes else R.string.home_root_no
        assertEquals(a.getString(root), text(R.id.rootStatus))
        assertEquals(a.getString(R.string.home_chrome_not_installed), text(R.id.chromeStatus))
        view(R.id.btnRefresh).performClick()
        assertEquals(a.getString(R.string.home_checking), text(R.id.statusText))
        awaitReady()
    }

    @Test
    fun presetRowsAndCurrentUaMark() {
        start()
        awaitReady()
        assertEquals(all.map { it.label }, labels())
        val row = rows().getChildAt(0)
        val shown = listOf(R.id.presetUa, R.id.presetBolge, R.id.presetVersion, R.id.presetRank, R.id.presetChrome)
            .map { row.findViewById<TextView>(it)!!.text.toString() }
        assertEquals(listOf(all[0].userAgent, "Global", "Android · Samsung", "A14", "Chr 131"), shown)
        val bare = rows().getChildAt(all.indexOfFirst { it.id == "iphone16" })
        assertEquals(View.GONE, bare.findViewById<View>(R.id.presetRank)!!.visibility)
        assertEquals(View.GONE, bare.findViewById<View>(R.id.presetChrome)!!.visibility)
        a.viewModel.state.value = Ready(true, false, "", all[2].userAgent)
        val marked = (0 until rows().childCount).filter { rows().getChildAt(it).findViewById<View>(R.id.presetSelectedIcon)!!.isShown }
        assertEquals(listOf(2), marked)
    }

    @Test
    fun filtersSearchAndReset() {
        start()
        val groups = listOf(R.id.filterPlatformChips, R.id.filterBrandChips, R.id.filterVersionChips, R.id.filterChromeChips)
            .map { view(it) as ChipGroup }
        fun chip(g: Int, label: String) = (0 until groups[g].childCount).map { groups[g].getChildAt(it) as Chip }.first { it.text == label }
        val reset = view(R.id.btnResetFilters)
        assertEquals(View.GONE, reset.visibility)
        chip(0, "iOS").performClick()
        assertEquals(listOf("iPhone 16 Pro", "iPad Air (Chrome)"), labels())
        assertEquals(View.VISIBLE, reset.visibility)
        chip(0, a.getString(R.string.home_all)).performClick()
        assertEquals(all.size, rows().childCount)
        (view(R.id.searchInput) as EditText).setText("PIXEL")
        assertEquals(listOf("Pixel 6", "Pixel 9 Pro", "Pixel 10"), labels())
        chip(2, "A16").performClick()
        assertEquals(listOf("Pixel 10"), labels())
        chip(1, "Apple").performClick()
        assertEquals(0, rows().childCount)
        reset.performClick()
        assertEquals(all.size, rows().childCount)
        assertEquals("", text(R.id.searchInput))
        assertTrue(groups.all { (it.getChildAt(0) as Chip).isChecked })
        assertEquals(View.GONE, reset.visibility)
    }

    @Test
    fun rowClickFillsCustomUaAndLongPressRemovesRow() {
        start()
        rows().getChildAt(1).performClick()
        assertEquals(all[1].userAgent, text(R.id.customUaInput))
        rows().getChildAt(1).performLongClick()
        assertEquals((all - all[1]).map { it.label }, labels())
    }

    @Test
    fun applyAsksForUaThenConfirmsAndShowsResult() {
        start()
        view(R.id.btnApply).performClick()
        assertEquals(a.getString(R.string.custom_ua_empty), ShadowToast.getTextOfLatestToast())
        (view(R.id.customUaInput) as EditText).setText(all[0].userAgent)
        view(R.id.btnApply).performClick()
        confirm()
        waitFor { text(R.id.resultText).contains("Chrome kurulu değil") }
        assertEquals(View.GONE, view(R.id.progress).visibility)
    }

    @Test
    fun copySkipsBlankText() {
        start()
        val field = view(R.id.customUaInput) as EditText
        field.setText("UA/1")
        view(R.id.btnCopy).performClick()
        field.setText("  ")
        view(R.id.btnCopy).performClick()
        assertEquals("UA/1", a.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
    }

    @Test
    fun openChromeLaunchesInstalledChromeElseSaysSo() {
        start()
        view(R.id.btnOpenChrome).performClick()
        assertEquals(a.getString(R.string.home_chrome_not_installed), ShadowToast.getTextOfLatestToast())
        val beta = ComponentName("com.chrome.beta", "com.google.android.apps.chrome.Main")
        shadowOf(a.packageManager).addActivityIfNotPresent(beta)
        shadowOf(a.packageManager).addIntentFilterForActivity(beta,
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        view(R.id.btnOpenChrome).performClick()
        assertEquals(beta, shadowOf(a).nextStartedActivity.component)
    }

    @Test
    fun clearDataConfirmsThenShowsResetResult() {
        start()
        view(R.id.btnClearData).performClick()
        confirm()
        // this machine has no `am`, so the reset's last command fails
        waitFor { text(R.id.resultText).startsWith("❌ UA sıfırlanamadı") }
    }

    @Test
    fun settingsButtonOpensSettings() {
        start()
        view(R.id.btnSettings).performClick()
        assertEquals(SettingsActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    @Test
    fun mandatoryUpdateDownloadsInstallsAndCloses() {
        val json = File.createTempFile("update", ".json")
        val server = StandInServer(0, json).apply { start() }
        try {
            json.writeText("""{"version_code": 3, "min_version_code": 2, "version": "1.2", "notes": "",
                "download_url": "http://127.0.0.1:${server.port}/app.apk"}""")
            pointServerAt(server.port)
            start()
            waitFor { ShadowAlertDialog.getLatestAlertDialog() != null }
            assertFalse(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).isCancelable)
            confirm()
            val downloads = shadowOf(a.getSystemService(DownloadManager::class.java))
            waitFor { downloads.requestCount == 1 }
            val id = 0L // the first id ShadowDownloadManager gives
            assertEquals("http://127.0.0.1:${server.port}/app.apk", shadowOf(downloads.getRequest(id)).uri.toString())
            val done = Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
            a.sendBroadcast(done.putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id + 1))
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(a.isFinishing)
            a.sendBroadcast(done.putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
            waitFor { a.isFinishing }
        } finally {
            server.stop()
        }
    }
}
