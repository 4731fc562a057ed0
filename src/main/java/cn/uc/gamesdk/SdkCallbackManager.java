/*
 * Lazily created singleton that receives SDK callbacks as an integer code plus a Bundle and routes
 * them by that code. Code 0 opens SdkActivity with the supplied intent, 1 runs the game's own
 * account check, 3 forwards a status and message to the registered listener, and 4 stores ucid in
 * GameConfig. The returned Bundle is filled only for code 1. setContext must be called before code
 * 0 arrives, and setCallbackListener before code 3.
 */
package cn.uc.gamesdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.uc.gamesdk.config.GameConfig;
import cn.uc.gamesdk.iface.Listener.SdkCallbackListener;

public class SdkCallbackManager implements SdkCallbackListener
{
    private Context context = null;

    private IGameUserLogin gameUserLogin = null;

    private UCCallbackListener<String> callbackListener = null;

    private static SdkCallbackManager instance = null;

    public static SdkCallbackManager getInstance()
    {
        if (null == instance)
            instance = new SdkCallbackManager();
        return instance;
    }

    @Override
    public Object callback(int code, Object object)
    {
        // The payload must be a Bundle, or the cast throws ClassCastException.
        return dispatch(code, (Bundle) object);
    }

    public Bundle dispatch(int code, Bundle bundle)
    {
        Bundle resBundle = new Bundle();
        Intent intent;
        switch (code)
        {
            case 0:
                intent = bundle.getParcelable("intent");
                if (null != intent)
                {
                    // Needed to start an activity from a Context that may not be an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setClass(context, SdkActivity.class);
                    context.startActivity(intent);
                }
                break;
            case 1:
                if (null != gameUserLogin)
                {
                    String gameAccount = bundle.getString("gameAccount");
                    String password = bundle.getString("password");
                    GameUserLoginResult gameUserLoginResult = gameUserLogin.process(gameAccount, password);
                    int loginResult = gameUserLoginResult.getLoginResult();
                    String sid = gameUserLoginResult.getSid();
                    resBundle.putInt("loginResult", loginResult);
                    resBundle.putString("sid", sid);
                }
                else
                {
                    // With no login handler set, the reply is -203 and an empty sid.
                    resBundle.putInt("loginResult", -203);
                    resBundle.putString("sid", "");
                }

                break;
            case 3:
                int status = bundle.getInt("status");
                String msg = bundle.getString("msg");
                getCallbackListener().callback(status, msg);
                break;
            case 4:
                // Falls through into case 2, which does nothing, and then returns the empty
                // bundle.
                GameConfig.ucid = bundle.getInt("ucid");
            case 2:
        }

        return resBundle;
    }

    public SdkCallbackManager setContext(Context context)
    {
        this.context = context;
        // Returns the static instance rather than this. The two are the same object only when
        // reached through getInstance.
        return instance;
    }

    public void setGameUserLogin(IGameUserLogin gameUserLogin)
    {
        this.gameUserLogin = gameUserLogin;
    }

    public void setCallbackListener(UCCallbackListener<String> listener)
    {
        this.callbackListener = listener;
    }

    public UCCallbackListener<String> getCallbackListener()
    {
        return callbackListener;
    }
}
