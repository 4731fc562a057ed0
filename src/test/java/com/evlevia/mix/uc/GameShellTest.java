/*
 * Tests the launcher shell that Api provides. Starting AppActivity puts the lq_logo image over the
 * FrameLayout game surface and creates the SDK. The package and version come from the manifest,
 * and the device id comes from TelephonyManager. hideLogoView can be called from a thread other
 * than the UI one. NoticeActivity shows a centred spinner and finishes after about a second.
 */
package com.evlevia.mix.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidshare.Api;
import androidshare.NoticeActivity;
import com.evlevia.mix.SDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Jobs 1 to 5: the start, package and device info, the logo and the notice screen. */
@RunWith(RobolectricTestRunner.class)
public class GameShellTest {

	@Test
	public void startShowsTheLogoOverTheGameSurfaceAndStartsTheSdk() {
		AppActivity activity = Game.start();
		// The content's first child is the game surface. The logo has the same content view as its
		// parent, so it lies above the surface.
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof FrameLayout);
		assertSame(content, Api.image.getParent());
		assertEquals(View.VISIBLE, Api.image.getVisibility());
		// getCreatedFromResId gives the resource id the drawable was loaded from, and its entry
		// name identifies the image.
		int logo = shadowOf(Api.image.getDrawable()).getCreatedFromResId();
		assertEquals("lq_logo", activity.getResources().getResourceEntryName(logo));
		assertNotNull(SDK.getInstance());
	}

	@Test
	public void packageAndVersionComeFromTheManifest() throws Exception {
		Game.start();
		assertEquals("com.evlevia.mix.uc", Api.getPackage());
		// The version code is answered as the String "1", not as an int.
		assertEquals("1", Api.getVersionCode());
		assertEquals("1.0", Api.getVersionName());
	}

	@Test
	public void deviceIdIsTheTelephonyOne() {
		AppActivity activity = Game.start();
		// The id is set only after start, so Api reads it no earlier than the getDeviceId call.
		shadowOf(activity.getSystemService(TelephonyManager.class)).setDeviceId("358240051111110");
		assertEquals("358240051111110", Api.getDeviceId());
	}

	@Test
	public void hideLogoViewFromTheGameThreadHidesTheLogo() throws Exception {
		Game.start();
		// This thread stands in for the game thread. join waits for the call to return, then
		// idling the main looper runs anything it posted there before the visibility is checked.
		Thread game = new Thread(new Runnable() {
			@Override
			public void run() {
				Api.hideLogoView();
			}
		});
		game.start();
		game.join();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.INVISIBLE, Api.image.getVisibility());
	}

	@Test
	public void noticeShowsACentredSpinnerAndFinishesAfterAboutASecond() throws Exception {
		Intent intent = new Intent(Game.start(), NoticeActivity.class);
		NoticeActivity notice = Robolectric.buildActivity(NoticeActivity.class, intent).setup().get();
		ViewGroup content = notice.findViewById(android.R.id.content);
		ProgressBar spinner = (ProgressBar) content.getChildAt(0);
		assertEquals(Gravity.CENTER, ((FrameLayout.LayoutParams) spinner.getLayoutParams()).gravity);

		long started = System.currentTimeMillis();
		// At 300 ms the notice must still be open. The loop then idles every 50 ms for up to five
		// seconds, and the final check only bounds the delay from below, at 900 ms.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(notice.isFinishing());
		while (!notice.isFinishing() && System.currentTimeMillis() - started < 5000) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(notice.isFinishing());
		assertTrue(System.currentTimeMillis() - started >= 900);
	}
}
