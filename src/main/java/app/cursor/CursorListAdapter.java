/*
 * Base adapter that serves list rows from a Cursor. changeCursor switches cursor, idColumn and
 * dataValid together. While dataValid is false, getCount, getItem, getItemId and getDropDownView
 * return neutral values, and getView throws. getFilter lazily creates a CursorFilter whose results
 * come back through changeCursor, and subclasses supply newView, bindView and convertToString.
 */
package app.cursor;

import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import text.TextFormatter;
import widget.CursorDataObserver;
import widget.SuggestionsAdapter;

/**
 * Bir {@link Cursor} verisini liste görünümlerine bağlayan temel adapter.
 */
public abstract class CursorListAdapter extends BaseAdapter implements Filterable, CursorConverter {
    /**
     * changeCursor sets this true when it attaches a non-null cursor and false when it attaches
     * null.
     */
    public boolean dataValid;
    public boolean autoRequery;
    public Cursor cursor;
    /**
     * Column index of "_id" in the current cursor, or -1 when there is none; getItemId reads it.
     */
    public int idColumn;
    /**
     * Both observers are registered on each cursor that changeCursor attaches and unregistered
     * when it detaches; a null observer is skipped.
     */
    public ChangeObserver changeObserver;
    public CursorDataObserver dataSetObserver;
    public CursorFilter filter;

    /**
     * Yeni bir Cursor takar. Önceki Cursor farklıysa gözlemcileri kaldırılır ve kapatılır.
     *
     * @param newCursor yeni kullanılacak Cursor; {@code null} olabilir.
     */
    public void changeCursor(Cursor newCursor) {
        Cursor oldCursor = cursor;
        if (newCursor == oldCursor) {
            // aynı Cursor: hiçbir şey kapatılmaz
            oldCursor = null;
        } else {
            if (oldCursor != null) {
                if (changeObserver != null) {
                    // The observers are taken off the old cursor before it is closed, so it stops
                    // reporting to this adapter.
                    oldCursor.unregisterContentObserver(changeObserver);
                }
                if (dataSetObserver != null) {
                    oldCursor.unregisterDataSetObserver(dataSetObserver);
                }
            }
            cursor = newCursor;
            if (newCursor != null) {
                if (changeObserver != null) {
                    newCursor.registerContentObserver(changeObserver);
                }
                if (dataSetObserver != null) {
                    newCursor.registerDataSetObserver(dataSetObserver);
                }
                // The new cursor must have an _id column; getColumnIndexOrThrow throws if the
                // column is missing.
                idColumn = newCursor.getColumnIndexOrThrow("_id");
                dataValid = true;
                // notify the observers about the new cursor
                notifyDataSetChanged();
            } else {
                idColumn = -1;
                dataValid = false;
                // notify the observers about the lack of a data set
                notifyDataSetInvalidated();
            }
        }
        // The old cursor is closed last, after observers have been told about the new state;
        // passing the current cursor again closes nothing.
        if (oldCursor != null) {
            oldCursor.close();
        }
    }

    @Override
    public final int getCount() {
        if (dataValid) {
            Cursor current = cursor;
            if (current != null) {
                return current.getCount();
            }
        }
        return 0;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (dataValid) {
            // Moves to the row before binding. With dataValid false, the method returns null
            // instead.
            cursor.moveToPosition(position);
            if (convertView == null) {
                SuggestionsAdapter adapter = (SuggestionsAdapter) this;
                convertView = adapter.inflater.inflate(adapter.dropDownLayout, parent, false);
            }
            bindView(convertView, cursor);
            return convertView;
        }
        return null;
    }

    @Override
    public final Filter getFilter() {
        // The filter is created once and reused, so repeated calls share one filter and its
        // client.
        if (filter == null) {
            CursorFilter cursorFilter = new CursorFilter();
            cursorFilter.client = this;
            filter = cursorFilter;
        }
        return filter;
    }

    @Override
    public final Object getItem(int position) {
        if (dataValid) {
            Cursor current = cursor;
            if (current != null) {
                // Returns the cursor itself positioned on that row, not a copy; a later move
                // changes what the caller sees.
                current.moveToPosition(position);
                return cursor;
            }
        }
        return null;
    }

    /**
     * Verilen konumdaki satırın "_id" değerini döndürür; Cursor geçersizse 0.
     */
    @Override
    public final long getItemId(int position) {
        if (dataValid) {
            Cursor current = cursor;
            if (current != null && current.moveToPosition(position)) {
                // For example, position 3 on a two-row cursor fails moveToPosition and yields 0,
                // the same value returned for an invalid cursor.
                return cursor.getLong(idColumn);
            }
        }
        return 0L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Unlike getCount and getItem, this throws on an invalid cursor or an unreachable position
        // instead of returning a neutral value.
        if (!dataValid) {
            throw new IllegalStateException("this should only be called when the cursor is valid");
        }
        if (!cursor.moveToPosition(position)) {
            throw new IllegalStateException(TextFormatter.concat("couldn't move cursor to position ", position));
        }
        if (convertView == null) {
            convertView = newView(parent);
        }
        bindView(convertView, cursor);
        return convertView;
    }

    /**
     * Cursor'un geçerli satırını verilen görünüme bağlar.
     */
    public abstract void bindView(View view, Cursor cursor);

    /**
     * Cursor'un geçerli satırını metne çevirir.
     */
    public abstract String convertToString(Cursor cursor);

    /**
     * Yeni bir satır görünümü oluşturur.
     */
    public abstract View newView(ViewGroup parent);
}
