/*
 * Tests how SdkResponse reads the server's JSON reply, shaped as state (code, msg, updateFreq), id
 * and data. Only code 1 is a success, any positive code counts as a valid code, and a body missing
 * msg, id or data fails as a whole with the fixed parse-failure message and null data. A null body
 * gives CODE_NO_RESPONSE while a network is up and CODE_NO_NETWORK without one. The data of a
 * system.config reply gives the open-test status and the alpha flag, and the UpdateListener hears
 * updateFreq on another thread.
 */
package cn.uc.sdk.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.evlevia.mix.uc.AppActivity;
import com.evlevia.mix.uc.Game;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 13: reading the SDK server's replies, and the rules that rest on it. */
@RunWith(RobolectricTestRunner.class)
public class SdkResponseTest {

	/**
	 * With this helper, msg is "m" plus the code, updateFreq is 30 and id is 42, so reply(12,
	 * "{}") gives msg "m12". The data text is pasted in as it is, so it must already be JSON.
	 */
	private static String reply(int code, String data) {
		return "{\"state\":{\"code\":" + code + ",\"msg\":\"m" + code + "\",\"updateFreq\":30},\"id\":42,\"data\":"
				+ data + "}";
	}

	@Test
	public void goodReplyIsASuccessAndTellsTheUpdateListener() throws Exception {
		Game.start();
		final CountDownLatch told = new CountDownLatch(1);
		final Object[] heard = new Object[2];
		// The listener is set before the response is built and cleared right after, so later
		// responses in the run call no listener. It runs on another thread, which is why the test
		// waits on the latch for up to five seconds instead of reading heard at once.
		SdkResponse.setUpdateListener(new UpdateListener() {
			@Override
			public void update(int updateFreq) {
				heard[0] = updateFreq;
				heard[1] = Thread.currentThread();
				told.countDown();
			}
		});
		SdkResponse response = new SdkResponse("ucid.user.login", reply(1, "{\"sid\":\"s1\"}"));
		SdkResponse.setUpdateListener(null);

		assertTrue(response.isSuccess());
		assertEquals(1, response.getCode());
		assertTrue(response.hasValidCode());
		assertEquals("m1", response.getMessage());
		assertEquals(42, response.getId());
		assertEquals("s1", response.getDataObject().getString("sid"));
		assertTrue(told.await(5, TimeUnit.SECONDS));
		assertEquals(30, heard[0]);
		assertNotSame(Thread.currentThread(), heard[1]);
	}

	@Test
	public void onlyCodeOneSucceedsAndPositiveCodesAreTheServers() {
		// 99 is positive but not 1, so the reply is valid yet not a success; 0 is neither.
		SdkResponse busy = new SdkResponse("ucid.user.login", reply(99, "{}"));
		assertFalse(busy.isSuccess());
		assertEquals(99, busy.getCode());
		assertTrue(busy.hasValidCode());

		SdkResponse zero = new SdkResponse("ucid.user.login", reply(0, "{}"));
		assertFalse(zero.isSuccess());
		assertFalse(zero.hasValidCode());
	}

	@Test
	public void replyWithoutMsgIdOrDataIsAJsonFailure() {
		Game.start();
		// Each body lacks a different one of msg, id and data, and all three give the fixed
		// message instead of state.msg.
		String[] broken = {
				"{\"state\":{\"code\":1},\"id\":42,\"data\":{}}",
				"{\"state\":{\"code\":1,\"msg\":\"ok\"},\"data\":{}}",
				"{\"state\":{\"code\":1,\"msg\":\"ok\"},\"id\":42}" };
		for (String body : broken) {
			SdkResponse response = new SdkResponse("ucid.user.login", body);
			assertFalse(response.isSuccess());
			assertEquals("Json数据解析失败", response.getMessage());
			assertNull(response.getData());
		}
	}

	@Test
	public void noBodyIsMinusFiveOnlineAndMinusThreeOffline() {
		AppActivity activity = Game.start();
		// With the network up, a null body is CODE_NO_RESPONSE.
		assertEquals(SdkResponse.CODE_NO_RESPONSE, new SdkResponse("system.config", null).getCode());

		ConnectivityManager network = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the same null body gives CODE_NO_NETWORK instead.
		shadowOf(network).setActiveNetworkInfo(null);
		SdkResponse offline = new SdkResponse("system.config", null);
		assertEquals(SdkResponse.CODE_NO_NETWORK, offline.getCode());
		assertFalse(offline.isSuccess());
	}

	@Test
	public void openTestStatusAndAlphaComeFromTheData() {
		SdkResponse open = new SdkResponse("system.config",
				reply(1, "{\"openTestGame\":{\"status\":\" A \",\"message\":\"welcome\"},\"isAlpha\":1}"));
		assertTrue(open.getOpenTestStatus().open);
		assertEquals("welcome", open.getOpenTestStatus().message);
		assertTrue(open.isAlpha());

		// "B" reads as closed, and a missing isAlpha reads as false.
		SdkResponse closed = new SdkResponse("system.config", reply(1, "{\"openTestGame\":{\"status\":\"B\"}}"));
		assertFalse(closed.isOpenTest());
		assertFalse(closed.isAlpha());

		// A reply without openTestGame still gives a status object, not null, with open false and
		// message null.
		OpenTestStatus none = new SdkResponse("system.config", reply(1, "{}")).getOpenTestStatus();
		assertFalse(none.open);
		assertNull(none.message);
	}

	@Test
	public void toJsonObjectKeepsAParsedState() throws Exception {
		// The JSON carries success, code and msg, and keeps the parsed state object, updateFreq
		// included.
		JSONObject parsed = new SdkResponse("system.config", reply(12, "{}")).toJsonObject();
		assertFalse(parsed.getBoolean("success"));
		assertEquals(12, parsed.getInt("code"));
		assertEquals("m12", parsed.getString("msg"));
		assertEquals(30, parsed.getJSONObject("state").getInt("updateFreq"));

		// A response made with success() was never parsed from a reply, so it has no state key.
		assertFalse(SdkResponse.success(new JSONObject(), "ok").toJsonObject().has("state"));
	}
}
