/*
 * Holds one preset row's views together with the adapter that created it. The constructor looks up
 * the eight child views by id once, so PresetAdapter's binds reuse them without searching the
 * layout again.
 */
package app.chrome;

import android.view.View;
import android.widget.TextView;

import com.fennevel.chrome.R;

import recycler.ItemViewHolder;

import kotlin.jvm.internal.Intrinsics;

/**
 * Tek bir hazır UA satırının görünümlerini tutan ViewHolder.
 */
public final class PresetViewHolder extends ItemViewHolder {

    /**
     * The owning adapter; PresetAdapter builds the row's click and long-click listeners from it.
     */
    public final PresetAdapter adapter;

    public final TextView labelText;
    public final TextView uaText;
    public final TextView versionText;
    public final TextView rankText;
    public final TextView bolgeText;
    public final TextView chromText;
    /**
     * Both icons are TextViews, not images, and PresetAdapter shows exactly one of them on each
     * bind.
     */
    public final TextView checkedIcon;
    public final TextView uncheckedIcon;

    public PresetViewHolder(PresetAdapter presetAdapter, View view) {
        super(view);
        this.adapter = presetAdapter;
        View findViewById = view.findViewById(R.id.presetLabel);
        // Each lookup is null-checked, so a layout missing any of these ids fails when the holder
        // is built rather than later during a bind.
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.labelText = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.presetUa);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.uaText = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.presetVersion);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.versionText = (TextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.presetRank);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.rankText = (TextView) findViewById4;
        View findViewById5 = view.findViewById(R.id.presetBolge);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        this.bolgeText = (TextView) findViewById5;
        View findViewById6 = view.findViewById(R.id.presetChrome);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(...)");
        this.chromText = (TextView) findViewById6;
        // presetSelectedIcon becomes checkedIcon and presetCheckbox becomes uncheckedIcon; the
        // names differ from the ids, so keep this mapping in mind when changing the layout.
        View findViewById7 = view.findViewById(R.id.presetSelectedIcon);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "findViewById(...)");
        this.checkedIcon = (TextView) findViewById7;
        View findViewById8 = view.findViewById(R.id.presetCheckbox);
        Intrinsics.checkNotNullExpressionValue(findViewById8, "findViewById(...)");
        this.uncheckedIcon = (TextView) findViewById8;
    }
}
