/*
 * Undoes a user-agent change in one root shell batch. It deletes the command-line flag file at
 * each of three paths, empties current_ua.conf, clears the debug app and force-stops the browser.
 */
package app.root

import com.topjohnwu.superuser.Shell

suspend fun resetChromeFlags(): RootResult {
    return try {
        // If no browser is detected, the stock Chrome package is assumed, so the paths and
        // force-stop still have a name.
        val chromePkg = getInstalledBrowserPackage() ?: "com.android.chrome"
        val res = Shell.cmd(
            // Tüm olası flag dosyalarını temizle
            "rm -f /data/local/tmp/chrome-command-line",
            "rm -f /data/local/chrome-command-line",
            "rm -f /data/data/$chromePkg/app_chrome/chrome-command-line",

            // current_ua.conf temizle
            "printf '' > /data/adb/ua_changer/current_ua.conf",

            // Chrome process'ini durdur
            "am clear-debug-app",
            "am force-stop $chromePkg"
        ).exec()
        // On failure the shell output is joined into the message and also returned as the result
        // output.
        if (!res.isSuccess) return RootResult(false, "❌ UA sıfırlanamadı: ${res.out.joinToString("\n")}", res.out)
        RootResult(true, "✅ UA sıfırlandı!", emptyList())
    } catch (e: Exception) {
        RootResult(false, "Hata: ${e.message}")
    }
}
