/* Stand-in for the UC SDK's network helper: asks ConnectivityManager through the SDK's context. */
package cn.uc.sdk.core.base.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    private static Context context = null;

    /** UCGameSDK.initSDK hands the context on here. */
    public static void setContext(Context ctx) {
        context = ctx;
    }

    public static boolean isConnected() {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
