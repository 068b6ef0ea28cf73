package app.root

/** Outcome of a root operation: whether it worked, a message to show, and the shell output. */
data class RootResult(val success: Boolean, val message: String, val output: List<String> = emptyList())
