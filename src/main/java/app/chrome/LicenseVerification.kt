package app.chrome

import app.root.applyChromeUserAgent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun licenseVerification(
    viewModel: MainViewModel,
    deviceId: String
) {

    viewModel.loading.value = true
    val result = withContext(Dispatchers.IO) { applyChromeUserAgent(deviceId) }
    viewModel.result.value = result
    viewModel.loading.value = false

    if (result.success) {
        viewModel.openChrome()
    }

}
