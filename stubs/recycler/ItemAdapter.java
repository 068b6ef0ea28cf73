// Stand-in for AndroidX's RecyclerView.Adapter (not served by any registry): makes and binds rows;
// every notify call makes the attached RecyclerViews rebuild their rows.
package recycler;

import android.database.DataSetObservable;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemAdapter {

    /** The attached RecyclerViews listen here. */
    public final DataSetObservable observers = new DataSetObservable();

    public abstract int getItemCount();

    public abstract ItemViewHolder onCreateViewHolder(RecyclerView parent);

    public abstract void onBindViewHolder(ItemViewHolder holder, int position);

    public final void notifyDataSetChanged() {
        observers.notifyChanged();
    }

    /**
     * Positions and counts are ignored, unlike RecyclerView, which reports only the given range.
     */
    public final void notifyItemRangeInserted(int positionStart, int itemCount) {
        observers.notifyChanged();
    }

    public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
        observers.notifyChanged();
    }

    public final void notifyItemRangeChanged(int positionStart, int itemCount) {
        observers.notifyChanged();
    }

    public final void notifyItemMoved(int fromPosition, int toPosition) {
        observers.notifyChanged();
    }
}
