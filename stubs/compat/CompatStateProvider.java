// Stand-in for AppCompat's own saved-state provider (not served by any registry): kept tiny, it
// saves an empty Bundle, as this project keeps no AppCompat state of its own.
package compat;

import android.os.Bundle;

public final class CompatStateProvider {

    public CompatStateProvider(CompatActivity activity) {
    }

    public Bundle saveState() {
        return new Bundle();
    }
}
