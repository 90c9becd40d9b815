package com.app.ebatvokul;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.app.ebaokultv.R;

public class Splash extends AppCompatActivity {

	/**
	 * Finishing on pause removes the splash once Adim covers it, so back never returns here.
	 */
	@Override
	public void onPause()
	{
		
		super.onPause();
	    finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState); 
		setContentView(R.layout.splashscreen);
		
		// Waits 2000 ms off the main thread. The finally block opens Adim even if the sleep is
		// interrupted, unless the splash has already finished because the user left it.
		Thread timerThread = new Thread(){
			public void run(){
				try{
					sleep(2000);
				}catch(InterruptedException e){
					e.printStackTrace();
				}finally{
					Intent intent = new Intent(Splash.this, Adim.class);
					if (!isFinishing()) {
						startActivity(intent);
					}
				}
			}
		};
		timerThread.start();		
	}
}
