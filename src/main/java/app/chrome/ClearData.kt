package app.chrome

import app.root.resetChromeFlags
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The clear-data confirmation: resets Chrome's flags and puts the result into the view model. */
class ClearData(private val viewModel: MainViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        viewModel.loading.value = true
        // Unlike ApplyUserAgent, nothing is opened afterwards; the result message is the only
        // outcome shown.
        viewModel.result.value = withContext(Dispatchers.IO) { resetChromeFlags() }
        viewModel.loading.value = false
    }
}
