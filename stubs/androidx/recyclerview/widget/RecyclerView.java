// Stand-in for AndroidX's RecyclerView (not served by any registry): a vertical list of the
// adapter's rows, all made and bound again once after the adapter notifies changes; it does not
// scroll itself.
package androidx.recyclerview.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import recycler.ItemAdapter;
import recycler.ItemViewHolder;

public class RecyclerView extends LinearLayout {

    private ItemAdapter adapter;

    private final Runnable rebuild = this::rebuildRows;

    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // The notifications of one list change come together; the rows are made once after them.
            removeCallbacks(rebuild);
            post(rebuild);
        }
    };

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(ItemAdapter newAdapter) {
        if (adapter != null) {
            adapter.observers.unregisterObserver(adapterObserver);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.observers.registerObserver(adapterObserver);
        }
        rebuildRows();
    }

    public ItemAdapter getAdapter() {
        return adapter;
    }

    private void rebuildRows() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ItemViewHolder holder = adapter.onCreateViewHolder(this);
            adapter.onBindViewHolder(holder, i);
            addView(holder.itemView);
        }
    }
}
