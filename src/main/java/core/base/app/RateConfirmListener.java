/*
 * Turns the rating dialog's yes into a store visit followed by a status write. Because of this
 * order, a start that throws leaves the status unchanged.
 */
package core.base.app;

import android.content.DialogInterface;

import com.app.ebatvokul.Adim;

/**
 * The rating dialog's yes: opens this app's store page and stores status "3", which Adim never
 * asks about again.
 */
public class RateConfirmListener extends UpdateListener {

    private final Adim adim;

    public RateConfirmListener(Adim adim) {
        super(adim);
        this.adim = adim;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        adim.db.setRateStatus("3");
    }
}
