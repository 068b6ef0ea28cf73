package app.chrome

import app.root.RootChecker
import app.root.UserAgentReader
import app.root.getChromeVersion
import app.root.getRootStatus
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun licenseFlow(viewModel: MainViewModel) {

    viewModel.state.value = Idle.INSTANCE

    try {

        val hasRoot = withContext(Dispatchers.IO) { RootChecker() }
        val hasChrome = withContext(Dispatchers.IO) { getRootStatus() }
        val chromeVer = withContext(Dispatchers.IO) { getChromeVersion().second }
        val currentUa = withContext(Dispatchers.IO) { UserAgentReader() }

        viewModel.state.value = Ready(hasRoot, hasChrome, chromeVer, currentUa)

    } catch (e: Exception) {

        viewModel.state.value = ErrorState(e.message ?: "Hata")

    }

}

class LicenseFlow(private val viewModel: MainViewModel, c: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = licenseFlow(viewModel)
}
