/*
 * Turns any dialog button press into a view of this app's store listing, built from the running
 * package name; the dialog and the button are ignored.
 */
package core.base.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens this app's own store page: the market: URI first and, where no store app takes it, the
 * web store page.
 */
public class UpdateListener implements DialogInterface.OnClickListener {

    private final Activity activity;

    public UpdateListener(Activity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        String paket = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + paket)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + paket)));
        }
    }
}
