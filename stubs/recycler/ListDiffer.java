// Stand-in for AndroidX's AsyncListDiffer (not served by any registry): works out the changes
// between the current and the new list with the item callback, synchronously on the caller's thread.
package recycler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListDiffer {

    public List currentList = Collections.emptyList();

    public final List<AdapterListListener> listeners = new ArrayList<>();

    private final AdapterUpdateCallback updateCallback;

    private final DiffItemCallback itemCallback;

    public ListDiffer(AdapterUpdateCallback updateCallback, DifferConfig config) {
        this.updateCallback = updateCallback;
        this.itemCallback = config.callback;
    }

    public void submitList(List newList) {
        List previous = currentList;
        if (newList == previous) {
            return;
        }
        // The new list is copied, unlike AndroidX, which keeps the caller's list, so later changes
        // to it do not show here.
        List next = newList == null ? Collections.emptyList() : Collections.unmodifiableList(new ArrayList(newList));
        currentList = next;
        // The working copy goes from the old list to the new one, one reported step at a time: each
        // new item is moved up from later in the copy, or inserted; what is left over at the end
        // (items the new list does not hold) is removed.
        List work = new ArrayList(previous);
        for (int j = 0; j < next.size(); j++) {
            int k = indexOfSame(work, next.get(j), j);
            if (k < 0) {
                work.add(j, next.get(j));
                updateCallback.onInserted(j, 1);
                continue;
            }
            if (k != j) {
                work.add(j, work.remove(k));
                updateCallback.onMoved(k, j);
            }
            if (!itemCallback.areContentsTheSame(work.get(j), next.get(j))) {
                updateCallback.onChanged(j, 1);
            }
        }
        if (work.size() > next.size()) {
            updateCallback.onRemoved(next.size(), work.size() - next.size());
        }
        for (AdapterListListener listener : listeners) {
            listener.onCurrentListChanged(previous, next);
        }
    }

    /** Index, from start on, of the old item in work that is the same as newItem; -1 if none. */
    private int indexOfSame(List work, Object newItem, int start) {
        for (int i = start; i < work.size(); i++) {
            if (itemCallback.areItemsTheSame(work.get(i), newItem)) {
                return i;
            }
        }
        return -1;
    }
}
