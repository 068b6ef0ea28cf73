package app.license

import android.content.Context
import android.content.SharedPreferences
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The licence states: Empty = valid, Idle = none stored, Loading = expired, ErrorResult = refused. */
abstract class LicenseState {
    object Empty : LicenseState()
    object Idle : LicenseState()
    object Loading : LicenseState()
    data class ErrorResult(val message: String) : LicenseState()
}

// The names LicenseVerifier and LicenseRevalidator use for the same states.
typealias LicenseValid = LicenseState.Empty
typealias LicenseExpired = LicenseState.Loading
typealias LicenseFailure = LicenseState.ErrorResult

/** The stored licence: state, key, expiry, last_check. */
fun Context.licensePrefs(): SharedPreferences = getSharedPreferences("ua_license", Context.MODE_PRIVATE)

/** True once the expiry day (yyyy-MM-dd) has begun; an empty or unreadable date is not expired. */
fun isExpired(expiry: String): Boolean {
    val date = try {
        SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(expiry)
    } catch (e: Exception) { null }
    return date != null && Date().after(date)
}
