/*
 * Runs the root user-agent change on the IO dispatcher and publishes progress and outcome to
 * MainViewModel, opening Chrome only after a successful apply.
 */
package app.chrome

import app.root.applyChromeUserAgent
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun applyUserAgent(
    viewModel: MainViewModel,
    ua: String
) {

    viewModel.loading.value = true
    val result = withContext(Dispatchers.IO) { applyChromeUserAgent(ua) }
    // The result is set before loading is cleared, so observers already see the outcome when the
    // spinner goes away.
    viewModel.result.value = result
    viewModel.loading.value = false

    if (result.success) {
        viewModel.openChrome()
    }

}

class ApplyUserAgent(private val viewModel: MainViewModel, private val ua: String, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = applyUserAgent(viewModel, ua)
}
