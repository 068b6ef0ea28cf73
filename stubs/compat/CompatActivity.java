// Stand-in for AndroidX AppCompat's AppCompatActivity/ComponentActivity (not served by any registry):
// saved-state providers, context listeners, a lifecycle coroutine scope and a ViewModelStore.
package compat;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public class CompatActivity extends Activity implements LifecycleOwner, ViewModelStoreOwner {

    public final SavedStateController savedStateController = new SavedStateController();

    private final List<CompatContextListener> contextListeners = new ArrayList<>();

    private final CoroutineScope lifecycleScope =
            CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain().getImmediate()));

    private final ViewModelStore viewModelStore = new ViewModelStore();

    public final void addContextListener(CompatContextListener listener) {
        contextListeners.add(listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        for (CompatContextListener listener : contextListeners) {
            listener.onContextAvailable(savedInstanceState);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        savedStateController.registry.saveState(outState);
    }

    @Override
    protected void onDestroy() {
        CoroutineScopeKt.cancel(lifecycleScope, null);
        viewModelStore.clear();
        super.onDestroy();
    }

    @Override
    public CoroutineScope getLifecycleScope() {
        return lifecycleScope;
    }

    @Override
    public ViewModelStore getViewModelStore() {
        return viewModelStore;
    }
}
