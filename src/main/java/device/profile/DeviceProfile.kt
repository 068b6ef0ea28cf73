package device.profile

/** A preset user agent; versions of 0 mean none. */
data class DeviceProfile(
    @JvmField val id: String,
    @JvmField val label: String,
    @JvmField val userAgent: String,
    @JvmField val region: String,
    @JvmField val platform: Platform,
    @JvmField val brand: Brand,
    @JvmField val androidVersion: Int = 0,
    @JvmField val chromeVersion: Int = 0,
)
