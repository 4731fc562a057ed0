/*
 * Stand-in for the Cocos2d-x engine's Lua bridge: there is no Lua here, so each call writes one
 * line to the Android log, which shows what the game's Lua would receive.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {

    private static final String TAG = "Cocos2dxLuaJavaBridge";

    public static int callLuaFunctionWithString(int handle, String value) {
        Log.i(TAG, "call " + handle + ": " + value);
        return 0;
    }

    public static int releaseLuaFunction(int handle) {
        Log.i(TAG, "release " + handle);
        return 0;
    }
}
