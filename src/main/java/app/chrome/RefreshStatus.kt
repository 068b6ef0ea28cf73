/*
 * Reloads the main screen's status. refreshStatus first publishes Idle, then runs four checks one
 * after another, each on the IO dispatcher, and publishes a Ready built from their results. If any
 * check throws, it publishes an ErrorState with the exception message, or a fixed fallback text
 * when that message is null. RefreshStatus is the coroutine block that MainViewModel.refresh
 * launches in the view model scope.
 */
package app.chrome

import app.root.getChromeVersion
import app.root.isChromeInstalled
import app.root.isRootGranted
import app.root.readCurrentUserAgent
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun refreshStatus(viewModel: MainViewModel) {

    viewModel.state.value = Idle.INSTANCE

    try {

        val hasRoot = withContext(Dispatchers.IO) { isRootGranted() }
        val hasChrome = withContext(Dispatchers.IO) { isChromeInstalled() }
        val chromeVer = withContext(Dispatchers.IO) { getChromeVersion().second }
        val currentUa = withContext(Dispatchers.IO) { readCurrentUserAgent() }

        viewModel.state.value = Ready(hasRoot, hasChrome, chromeVer, currentUa)

    } catch (e: Exception) {

        viewModel.state.value = ErrorState(e.message ?: "Hata")

    }

}

class RefreshStatus(private val viewModel: MainViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = refreshStatus(viewModel)
}
