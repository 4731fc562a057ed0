/*
 * Stand-in for the UC game SDK's entry point. Sign-in and payment services are not rebuilt: a guest
 * signs in on SdkActivity, payments always answer unpaid, and the float button and exit dialog are
 * plain placeholders. It reaches the game through SdkCallbackManager, as the SDK does.
 */
package cn.uc.gamesdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;
import cn.uc.sdk.core.base.util.NetworkUtil;

public class UCGameSDK {

    private static final String TAG = "UCGameSDK";
    private static final int PAY_UNPAID = -500;

    private static UCGameSDK sdk = null;

    private UCCallbackListener<String> logoutNotifyListener = null;
    private boolean initialised = false;
    private String sid = null;
    private Button floatButton = null;

    public static UCGameSDK defaultSDK() {
        if (sdk == null)
            sdk = new UCGameSDK();
        return sdk;
    }

    private static <T> UCCallbackListener<T> required(UCCallbackListener<T> listener)
            throws UCCallbackListenerNullException {
        if (listener == null)
            throw new UCCallbackListenerNullException();
        return listener;
    }

    public void setLogoutNotifyListener(UCCallbackListener<String> listener)
            throws UCCallbackListenerNullException {
        logoutNotifyListener = required(listener);
    }

    public void setOrientation(UCOrientation orientation) {
    }

    public void setLoginUISwitch(UCLoginFaceType faceType) {
    }

    public void initSDK(Context context, UCLogLevel logLevel, boolean debug, GameParamInfo params,
            UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
        required(listener);
        SdkCallbackManager.getInstance().setContext(context);
        NetworkUtil.setContext(context);
        initialised = true;
        listener.callback(0, "init success");
    }

    /** Opens the sign-in screen, SdkActivity, through SdkCallbackManager. */
    public void login(Context context, UCCallbackListener<String> listener)
            throws UCCallbackListenerNullException {
        SdkCallbackManager.getInstance().setCallbackListener(required(listener));
        Bundle bundle = new Bundle();
        bundle.putParcelable("intent", new Intent());
        SdkCallbackManager.getInstance().callback(0, bundle);
    }

    void signIn(String sid) {
        this.sid = sid;
    }

    public String getSid() {
        return sid;
    }

    public void logout() throws UCCallbackListenerNullException {
        required(logoutNotifyListener);
        if (!initialised) {
            logoutNotifyListener.callback(-10, "not initialised");
        } else if (sid == null) {
            logoutNotifyListener.callback(-11, "not signed in");
        } else {
            sid = null;
            logoutNotifyListener.callback(0, "signed out");
        }
    }

    /** No payment service here: the order is logged and always answered unpaid. */
    public void pay(Context context, PaymentInfo info, UCCallbackListener<OrderInfo> listener)
            throws UCCallbackListenerNullException {
        required(listener);
        Log.i(TAG, "pay amount=" + info.getAmount() + " roleId=" + info.getRoleId() + " roleName="
                + info.getRoleName() + " customInfo=" + info.getCustomInfo() + " notifyUrl="
                + info.getNotifyUrl());
        listener.callback(PAY_UNPAID, null);
    }

    public void createFloatButton(Activity activity, UCCallbackListener<String> listener)
            throws UCCallbackListenerNullException, UCFloatButtonCreateException {
        required(listener);
        floatButton = new Button(activity);
        floatButton.setText("UC");
        floatButton.setVisibility(View.GONE);
        activity.addContentView(floatButton, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.LEFT));
    }

    public void showFloatButton(Activity activity, int x, int y, boolean visible) {
        floatButton.setTranslationX(x);
        floatButton.setTranslationY(y);
        floatButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Asks whether to leave the game: confirm answers -702, cancel -703. */
    public void exitSDK(Activity activity, final UCCallbackListener<String> listener) {
        DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.callback(which == DialogInterface.BUTTON_POSITIVE ? -702 : -703, null);
            }
        };
        new AlertDialog.Builder(activity).setMessage("Leave the game?")
                .setPositiveButton("Exit", answer).setNegativeButton("Cancel", answer).show();
    }

    public void submitExtendData(String type, Object data) {
        Log.i(TAG, "submitExtendData " + type + ": " + data);
    }
}
