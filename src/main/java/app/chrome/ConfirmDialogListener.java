/*
 * Dialog button handler for MainActivity whose effect is chosen by an action code fixed at
 * construction. MainMenuListener builds it with code 1 for the clear-data confirmation.
 */
package app.chrome;

import android.content.DialogInterface;

import com.fennevel.chrome.ui.MainActivity;

import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ConfirmDialogListener implements android.content.DialogInterface.OnClickListener {

    public final int action;

    public final MainActivity activity;

    public ConfirmDialogListener(MainActivity mainActivity, int action) {
        this.action = action;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Action 0 closes the activity; any other code launches ClearData in the view model
        // scope.
        switch (this.action) {
            case 0:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
            default:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                MainViewModel viewModel = activity.getViewModel();
                // Launching in the view model's scope ties the clearing to the view model rather
                // than to the dialog, so closing the dialog does not cancel it; the coroutine is
                // cancelled when the view model is cleared.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ClearData(viewModel, null));
                return;
        }
    }
}
