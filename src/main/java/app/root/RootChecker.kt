package app.root

import com.topjohnwu.superuser.Shell

/** Whether the app has been granted root. */
fun isRootGranted(): Boolean = Shell.isAppGrantedRoot()
