/*
 * Positive-button handler of the custom user agent dialog. When the captured string is not blank,
 * it launches ApplyUserAgent with that string in the view model's scope; a blank string does
 * nothing.
 */
package app.chrome;

import android.content.DialogInterface;

import com.fennevel.chrome.ui.MainActivity;

import androidx.lifecycle.ViewModelKt;

import kotlin.text.StringsKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class UserAgentDialogListener implements android.content.DialogInterface.OnClickListener {

    public final MainActivity activity;

    public final String ua;

    public UserAgentDialogListener(MainActivity mainActivity, String ua) {
        this.activity = mainActivity;
        this.ua = ua;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(ua, "$ua");
        MainViewModel viewModel = activity.getViewModel();
        // Blank means empty or whitespace only; such a value is dropped silently, with no toast or
        // error.
        if (!StringsKt.isBlank(ua)) {
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ApplyUserAgent(viewModel, ua, null));
        }
    }
}
