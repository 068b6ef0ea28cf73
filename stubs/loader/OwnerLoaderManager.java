// Stand-in for androidx's loader manager of a lifecycle owner and its view model store (not served
// by any registry).
package loader;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.LifecycleOwner;

public final class OwnerLoaderManager {
    public final LifecycleOwner owner;
    public final ViewModelStore store;

    public OwnerLoaderManager(LifecycleOwner owner, ViewModelStore store) {
        this.owner = owner;
        this.store = store;
    }
}
