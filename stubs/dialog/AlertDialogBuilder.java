// Stand-in for AppCompat's AlertDialog.Builder (not served by any registry): builds a framework
// AlertDialog from its params; a button with no listener just closes the dialog.
package dialog;

import android.app.AlertDialog;
import android.content.Context;

import compat.AlertParams;

public final class AlertDialogBuilder {

    public final AlertParams params = new AlertParams();

    private final Context context;

    public AlertDialogBuilder(Context context) {
        this.context = context;
    }

    public AlertDialogBuilder setTitle(CharSequence title) {
        params.title = title;
        return this;
    }

    public AlertDialog create() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(params.title)
                .setMessage(params.message);
        if (params.positiveText != null) {
            builder.setPositiveButton(params.positiveText, params.positiveListener);
        }
        if (params.negativeText != null) {
            builder.setNegativeButton(params.negativeText, params.negativeListener);
        }
        return builder.create();
    }
}
