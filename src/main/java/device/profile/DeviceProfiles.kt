/*
 * Builds the fixed preset list once, the first time the object is used. phone() assembles an
 * Android mobile Chrome user agent from the model, Android version and full Chrome version. It
 * also derives the numeric chromeVersion from the part of that version before the first dot. The
 * other entries spell out their own strings and pass any version by name. MainActivity reads all
 * to filter presets, to collect chip values and to match the current user agent.
 */
package device.profile

object DeviceProfiles {

    /**
     * Shared engine token for the Chromium-style strings; the Platform.IOS entries use their own
     * WebKit token.
     */
    private const val WEBKIT = "AppleWebKit/537.36 (KHTML, like Gecko)"

    /**
     * Example: chrome "131.0.6778.135" gives the token Chrome/131.0.6778.135 and chromeVersion
     * 131. A first part that isn't a number would make toInt throw while the list is built.
     */
    private fun phone(id: String, label: String, model: String, region: String, brand: Brand, android: Int, chrome: String) =
        DeviceProfile(id, label, "Mozilla/5.0 (Linux; Android $android; $model) $WEBKIT Chrome/$chrome Mobile Safari/537.36",
            region, Platform.ANDROID, brand, android, chrome.substringBefore('.').toInt())

    /**
     * Every non-phone entry keeps androidVersion 0, and two of them also keep chromeVersion 0, so
     * they add no chips to those groups. PresetDiffCallback compares ids to match rows across list
     * updates.
     */
    @JvmField
    val all: List<DeviceProfile> = listOf(
        phone("s24u", "Galaxy S24 Ultra", "SM-S928B", "Global", Brand.SAMSUNG, 14, "131.0.6778.135"),
        phone("s25u", "Galaxy S25 Ultra", "SM-S938B", "Europe", Brand.SAMSUNG, 15, "133.0.6943.137"),
        phone("a54", "Galaxy A54", "SM-A546B", "Türkiye", Brand.SAMSUNG, 13, "120.0.6099.230"),
        phone("pixel6", "Pixel 6", "Pixel 6", "Japan", Brand.GOOGLE, 12, "120.0.6099.210"),
        phone("pixel9", "Pixel 9 Pro", "Pixel 9 Pro", "USA", Brand.GOOGLE, 15, "133.0.6943.89"),
        phone("pixel10", "Pixel 10", "Pixel 10", "USA", Brand.GOOGLE, 16, "138.0.7204.157"),
        phone("xiaomi14", "Xiaomi 14", "23127PN0CG", "China", Brand.XIAOMI, 14, "131.0.6778.200"),
        phone("redmi12", "Redmi Note 12", "23021RAA2Y", "India", Brand.XIAOMI, 13, "120.0.6099.144"),
        phone("op12", "OnePlus 12", "CPH2581", "Europe", Brand.ONEPLUS, 15, "138.0.7204.63"),
        DeviceProfile("iphone16", "iPhone 16 Pro",
            "Mozilla/5.0 (iPhone; CPU iPhone OS 18_1 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/18.1 Mobile/15E148 Safari/604.1",
            "USA", Platform.IOS, Brand.APPLE),
        DeviceProfile("ipad", "iPad Air (Chrome)",
            "Mozilla/5.0 (iPad; CPU OS 17_5 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) CriOS/131.0.6778.73 Mobile/15E148 Safari/604.1",
            "Global", Platform.IOS, Brand.APPLE, chromeVersion = 131),
        DeviceProfile("win11", "Windows 11 PC",
            "Mozilla/5.0 (Windows NT 10.0; Win64; x64) $WEBKIT Chrome/138.0.0.0 Safari/537.36",
            "Global", Platform.WINDOWS, Brand.LENOVO, chromeVersion = 138),
        DeviceProfile("macbook", "MacBook Pro",
            "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) $WEBKIT Chrome/133.0.0.0 Safari/537.36",
            "Global", Platform.MACOS, Brand.APPLE, chromeVersion = 133),
        DeviceProfile("linux", "Linux Desktop",
            "Mozilla/5.0 (X11; Linux x86_64) $WEBKIT Chrome/131.0.0.0 Safari/537.36",
            "Global", Platform.LINUX, Brand.GENERIC, chromeVersion = 131),
        DeviceProfile("firefox", "Ubuntu Firefox",
            "Mozilla/5.0 (X11; Ubuntu; Linux x86_64; rv:128.0) Gecko/20100101 Firefox/128.0",
            "Europe", Platform.LINUX, Brand.GENERIC),
    )
}
