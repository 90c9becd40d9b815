/*
 * Lists the rows DatabaseHelper.getItems returns for the altid in the intent, showing each row's
 * isim column. A tap on the first or second row opens Bolum_1_2 or Bolum_1_2p. The title, katid
 * and altid received from the caller are passed on unchanged, so the next screen can rebuild this
 * list when going back. Back, including the top-left button, relaunches Adim and finishes this
 * screen.
 */
package com.app.ebatvokul;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CursorAdapter;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import core.base.app.DatabaseHelper;

import com.app.ebaokultv.R;

import java.io.IOException;

public class Bolum_1_1 extends Activity {
    public TextView tx1;
    /**
     * Opened in onCreate and closed in onDestroy; it supplies both the adapter's cursor and a
     * fresh cursor on each tap.
     */
    public DatabaseHelper myDbHelper;

    public void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.veri_list);

        Intent iten = getIntent();
        final String katid = iten.getStringExtra("katid");
        final String altid = iten.getStringExtra("altid");
        final String bolum_1_1_isim = iten.getStringExtra("bolum_1_1_isim");

        // altid must be a numeric string; Integer.valueOf throws on anything else, including null.
        final int simdikialt = Integer.valueOf(altid);

        TextView txt = (TextView) findViewById(R.id.header_text);
        txt.setText(bolum_1_1_isim);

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

        final Button butona = (Button) findViewById(R.id.butona);
        final Button butonb = (Button) findViewById(R.id.butonb);
        final Button butonc = (Button) findViewById(R.id.butonc);
        final Button butond = (Button) findViewById(R.id.butond);
        final Button butone = (Button) findViewById(R.id.butone);
        final Button butonf = (Button) findViewById(R.id.butonf);

        butonc.setVisibility(View.INVISIBLE);
        butond.setVisibility(View.INVISIBLE);
        butone.setVisibility(View.INVISIBLE);
        butonf.setVisibility(View.INVISIBLE);

        butona.setBackgroundResource(R.drawable.blist);
        // The list button behaves like hardware back, which here relaunches Adim.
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
                String paketadi = "https://play.google.com/store/apps/details?id=" + currentapkname;
                sharingIntent.putExtra(Intent.EXTRA_TEXT, (paketadi));
                sharingIntent.setType("text/plain");
                startActivity(sharingIntent);

            }
        });

        String[] columns = new String[]{"isim"};
        int[] to = new int[]{R.id.degera};

        // This cursor backs the adapter for the life of the list; FLAG_AUTO_REQUERY has the
        // adapter requery when the content changes.
        Cursor cur = myDbHelper.getItems(simdikialt);

        // Each row shows only the "isim" column.
        SimpleCursorAdapter mAdapter = new SimpleCursorAdapter(getApplicationContext(),
                R.layout.ebatv_list_ic, cur, columns, to, CursorAdapter.FLAG_AUTO_REQUERY);

        final ListView lv = (ListView) findViewById(R.id.listView);
        lv.setAdapter(mAdapter);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView parent, View v, int position,
                                    long id) {

                // Each tap runs a second query and moves to the tapped position, relying on both
                // queries returning rows in the same order. Column 2 gives the next title and
                // column 3 the URL to load.
                Cursor cursor = myDbHelper.getItems(simdikialt);
                cursor.moveToPosition(position);
                final String t1 = cursor.getString(0);

                final String bolum_1_2_isim = cursor.getString(2);
                final String veri_url = cursor.getString(3);
                cursor.close();

                tx1 = (TextView) v.findViewById(R.id.degera);

                // Only positions 0 and 1 lead anywhere: 0 opens Bolum_1_2 and 1 opens Bolum_1_2p
                // with identical extras. Taps on any later row do nothing.
                if (position == 0) {

                    Intent tmp = new Intent(getApplicationContext(), Bolum_1_2.class);
                    tmp.putExtra("gorev", "bolum_1");
                    tmp.putExtra("bolum_1_1_isim", bolum_1_1_isim);
                    tmp.putExtra("bolum_1_2_isim", bolum_1_2_isim);
                    tmp.putExtra("katid", katid);
                    tmp.putExtra("altid", altid);
                    tmp.putExtra("veri_url", veri_url);
                    startActivity(tmp);
                    finish();

                }

                if (position == 1) {

                    Intent tmp = new Intent(getApplicationContext(), Bolum_1_2p.class);
                    tmp.putExtra("gorev", "bolum_1");
                    tmp.putExtra("bolum_1_1_isim", bolum_1_1_isim);
                    tmp.putExtra("bolum_1_2_isim", bolum_1_2_isim);
                    tmp.putExtra("katid", katid);
                    tmp.putExtra("altid", altid);
                    tmp.putExtra("veri_url", veri_url);
                    startActivity(tmp);
                    finish();

                }

            }
        });

    }

    /**
     * Starts a fresh Adim and finishes this screen instead of popping back, since Adim finished
     * itself when it opened this one.
     */
    public void onBackPressed() {

        Intent review = new Intent(getApplicationContext(), Adim.class);
        startActivity(review);
        finish();
        return;
    }

    @Override
    protected void onDestroy() {
        // Releases the helper opened in onCreate.
        myDbHelper.close();
        super.onDestroy();
    }
}
