/*
 * Drives SuggestionsAdapter through a subclass whose getSuggestions returns a two-row MatrixCursor
 * built from the query and registered for change notices on one content URI. The test swaps
 * cursors through filtering and reads the rows back through the adapter. It then uses notifyChange
 * to show that a requery happens only when autoRequery is set. Finally it checks the adapter with
 * no cursor.
 */
package app.cursor;

import static org.junit.Assert.*;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.SearchableInfo;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import widget.SuggestionsAdapter;

@RunWith(RobolectricTestRunner.class)
public class CursorListAdapterTest {
    @Test
    public void typedTextInstallsSuggestionsAndContentChangesRequery() {
        Context context = RuntimeEnvironment.getApplication();
        ContentResolver resolver = context.getContentResolver();
        Uri uri = Uri.parse("content://suggestions/x");
        // Overridden to report VISIBLE, although the view is never attached to a window.
        View searchView = new View(context) {
            public int getWindowVisibility() {
                return VISIBLE;
            }
        };
        SuggestionsAdapter adapter = new SuggestionsAdapter(context, searchView, null, android.R.layout.simple_list_item_1, false) {
            public Cursor getSuggestions(SearchableInfo searchable, String query) {
                MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "suggest_text_1"});
                // Each row's text is the query plus 1 or 2, so filtering on ab gives ab1 and ab2,
                // with ids 10 and 11.
                cursor.addRow(new Object[] {10, query + "1"});
                cursor.addRow(new Object[] {11, query + "2"});
                // The notification URI ties this cursor to the notifyChange calls below.
                cursor.setNotificationUri(resolver, uri);
                return cursor;
            }
        };
        Cursor old = adapter.getSuggestions(null, "old");
        adapter.changeCursor(old);
        // Filtering replaces the old cursor and closes it, as the next line checks.
        adapter.getFilter().filter("ab");
        assertTrue(old.isClosed());
        assertEquals(2, adapter.getCount());
        assertEquals(11, adapter.getItemId(1));
        assertEquals("ab2", ((TextView) adapter.getView(1, null, null)).getText().toString());
        assertEquals("ab1", adapter.getFilter().convertResultToString(adapter.getItem(0)));

        // dataValid is cleared by hand so that a requery can be seen setting it back.
        adapter.dataValid = false;
        resolver.notifyChange(uri, null);
        idleMainLooper();
        // Without autoRequery the change notice leaves dataValid false.
        assertFalse(adapter.dataValid);
        adapter.autoRequery = true;
        resolver.notifyChange(uri, null);
        idleMainLooper();
        assertTrue(adapter.dataValid);

        adapter.changeCursor(null);
        assertEquals(0, adapter.getCount());
        // With no cursor, getView throws IllegalStateException instead of returning a view.
        assertThrows(IllegalStateException.class, () -> adapter.getView(0, null, null));
    }
}
