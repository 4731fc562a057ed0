package com.evlevia.mix.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import cn.uc.gamesdk.SdkActivity;
import cn.uc.gamesdk.UCGameSDK;
import com.evlevia.mix.SDK;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 8: logoff ends the session and tells Lua; the next login signs in again. */
@RunWith(RobolectricTestRunner.class)
public class SdkLogoutTest {

	@Test
	public void logoffEndsTheSessionAndTheNextLoginSignsInAgain() throws Exception {
		Game.start();
		Game.signIn();
		String firstSid = UCGameSDK.defaultSDK().getSid();
		SDK.login(7, 8);

		// Logoff answers handle 8 from the earlier login with an empty string and clears the sid,
		// without opening sign-in.
		SDK.logoff();
		assertEquals(Collections.singletonList(""), Game.lua(8));
		assertNull(UCGameSDK.defaultSDK().getSid());
		assertNull(Game.nextStarted());

		// Nobody is signed in now: the SDK answers -11, and the game starts a sign-in.
		SDK.logoff();
		assertEquals(SdkActivity.class.getName(), Game.nextStarted().getComponent().getClassName());
		// The -11 answer does not reach handle 8 again.
		assertEquals(1, Game.lua(8).size());

		// After logoff, login does not use the cache: it waits for a new sign-in with a new sid.
		SDK.login(9, 8);
		Game.signIn();
		assertNotEquals(firstSid, UCGameSDK.defaultSDK().getSid());
		assertEquals(1, Game.lua(9).size());

		// The SDK signs the player out and in again by itself: Lua's answered handle is not called.
		UCGameSDK.defaultSDK().logout();
		UCGameSDK.defaultSDK().logout();
		Game.signIn();
		// Handle 9 got one answer only, from the sign-in that its login waited for.
		assertEquals(1, Game.lua(9).size());
	}
}
