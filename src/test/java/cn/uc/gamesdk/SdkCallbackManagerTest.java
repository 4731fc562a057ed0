/*
 * Tests how the SdkCallbackManager singleton answers the SDK's callback codes. Code 1 checks a
 * game account: it answers a Bundle with loginResult and sid, which are -203 and an empty string
 * until an IGameUserLogin is set, and after that come from the checker's result. Code 3 passes a
 * status and its message on to the listener set by setCallbackListener. Code 4 stores the user id
 * in GameConfig.ucid.
 */
package cn.uc.gamesdk;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import cn.uc.gamesdk.config.GameConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 12: how SdkCallbackManager routes the SDK's callback codes. */
@RunWith(RobolectricTestRunner.class)
public class SdkCallbackManagerTest {

	/**
	 * The tests use the instance from getInstance, which the SDK classes also reach, so there is
	 * no fresh manager per test.
	 */
	private final SdkCallbackManager manager = SdkCallbackManager.getInstance();

	@Test
	public void gameLoginCheckAnswersMinus203UntilTheGameHandsOneIn() {
		Bundle account = new Bundle();
		account.putString("gameAccount", "player");
		account.putString("password", "secret");
		// The answer is cast to Bundle, so an answer of any other type fails here with a
		// ClassCastException rather than at an assert.
		Bundle unchecked = (Bundle) manager.callback(1, account);
		assertEquals(-203, unchecked.getInt("loginResult"));
		assertEquals("", unchecked.getString("sid"));

		manager.setGameUserLogin(new IGameUserLogin() {
			@Override
			public GameUserLoginResult process(String gameAccount, String password) {
				GameUserLoginResult result = new GameUserLoginResult();
				// Both fields come from this checker: "secret" gives 1, any other password -201,
				// and the sid is built from the account, so "player" gives "player-sid".
				result.setLoginResult("secret".equals(password) ? 1 : -201);
				result.setSid(gameAccount + "-sid");
				return result;
			}
		});
		Bundle checked = (Bundle) manager.callback(1, account);
		assertEquals(1, checked.getInt("loginResult"));
		assertEquals("player-sid", checked.getString("sid"));
	}

	@Test
	public void statusReachesTheListenerAndUcidIsKept() {
		// The array lets the anonymous listener hand back what it heard; the code arrives boxed,
		// so the asserts below compare Integer objects.
		final Object[] heard = new Object[2];
		manager.setCallbackListener(new UCCallbackListener<String>() {
			@Override
			public void callback(int code, String data) {
				heard[0] = code;
				heard[1] = data;
			}
		});
		Bundle status = new Bundle();
		status.putInt("status", -600);
		status.putString("msg", "closed");
		// Code 3 hands the Bundle's status to the listener as the code and its msg as the data, so
		// -600 and "closed" are expected.
		manager.callback(3, status);
		assertEquals(-600, heard[0]);
		assertEquals("closed", heard[1]);

		Bundle user = new Bundle();
		user.putInt("ucid", 123456);
		manager.callback(4, user);
		assertEquals(123456, GameConfig.ucid);
	}
}
