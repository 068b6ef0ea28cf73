// Stand-in for appcompat's SuggestionsAdapter of SearchView (not served by any registry): only the
// members that app.cursor calls.
package widget;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.cursor.ChangeObserver;
import app.cursor.CursorListAdapter;

public class SuggestionsAdapter extends CursorListAdapter {
    public View searchView;
    public SearchableInfo searchable;
    public LayoutInflater inflater;
    public int dropDownLayout;

    public SuggestionsAdapter(Context context, View searchView, SearchableInfo searchable, int dropDownLayout, boolean autoRequery) {
        this.searchView = searchView;
        this.searchable = searchable;
        this.inflater = LayoutInflater.from(context);
        this.dropDownLayout = dropDownLayout;
        this.autoRequery = autoRequery;
        this.changeObserver = new ChangeObserver(this);
        this.dataSetObserver = new CursorDataObserver(this);
    }

    /** Asks the searchable's suggestions provider for the query; null when it names none. */
    public Cursor getSuggestions(SearchableInfo searchable, String query) {
        String authority = searchable == null ? null : searchable.getSuggestAuthority();
        if (authority == null) {
            return null;
        }
        Uri.Builder uri = new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority(authority);
        if (searchable.getSuggestPath() != null) {
            uri.appendEncodedPath(searchable.getSuggestPath());
        }
        uri.appendPath(SearchManager.SUGGEST_URI_PATH_QUERY);
        String selection = searchable.getSuggestSelection();
        String[] args = null;
        if (selection != null) {
            args = new String[] {query};
        } else {
            uri.appendPath(query);
        }
        // The query carries no limit parameter, unlike appcompat, which appends one when the row
        // limit is positive.
        return searchView.getContext().getContentResolver().query(uri.build(), null, selection, args, null);
    }

    @Override
    public String convertToString(Cursor cursor) {
        // Reads only the first text column, unlike appcompat, which prefers the query column and
        // uses the text only when the searchable rewrites queries from it.
        int column = cursor == null ? -1 : cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1);
        return column < 0 ? null : cursor.getString(column);
    }

    @Override
    public void bindView(View view, Cursor cursor) {
        ((TextView) view.findViewById(android.R.id.text1)).setText(convertToString(cursor));
    }

    @Override
    public View newView(ViewGroup parent) {
        return inflater.inflate(dropDownLayout, parent, false);
    }
}
