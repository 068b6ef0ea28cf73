package app.updatecheck

/** What the update endpoint offers. */
data class UpdateInfo(val version: String, val notes: String, val downloadUrl: String)

/**
 * Sealed, so a when over it needs only the two subclasses below.
 */
sealed class UpdateResult

/** This version is below the minimum: the update is mandatory. */
class ForceUpdateResult(val info: UpdateInfo) : UpdateResult()

/** A newer version exists. */
class UpdateAvailableResult(val info: UpdateInfo) : UpdateResult()
