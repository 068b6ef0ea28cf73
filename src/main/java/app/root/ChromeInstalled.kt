/*
 * Returns true exactly when getInstalledBrowserPackage yields a package name.
 */
package app.root

suspend fun isChromeInstalled(): Boolean {
    if (getInstalledBrowserPackage() == null) return false
    return true
}
