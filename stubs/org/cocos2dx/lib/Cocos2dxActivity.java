/*
 * Stand-in for the Cocos2d-x engine's Cocos2dxActivity: no engine or GL surface here, only the
 * members that the project calls.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A plain layout stands where the game surface would be.
        setContentView(new FrameLayout(this));
    }

    /** There is no GL thread here: the task is queued on the UI thread. */
    public void runOnGLThread(Runnable runnable) {
        new Handler(getMainLooper()).post(runnable);
    }
}
