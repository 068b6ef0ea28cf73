/*
 * Reacts to a Material chip's checked change. It asks MainActivity to restyle the chip for its new
 * state, then runs the onSelect callback only when the chip became checked. Unchecking therefore
 * restyles the chip without selecting anything.
 */
package app.chrome;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;
import com.fennevel.chrome.ui.MainActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class ChipCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final MainActivity activity;

    public final Chip chip;

    public final Function0 onSelect;

    public ChipCheckListener(MainActivity mainActivity, Chip chip, Function0 onSelect) {
        this.activity = mainActivity;
        this.chip = chip;
        this.onSelect = onSelect;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The three checks cover the captured activity, chip and callback; if any of them is null,
        // it throws before any styling happens.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(chip, "$this_apply");
        Intrinsics.checkNotNullParameter(onSelect, "$onSelect");
        activity.styleChip(chip, isChecked);
        if (isChecked) {
            onSelect.invoke();
        }
    }
}
