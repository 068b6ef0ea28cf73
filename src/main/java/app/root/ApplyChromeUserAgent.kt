/*
 * Applies a user agent with root. It sets the browser's flags, writes the UA config and then
 * force-stops the browser. Any exception becomes a failed RootResult.
 */
package app.root

suspend fun applyChromeUserAgent(ua: String): RootResult {
    return try {
        val chromePkg = getInstalledBrowserPackage() ?: return RootResult(false, "❌ Chrome kurulu değil! (com.android.chrome)", emptyList())

        val result = setChromeFlags(ua, chromePkg)
        if (!result.success) return result

        writeUserAgentConf(ua)
        forceStopApp(chromePkg)

        RootResult(true, "✅ User Agent uygulandı! Chrome'u açın.", result.output)
    } catch (e: Exception) {
        RootResult(false, "Hata: ${e.message}")
    }
}
