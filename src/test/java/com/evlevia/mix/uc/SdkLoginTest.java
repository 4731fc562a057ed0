package com.evlevia.mix.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cn.uc.gamesdk.UCGameSDK;
import com.evlevia.mix.SDK;

import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 7: once signed in, login answers Lua with the session id, then from its cache. */
@RunWith(RobolectricTestRunner.class)
public class SdkLoginTest {

	@Test
	public void loginAnswersTheSessionIdThenFromTheCache() throws Exception {
		Game.start();
		Game.signIn();
		// Lua gets a JSON object that holds only the sid.
		String sid = new JSONObject().put("sid", UCGameSDK.defaultSDK().getSid()).toString();

		SDK.login(7, 8);
		assertEquals(Collections.singletonList(sid), Game.lua(7));

		// Once signed in, a second login answers the new handle from the cache and starts no
		// sign-in.
		SDK.login(9, 8);
		assertEquals(Collections.singletonList(sid), Game.lua(9));
		assertNull(Game.nextStarted());

		// The SDK signs the player out and in again by itself: Lua's answered handle is not called.
		UCGameSDK.defaultSDK().logout();
		// With no one signed in, this answers -11 and the game opens sign-in, which signIn below
		// then completes.
		UCGameSDK.defaultSDK().logout();
		Game.signIn();
		// Handle 9 got only its first answer.
		assertEquals(1, Game.lua(9).size());
	}
}
