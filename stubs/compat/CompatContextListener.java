// Stand-in for AppCompat's own context-available listener (not served by any registry): kept tiny,
// it only receives the state restored under AppCompat's key, which this project does not use.
package compat;

import android.os.Bundle;

public final class CompatContextListener {

    private Bundle restoredState;

    public CompatContextListener(CompatActivity activity) {
    }

    void onContextAvailable(Bundle savedInstanceState) {
        restoredState = savedInstanceState == null ? null : savedInstanceState.getBundle("androidx:appcompat");
    }
}
