/*
 * Shows an image from the app's assets with two buttons. sonra opens a Bolum_1_1 channel list
 * chosen by the intent's gorev extra, and the back key does the same. indir opens the game grid
 * instead.
 */
package com.app.ebatvokul;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.app.ebaokultv.R;

import java.io.IOException;
import java.io.InputStream;

public class Reklam extends Activity {
	

				    /**
				     * Passes only a title, so Bolum_Oyun gets no oyunac extra and does not open a
				     * store page.
				     */
				    public void startGame() {

						Intent gelen = new Intent(getApplicationContext(), Bolum_Oyun.class);

						gelen.putExtra("bolum_1_1_isim", "Oyun Oyna");					

			            startActivity(gelen);
			            finish();							
				    }	
				    
					
					/**
					 * Each of the three gorev values opens Bolum_1_1 with katid "4", its own altid
					 * and its own title. Any other value starts nothing and leaves this screen
					 * open. A null gorev makes the first equals call throw.
					 */
					public void openChannelByTask(){
						Intent i = getIntent();
						String gorev  = i.getStringExtra("gorev");					
						String bolum_1_1_isim  = i.getStringExtra("bolum_1_1_isim");					
						
						if(gorev.equals("ilkokul")){
							
							Intent gelen = new Intent(getApplicationContext(), Bolum_1_1.class);

							gelen.putExtra("katid", "4");					
							gelen.putExtra("altid", "27");					
							gelen.putExtra("bolum_1_1_isim", "Ilkokul TV");					

				            startActivity(gelen);
				            finish();							
							
						}
						
						if(gorev.equals("ortaokul")){
							Intent gelen = new Intent(getApplicationContext(), Bolum_1_1.class);

							gelen.putExtra("katid", "4");					
							gelen.putExtra("altid", "28");					
							gelen.putExtra("bolum_1_1_isim", "Ortaokul TV");					

				            startActivity(gelen);
				            finish();							
							
						}

						if(gorev.equals("lise")){
							Intent gelen = new Intent(getApplicationContext(), Bolum_1_1.class);

							gelen.putExtra("katid", "4");					
							gelen.putExtra("altid", "29");					
							gelen.putExtra("bolum_1_1_isim", "Lise TV");					

				            startActivity(gelen);
				            finish();							
							
						}						
						
						
					}
					
				@Override
			    public void onBackPressed() {

					openChannelByTask();
			    }				
				

				@Override
				public void onCreate(Bundle savedInstanceState) 
				{
					super.onCreate(savedInstanceState);
					setContentView(R.layout.reklam);
					
					
					ImageView imageView;
					imageView = (ImageView)findViewById(R.id.resim);
				
					 final Button sonra = (Button) findViewById(R.id.sonra);
					 final Button indir = (Button) findViewById(R.id.indir);

				 sonra.setOnClickListener(new View.OnClickListener() {
				        public void onClick(View v) 
				        {
				        
							openChannelByTask();
				        }
				      });						
				 
				 indir.setOnClickListener(new View.OnClickListener() {
				        public void onClick(View v) 
				        {
							startGame();
				        }
				      });						
					
						// FIT_XY stretches the image to fill both dimensions, ignoring its aspect
						// ratio.
						imageView.setScaleType(ImageView.ScaleType.FIT_XY);

						AssetManager am = getAssets();
						InputStream open = null;

						// A failed asset read is ignored and leaves the ImageView without an
						// image. If Drawable creation or setImageDrawable throws first, close is
						// skipped.
						try {

							open = am.open("reklam/neonfx.png");
							final Drawable drawable = Drawable.createFromStream(open, null);
							imageView.setImageDrawable(drawable);
							open.close();

							} catch (IOException ex) {
							}
						
				}
}
