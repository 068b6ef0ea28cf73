/*
 * Checks three things under Robolectric: the result contracts, the main-looper posting of
 * ActivityResultDispatcher, and its loader-manager factory. contractsParseResults feeds one Intent
 * to two contracts. postsDeliverLaterOnTheMainLooper uses Recorder, a subclass whose setters log
 * what arrives, to show that posted values land only after the looper runs. The third test checks
 * that the manager built for an activity keeps that activity and its ViewModelStore.
 */
package activity.result;

import static org.junit.Assert.*;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import compat.CompatActivity;
import future.*;
import java.util.*;
import loader.OwnerLoaderManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import results.ResultData;
import shape.ViewBounds;

@RunWith(RobolectricTestRunner.class)
public class ActivityResultDispatcherTest {
    @Test
    public void contractsParseResults() {
        // The permission list holds a null entry between two names, and the grant results give 0
        // for a and for the null, and -1 for c.
        Intent data = new Intent().putExtra("androidx.activity.result.contract.extra.PERMISSIONS", new String[] {"a", null, "c"})
                .putExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS", new int[] {0, 0, -1});
        RequestMultiplePermissionsContract permissions = new RequestMultiplePermissionsContract();
        // With result code -1 (Activity.RESULT_OK), the null name is dropped and each grant code
        // maps 0 to true and -1 to false, which gives {a=true, c=false}.
        assertEquals("{a=true, c=false}", permissions.parseResult(data, -1).toString());
        // A result code of 0 yields an empty map, even though the extras are the same.
        assertEquals("{}", permissions.parseResult(data, 0).toString());
        // Without the extras the map is empty as well.
        assertEquals("{}", permissions.parseResult(new Intent(), -1).toString());
        // IntentResultContract wraps the very Intent it was given, together with the code as
        // passed.
        ResultData result = (ResultData) new IntentResultContract().parseResult(data, 7);
        assertSame(data, result.intent);
        assertEquals(7, result.resultCode);
    }

    @Test
    public void postsDeliverLaterOnTheMainLooper() {
        Recorder recorder = new Recorder();
        recorder.postTypeface(Typeface.DEFAULT_BOLD);
        recorder.postOnMainThread(42);
        // Neither post has run yet, because both only queue work on the main looper.
        assertTrue(recorder.delivered.isEmpty());
        idleMainLooper();
        // The values arrive in posting order: the typeface first, then the integer.
        assertEquals(Arrays.asList(Typeface.DEFAULT_BOLD, 42), recorder.delivered);
    }

    @Test
    public void viewModelProviderHoldsTheOwnerAndItsStore() {
        CompatActivity activity = new CompatActivity();
        OwnerLoaderManager manager = ActivityResultDispatcher.createLoaderManager(activity);
        assertSame(activity, manager.owner);
        assertSame(activity.getViewModelStore(), manager.store);
    }

    /**
     * Only setTypeface and setCurrentIndex record anything. The other overrides are empty or
     * return defaults.
     */
    static class Recorder extends ActivityResultDispatcher {
        final List<Object> delivered = new ArrayList<>();

        public void setTypeface(Typeface t) { delivered.add(t); }
        public void setCurrentIndex(int i) { delivered.add(i); }
        public boolean onItemChecked(Holder h, Choice c) { return false; }
        public boolean onValueChanged(Holder h, Object a, Object b) { return false; }
        public boolean onRangeChanged(Holder h, Anchor a, Anchor b) { return false; }
        public void onThreadChanged(Anchor a, Thread t) { }
        public void onSwap(Anchor a, Anchor b) { }
        public void onReset() { }
        public void dispose() { }
        public void applyTypeface(Typeface t, boolean bold) { }
        public View getViewAt(int i) { return null; }
        public int getCount() { return 0; }
        public List getItems() { return null; }
        public void onBoundsChanged(float l, float t, ViewBounds b) { }
        public boolean isReady() { return false; }
        public Object parseResult(Intent d, int code) { return null; }
    }
}
