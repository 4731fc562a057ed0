/*
 * Shows a large centred spinner, then closes itself after about one second. A Timer fires every
 * second on its own thread and posts the current countdown to a Handler. The first tick fires at
 * once with value 1, and the next tick one second later carries 0. The Handler then stops the
 * timer and finishes the activity.
 */
package androidshare;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ProgressBar;

import java.util.Timer;
import java.util.TimerTask;

public class NoticeActivity extends Activity {

	/**
	 * Kept as a field so the handler can cancel it; without cancel it would keep firing after
	 * finish.
	 */
	public Timer countdownTimer = null;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		ProgressBar progressBar = new ProgressBar(this,null,android.R.attr.progressBarStyleLarge);
		progressBar.setVisibility(View.VISIBLE);
		LayoutParams lpProgress = new LayoutParams(LayoutParams.WRAP_CONTENT,  LayoutParams.WRAP_CONTENT);
		lpProgress.gravity = Gravity.CENTER;
		addContentView(progressBar,lpProgress);		
		
		this.setTimer();
	}

	/**
	 * Starts at 1, so the finishing 0 is sent on the second tick.
	 */
	public int countdown = 1;

	private void setTimer() {
		countdownTimer = new Timer();
		countdown = 1;
		// Delay 0 and period 1000 ms: ticks at 0 ms (what=1) and 1000 ms (what=0).
		countdownTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				Message msg = new Message();
				// The countdown value travels in msg.what so the handler decides on the UI thread;
				// countdown is only changed on the timer thread.
				msg.what = countdown;
				countdownHandler.sendMessage(msg);
				countdown--;
			}
		}, 0, 1000);
	}

	Handler countdownHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Values other than 0 are ignored, so only the tick carrying 0 ends the activity.
			if (msg.what == 0) {
				countdownTimer.cancel();
				NoticeActivity.this.finish();
			}
		}
	};
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);

    }

	@Override
	protected void onResume() {
		super.onResume();
	}

	
}
