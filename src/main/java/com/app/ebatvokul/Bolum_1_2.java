/*
 * Shows the web page for one list item. It checks connectivity and opens the database. When a
 * network is connected, it loads the veri_url extra into a WebView with JavaScript enabled,
 * showing a progress bar and loading text while each page loads. The katid, altid and list-title
 * extras are kept only so that back can rebuild Bolum_1_1 on the same list.
 */
package com.app.ebatvokul;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import core.base.app.DatabaseHelper;

import com.app.ebaokultv.R;

import java.io.IOException;

public class Bolum_1_2 extends Activity {

    /**
     * Assigned only when onCreate finds a connected network; it stays null otherwise.
     */
    public WebView webView;
    public DatabaseHelper myDbHelper;
    /**
     * Both loading views are shown on page start and hidden on page finish by the WebViewClient
     * below.
     */
    public ProgressBar progressBar;
    public TextView loadingText;

    /**
     * The notice has a single OK that only dismisses, and the screen keeps running afterwards.
     * Whether the page loads is decided separately by the isConnected check further down.
     */
    public void showNoConnectionDialog() {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(Bolum_1_2.this);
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

    public void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.layout_1_web);

        loadingText = (TextView) findViewById(R.id.icerikload);
        progressBar =  (ProgressBar) findViewById(R.id.awv_progressBar);
        // Progress is scaled 0-100 and starts at 1; the WebViewClient below only toggles the bar's
        // visibility.
        progressBar.setMax(100);
        progressBar.setProgress(1);

        Intent iten = getIntent();
        String katid = iten.getStringExtra("katid");
        String altid = iten.getStringExtra("altid");
        String bolum_1_1_isim = iten.getStringExtra("bolum_1_1_isim");
        String bolum_1_2_isim = iten.getStringExtra("bolum_1_2_isim");

        TextView txt = (TextView) findViewById(R.id.header_text);
        txt.setText(bolum_1_2_isim);

        // Uses the same test as the home screen: only Wi-Fi or mobile counts, and a missing active
        // network makes getType throw into the catch, leaving this false.
        boolean networkAvailable = false;
        Context context = getApplicationContext();
        try {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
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

        if (networkAvailable == false) {

            showNoConnectionDialog();

        }

        // Database setup mirrors the other screens: an IOException during creation becomes an
        // Error, and an open failure is rethrown as the same SQLException.
        myDbHelper = new DatabaseHelper(this);
        try {
            myDbHelper.createDatabase();
        } catch (IOException ioe) {
            throw new Error("UnableToUpdateDatabase");
        }
        try {
            myDbHelper.getWritableDatabase();
        } catch (SQLException sqle) {
            throw sqle;
        }

        // Reads the first app-info row, so the table must contain at least one row or getString
        // throws.
        Cursor c = myDbHelper.getAppInfo();
        c.moveToFirst();
        String appname = c.getString(1);
        String appversiyon = c.getString(2);
        String appurl = c.getString(3);
        String applink = c.getString(4);
        String rekamurek = c.getString(7);
        c.close();

        if (rekamurek.equals("1")) {

        }

        if (rekamurek.equals("2")) {

        }

        if (rekamurek.equals("3")) {

        }

        final Button butona = (Button) findViewById(R.id.butona);
        final Button butonb = (Button) findViewById(R.id.butonb);
        final Button butone = (Button) findViewById(R.id.butone);

        // The toolbar back button and hardware back share onBackPressed, which rebuilds the list
        // screen.
        butona.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Share button
        butonb.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Uygulamayı paylaş

                Context context = getApplicationContext();
                String currentapkname = context.getPackageName();
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                String paketadi = "https://play.google.com/store/apps/details?id="
                        + currentapkname;
                sharingIntent.putExtra(Intent.EXTRA_TEXT, (paketadi));
                sharingIntent.setType("text/plain");
                startActivity(sharingIntent);

            }
        });

        // Shows the refresh toast before the null-checked reload, so the toast appears even when
        // there is no page.
        butone.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                Context context1 = getApplicationContext();
                String strB = getString(R.string.sayfayenile);
                Toast.makeText(context1, strB, Toast.LENGTH_SHORT).show();

                // The web view only exists when a connection was available at start
                if (webView != null) {
                    webView.reload();
                }

            }
        });

        // This second check decides whether the page loads. It accepts any connected network type,
        // so its result can differ from the Wi-Fi-or-mobile test above.
        ConnectivityManager connectivityManager1 = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo2 = connectivityManager1
                .getActiveNetworkInfo();
        if (activeNetInfo2 != null && activeNetInfo2.isConnected()) {

            webView = (WebView) findViewById(R.id.webview1);
            // The client is installed before loadUrl so that the first page's start and finish
            // callbacks already toggle the loading views.
            webView.setWebViewClient(new WebViewClient() {
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    progressBar.setVisibility(View.GONE);
                    loadingText.setVisibility(View.GONE);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap bitmap) {
                    super.onPageStarted(view, url, bitmap);
                    progressBar.setVisibility(View.VISIBLE);
                    loadingText.setVisibility(View.VISIBLE);
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                }
            });

            Intent geridon = getIntent();
            // veri_url is column 3 of the row tapped in Bolum_1_1.
            final String veri_url = geridon.getStringExtra("veri_url");
            webView.loadUrl(veri_url);
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            // Overview mode combined with a wide viewport scales wide pages to fit the screen
            // width.
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(true);
        }

    }

    /**
     * Rebuilds Bolum_1_1 from the extras this screen received, so the list reopens on the same
     * altid and title. This activity is finished because Bolum_1_1 finished itself when it opened
     * this screen.
     */
    public void onBackPressed() {

        Intent geridon = getIntent();
        String katid = geridon.getStringExtra("katid");
        String altid = geridon.getStringExtra("altid");
        String bolum_1_1_isim = geridon.getStringExtra("bolum_1_1_isim");


        Intent review = new Intent(getApplicationContext(), Bolum_1_1.class);
        review.putExtra("katid", katid);
        review.putExtra("altid", altid);
        review.putExtra("bolum_1_1_isim", bolum_1_1_isim);

        startActivity(review);
        finish();

    }

    @Override
    protected void onDestroy() {
        // Closes the helper opened in onCreate.
        myDbHelper.close();
        super.onDestroy();
    }
}
