// Stand-in for the list listener of AndroidX's ListAdapter (not served by any registry): it hands
// the swap on to the adapter's onCurrentListChanged hook, which no adapter here overrides, so it
// does nothing.
package recycler;

import java.util.List;

public final class AdapterListListener {

    public AdapterListListener(ItemAdapter adapter) {
    }

    void onCurrentListChanged(List previous, List current) {
    }
}
