/*
 * Device makers a preset can carry; label is the chip text in the brand filter.
 */
package device.profile

enum class Brand(@JvmField val label: String) {
    SAMSUNG("Samsung"),
    GOOGLE("Google"),
    XIAOMI("Xiaomi"),
    ONEPLUS("OnePlus"),
    APPLE("Apple"),
    LENOVO("Lenovo"),
    GENERIC("Generic"),
}
