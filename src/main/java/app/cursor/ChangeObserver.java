package app.cursor;

import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;

/**
 * Watches the content of the adapter's cursor; on a change it requeries the cursor when the
 * adapter's autoRequery is set, and the data stays valid only if the requery succeeds.
 */
public final class ChangeObserver extends ContentObserver {
    public final CursorListAdapter adapter;

    public ChangeObserver(CursorListAdapter adapter) {
        // A handler on the main looper makes onChange run on the main thread.
        super(new Handler(Looper.getMainLooper()));
        this.adapter = adapter;
    }

    @Override
    public boolean deliverSelfNotifications() {
        return true;
    }

    @Override
    public void onChange(boolean selfChange) {
        Cursor current = adapter.cursor;
        // A missing or closed cursor, or autoRequery off, leaves dataValid as it was.
        if (adapter.autoRequery && current != null && !current.isClosed()) {
            adapter.dataValid = current.requery();
        }
    }
}
