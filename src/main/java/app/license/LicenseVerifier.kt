/*
 * Performs the first check of a user-entered license key. It normalizes the key and checks its
 * format locally, posts it with the device's ANDROID_ID to verify.php, and turns the reply into a
 * LicenseState. Only a 200 reply with valid true and an expiry that is empty, unparsable or not
 * yet past stores the key in the ua_license preferences and returns LicenseValid. A past expiry
 * returns LicenseExpired; every other path, including network errors, returns LicenseFailure with
 * a message. None of these outcomes writes anything.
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
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Server verification + local storage.
 */
class LicenseVerifier(private val licenseKey: String, private val context: Context) {
    suspend fun verify(): LicenseState = withContext(Dispatchers.IO) {
        return@withContext try {
            // Normalize the license key: trim surrounding whitespace, uppercase
            val normalized = licenseKey.trim().uppercase(java.util.Locale.ROOT)
            // Whitespace-only input becomes empty here and is rejected before any network call.
            // For example, " ab12-cd34-ef56-gh78 " normalizes to "AB12-CD34-EF56-GH78", and
            // Locale.ROOT keeps the uppercasing independent of the device language.
            if (normalized.isEmpty()) {
                return@withContext LicenseFailure("Lisans anahtarı boş olamaz")
            }

            // Validate normalized format: XXXX-XXXX-XXXX-XXXX
            val pattern = java.util.regex.Pattern.compile("^[A-Z0-9]{4}-[A-Z0-9]{4}-[A-Z0-9]{4}-[A-Z0-9]{4}$")
            // The pattern requires four groups of four uppercase letters or digits joined by
            // hyphens, 19 characters in total. Because lowercase input was already uppercased,
            // only wrong lengths, missing hyphens or other symbols fail here.
            if (!pattern.matcher(normalized).matches()) {
                return@withContext LicenseFailure("Geçersiz format. Örnek: ABCD-1234-EFGH-5678")
            }

            val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: "unknown"
            val url = URL(ServerConfig.baseUrl(context) + "verify.php")
            val connection = url.openConnection() as HttpURLConnection
            connection.apply {
                requestMethod = "POST"
                setRequestProperty("Content-Type", "application/json")
                // Connect and read each get 10000 ms, longer than the 8000 ms used by
                // revalidation.
                connectTimeout = 10000
                readTimeout = 10000
                doOutput = true
            }

            connection.outputStream.use { os ->
                val jsonBody = JSONObject().apply {
                    put("key", normalized)
                    put("device_id", deviceId)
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
                if (json.optBoolean("valid", false)) {
                    val expiry = json.optString("expiry", "")
                    // An empty or malformed expiry makes parse throw, yielding null, and a null
                    // date is treated as not expired.
                    val expiryDate = try {
                        SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(expiry)
                    } catch (e: Exception) { null }

                    // The parsed date is midnight at the start of that day in the default time
                    // zone. So on the expiry day itself, any later moment is already after it, and
                    // the method returns LicenseExpired without saving anything.
                    if (expiryDate != null && Date().after(expiryDate)) {
                        return@withContext LicenseExpired
                    }

                    // Save locally (always save normalized key)
                    val prefs = context.getSharedPreferences("ua_license", Context.MODE_PRIVATE)
                    // The normalized key is stored, not the raw input, so later reads see the same
                    // form that was sent to the server.
                    prefs.edit()
                        .putString("state", "valid")
                        .putString("key", normalized)
                        .putString("expiry", expiry)
                        .putLong("last_check", System.currentTimeMillis())
                        .apply()

                    LicenseValid
                } else {
                    val msg = json.optString("message", "Geçersiz lisans")
                    LicenseFailure(msg)
                }
            } else {
                LicenseFailure("Sunucu hatası: $responseCode")
            }
        } catch (e: UnknownHostException) {
            // Unlike revalidation, network failures here never fall back to a cached state; each
            // one yields a failure message.
            LicenseFailure("İnternet bağlantısı yok")
        } catch (e: SocketTimeoutException) {
            LicenseFailure("Sunucu zaman aşımı")
        } catch (e: Exception) {
            Log.e("LicenseManager", "verify error", e)
            // e.message may be null, and a string template renders it as "null".
            LicenseFailure("Bağlantı hatası: ${e.message}")
        }
    }
}
