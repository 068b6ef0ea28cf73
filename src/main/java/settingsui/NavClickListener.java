/*
 * Turns a tap on a Settings row into one action chosen by the kind fixed at construction. Links go
 * through the activity's openUrl, the licence screen is started directly, and deactivation wipes
 * the licence preferences before asking the activity to redraw its status.
 */
package settingsui;

import android.content.Intent;
import android.view.View;

import app.license.LicenseStateKt;

import com.fennevel.chrome.R;
import com.fennevel.chrome.settings.SettingsActivity;
import com.fennevel.chrome.ui.LicenseActivity;

// Settings links and licence actions: 0 support, 1/2/4 Telegram, 3 licence screen, 5 deactivate.
public final class NavClickListener implements View.OnClickListener {

    public final SettingsActivity activity;

    public final int kind;

    public NavClickListener(SettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                activity.openUrl(activity.getString(R.string.support_url));
                break;
            case 3:
                activity.startActivity(new Intent(activity, LicenseActivity.class));
                break;
            case 5:
                // Clearing the whole file removes key, expiry and state together, and apply
                // updates the in-memory values at once, so refreshLicenseStatus reads them already
                // empty.
                LicenseStateKt.licensePrefs(activity).edit().clear().apply();
                activity.refreshLicenseStatus();
                break;
            default:
                activity.openUrl(activity.getString(R.string.telegram_url));
        }
    }
}
