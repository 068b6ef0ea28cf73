package app.license

import android.content.Context
import android.content.SharedPreferences
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The licence states: valid, none stored, expired, or refused with a message. */
abstract class LicenseState {
    object Valid : LicenseState()
    object Missing : LicenseState()
    object Expired : LicenseState()
    /**
     * Failure is a data class, so failures with equal messages are equal; the other states are
     * single objects.
     */
    data class Failure(val message: String) : LicenseState()
}

// The names LicenseVerifier and LicenseRevalidator use for the same states.
typealias LicenseValid = LicenseState.Valid
typealias LicenseExpired = LicenseState.Expired
typealias LicenseFailure = LicenseState.Failure

/** The stored licence: state, key, expiry, last_check. */
fun Context.licensePrefs(): SharedPreferences = getSharedPreferences("ua_license", Context.MODE_PRIVATE)

/** True once the expiry day (yyyy-MM-dd) has begun; an empty or unreadable date is not expired. */
fun isExpired(expiry: String): Boolean {
    val date = try {
        SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(expiry)
    } catch (e: Exception) { null }
    // The parsed date is the start of that day in the default time zone, so the licence expires as
    // the day begins.
    return date != null && Date().after(date)
}
