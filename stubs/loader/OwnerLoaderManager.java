// Stand-in for androidx's loader manager of a lifecycle owner and its view model store (not served
// by any registry).
package loader;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.w_2;

public final class OwnerLoaderManager {
    public final w_2 owner;
    public final ViewModelStore store;

    public OwnerLoaderManager(w_2 owner, ViewModelStore store) {
        this.owner = owner;
        this.store = store;
    }
}
