/*
 * Starts an ACTION_VIEW intent for the get_license_url string resource when clicked, but only when
 * built with kind 4; with any other kind the click does nothing.
 */
package app.chrome;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.fennevel.chrome.R;
import com.fennevel.chrome.ui.LicenseActivity;

// The licence form's second button: kind 4 opens the get-a-licence link.
public final class GetLicenseListener implements View.OnClickListener {

    public final int kind;

    public final LicenseActivity activity;

    public GetLicenseListener(int kind, LicenseActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 4) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.get_license_url))));
        }
    }
}
