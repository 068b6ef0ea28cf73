/*
 * Activity that applies the saved theme and then launches a LicenseCheck coroutine in its
 * lifecycle scope. The static setupLicenseForm fills the license form's message and attaches the
 * verify and get-license listeners.
 */
package com.fennevel.chrome.ui;

import app.chrome.BaseActivity;
import app.chrome.GetLicenseListener;
import app.chrome.LicenseCheck;
import app.chrome.LicenseSubmitListener;

import app.theme.ThemeManager;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fennevel.chrome.R;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class LicenseActivity extends BaseActivity {

    // Shows the license form with an optional message and wires its buttons
    public static void setupLicenseForm(LicenseActivity activity, String message) {
        // Every view is used without a null check, so the current layout must contain all five ids
        // before this method runs.
        EditText keyInput = activity.findViewById(R.id.licenseKeyInput);
        TextView submit = activity.findViewById(R.id.btnVerify);
        LinearLayout getLicense = activity.findViewById(R.id.btnGetLicense);
        ProgressBar progress = activity.findViewById(R.id.progressVerify);
        TextView messageView = activity.findViewById(R.id.tvLicenseMessage);
        // A null or empty message leaves the message view as laid out; only a non-empty message is
        // set and made visible.
        if (message != null && message.length() != 0) {
            messageView.setText(message);
            messageView.setVisibility(View.VISIBLE);
        }
        // The submit listener receives the key input, message view, progress bar, button and
        // activity; the get-license listener gets code 4.
        submit.setOnClickListener(new LicenseSubmitListener(keyInput, messageView, progress, submit, activity));
        getLicense.setOnClickListener(new GetLicenseListener(4, activity));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // The theme is set before super.onCreate so it applies to every view inflated later; a
            // failure keeps the default theme.
            setTheme(ThemeManager.themeStyle(this));
        } catch (Exception e) {
            Log.e("LA", "theme", e);
        }
        // onCreate sets no content view itself, and the launched coroutine is cancelled along with
        // lifecycleScope when the activity is destroyed.
        super.onCreate(savedInstanceState);

        // Run the license check in the activity's lifecycle scope
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LicenseCheck(this, null));
    }

    public static final int INDEX_NONE = 0;

}
