package app.root

import com.topjohnwu.superuser.Shell

/** Saves the applied user agent in current_ua.conf (ResetChromeFlags empties it). */
suspend fun writeUserAgentConf(ua: String) {
    // mkdir -p first so the write also works when the folder is missing; no newline is added.
    Shell.cmd(
        "mkdir -p /data/adb/ua_changer",
        "printf '%s' ${shQuote(ua)} > /data/adb/ua_changer/current_ua.conf"
    ).exec()
}
