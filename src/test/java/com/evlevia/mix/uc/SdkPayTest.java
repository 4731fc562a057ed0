package com.evlevia.mix.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evlevia.mix.SDK;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Job 9: pay hands the order to the SDK, which answers unpaid, and the game carries on. */
@RunWith(RobolectricTestRunner.class)
public class SdkPayTest {

	@Test
	public void payHandsTheOrderToTheSdk() {
		Game.start();
		SDK.pay("{\"dealseq\":\"D100\",\"RoleId\":\"r7\",\"RoleName\":\"Hero\",\"fee\":6}");
		// A fee that is not a number is caught; the order still goes with no amount.
		SDK.pay("{\"dealseq\":\"D101\",\"RoleId\":\"r7\",\"RoleName\":\"Hero\",\"fee\":\"six\"}");

		List<ShadowLog.LogItem> orders = ShadowLog.getLogsForTag("UCGameSDK");
		assertEquals(2, orders.size());
		assertEquals("pay amount=6.0 roleId=r7 roleName=Hero customInfo=D100 notifyUrl="
				+ SDK.notifyurl, orders.get(0).msg);
		assertTrue(orders.get(1).msg.startsWith("pay amount=0.0 roleId=r7 roleName=Hero customInfo=D101"));
		assertTrue(Game.lua(0).isEmpty());
	}
}
