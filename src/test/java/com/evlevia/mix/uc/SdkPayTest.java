package com.evlevia.mix.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evlevia.mix.SDK;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Job 9: pay hands a whole order to the SDK, which answers unpaid, and the game carries on. */
@RunWith(RobolectricTestRunner.class)
public class SdkPayTest {

	@Test
	public void payHandsTheOrderToTheSdk() {
		Game.start();
		// The fee 6 becomes amount 6.0, and dealseq is sent as customInfo.
		SDK.pay("{\"dealseq\":\"D100\",\"RoleId\":\"r7\",\"RoleName\":\"Hero\",\"fee\":6}");
		// A fee that is not a number is caught, and no order goes to the SDK.
		SDK.pay("{\"dealseq\":\"D101\",\"RoleId\":\"r7\",\"RoleName\":\"Hero\",\"fee\":\"six\"}");

		List<ShadowLog.LogItem> orders = ShadowLog.getLogsForTag("UCGameSDK");
		assertEquals(1, orders.size());
		assertEquals("pay amount=6.0 roleId=r7 roleName=Hero customInfo=D100 notifyUrl="
				+ SDK.notifyurl, orders.get(0).msg);
		// The unpaid answer sends nothing to Lua on handle 0.
		assertTrue(Game.lua(0).isEmpty());
	}
}
