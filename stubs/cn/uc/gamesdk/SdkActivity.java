/*
 * Stand-in for the UC game SDK's sign-in screen: no sign-in service here, so it signs a guest in
 * with a fresh session and user id, tells the game through SdkCallbackManager and closes.
 */
package cn.uc.gamesdk;

import android.app.Activity;
import android.os.Bundle;

import java.util.Random;
import java.util.UUID;

public class SdkActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UCGameSDK.defaultSDK().signIn(UUID.randomUUID().toString());

        Bundle user = new Bundle();
        user.putInt("ucid", 1 + new Random().nextInt(Integer.MAX_VALUE - 1));
        SdkCallbackManager.getInstance().callback(4, user);

        Bundle result = new Bundle();
        result.putInt("status", 0);
        result.putString("msg", "guest signed in");
        SdkCallbackManager.getInstance().callback(3, result);
        finish();
    }
}
