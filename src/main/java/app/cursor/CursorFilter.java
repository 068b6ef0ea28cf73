/*
 * Filter whose client must be a SuggestionsAdapter. The Filter framework runs performFiltering on
 * a worker thread, where it fetches suggestions for the query. It runs publishResults on the UI
 * thread, where the resulting cursor is swapped into the adapter. convertResultToString delegates
 * to the adapter's convertToString.
 */
package app.cursor;

import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.Filter;

import widget.SuggestionsAdapter;

/**
 * Öneri sorgusunu arka planda çalıştırıp sonucu adapter'a takan filtre.
 */
public final class CursorFilter extends Filter {
    /**
     * Set by CursorListAdapter.getFilter. Each method casts it, so it must be a SuggestionsAdapter
     * that is also a CursorListAdapter.
     */
    public CursorConverter client;

    @Override
    public final CharSequence convertResultToString(Object resultValue) {
        Cursor cursor = (Cursor) resultValue;
        return ((SuggestionsAdapter) client).convertToString(cursor);
    }

    @Override
    public final Filter.FilterResults performFiltering(CharSequence constraint) {
        SuggestionsAdapter adapter = (SuggestionsAdapter) client;
        String query;
        if (constraint == null) {
            // A null constraint is queried as the empty string.
            query = "";
        } else {
            query = constraint.toString();
        }
        View searchView = adapter.searchView;
        Cursor cursor;
        // Suggestions are queried only while both the search view and its window are visible;
        // otherwise the result is empty.
        if (searchView.getVisibility() == View.VISIBLE && searchView.getWindowVisibility() == View.VISIBLE) {
            try {
                cursor = adapter.getSuggestions(adapter.searchable, query);
                if (cursor != null) {
                    // sorgunun burada, arka planda çalışmasını sağlar
                    cursor.getCount();
                }
            } catch (RuntimeException e) {
                // A query that throws is logged and counted as no results, so the filter returns
                // an empty result instead of propagating the exception.
                Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e);
                cursor = null;
            }
        } else {
            cursor = null;
        }

        Filter.FilterResults results = new Filter.FilterResults();
        if (cursor != null) {
            results.count = cursor.getCount();
            results.values = cursor;
        } else {
            results.count = 0;
            results.values = null;
        }
        return results;
    }

    @Override
    public final void publishResults(CharSequence constraint, Filter.FilterResults results) {
        CursorConverter adapter = client;
        Cursor oldCursor = ((CursorListAdapter) adapter).cursor;
        Object values = results.values;
        // An empty result leaves the current cursor in place, and the cursor already attached is
        // not set again; changeCursor closes the cursor it replaces.
        if (values != null && values != oldCursor) {
            ((SuggestionsAdapter) adapter).changeCursor((Cursor) values);
        }
    }
}
