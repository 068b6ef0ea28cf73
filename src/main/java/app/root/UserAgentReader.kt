package app.root

import com.topjohnwu.superuser.Shell

/** The user agent saved in current_ua.conf, or "" when there is none. */
fun readCurrentUserAgent(): String {
    val res = Shell.cmd("cat /data/adb/ua_changer/current_ua.conf").exec()
    // A missing file makes cat fail, which reads as no user agent.
    return if (res.isSuccess) res.out.joinToString("\n").trim() else ""
}
