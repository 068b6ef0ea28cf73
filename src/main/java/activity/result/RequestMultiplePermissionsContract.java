/*
 * Parses the result of a multiple-permission request into a map from permission name to a Boolean
 * granted flag. Names and grant codes come from two parallel Intent extras. The codes are turned
 * into booleans, and the two lists are zipped pairwise into a map. A non-OK result, a null intent
 * or a missing extra yields an empty map, and all other dispatcher hooks throw
 * UnsupportedOperationException.
 */
package activity.result;

import shape.ViewBounds;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import kotlin.Pair;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import future.Anchor;
import future.Choice;
import future.Holder;

public final class RequestMultiplePermissionsContract extends ActivityResultDispatcher {
    @Override // activity.result.ActivityResultDispatcher
    public Object parseResult(Intent intent, int resultCode) {
        // The same empty map is returned on every early exit, so callers never receive null from
        // this method.
        Map permissionsMap = MapsKt.emptyMap();
        // A cancelled or failed request is reported as no permissions at all, not as all denied.
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return permissionsMap;
        }
        // Both extras, which use the AndroidX permission-contract keys, must be present for any
        // entry to be produced.
        String[] permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
        int[] grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
        if (grantResults == null || permissions == null) {
            return permissionsMap;
        }
        // For example, grant results {0, -1} become [true, false], since PERMISSION_GRANTED is 0.
        ArrayList boolList = new ArrayList(grantResults.length);
        for (int result : grantResults) {
            // Only PERMISSION_GRANTED counts as granted; any other value counts as denied.
            boolList.add(Boolean.valueOf(result == PackageManager.PERMISSION_GRANTED));
        }
        ArrayList permissionsWhitelist = new ArrayList();
        // Every name is kept here so names and results stay in step; pairs with a null name are
        // dropped below.
        for (String perm : permissions) {
            permissionsWhitelist.add(perm);
        }
        Iterator keyIterator = permissionsWhitelist.iterator();
        Iterator valueIterator = boolList.iterator();
        // The capacity is the smaller of the two list sizes; collectionSizeOrDefault returns the
        // real size here because both arguments are ArrayLists.
        ArrayList categorized = new ArrayList(Math.min(CollectionsKt.collectionSizeOrDefault(permissionsWhitelist, 10), CollectionsKt.collectionSizeOrDefault(boolList, 10)));
        // Zipping stops at the shorter list, so unmatched names or results are dropped; for
        // example, 3 names and 2 results give at most 2 entries.
        while (keyIterator.hasNext() && valueIterator.hasNext()) {
            Object key = keyIterator.next();
            Object value = valueIterator.next();
            if (key != null) {
                categorized.add(new Pair(key, value));
            }
        }
        // toMap keeps the last value for a repeated key, so a permission listed twice reports its
        // later result.
        return MapsKt.toMap(categorized);
    }

    @Override
    public boolean onItemChecked(Holder item, Choice choice) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean onValueChanged(Holder item, Object oldValue, Object newValue) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean onRangeChanged(Holder item, Anchor start, Anchor end) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onThreadChanged(Anchor thread, Thread callerThread) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onSwap(Anchor thread, Anchor child) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onReset() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void dispose() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void applyTypeface(Typeface typeface, boolean isBold) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setTypeface(Typeface typeface) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setCurrentIndex(int newIndex) {
        throw new UnsupportedOperationException();
    }

    @Override
    public View getViewAt(int pos) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getCount() {
        throw new UnsupportedOperationException();
    }

    @Override
    public List getItems() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onBoundsChanged(float left, float topOffset, ViewBounds bounds) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isReady() {
        throw new UnsupportedOperationException();
    }
}
