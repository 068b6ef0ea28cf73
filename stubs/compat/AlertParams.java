// Stand-in for AppCompat's AlertController.AlertParams (not served by any registry): what the
// dialog builder shows.
package compat;

import android.content.DialogInterface;

public final class AlertParams {

    public CharSequence title, message, positiveText, negativeText;

    public DialogInterface.OnClickListener positiveListener, negativeListener;
}
