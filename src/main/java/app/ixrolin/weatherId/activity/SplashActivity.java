/*
 * Shows a splash layout, then after one second decides where to go on a timer thread. On the first
 * run it copies assets through Cons, stores a flag and opens the tutorial. On later runs it opens
 * HomeActivity. The splash closes in both cases.
 */
package app.ixrolin.weatherId.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;

import app.ixrolin.weatherId.R;
import app.ixrolin.weatherId.item.Cons;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_splash);

		final Timer timer = new Timer();
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				if (isFirstTime()) {
					Intent intent = new Intent(SplashActivity.this,
							HomeActivity.class);
					startActivity(intent);
				}
				SplashActivity.this.finish();
				// The task runs once, so the timer's thread ends with it.
				timer.cancel();
			}
		};

		timer.schedule(task, 1000);
	}

	private boolean isFirstTime() {
		// getPreferences is private to this activity, so the flag is stored only in this
		// activity's preferences.
		SharedPreferences preferences = getPreferences(Context.MODE_PRIVATE);
		boolean ranBefore = preferences.getBoolean("RanBefore", false);
		if (!ranBefore) {
			Cons.copyReadAssets(getApplicationContext());
			SharedPreferences.Editor editor = preferences.edit();
			editor.putBoolean("RanBefore", true);
			editor.commit();
			
			Intent intent = new Intent(this,
					TutorialPagerActivity.class);
			startActivity(intent);
		}
		// Returns true only on later runs, when the flag was already stored.
		return ranBefore;
	}
}
