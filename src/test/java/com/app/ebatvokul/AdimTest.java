/*
 * Drives the home screen Adim under Robolectric through launch extras, the database, the locale
 * and dialog buttons. Launches within one test share one database, so a later launch sees the
 * rating status an earlier one left; each test starts from a newly built database. Screens helpers
 * read the latest dialog and the next started intent, and each intent is taken off the queue once
 * it is read.
 */
package com.app.ebatvokul;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.app.ebatvokul.Screens.dialog;
import static com.app.ebatvokul.Screens.offline;
import static com.app.ebatvokul.Screens.press;
import static com.app.ebatvokul.Screens.pressDialog;
import static com.app.ebatvokul.Screens.start;
import static com.app.ebatvokul.Screens.started;
import static com.app.ebatvokul.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.ebaokultv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdimTest {

    /**
     * The market URI for this app's own package, which the update and rating buttons are expected
     * to open.
     */
    private static final String STORE = "market://details?id=com.app.ebaokultv";

    @Test
    public void homeBuildsDatabaseShowsNameAndHidesOtherAppsOutsideTurkish() {
        Adim adim = start(Adim.class);
        assertEquals("Okul TV", text(adim.findViewById(R.id.header_text)));
        assertTrue(ShadowToast.showedToast("Reklam Yok ( No ADS)"));
        assertEquals(2, adim.db.getItems(27).getCount());
        // Without a locale qualifier the test runs outside Turkish, so the dort and bes tiles must
        // be hidden while alti shows.
        assertEquals(View.INVISIBLE, adim.findViewById(R.id.dort).getVisibility());
        assertEquals(View.INVISIBLE, adim.findViewById(R.id.bes).getVisibility());
        assertEquals(View.VISIBLE, adim.findViewById(R.id.alti).getVisibility());
    }

    @Test
    public void higherVersionAsksToUpdateAndOtherwiseToasts() {
        // Launch extras set the versions: an installed "3" against a published "5" must offer
        // Güncelle, and pressing it opens STORE.
        Adim adim = start(Adim.class, "versiyonapk", "3", "versiyonurl", "5");
        assertEquals("Güncelle", dialog().getButton(BUTTON_POSITIVE).getText().toString());
        pressDialog(BUTTON_POSITIVE);
        assertEquals(STORE, started(adim).getDataString());

        AlertDialog update = dialog();
        // Rating is marked as done so that the next launch, which would otherwise ask for a
        // rating, shows no dialog. With equal versions, the update dialog then stays the latest
        // dialog and only a toast appears.
        adim.db.setRateStatus("3");
        start(Adim.class, "versiyonapk", "3", "versiyonurl", "3");
        assertSame(update, dialog());
        assertTrue(ShadowToast.showedToast("Sürümünüz güncel v.3B1I1"));
    }

    @Test
    public void warningShowsTitleAndText() {
        // With uyarino "1", the warning dialog takes its title and text from the extras.
        start(Adim.class, "uyarino", "1", "uyarititle", "Duyuru", "uyaritxt", "Yarın yayın yok");
        assertEquals("Duyuru", text(dialog().findViewById(androidx.appcompat.R.id.alertTitle)));
        assertEquals("Yarın yayın yok", text(dialog().findViewById(android.R.id.message)));
    }

    @Test
    public void ratingIsAskedFromTheSecondConnectedLaunchUntilAccepted() {
        // The first connected launch only stores status "2" and asks nothing.
        Adim first = start(Adim.class);
        assertNull(dialog());
        Cursor status = first.db.getRateStatus();
        status.moveToFirst();
        assertEquals("2", status.getString(1));

        // The second launch asks; the negative button just closes the dialog.
        start(Adim.class);
        AlertDialog asked = dialog();
        pressDialog(BUTTON_NEGATIVE);
        assertFalse(asked.isShowing());

        // The third launch asks again with a new dialog, since "no" left status "2"; yes then
        // opens STORE.
        Adim third = start(Adim.class);
        assertNotEquals(asked, dialog());
        pressDialog(BUTTON_POSITIVE);
        assertEquals(STORE, started(third).getDataString());

        AlertDialog accepted = dialog();
        // After an accepted rating a later launch opens no dialog, so the latest dialog is still
        // the accepted one.
        start(Adim.class);
        assertSame(accepted, dialog());
    }

    @Test
    public void offlineShowsNoConnectionDialog() {
        // Removes the active network before launch, so Adim takes its no-connection path.
        offline();
        start(Adim.class);
        assertEquals("İnternet bağlantısı yok", text(dialog().findViewById(android.R.id.message)));
    }

    @Test
    public void backAsksBeforeQuittingAndNoCloses() {
        Adim adim = start(Adim.class);
        // Back only asks; the negative answer closes the question and leaves Adim running.
        adim.onBackPressed();
        assertEquals("Uygulamadan çıkmak istiyor musunuz?", text(dialog().findViewById(android.R.id.message)));
        pressDialog(BUTTON_NEGATIVE);
        assertFalse(dialog().isShowing());
        assertFalse(adim.isFinishing());
    }

    @Test
    public void everyScreenSharesTheStoreLink() {
        // Each screen gets the extras it needs to start; altid 27 and the two URLs match those in
        // ChannelTest.
        Activity[] screens = {start(Adim.class),
                start(Bolum_1_1.class, "altid", "27"),
                start(Bolum_1_2.class, "altid", "27", "veri_url", "https://ilkokul.tv.example/"),
                start(Bolum_1_2p.class, "altid", "27", "veri_url", "https://ilkokul.tv.example/canli.m3u8"),
                start(Bolum_Oyun.class)};
        for (Activity screen : screens) {
            // butonb on every screen must send the same plain-text share of the web store page.
            press(screen, R.id.butonb);
            Intent share = started(screen);
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertEquals("text/plain", share.getType());
            assertEquals("https://play.google.com/store/apps/details?id=com.app.ebaokultv",
                    share.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    @Test
    @Config(qualifiers = "tr-rTR")
    public void turkishTilesGoThroughReklamAndOfferTheOtherApps() {
        Adim adim = start(Adim.class);
        assertEquals(View.VISIBLE, adim.findViewById(R.id.dort).getVisibility());
        press(adim, R.id.bt1);
        Intent ilkokul = started(adim);
        assertEquals(Reklam.class.getName(), ilkokul.getComponent().getClassName());
        assertEquals("ilkokul", ilkokul.getStringExtra("gorev"));
        assertEquals("27", ilkokul.getStringExtra("altid"));

        // bt4 and bt5 each confirm through a dialog and open store pages for two other packages,
        // which differ from each other and from this app.
        press(adim, R.id.bt4);
        pressDialog(BUTTON_POSITIVE);
        String pro = started(adim).getDataString();
        press(adim, R.id.bt5);
        pressDialog(BUTTON_POSITIVE);
        String test = started(adim).getDataString();
        assertTrue(pro.startsWith("market://details?id="));
        assertTrue(test.startsWith("market://details?id="));
        assertNotEquals(pro, test);
        assertNotEquals(STORE, pro);

        // Declining the bt5 dialog closes it and starts nothing. started returns null because the
        // earlier intents were already taken off the queue.
        press(adim, R.id.bt5);
        pressDialog(BUTTON_NEGATIVE);
        assertFalse(dialog().isShowing());
        assertNull(started(adim));
    }

    @Test
    public void otherLocaleTilesOpenTheChannelList() {
        // Outside Turkish, bt1 goes straight to Bolum_1_1 with katid "4", altid "27" and its
        // title, and Adim finishes.
        Adim adim = start(Adim.class);
        press(adim, R.id.bt1);
        Intent ilkokul = started(adim);
        assertEquals(Bolum_1_1.class.getName(), ilkokul.getComponent().getClassName());
        assertEquals("4", ilkokul.getStringExtra("katid"));
        assertEquals("27", ilkokul.getStringExtra("altid"));
        assertEquals("İlkokul TV", ilkokul.getStringExtra("bolum_1_1_isim"));
        assertTrue(adim.isFinishing());
    }
}
