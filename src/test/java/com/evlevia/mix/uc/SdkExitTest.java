/*
 * Tests that SDK.exitGame(sure, cancel) shows the exit dialog. Confirming calls the sure handle
 * once with an empty string, cancelling calls the cancel handle, and the other handle gets no
 * call. Game.lua reads these calls from the log the Lua bridge writes.
 */
package com.evlevia.mix.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.evlevia.mix.SDK;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 10: the exit dialog's confirm calls Lua's sure handle, its cancel the cancel handle. */
@RunWith(RobolectricTestRunner.class)
public class SdkExitTest {

	@Test
	public void exitDialogAnswersSureOrCancel() {
		Game.start();
		// Confirming answers -702 from the dialog, which reaches Lua as one empty-string call on
		// handle 11.
		SDK.exitGame(11, 12);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(Collections.singletonList(""), Game.lua(11));
		assertTrue(Game.lua(12).isEmpty());

		// New handles keep the calls from the first round apart from the second.
		SDK.exitGame(13, 14);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertEquals(Collections.singletonList(""), Game.lua(14));
		assertTrue(Game.lua(13).isEmpty());
	}
}
