// Stand-in for appcompat's data set observer of its CursorAdapter (not served by any registry).
package widget;

import android.database.DataSetObserver;

import app.cursor.CursorListAdapter;

public final class CursorDataObserver extends DataSetObserver {
    public final CursorListAdapter adapter;

    public CursorDataObserver(CursorListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onChanged() {
        adapter.dataValid = true;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onInvalidated() {
        adapter.dataValid = false;
        adapter.notifyDataSetInvalidated();
    }
}
