/*
 * Shows a full-screen, title-less splash layout, then after one second a timer thread starts the
 * ydGarden activity and finishes this one. The static context is set before the timer is scheduled
 * because the timer task reads it to build its intent.
 */
package com.telnodex.ydgarden;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.gzrtwlkjyxgs.bndsg.egame.R;

import java.util.Timer;
import java.util.TimerTask;

public class logActivty extends Activity {
	
	public static Context context;
	private Timer timer;
 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(
						WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Window features must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.samool);
		context = this;

		timer = new Timer();
		timer.schedule(new TimerTask(){
			@Override
			public void run() {
				Intent intent = new Intent();
				intent.setClass(context, ydGarden.class);
				startActivity(intent);
				finish();
			}
		}, 1000);
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the pending launch if this activity is destroyed within the one-second delay.
		timer.cancel();
	}


}
