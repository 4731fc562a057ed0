package com.evlevia.mix.uc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import cn.uc.gamesdk.SdkActivity;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Starts the game as Android does, and reads what its Lua receives. */
public final class Game {

	public static AppActivity start() {
		// setup takes the activity through create, start and resume.
		return Robolectric.buildActivity(AppActivity.class).setup().get();
	}

	/** The activity that the app last asked Android to start, or null. */
	static Intent nextStarted() {
		// Each call also takes the returned intent off the queue, so a second call sees only later
		// starts.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Opens the sign-in screen that the SDK asked for, as Android would. */
	static void signIn() {
		Intent intent = nextStarted();
		assertEquals(SdkActivity.class.getName(), intent.getComponent().getClassName());
		Robolectric.buildActivity(SdkActivity.class, intent).setup();
	}

	/** The values that Lua handle got, oldest first. */
	static List<String> lua(int handle) {
		// Runs queued UI tasks first, because runOnGLThread only posts to the main looper here.
		shadowOf(Looper.getMainLooper()).idle();
		List<String> values = new ArrayList<>();
		// The trailing ": " keeps handle 1 from matching "call 11: "; release lines never match.
		String call = "call " + handle + ": ";
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxLuaJavaBridge")) {
			if (item.msg.startsWith(call))
				values.add(item.msg.substring(call.length()));
		}
		return values;
	}
}
