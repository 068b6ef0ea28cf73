// Stand-in for AndroidX's SavedStateRegistryController and its registry (not served by any registry):
// keeps the state providers by key and puts their bundles into the saved instance state.
package compat;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SavedStateController {

    public final Registry registry = new Registry();

    public static final class Registry {

        private final Map<String, CompatStateProvider> providers = new LinkedHashMap<>();

        public void registerProvider(String key, CompatStateProvider provider) {
            providers.put(key, provider);
        }

        void saveState(Bundle outState) {
            for (Map.Entry<String, CompatStateProvider> entry : providers.entrySet()) {
                outState.putBundle(entry.getKey(), entry.getValue().saveState());
            }
        }
    }
}
