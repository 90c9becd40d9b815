/*
 * Serves as the home screen. On creation it prepares and opens the database through DatabaseHelper
 * and reads the app-info row. It then compares two version extras from the launching intent, which
 * either raises an update prompt or shows an up-to-date toast, and it may show a warning carried
 * by the same intent. A Wi-Fi or mobile connection check decides between a rating prompt, driven
 * by a stored rate status, and a no-connection notice. Three tiles hand control to listing screens
 * with fixed ids and finish this activity, and two tiles open store-download dialogs.
 */
package com.app.ebatvokul;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import core.base.app.DatabaseHelper;
import core.base.app.RateConfirmListener;
import core.base.app.RateDismissListener;
import core.base.app.UpdateListener;

import com.app.ebaokultv.R;

import java.io.IOException;
import java.util.Locale;

public class Adim extends Activity {

    /**
     * Assigned in onCreate before any cursor is read and closed in onDestroy; every query on this
     * screen goes through it.
     */
    public DatabaseHelper db;

    /**
     * Replaces the default back behaviour with a non-cancelable confirm dialog, so back alone
     * never leaves the screen; only the positive button ends the app.
     */
    public void onBackPressed() {
        AlertDialog.Builder yasBuilder = new AlertDialog.Builder(this);
        yasBuilder.setMessage(R.string.yazi1);
        yasBuilder.setCancelable(false);

        DialogInterface.OnClickListener yescnl = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Kills the application
                moveTaskToBack(true);
                // The task is sent to the background first, then the process is killed and the VM
                // exited, ending the app outright instead of just finishing this activity.
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(1);
            }
        };
        yasBuilder.setPositiveButton(R.string.yazi2, yescnl);

        DialogInterface.OnClickListener nocnl = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Cancel only dismisses the dialog; the activity stays in front.
                dialog.cancel();
            }
        };
        yasBuilder.setNegativeButton(R.string.yazi3, nocnl);

        AlertDialog disuyar = yasBuilder.create();
        disuyar.show();
    }

    /**
     * Order matters here: the database must be created and opened before getAppInfo is queried,
     * and the version check depends on extras set by whichever activity launched this one.
     */
    public void onCreate(Bundle b) {

        super.onCreate(b);
        setContentView(R.layout.adim_giris);

        Intent iten = getIntent();
        // Both version extras arrive as strings; when versiyonurl is present both are parsed with
        // Integer.valueOf below, so both must then be numeric.
        String veriapk = iten.getStringExtra("versiyonapk");
        String veriurl = iten.getStringExtra("versiyonurl");
        String uyarino = iten.getStringExtra("uyarino");
        String uyaritxt = iten.getStringExtra("uyaritxt");

        TextView txt = (TextView) findViewById(R.id.header_text);
        txt.setText(R.string.app_name);

        Context context1 = getApplicationContext();
        Toast.makeText(context1, "Reklam Yok ( No ADS)", Toast.LENGTH_SHORT).show();

        db = new DatabaseHelper(this);

        try {
            // An IOException from database creation is rethrown as an Error, so the screen never
            // continues without its data.
            db.createDatabase();
        } catch (IOException ioe) {
            throw new Error("UnableToUpdateDatabase");
        }

        try {
            // Opening the database writable here makes an open failure surface as SQLException
            // before any query runs; the rethrow passes the same exception up unchanged.
            db.getWritableDatabase();
        } catch (SQLException sqle) {
            throw sqle;
        }
        // Columns are read by index from the first row only, so the table must hold at least one
        // row or getString throws. Column 7 (eski) is compared below, and column 8 (yeni) appears
        // only in the up-to-date toast.
        Cursor c = db.getAppInfo();
        c.moveToFirst();
        String appname = c.getString(1);
        String appversiyon = c.getString(2);
        String appurl = c.getString(3);
        String applink = c.getString(4);
        String eski = c.getString(7);
        String yeni = c.getString(8);
        c.close();

        // The version check runs only when the intent carried versiyonurl. For example,
        // versiyonapk "5" with versiyonurl "6" gives 6 > 5 and shows the update dialog, while "6"
        // with "6" falls to the toast branch.
        if (veriurl != null) {
            int versiapk = Integer.valueOf(veriapk);
            int versiurl = Integer.valueOf(veriurl);

            if (versiurl > versiapk) {
                AlertDialog.Builder updateBuilder = new AlertDialog.Builder(this);

                updateBuilder.setMessage(getString(R.string.yenisurumtxt)
                        + "\n" + "Yeni ders ve özellikler için\nSürekli güncel tutunuz.");
                updateBuilder.setTitle(getString(R.string.yenisurum));
                updateBuilder.setIcon(R.drawable.bt1);
                // Not cancelable, so the update dialog can only be left through its positive
                // button, which UpdateListener handles.
                updateBuilder.setCancelable(false);
                DialogInterface.OnClickListener cnl = new UpdateListener(this);
                updateBuilder.setPositiveButton(getString(R.string.guncelle), cnl);
                updateBuilder.show();
            }

            // This condition is the exact complement of the one above, so exactly one of the
            // update dialog or the toasts appears.
            if (versiurl <= versiapk) {

                Context ctxt3 = getApplicationContext();
                String strA = getString(R.string.versiyonguncel);
                // The toast appends the apk version and then yeni twice. For example, version "6"
                // with yeni "3" ends the text with " v.6B3I3".
                Toast.makeText(
                        ctxt3, strA + " v." + veriapk + "B" + yeni + "I" + yeni, Toast.LENGTH_SHORT).show();

                Context ctxt2 = getApplicationContext();
                Toast.makeText(ctxt2, "NO ADS", Toast.LENGTH_SHORT).show();
            }

        }

        // Shown only when uyarino is exactly "1"; the dialog reads its own title and text from the
        // intent.
        if(uyarino!=null) {
            if (uyarino.equals("1")) {
                showWarningFromIntent();
            }
        }
        if (eski.equals("1")) {

               }

        if (eski.equals("2")) {

                }

        if (eski.equals("3")) {

        }

        // getActiveNetworkInfo returns null when there is no active network, so getType throws and
        // the catch logs it, leaving this false. Only Wi-Fi and mobile types set it true.
        boolean networkAvailable = false;
        Context context = getApplicationContext();
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();

            if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                networkAvailable = true;
                System.out.println(netInfo.getTypeName());

            }

            if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                networkAvailable = true;
                System.out.println(netInfo.getTypeName());
            }
        } catch (Exception e) {

            System.out.println("Exception at network connection....." + e);

        }
        // Rate status is kept in the database. A stored "1" is changed to "2" without showing
        // anything, because the local rateStatus stays "1", so the prompt first appears on the
        // next connected launch. Any other stored value shows nothing.
        if (networkAvailable == true) {
            Cursor cf = db.getRateStatus();
            cf.moveToFirst();
            String rateStatus = cf.getString(1);
            cf.close();
            if (rateStatus.equals("1")) {
                db.setRateStatus("2");
            }
            if (rateStatus.equals("2")) {
                // Both buttons are handled by listener classes that receive this activity.
                AlertDialog.Builder rateBuilder = new AlertDialog.Builder(Adim.this);
                rateBuilder.setTitle(R.string.oyla);
                rateBuilder.setIcon(R.drawable.oyla);
                // Setting Positive "Yes" Button
                DialogInterface.OnClickListener yescnl = new RateConfirmListener(this);
                rateBuilder.setPositiveButton(getString(R.string.yazi2), yescnl);

                // Setting Negative "NO" Button
                DialogInterface.OnClickListener nocnl = new RateDismissListener(this);
                rateBuilder.setNegativeButton(getString(R.string.yazi3), nocnl);
                AlertDialog rateDialog = rateBuilder.create();
                rateDialog.show();
            }
        } else {
            // Without a Wi-Fi or mobile connection the rating prompt is skipped, but the rest of
            // the screen is still set up below.
            showNoConnectionDialog();

        }

        final Button butona = (Button) findViewById(R.id.butona);
        final Button butonb = (Button) findViewById(R.id.butonb);
        final Button butonc = (Button) findViewById(R.id.butonc);
        final Button butond = (Button) findViewById(R.id.butond);
        final Button butone = (Button) findViewById(R.id.butone);
        final Button butonf = (Button) findViewById(R.id.butonf);
        // Only the first two toolbar buttons stay visible here; INVISIBLE keeps their space in the
        // layout, and butona gets the list background but no click listener on this screen.
        butonc.setVisibility(View.INVISIBLE);
        butond.setVisibility(View.INVISIBLE);
        butone.setVisibility(View.INVISIBLE);
        butonf.setVisibility(View.INVISIBLE);
        butona.setBackgroundResource(R.drawable.blist);

        // Share button
        butonb.setOnClickListener(new View.OnClickListener() {

            // Shares a plain-text store link built from this app's own package name, so the link
            // always follows the installed package.
            public void onClick(View v) {

                Context context = getApplicationContext();
                String currentapkname = context.getPackageName();
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                String paketadi = "https://play.google.com/store/apps/details?id=" + currentapkname;
                sharingIntent.putExtra(Intent.EXTRA_TEXT, paketadi);
                sharingIntent.setType("text/plain");
                startActivity(sharingIntent);

            }
        });

        final ImageView ilkokulTile = (ImageView) findViewById(R.id.bt1);
        final ImageView ortaokulTile = (ImageView) findViewById(R.id.bt2);
        final ImageView liseTile = (ImageView) findViewById(R.id.bt3);
        final ImageView updateTile = (ImageView) findViewById(R.id.bt4);
        final ImageView testAppTile = (ImageView) findViewById(R.id.bt5);
        final ImageView oyunTile = (ImageView) findViewById(R.id.bt6);
        final RelativeLayout updateRow = (RelativeLayout) findViewById(R.id.dort);
        final RelativeLayout testAppRow = (RelativeLayout) findViewById(R.id.bes);

        // Rows four and five are hidden unless the language's display name is exactly "Türkçe".
        // Because that name is localized in the default locale, this matches only when the default
        // locale is Turkish.
        Locale lokal = Locale.getDefault();
        String dil = lokal.getDisplayLanguage();
        if (!dil.equals("Türkçe")) {
            updateRow.setVisibility(View.INVISIBLE);
            testAppRow.setVisibility(View.INVISIBLE);
        }

        ilkokulTile.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Intent ilkokul;

                Locale lk = Locale.getDefault();
                String dl = lk.getDisplayLanguage();
                // On Turkish-language devices the tile routes through Reklam with a gorev tag
                // naming the tile; otherwise it opens Bolum_1_1 directly. Both paths receive the
                // same extras.
                if (dl.equals("Türkçe")) {
                    ilkokul = new Intent(getApplicationContext(),
                            Reklam.class);
                    ilkokul.putExtra("gorev", "ilkokul");
                } else {
                    ilkokul = new Intent(getApplicationContext(),
                            Bolum_1_1.class);
                }

                // altid selects the rows Bolum_1_1 lists (27 here, 28 and 29 for the next two
                // tiles); Bolum_1_1 parses it as an int, so it must stay numeric.
                ilkokul.putExtra("katid", "4");
                ilkokul.putExtra("altid", "27");
                ilkokul.putExtra("bolum_1_1_isim", "İlkokul TV");
                startActivity(ilkokul);
                // This screen is removed from the stack; Bolum_1_1's back handler relaunches Adim
                // rather than returning to it.
                finish();

            }
        });

        // Same routing as the first tile, with gorev "ortaokul" and altid 28.
        ortaokulTile.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Intent ortaokul;

                Locale lk = Locale.getDefault();
                String dl = lk.getDisplayLanguage();
                if (dl.equals("Türkçe")) {


                    ortaokul = new Intent(getApplicationContext(),
                            Reklam.class);
                    ortaokul.putExtra("gorev", "ortaokul");
                } else {
                    ortaokul = new Intent(getApplicationContext(),
                            Bolum_1_1.class);
                }
                ortaokul.putExtra("katid", "4");
                ortaokul.putExtra("altid", "28");
                ortaokul.putExtra("bolum_1_1_isim", "Ortaokul TV");
                startActivity(ortaokul);

                finish();

            }
        });

        // Same routing again, with gorev "lise" and altid 29.
        liseTile.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                Intent lise;

                Locale lk = Locale.getDefault();
                String dl = lk.getDisplayLanguage();
                if (dl.equals("Türkçe")) {
                    lise = new Intent(getApplicationContext(),
                            Reklam.class);
                    lise.putExtra("gorev", "lise");
                } else {
                    lise = new Intent(getApplicationContext(),
                            Bolum_1_1.class);
                }
                lise.putExtra("katid", "4");
                lise.putExtra("altid", "29");
                lise.putExtra("bolum_1_1_isim", "Lise TV");
                startActivity(lise);
                finish();

            }

        });

        oyunTile.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // Opens Bolum_Oyun regardless of language, passing only the title extra.
                Intent cocukoyunal = new Intent(getApplicationContext(),
                        Bolum_Oyun.class);

                cocukoyunal.putExtra("bolum_1_1_isim", "Oyun Oyna");
                startActivity(cocukoyunal);
                finish();

            }
        });

        updateTile.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                promptUpdate(Adim.this);
            }
        });

        testAppTile.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                promptTestApp(Adim.this);
            }
        });

    }

    /**
     * Delegates to the instance dialog on the given activity, which must be non-null.
     */
    public static void promptUpdate(Adim adim) {
        adim.showUpdateDialog();
    }

    public static void promptTestApp(Adim adim) {
        adim.showTestAppDialog();
    }

    /**
     * Opens another app's store page. The market: scheme is tried first, and if no app handles it
     * (ActivityNotFoundException), the same id is opened as a web URL. The negative button only
     * dismisses.
     */
    public final void showUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("EBA Pro çıktı");
        builder.setMessage("Yeni versiyonu mutlaka indirin.\nTestler , Canlı Dersler");
        builder.setIcon(R.drawable.oyla);
        builder.setPositiveButton(getString(R.string.yazi2), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                try {
                    Adim.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.app.eba")));
                } catch (ActivityNotFoundException e) {
                    Adim.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.app.eba")));
                }
            }
        });
        builder.setNegativeButton(getString(R.string.yazi3), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }

    /**
     * Uses the same two-step store fallback as showUpdateDialog, for a different package id.
     */
    public final void showTestAppDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("EBA Test");
        builder.setMessage("Tüm derslerin test ve yazılı\ntek bir uygulamada\nİndirmek için tıklayın");
        builder.setIcon(R.drawable.oyla);
        builder.setPositiveButton(getString(R.string.yazi2), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                try {
                    Adim.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.app.ebatvt")));
                } catch (ActivityNotFoundException e) {
                    Adim.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.app.ebatvt")));
                }
            }
        });
        builder.setNegativeButton(getString(R.string.yazi3), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }


    /**
     * Informational only: the dialog is not cancelable and OK just dismisses it, so nothing
     * retries the connection check.
     */
    public void showNoConnectionDialog() {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(Adim.this);
        String ilgmsg = getString(R.string.yazibaglanti);
        builder1.setMessage(ilgmsg);
        builder1.setCancelable(false);

        DialogInterface.OnClickListener cnl = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        };
        String y2 = "OK";
        builder1.setPositiveButton(y2, cnl);
        AlertDialog dialog1 = builder1.create();
        dialog1.show();
    }

    /**
     * Re-reads the launching intent instead of using onCreate's locals; a missing title or text
     * extra arrives as null, and the null OK listener means the button only dismisses.
     */
    public void showWarningFromIntent() {
        Intent intent = getIntent();
        String uyarititle = intent.getStringExtra("uyarititle");
        String uyaritext = intent.getStringExtra("uyaritxt");
        AlertDialog.Builder dialog = new AlertDialog.Builder(Adim.this);
        dialog.setTitle(uyarititle);
        dialog.setMessage(uyaritext);
        dialog.setPositiveButton("OK", null);
        AlertDialog disuyar = dialog.create();
        disuyar.show();
    }

    @Override
    protected void onDestroy() {
        // Closes the helper opened in onCreate before the activity is torn down.
        db.close();
        super.onDestroy();
    }
}
