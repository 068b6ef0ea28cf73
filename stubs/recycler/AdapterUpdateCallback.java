// Stand-in for AndroidX's AdapterListUpdateCallback (not served by any registry): passes the
// differ's changes on to the adapter's notify calls.
package recycler;

public final class AdapterUpdateCallback {

    private final ItemAdapter adapter;

    public AdapterUpdateCallback(ItemAdapter adapter) {
        this.adapter = adapter;
    }

    void onInserted(int position, int count) {
        adapter.notifyItemRangeInserted(position, count);
    }

    void onRemoved(int position, int count) {
        adapter.notifyItemRangeRemoved(position, count);
    }

    void onMoved(int fromPosition, int toPosition) {
        adapter.notifyItemMoved(fromPosition, toPosition);
    }

    void onChanged(int position, int count) {
        adapter.notifyItemRangeChanged(position, count);
    }
}
