package app.root

suspend fun getRootStatus(): Boolean {
    if (getInstalledBrowserPackage() == null) return false
    return true
}
