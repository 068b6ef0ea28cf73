package app.license

import android.content.Context

/** The server address, one setting for the licence and update endpoints; a run points it elsewhere. */
object ServerConfig {
    const val PREFS = "ua_server"
    const val KEY = "base_url"
    const val DEFAULT = "https://license.example/license-panel/api/"

    /**
     * A stored base_url replaces DEFAULT; endpoint names such as "update.php" are appended
     * directly, so it needs a trailing slash.
     */
    @JvmStatic
    fun baseUrl(context: Context): String =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, DEFAULT) ?: DEFAULT
}
