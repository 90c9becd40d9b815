/*
 * Plays a video stream whose address comes from the launching intent's veri_url extra, under a
 * header set from bolum_1_2_isim. onCreate checks connectivity twice. The first check only decides
 * whether to show a warning dialog; the second decides whether playback is set up at all. It also
 * opens the database through databaseHelper, which onDestroy closes. The back key and butona both
 * reopen Bolum_1_1, handing back the katid, altid and bolum_1_1_isim extras this screen was given.
 */
package com.app.ebatvokul;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.SQLException;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;

import core.base.app.DatabaseHelper;

import com.app.ebaokultv.R;

import java.io.IOException;

public class Bolum_1_2p extends Activity {
	
	/**
	 * Assigned in onCreate and closed in onDestroy, so onDestroy depends on onCreate having
	 * reached that assignment.
	 */
	public DatabaseHelper databaseHelper;	
    public WebView webView;		


    /**
     * The dialog cannot be dismissed by touching outside it, and its OK button does nothing beyond
     * closing it, so the rest of onCreate carries on whether or not the user has answered.
     */
    public void showConnectionError() {
	AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
	  alertDialogBuilder.setMessage(getString(R.string.yazibaglanti));
	  alertDialogBuilder.setCancelable(false);
	  alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
			}
	  });
	  AlertDialog alertDialog = alertDialogBuilder.create();
	  alertDialog.show();
  }	
	

	
	@Override
    public void onBackPressed() {
			// The three extras are copied unchanged from this screen's own intent, and a missing
			// one is passed on as null. Calling finish() takes the player off the back stack, so
			// going back from Bolum_1_1 does not return here.
			Intent i = getIntent();
			String katid  = i.getStringExtra("katid");					
			String altid  = i.getStringExtra("altid");					
			String bolum_1_1_isim  = i.getStringExtra("bolum_1_1_isim");					
			Intent gelen = new Intent(getApplicationContext(), Bolum_1_1.class);

			gelen.putExtra("katid", katid);					
			gelen.putExtra("altid", altid);					
			gelen.putExtra("bolum_1_1_isim", bolum_1_1_isim);					
			                    
            startActivity(gelen);
            finish();		
    }
    
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.layout_1_player);
	    	
	    	Intent i = getIntent();		    	
	    	String katid  = i.getStringExtra("katid");	
			String altid  = i.getStringExtra("altid");	
			String veri_url  = i.getStringExtra("veri_url");	
			String bolum_1_1_isim  = i.getStringExtra("bolum_1_1_isim");			
			String bolum_1_2_isim  = i.getStringExtra("bolum_1_2_isim");		

		    TextView tv = (TextView) findViewById(R.id.header_text);    
		    tv.setText(bolum_1_2_isim);	     

			

			
			Context mContext = getApplicationContext();
			 boolean wifiAvailable = false;
			 boolean mobileAvailable = false;
			 // getActiveNetworkInfo returns null when no network is active, so getType then
			 // throws. The catch leaves both flags false, and the warning dialog below is shown.
			 try {
					
				   ConnectivityManager connManager = (ConnectivityManager) mContext.getSystemService(Activity.CONNECTIVITY_SERVICE);
				   
				   NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
				   
				
				   // Only Wi-Fi and mobile types set a flag; any other active type, such as
				   // ethernet, also leads to the warning dialog.
				   if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
				       System.out.println(networkInfo.getTypeName());
				       wifiAvailable = true;
				    }
				  if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
				    System.out.println(networkInfo.getTypeName());
				    mobileAvailable = true;
				   }
				 
				 }catch(Exception e){
				   
				   System.out.println("Exception at network connection....."+e);
				 } 
			 
			if( wifiAvailable==false && mobileAvailable==false ){
				   
				   showConnectionError();
			       
			 }		    
			
			databaseHelper = new DatabaseHelper(this);


						        		
			try {
				databaseHelper.createDatabase();
			} catch (IOException ioe) {
				// An IOException becomes an unchecked Error, so the screen can't start without a
				// database.
				throw new Error("UnableToUpdateDatabase");
			}
			
			
			// Opens or creates the writable database before the UI is wired; a SQLException is
			// rethrown unchanged and stops onCreate.
			try {
				databaseHelper.getWritableDatabase();
			} catch (SQLException sqle) {
				throw sqle;
			}			


				
			final Button butona = (Button) findViewById(R.id.butona);
			final Button butonb = (Button) findViewById(R.id.butonb);
			final Button butone = (Button) findViewById(R.id.butone);


			
		    butona.setOnClickListener(new View.OnClickListener() {
		        public void onClick(View v) 
		        {

					onBackPressed();
		        }
		      });		
		    
		    
		    // Shares a plain-text store link built from this app's package name through the system
		    // share chooser; setAction repeats the action already given to the constructor.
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


		    // Shows a short toast and calls resume on the video view; it does not re-read veri_url
		    // or rebuild the player.
		    butone.setOnClickListener(new View.OnClickListener() {
		        public void onClick(View v) 
		        {
				     Toast.makeText(getApplicationContext(), getString(R.string.sayfayenile), Toast.LENGTH_SHORT).show();

					((VideoView) findViewById(R.id.videoekrani)).resume();
		        }
		      });	
	        
	      //Check network availability first
	        ConnectivityManager cn=(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
	        NetworkInfo nf=cn.getActiveNetworkInfo();
	        // Unlike the earlier check, this one requires a connected active network; otherwise
	        // the video view is left empty and no playback starts.
	        if(nf != null && nf.isConnected()==true )
	        {
	                
	                    VideoView vidView = (VideoView)findViewById(R.id.videoekrani);
	                    Uri vidUri = Uri.parse(veri_url);
	                    final MediaController vidControl = new MediaController(this);
	                    vidControl.setAnchorView(vidView);
	                    vidView.setMediaController(vidControl);
	                    // start() is called right away and again from onPrepared, so playback
	                    // begins once the stream has finished preparing.
	                    vidView.setVideoURI(vidUri);	                            
	                    vidView.start();
	                    vidView.setOnPreparedListener(new MediaPlayer.OnPreparedListener()
	                    {
	                        @Override
	                        public void onPrepared(MediaPlayer mediaPlayer) {
	                           vidView.start();
	                        }
	                    });
	        }
		    
	    
	   
	}	

	@Override
	protected void onDestroy() {
		// Releases the database opened in onCreate before the activity is torn down.
		databaseHelper.close();
		super.onDestroy();
	}
}
