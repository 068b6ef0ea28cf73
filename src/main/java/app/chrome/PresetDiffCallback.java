package app.chrome;

import device.profile.DeviceProfile;

import recycler.DiffItemCallback;

import kotlin.jvm.internal.Intrinsics;

/** Presets are the same entry when their ids match, and unchanged when equal. */
public final class PresetDiffCallback extends DiffItemCallback<DeviceProfile> {

    @Override
    public boolean areItemsTheSame(DeviceProfile oldItem, DeviceProfile newItem) {
        // Comparing ids lets the differ keep a row whose preset changed instead of treating it as
        // removed and added.
        return Intrinsics.areEqual(oldItem.id, newItem.id);
    }

    @Override
    public boolean areContentsTheSame(DeviceProfile oldItem, DeviceProfile newItem) {
        return Intrinsics.areEqual(oldItem, newItem);
    }
}
