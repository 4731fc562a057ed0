/*
 * Tests that starting the app creates and shows the SDK float button and asks Android to open the
 * sign-in screen.
 */
package com.evlevia.mix.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.uc.gamesdk.SdkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 6: starting the app initialises the SDK, shows its float button and opens sign-in. */
@RunWith(RobolectricTestRunner.class)
public class SdkInitTest {

	@Test
	public void startShowsTheFloatButtonAndOpensSignIn() {
		ViewGroup content = Game.start().findViewById(android.R.id.content);
		// The float button is the last child because createFloatButton adds it to the content
		// after the game surface and the logo. It is created hidden, so VISIBLE shows that
		// showFloatButton was called.
		View floatButton = content.getChildAt(content.getChildCount() - 1);
		assertTrue(floatButton instanceof Button);
		assertEquals(View.VISIBLE, floatButton.getVisibility());
		// Sign-in is requested at start, before Lua has asked for any login.
		assertEquals(SdkActivity.class.getName(), Game.nextStarted().getComponent().getClassName());
	}
}
