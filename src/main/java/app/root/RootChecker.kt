package app.root

import com.topjohnwu.superuser.Shell

/** Whether the app has been granted root. */
fun RootChecker(): Boolean = Shell.isAppGrantedRoot()
