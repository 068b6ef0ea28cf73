/*
 * Names the platforms a device profile can report, each with a display label.
 */
package device.profile

enum class Platform(@JvmField val label: String) {
    ANDROID("Android"),
    IOS("iOS"),
    WINDOWS("Windows"),
    MACOS("macOS"),
    LINUX("Linux"),
}
