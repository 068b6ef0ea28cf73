/*
 * One click handler type for three MainActivity controls, chosen by an action code. Code 0
 * confirms a custom user agent typed into the input, code 1 copies the input to the clipboard, and
 * any other code resets the search and all four filters. The two-argument constructor fixes the
 * code at 2, which is the reset case.
 */
package app.chrome;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.fennevel.chrome.R;
import com.fennevel.chrome.ui.MainActivity;

import compat.AlertParams;

import dialog.AlertDialogBuilder;

import device.profile.DeviceProfiles;
import device.profile.UserAgentFilter;

import kotlin.text.StringsKt;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

public final class MainActionListener implements View.OnClickListener {

    public final int action;

    public final EditText input;

    public final MainActivity activity;

    public MainActionListener(EditText editText, MainActivity mainActivity, int action) {
        this.action = action;
        this.input = editText;
        this.activity = mainActivity;
    }

    public MainActionListener(MainActivity mainActivity, EditText editText) {
        this.action = 2;
        this.activity = mainActivity;
        this.input = editText;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The value is trimmed, so input made only of whitespace gets a toast instead of
                // opening the dialog.
                String value = StringsKt.trim(input.getText().toString()).toString();
                if (value.length() == 0) {
                    String string = activity.getString(R.string.custom_ua_empty);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    Toast.makeText(activity, string, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Nothing is applied here: the trimmed value goes to UserAgentDialogListener,
                // which acts only when the dialog's positive button is pressed.
                AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                builder.setTitle(activity.getString(R.string.set_custom_ua_title));
                AlertParams params = builder.params;
                params.message = activity.getString(R.string.set_custom_ua_msg);
                params.positiveText = activity.getString(R.string.apply);
                params.positiveListener = new UserAgentDialogListener(activity, value);
                params.negativeText = activity.getString(R.string.cancel);
                params.negativeListener = null;
                builder.create().show();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Unlike case 0, this text is not trimmed. A blank value becomes null and nothing
                // is copied; any other text is copied exactly as typed, surrounding spaces
                // included.
                String content = input.getText().toString();
                if (StringsKt.isBlank(content)) {
                    content = null;
                }
                if (content != null) {
                    activity.copyToClipboard(content);
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Clears the activity's own copies of the filters and the query; the view model is
                // reset separately below.
                activity.platformFilter = null;
                activity.brandFilter = null;
                activity.versionFilter = null;
                activity.chromeFilter = null;
                activity.searchQuery = "";
                input.setText("");
                // Her filtre grubunda ilk çip yeniden seçilir.
                Iterator iterator = CollectionsKt.listOf(new Integer[]{R.id.filterPlatformChips, R.id.filterBrandChips, R.id.filterVersionChips, R.id.filterChromeChips})
                        .iterator();
                while (iterator.hasNext()) {
                    // The child at index 0 of each group is treated as that group's reset choice.
                    // A child that is not a Chip is skipped rather than cast.
                    View childAt = ((ChipGroup) activity.findViewById(((Number) iterator.next()).intValue()))
                            .getChildAt(0);
                    Chip chip = childAt instanceof Chip ? (Chip) childAt : null;
                    if (chip != null) {
                        chip.setChecked(true);
                    }
                }
                MainViewModel viewModel = activity.getViewModel();
                // The view model gets a new default UserAgentFilter and the full
                // DeviceProfiles.all list, so the preset list is unfiltered again.
                viewModel.filterState.setValue(new UserAgentFilter());
                viewModel.presetList.setValue(DeviceProfiles.all);
                // Called last, so it runs only after every field above has been reset.
                activity.updateClearButton();
                return;
        }
    }
}
