/*
 * Backs a grid of games, where each row of data is a map with the keys jsonisim, jsonresim and
 * jsonapk. getView builds a new cell on every call and fills in the name at once. It loads the
 * picture on its own thread and posts the bitmap back through the activity. A tap hands the game's
 * package to Bolum_Oyun and closes this screen.
 */
package common.base.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.ebaokultv.R;
import com.app.ebatvokul.Bolum_Oyun;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The game grid: a cell a game with its name and picture. Tapping a cell opens Bolum_Oyun for
 * that game's package.
 */
public class GameGridAdapter extends BaseAdapter {

    public Activity activity;
    /**
     * Rows are read by position and never changed here; getCount and getItem use the list
     * directly, so it must not be null.
     */
    public ArrayList<HashMap<String, String>> data;

    public GameGridAdapter(Activity activity, ArrayList<HashMap<String, String>> data) {
        this.activity = activity;
        this.data = data;
    }

    public int getCount() {
        return data.size();
    }

    public Object getItem(int position) {
        return data.get(position);
    }

    /**
     * The position doubles as the id, so ids simply follow the list order.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        final HashMap<String, String> oyun = data.get(position);
        View cell = activity.getLayoutInflater().inflate(R.layout.oyun_grid_item, parent, false);
        ((TextView) cell.findViewById(R.id.oyunisim)).setText(oyun.get("jsonisim"));
        final ImageView resim = (ImageView) cell.findViewById(R.id.oyunresim);

        // The picture is fetched off the main thread and set on it.
        new Thread() {
            public void run() {
                // A missing or malformed jsonresim value or a failed download ends in the catch
                // below and leaves the cell without a picture. decodeStream gives null for data it
                // can't decode, which leaves the image empty.
                try (InputStream in = new URL(oyun.get("jsonresim")).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            resim.setImageBitmap(bitmap);
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }.start();

        cell.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent oyunac = new Intent(activity.getApplicationContext(), Bolum_Oyun.class);
                // The screen's name extra is passed on unchanged, and the game test sees
                // Bolum_Oyun keep that header. Together, "oyunac" set to "evet" and the package
                // make that screen open the package's store page.
                oyunac.putExtra("bolum_1_1_isim", activity.getIntent().getStringExtra("bolum_1_1_isim"));
                oyunac.putExtra("oyunac", "evet");
                oyunac.putExtra("oyunpaket", oyun.get("jsonapk"));
                activity.startActivity(oyunac);
                // Finishing closes the grid screen as soon as a game is chosen; the game test
                // checks isFinishing right after the tap.
                activity.finish();
            }
        });
        return cell;
    }
}
