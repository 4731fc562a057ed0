/*
 * Tests that SDK.submitRoleData hands valid JSON to the SDK as loginGameRole data, while text that
 * is not JSON throws and submits nothing.
 */
package com.evlevia.mix.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.evlevia.mix.SDK;

import java.util.List;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Job 11: role data goes to the SDK as loginGameRole; text that is not JSON goes nowhere. */
@RunWith(RobolectricTestRunner.class)
public class SdkRoleDataTest {

	@Test
	public void roleDataIsSubmittedAsLoginGameRole() throws Exception {
		Game.start();
		SDK.submitRoleData("{\"roleId\":\"r7\"}");
		try {
			// "r7" is not JSON, so the JSONException escapes submitRoleData; fail() catches the
			// case where it returns normally.
			SDK.submitRoleData("r7");
			fail();
		} catch (JSONException expected) {
		}
		List<ShadowLog.LogItem> submitted = ShadowLog.getLogsForTag("UCGameSDK");
		// Exactly one entry shows that the bad text reached the SDK not even in part.
		assertEquals(1, submitted.size());
		assertEquals("submitExtendData loginGameRole: {\"roleId\":\"r7\"}", submitted.get(0).msg);
	}
}
