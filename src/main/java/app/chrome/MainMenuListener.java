/*
 * Click handler for MainActivity's menu actions, chosen by an action code. Code 0 asks the view
 * model to refresh, 1 opens SettingsActivity, and 3 shows a clear-data confirmation dialog. Code 2
 * and any unlisted code open Chrome through the activity.
 */
package app.chrome;

import android.content.Intent;
import android.view.View;

import com.fennevel.chrome.R;
import com.fennevel.chrome.settings.SettingsActivity;
import com.fennevel.chrome.ui.MainActivity;

import compat.AlertParams;

import dialog.AlertDialogBuilder;

import kotlin.jvm.internal.Intrinsics;

public final class MainMenuListener implements android.view.View.OnClickListener {

    public final int action;

    public final MainActivity activity;

    public MainMenuListener(MainActivity mainActivity, int action) {
        this.action = action;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.getViewModel().refresh();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Starts SettingsActivity with an explicit intent; the main activity is not
                // finished and stays on the back stack.
                Intent intent = new Intent(activity, SettingsActivity.class);
                activity.startActivity(intent);
                return;
            case 2:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.openChrome();
                return;
            case 3:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                builder.setTitle(activity.getString(R.string.clear_data_title));
                AlertParams params = builder.params;
                params.message = activity.getString(R.string.clear_data_msg);
                params.positiveText = activity.getString(R.string.clear);
                // Code 1 makes ConfirmDialogListener launch ClearData, so data is cleared only
                // after the user confirms; the negative button has no listener attached here.
                params.positiveListener = new ConfirmDialogListener(activity, 1);
                params.negativeText = activity.getString(R.string.cancel);
                params.negativeListener = null;
                builder.create().show();
                return;
            default:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.openChrome();
                return;
        }
    }
}
