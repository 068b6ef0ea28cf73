package device.profile

/** The list filter; a null field or an empty query lets every preset through. */
data class UserAgentFilter(
    val platform: Platform? = null,
    val brand: Brand? = null,
    val androidVersion: Int? = null,
    val chromeVersion: Int? = null,
    val query: String = "",
) {
    fun matches(p: DeviceProfile): Boolean {
        // Spaces around the query are dropped, so " s24 " matches like "s24" and an all-space
        // query matches every preset.
        val q = query.trim()
        return (platform == null || p.platform == platform) &&
            (brand == null || p.brand == brand) &&
            (androidVersion == null || p.androidVersion == androidVersion) &&
            (chromeVersion == null || p.chromeVersion == chromeVersion) &&
            (q.isEmpty() || listOf(p.label, p.userAgent, p.region).any { it.contains(q, ignoreCase = true) })
    }
}
