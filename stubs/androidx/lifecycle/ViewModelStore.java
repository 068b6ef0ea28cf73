// Stand-in for AndroidX Lifecycle's ViewModelStore (not served by any registry): the view models of
// one owner by key, cleared with it.
package androidx.lifecycle;

import java.util.HashMap;
import java.util.Map;

public final class ViewModelStore {

    private final Map<String, ViewModel> viewModels = new HashMap<>();

    public ViewModel get(String key) {
        return viewModels.get(key);
    }

    public void put(String key, ViewModel viewModel) {
        ViewModel old = viewModels.put(key, viewModel);
        if (old != null && old != viewModel) {
            old.clear();
        }
    }

    public void clear() {
        for (ViewModel viewModel : viewModels.values()) {
            viewModel.clear();
        }
        viewModels.clear();
    }
}
