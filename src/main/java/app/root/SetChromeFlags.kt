package app.root

import com.topjohnwu.superuser.Shell

/** Quotes a value as one single-quoted sh word. */
internal fun shQuote(value: String): String = "'" + value.replace("'", "'\\''") + "'"

/** Writes the command-line flags file with the user agent and makes Chrome read it. */
suspend fun setChromeFlags(ua: String, chromePkg: String): RootResult {
    val file = "/data/local/tmp/chrome-command-line"
    // The whole flags line is one quoted word, so spaces in ua survive; e.g. shQuote("it's") gives
    // 'it'\''s'.
    val res = Shell.cmd(
        "printf '%s\\n' ${shQuote("_ --user-agent=\"$ua\"")} > $file",
        "chmod 644 $file",
        "am set-debug-app --persistent $chromePkg"
    ).exec()
    if (!res.isSuccess) return RootResult(false, "❌ Chrome bayrakları yazılamadı: ${res.out.joinToString("\n")}", res.out)
    return RootResult(true, "✅ Chrome bayrakları yazıldı", res.out)
}
