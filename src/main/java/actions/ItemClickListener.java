package actions;

import android.view.View;

import app.chrome.PresetAdapter;

import device.profile.DeviceProfile;

/** A click on a preset row hands that preset to the adapter's edit handler (kind 1). */
public final class ItemClickListener implements View.OnClickListener {

    public final PresetAdapter adapter;

    public final int kind;

    public final DeviceProfile preset;

    public ItemClickListener(PresetAdapter adapter, int kind, DeviceProfile preset) {
        this.adapter = adapter;
        this.kind = kind;
        this.preset = preset;
    }

    @Override
    public void onClick(View view) {
        // The preset is fixed when the listener is made, so the handler gets that row's item, not
        // a position looked up later.
        adapter.editHandler.invoke(preset);
    }
}
