/*
 * Shows a grid of games loaded from a remote JSON list. onCreate sets the header, can first send
 * the user to a store page, wires the buttons and starts GameListTask. The task shows a blocking
 * progress dialog, then fills gameList on a background thread. After that it builds
 * GameGridAdapter on the UI thread and dismisses the dialog. The task stages communicate only
 * through the fields gameList, gameJson, gameJsonArray and progressDialog.
 */
package com.app.ebatvokul;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import common.base.app.GameGridAdapter;

import app.net.json.client.JsonParser;

import com.app.ebaokultv.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Bolum_Oyun extends AppCompatActivity{
	


	public GameGridAdapter gameAdapter;
	public ArrayList<HashMap<String,String>> gameList;
	public GridView gameGridView;
	public JSONObject gameJson;
	public JSONArray gameJsonArray;
	public ProgressDialog progressDialog; 

	
	@Override
    public void onBackPressed() {
			// Always returns to Adim, whatever screen opened this one.
			Intent gelen = new Intent(getApplicationContext(), Adim.class);
            startActivity(gelen);
            finish();
    }

	

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.oyun_grid);

		Intent i = getIntent();		    	
		String bolum_1_1_isim  = i.getStringExtra("bolum_1_1_isim");		
		String appStarter  = i.getStringExtra("oyunac");		
		String oyunpaket  = i.getStringExtra("oyunpaket");		


		
	    TextView tv = (TextView) findViewById(R.id.header_text);    
	    tv.setText(bolum_1_1_isim);	     		

	    // A missing oyunac extra skips the store launch; only the exact string "evet" triggers it.
	    if(appStarter!=null && appStarter.equals("evet")){

	    	// The market: scheme is handled by an installed store app; if none can take it,
	    	// ActivityNotFoundException falls back to the store's web page in a browser.
	    	try {
	            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + oyunpaket)));
	        } catch (ActivityNotFoundException anfe) {
	            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + oyunpaket)));
	        }		

	    }

	    
		final Button butona = (Button) findViewById(R.id.butona);
		final Button butonb = (Button) findViewById(R.id.butonb);
		final Button butonc = (Button) findViewById(R.id.butonc);
		final Button butond = (Button) findViewById(R.id.butond);
		final Button butone = (Button) findViewById(R.id.butone);
		final Button butonf = (Button) findViewById(R.id.butonf);
	    
	    
	    // Only butona and butonb are used on this screen; the other four stay in the layout but
	    // are hidden.
	    butonc.setVisibility(View.INVISIBLE);
	    butond.setVisibility(View.INVISIBLE);
	    butone.setVisibility(View.INVISIBLE);
	    butonf.setVisibility(View.INVISIBLE);

	    butona.setBackgroundResource(R.drawable.blist);
	    butona.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) 
	        {
				onBackPressed();
	        }
	      });		
	    
	    
	    butonb.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) 
	        {

	        	   Context context = getApplicationContext();
	        	   String packageName = context.getPackageName();	        	  
			       Intent intent = new Intent(Intent.ACTION_SEND);
			       intent.setAction(Intent.ACTION_SEND);
			       intent.putExtra(Intent.EXTRA_TEXT,  "https://play.google.com/store/apps/details?id="+packageName);
			       intent.setType("text/plain");
			       startActivity(intent);
				   
	        }
	      });	
		
		
        new GameListTask().execute();		

	}	
 
	
	public class GameListTask extends AsyncTask<Void, Void, Void>
	{		
 
		@Override
		public void onPreExecute() 
		{
			super.onPreExecute();
	        progressDialog = new ProgressDialog(Bolum_Oyun.this);
	        progressDialog.setTitle("Oyun Saati");
	        progressDialog.setMessage("Oyunlar Yükleniyor.");
	        progressDialog.setIndeterminate(false);
	        progressDialog.setCanceledOnTouchOutside(false);
	        progressDialog.setCancelable(false);
	        progressDialog.show();
		}
		

		@Override
		public Void doInBackground(Void... params) 
		{
			// A fresh list is created on each run. If parsing fails midway, the maps added before
			// the failure remain and are still shown in the grid.
			gameList = new ArrayList<HashMap<String, String>>();

			try
			{		

				String gamesUrl  = "http://www.catalog.example/ads/oyun_listesi.php";		
				// If gameJson comes back null, the next line throws NullPointerException, which
				// the second catch absorbs, leaving the list empty.
				gameJson= JsonParser.getJsonFromUrl(gamesUrl);
				gameJsonArray=gameJson.getJSONArray("degerler");

				// isNull(0) is true when the first element is JSON null and also when the array is
				// empty, because an out-of-range index reads as null. In either case a new
				// Bolum_Oyun is started without extras, so it has no header and no store launch.
				if(gameJsonArray.isNull(0)){
				Intent goBolum = new Intent(getApplicationContext(), Bolum_Oyun.class);
                startActivity(goBolum);
                finish();			
				}else{



				for(int g=0; g<gameJsonArray.length();g++)
				{	        
				HashMap<String, String> map = new HashMap<String, String>();
				// The gameJson field is reused for each element. A missing key makes getString
				// throw JSONException, which ends the loop at that element.
				gameJson= gameJsonArray.getJSONObject(g);
				map.put("jsonid", gameJson.getString("jsonid"));
				map.put("jsonisim", gameJson.getString("jsonisim"));
				map.put("jsonresim", gameJson.getString("jsonresim"));
				map.put("jsonapk", gameJson.getString("jsonapk"));
				gameList.add(map);
				}


				}

			}  
			catch (JSONException e)
			{
				e.printStackTrace();

			} 
			catch (NullPointerException e) 
			{
				e.printStackTrace();
			}			
			
			return null;
		}
		@Override
		public void onPostExecute(Void result) 
		{
			// Runs on the UI thread after doInBackground, so the adapter is built even when
			// gameList is empty.
			gameGridView = (GridView)findViewById(R.id.GridView1);
	        gameAdapter = new GameGridAdapter(Bolum_Oyun.this, gameList);
	        gameGridView.setAdapter(gameAdapter);
			progressDialog.dismiss();
		}
	}	
	
}
