/*
 * RecyclerView adapter for device profile presets. getItemCount and onBindViewHolder both read the
 * differ's current list. Each bind fills a PresetViewHolder, marks the row whose id equals
 * selectedId, and attaches a click listener and a long-click listener built from the holder's
 * adapter. onCreateViewHolder inflates item_ua_preset rows.
 */
package app.chrome;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import actions.ItemClickListener;

import com.fennevel.chrome.R;

import kotlin.jvm.functions.Function1;

import device.profile.DeviceProfile;

import recycler.AdapterListListener;
import recycler.AdapterUpdateCallback;
import recycler.DifferConfigBuilder;
import recycler.ItemAdapter;
import recycler.ItemViewHolder;
import recycler.ListDiffer;

import compat.ThemeColors;

import kotlin.jvm.internal.Intrinsics;

/**
 * {@link DeviceProfile} listesini gösterir; liste farkları {@link ListDiffer} ile hesaplanır.
 * Uzun basma {@link #deleteHandler} işleyicisini çağırır.
 */
public final class PresetAdapter extends ItemAdapter {

    /**
     * Id of the preset drawn as active; null marks none. Assigning it does not rebind any rows on
     * its own.
     */
    public String selectedId;

    public final ListDiffer differ;

    public final Function1 editHandler;

    public final Function1 deleteHandler;

    /**
     * The first callback is kept as editHandler and the second as deleteHandler, which
     * PresetLongClickListener invokes with the long-pressed profile.
     */
    public PresetAdapter(PresetCallback edit, PresetCallback longPressDelete) {
        super();
        PresetDiffCallback callback = new PresetDiffCallback();
        AdapterListListener listListener = new AdapterListListener(this);
        this.differ = new ListDiffer(new AdapterUpdateCallback(this), new DifferConfigBuilder(callback).build());

        // Liste değiştiğinde adapter'a haber verilir.
        this.differ.listeners.add(listListener);

        this.editHandler = edit;
        this.deleteHandler = longPressDelete;
    }

    @Override
    public final int getItemCount() {
        // Counts the differ's current list, so the count changes only once the differ has
        // published a new list.
        return this.differ.currentList.size();
    }

    @Override
    public final void onBindViewHolder(ItemViewHolder holder, int i) {
        PresetViewHolder vh = (PresetViewHolder) holder;

        Object obj = differ.currentList.get(i);
        Intrinsics.checkNotNullExpressionValue(obj, "getItem(...)");
        DeviceProfile r = (DeviceProfile) obj;
        // Active state compares this preset's id with selectedId, so a null selectedId leaves
        // every row unselected.
        boolean isActiveUa = Intrinsics.areEqual(r.id, this.selectedId);

        vh.labelText.setText(r.label);
        TextView uaTv = vh.uaText;
        uaTv.setText(r.userAgent);
        vh.bolgeText.setText(r.region);

        TextView versionTv = vh.versionText;
        // Shows the platform label and the brand label joined by a middle dot.
        versionTv.setText(r.platform.label + " \u00b7 " + r.brand.label);

        // Android sürüm etiketi; sürüme göre renklendirilir.
        TextView rankTv = vh.rankText;
        View itemView = vh.itemView;
        int androidVersion = r.androidVersion;
        // A version of 0 or below hides the badge. For example, 15 shows "A15" in rank_a3, while
        // 13 and 17 both fall to the default color, rank_a1.
        if (androidVersion > 0) {
            rankTv.setText("A" + androidVersion);
            rankTv.setVisibility(View.VISIBLE);
            switch (androidVersion) {
                case 14:
                    rankTv.setTextColor(ThemeColors.getColor(itemView.getContext(), R.color.rank_a4));
                    break;
                case 15:
                    rankTv.setTextColor(ThemeColors.getColor(itemView.getContext(), R.color.rank_a3));
                    break;
                case 16:
                    rankTv.setTextColor(ThemeColors.getColor(itemView.getContext(), R.color.rank_a2));
                    break;
                default:
                    rankTv.setTextColor(ThemeColors.getColor(itemView.getContext(), R.color.rank_a1));
                    break;
            }
        } else {
            rankTv.setVisibility(View.GONE);
        }

        TextView chromTv = vh.chromText;
        int chromVer = r.chromeVersion;
        // The Chrome badge follows the same rule: 120 shows "Chr 120", and 0 hides the badge.
        if (chromVer > 0) {
            chromTv.setText("Chr " + chromVer);
            chromTv.setVisibility(View.VISIBLE);
        } else {
            chromTv.setVisibility(View.GONE);
        }

        // Seçili satır işaretlenir ve vurgu renkleriyle gösterilir.
        TextView uncheckedTv = vh.uncheckedIcon;
        TextView checkedTv = vh.checkedIcon;
        // Both branches set every property they change, because holders are reused; otherwise a
        // row that was selected in an earlier bind would keep its accent colors.
        if (isActiveUa) {
            checkedTv.setVisibility(View.VISIBLE);
            uncheckedTv.setVisibility(View.GONE);
            uaTv.setTextColor(ThemeColors.getColor(itemView.getContext(), R.color.accent_teal));
            versionTv.setTextColor(ThemeColors.getColor(itemView.getContext(), R.color.selected_version_text));
        } else {
            checkedTv.setVisibility(View.GONE);
            uncheckedTv.setVisibility(View.VISIBLE);
            uaTv.setTextColor(ThemeColors.getColor(itemView.getContext(), R.color.text_primary));
            versionTv.setTextColor(ThemeColors.getColor(itemView.getContext(), R.color.text_secondary));
        }

        // Setting the activated state lets any state-list drawables on the row reflect the
        // selection as well.
        itemView.setActivated(isActiveUa);
        // New listeners are made on each bind so they capture this row's profile, not the profile
        // a reused holder showed before.
        itemView.setOnClickListener(new ItemClickListener(vh.adapter, 1, r));
        itemView.setOnLongClickListener(new PresetLongClickListener(vh.adapter, r));
    }

    @Override
    public final ItemViewHolder onCreateViewHolder(RecyclerView parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only to supply layout params.
        View inflate = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_ua_preset, parent, false);
        Intrinsics.checkNotNull(inflate);
        return new PresetViewHolder(this, inflate);
    }
}
