// Stand-in for AndroidX Lifecycle's viewModelScope extension (not served by any registry): the view
// model's coroutine scope, cancelled when the view model is cleared.
package androidx.lifecycle;

import kotlinx.coroutines.CoroutineScope;

public final class ViewModelKt {

    public static CoroutineScope getViewModelScope(ViewModel viewModel) {
        return viewModel.viewModelScope;
    }
}
