/*
 * Long-click handler for a preset row: it hands the row's profile to the adapter's deleteHandler.
 */
package app.chrome;

import android.view.View;

import device.profile.DeviceProfile;

import kotlin.jvm.internal.Intrinsics;

public final class PresetLongClickListener implements View.OnLongClickListener {

    public final PresetAdapter owner;

    public final DeviceProfile preset;

    public PresetLongClickListener(PresetAdapter owner, DeviceProfile preset) {
        this.owner = owner;
        this.preset = preset;
    }

    @Override
    public final boolean onLongClick(View view) {
        Intrinsics.checkNotNullParameter(this.owner, "this$0");
        Intrinsics.checkNotNullParameter(this.preset, "$preset");
        this.owner.deleteHandler.invoke(this.preset);
        // Returning true marks the long click as consumed, so no ordinary click follows it.
        return true;
    }
}
