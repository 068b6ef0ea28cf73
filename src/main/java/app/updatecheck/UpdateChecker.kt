/*
 * Fetches update.php from the configured base URL with 10-second connect and read timeouts, parses
 * the body as JSON, and compares the installed versionCode with the JSON fields min_version_code
 * and version_code. Any exception, including an HTTP error status or a missing key, turns into
 * null.
 */
package app.updatecheck

import android.content.Context
import app.license.ServerConfig
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject

/** Asks the update endpoint; null when up to date or when the check fails. */
fun checkForUpdate(context: Context): UpdateResult? = try {
    val connection = URL(ServerConfig.baseUrl(context) + "update.php").openConnection() as HttpURLConnection
    connection.connectTimeout = 10000
    connection.readTimeout = 10000
    val json = try {
        JSONObject(connection.inputStream.bufferedReader().use { it.readText() })
    } finally {
        connection.disconnect()
    }
    val info = UpdateInfo(json.getString("version"), json.optString("notes", ""), json.getString("download_url"))
    @Suppress("DEPRECATION")
    val current = context.packageManager.getPackageInfo(context.packageName, 0).versionCode
    when {
        // Example: installed 5 with min 6 gives a forced update; installed 5 with min 3 and
        // version_code 7 gives an optional one; installed 7 gives null.
        current < json.getInt("min_version_code") -> ForceUpdateResult(info)
        current < json.getInt("version_code") -> UpdateAvailableResult(info)
        else -> null
    }
} catch (e: Exception) {
    null
}
