/*
 * Closes the rating dialog and writes nothing, so the stored status is left as it was.
 */
package core.base.app;

import android.content.DialogInterface;

import com.app.ebatvokul.Adim;

/**
 * The rating dialog's no: closes it. The status stays "2", so the dialog comes again on the next
 * connected launch.
 */
public class RateDismissListener implements DialogInterface.OnClickListener {

    public RateDismissListener(Adim adim) {
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
