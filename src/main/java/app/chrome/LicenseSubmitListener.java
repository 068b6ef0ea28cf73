/*
 * Click handler for LicenseActivity's submit button. For a non-empty trimmed key it shows the
 * progress bar, disables the button and hides any earlier error. It then launches
 * LicenseResultDisplay in the activity's lifecycle scope, handing it the key and the same three
 * views.
 */
package app.chrome;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fennevel.chrome.ui.LicenseActivity;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.text.StringsKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

// Lisans anahtarını gönderir; boşsa hata gösterir, değilse doğrulamayı başlatır.
public final class LicenseSubmitListener implements View.OnClickListener {

    public final EditText keyInput;

    public final TextView errorView;

    public final ProgressBar progressBar;

    public final TextView submitButton;

    public final LicenseActivity activity;

    public LicenseSubmitListener(EditText keyInput, TextView errorView, ProgressBar progressBar, TextView submitButton, LicenseActivity activity) {
        this.keyInput = keyInput;
        this.errorView = errorView;
        this.progressBar = progressBar;
        this.submitButton = submitButton;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Trimming comes first, so a key of only spaces counts as empty; for example, "  AB12 " is
        // sent as "AB12".
        String key = StringsKt.trim(this.keyInput.getText().toString()).toString();
        if (key.length() == 0) {
            errorView.setText("Lisans anahtar\u0131 girin");
            errorView.setVisibility(View.VISIBLE);
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        // Disabling the button before the launch stops another tap from starting a second check
        // while this one is running.
        submitButton.setEnabled(false);
        errorView.setVisibility(View.GONE);
        // The lifecycle scope ties the coroutine to the activity, so it is cancelled when the
        // activity is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LicenseResultDisplay(activity, key, progressBar, submitButton, errorView, null));
    }
}
