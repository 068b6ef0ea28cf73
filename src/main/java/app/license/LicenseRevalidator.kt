/*
 * Rechecks a stored license key against the server's verify.php endpoint and maps the reply to a
 * LicenseState. revalidate runs on the IO dispatcher and posts the key, the device's ANDROID_ID
 * and a recheck flag as JSON. On a 200 reply it rewrites or clears the license preferences.
 * Non-200 codes, unknown hosts, timeouts and every other exception return LicenseValid, so only a
 * 200 reply can produce LicenseExpired or LicenseFailure.
 */
package app.license

import android.content.Context
import android.provider.Settings
import android.util.Log
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.URL
import java.net.UnknownHostException
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Silent revalidation of the cached license; network errors keep the cached state.
 */
class LicenseRevalidator(private val context: Context, private val licenseKey: String) {
    suspend fun revalidate(): LicenseState = withContext(Dispatchers.IO) {
        return@withContext try {
            // A null ANDROID_ID is sent as the literal "unknown", so the request body always
            // carries a device_id.
            val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: "unknown"
            val url = URL(ServerConfig.baseUrl(context) + "verify.php")
            val connection = url.openConnection() as HttpURLConnection
            connection.apply {
                requestMethod = "POST"
                setRequestProperty("Content-Type", "application/json")
                // Connect and read each get 8000 ms. Exceeding either surfaces as
                // SocketTimeoutException, which is caught below and keeps the cached state.
                connectTimeout = 8000
                readTimeout = 8000
                doOutput = true
            }

            connection.outputStream.use { os ->
                val jsonBody = JSONObject().apply {
                    put("key", licenseKey)
                    put("device_id", deviceId)
                    // The recheck flag marks this as a revalidation; the first verification in
                    // LicenseVerifier omits it.
                    put("recheck", true)
                }
                os.write(jsonBody.toString().toByteArray(StandardCharsets.UTF_8))
            }

            val responseCode = connection.responseCode
            val responseText: String = connection.inputStream
                .bufferedReader(StandardCharsets.UTF_8)
                .readText()
            connection.disconnect()

            if (responseCode == 200) {
                val json = JSONObject(responseText)
                // A missing valid field counts as false and leads to the branch that clears the
                // preferences.
                if (json.optBoolean("valid", false)) {
                    val newExpiry = json.optString("expiry", "")
                    // The preferences are written before the expiry test, so an expired date is
                    // stored first and then wiped by the clear below.
                    context.licensePrefs().edit()
                        .putString("state", "valid")
                        .putString("expiry", newExpiry)
                        .putLong("last_check", System.currentTimeMillis())
                        .apply()

                    if (isExpired(newExpiry)) {
                        context.licensePrefs().edit().clear().apply()
                        return@withContext LicenseExpired
                    }
                    return@withContext LicenseValid
                } else {
                    // A rejection empties the ua_license preferences, so no cached license
                    // remains.
                    context.getSharedPreferences("ua_license", Context.MODE_PRIVATE).edit().clear().apply()
                    val msg = json.optString("message", "Lisans geçersiz veya süresi dolmuş")
                    return@withContext LicenseFailure(msg)
                }
            } else {
                Log.w("LicenseManager", "Revalidation server error: $responseCode, using cache")
                LicenseValid // Server error → trust cache
            }
        } catch (e: UnknownHostException) {
            Log.w("LicenseManager", "No internet for revalidation, using cache")
            LicenseValid
        } catch (e: SocketTimeoutException) {
            Log.w("LicenseManager", "Revalidation timeout, using cache")
            LicenseValid
        } catch (e: Exception) {
            Log.e("LicenseManager", "Revalidation error", e)
            LicenseValid
        }
    }
}
