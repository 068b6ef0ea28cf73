/*
 * A no-argument callback that clears one of MainActivity's four filters, chosen by index, and then
 * reapplies filtering. invoke delegates to clearSelection and returns Unit. clearSelection sets
 * the chosen filter field to null and calls MainActivity.applyFilters.
 */
package app.chrome;

import com.fennevel.chrome.ui.MainActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ClearSelectionLambda extends Lambda implements Function0 {

    /**
     * Chooses the filter to clear: 0 is platform, 1 is brand, 2 is version, and any other value is
     * chrome.
     */
    public final int index;

    public final MainActivity activity;

    public ClearSelectionLambda(MainActivity mainActivity, int index) {
        super(0);
        this.index = index;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // Every branch does the same thing, so invoke's behaviour does not depend on index; the
        // choice of filter is made inside clearSelection.
        switch (this.index) {
            case 0:
                clearSelection();
                return unit;
            case 1:
                clearSelection();
                return unit;
            case 2:
                clearSelection();
                return unit;
            default:
                clearSelection();
                return unit;
        }
    }

    public final void clearSelection() {
        int i = index;
        MainActivity mainActivity = activity;
        switch (i) {
            case 0:
                mainActivity.platformFilter = null;
                MainActivity.applyFilters(mainActivity);
                return;
            case 1:
                mainActivity.brandFilter = null;
                MainActivity.applyFilters(mainActivity);
                return;
            case 2:
                mainActivity.versionFilter = null;
                MainActivity.applyFilters(mainActivity);
                return;
            default:
                mainActivity.chromeFilter = null;
                MainActivity.applyFilters(mainActivity);
                return;
        }
    }
}
