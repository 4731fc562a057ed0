/* Stand-in for the UC game SDK's listener types: only the one that the project implements. */
package cn.uc.gamesdk.iface;

public interface Listener {
    interface SdkCallbackListener {
        Object callback(int code, Object object);
    }
}
