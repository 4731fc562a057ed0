/*
 * Connects a Cocos2d-x Lua game to the UC game SDK through static state only. init stores the
 * activity, registers a logout listener and starts the SDK; its success callback shows the float
 * button and begins a login. Lua passes integer function handles into login and exitGame, which
 * keeps them in static fields; callBack later calls them with a string on the GL thread and
 * releases them. A successful login caches a JSON string with the session id, so later login calls
 * answer from that cache until logoff clears it. init must run first, since every path uses the
 * stored activity.
 */
package com.evlevia.mix;

import android.util.Log;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCFloatButtonCreateException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.UCLoginFaceType;
import cn.uc.gamesdk.UCOrientation;
import cn.uc.gamesdk.info.FeatureSwitch;
import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SDK {

	private final static String LOG = "com.sds.SDK";

	/**
	 * Set only by the constructor and used by every method, so nothing works before init.
	 */
	private static Cocos2dxActivity context;
	private static SDK instance = null;
	/**
	 * Lua handle waiting for the login result; 0 means no caller is waiting.
	 */
	private static int loginRhand = 0;
	/**
	 * Cached login result, such as {"sid":"abc"}; the empty literal means no login has succeeded
	 * since start or since logoff.
	 */
	private static String loginBackInfo = "";
	/**
	 * Called with an empty string when the logout listener reports code 0 or -2.
	 */
	private static int m_nLoginOutHandle = 0;

	public static void init(Cocos2dxActivity context) {
		// Only the first call builds the instance and runs ucInit; later calls change nothing,
		// even with another activity.
		if (instance == null) {
			instance = new SDK(context);
			ucInit(); 
		}
	}

	public static SDK getInstance() {
		return instance;
	}

	public SDK(Cocos2dxActivity context) {
		SDK.context = context;
	}

	public static void login(final int rhand, final int nLoginOutHandle) {
		loginRhand = rhand;
		m_nLoginOutHandle = nLoginOutHandle;

		// 已登录过则直接返回缓存的登录信息
		if(loginBackInfo != "") {
			callBack(loginRhand, loginBackInfo);
			// callBack has released the handle, so it is cleared to keep the login listener from
			// calling it again.
			loginRhand = 0;
		} else {
			ucLogin();
		}
        
	}

	public static void logoff() {
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					// Clearing both fields makes the next login call go through ucLogin rather
					// than the cache.
					loginBackInfo = "";
					loginRhand = 0;
					UCGameSDK.defaultSDK().logout();
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Expects keys dealseq, RoleId, RoleName and fee, e.g. fee 600 sets amount 600; getString and
	 * getInt throw on a missing key, which ends the method before the SDK is called.
	 */
	public static void pay(String userInfo) {
		final PaymentInfo pInfo = new PaymentInfo();
		try {
			JSONObject info = new JSONObject(userInfo);
			pInfo.setCustomInfo(info.getString("dealseq"));
			pInfo.setRoleId(info.getString("RoleId"));
			pInfo.setRoleName(info.getString("RoleName"));
			pInfo.setNotifyUrl(notifyurl);
			// The fee field must be an integer in the JSON; getInt fails on missing or non-numeric
			// values, and then no payment starts.
			pInfo.setAmount(info.getInt("fee"));
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

		try {
			UCGameSDK.defaultSDK().pay(context, pInfo,
					new UCCallbackListener<OrderInfo>() {

						@Override
						public void callback(int statuscode, OrderInfo orderInfo) {
							// The status code and order info are ignored.
							backGame();

						}
					});
		} catch (UCCallbackListenerNullException e) {
		}

	}
	
	/**
	 * Runs on the GL thread, then releases the handle, so each handle serves one call.
	 */
	private static void callBack(final int rhand,final String param){
		context.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(rhand, param);
				Cocos2dxLuaJavaBridge.releaseLuaFunction(rhand);
			}
		});
	}

	/**
	 * Sends ["0", token] to the login handle but, unlike callBack, does not release it or clear
	 * loginRhand.
	 */
	private void loginsuccessRes(final String accessToken) {
		final String userID = "0";
		JSONArray arr = new JSONArray();
		arr.put(userID);
		arr.put(accessToken);
		final String param = arr.toString();
		context.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(
						loginRhand, param);
			}
		});
		backGame();
	}

	public static void showFloatButton() {
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					// 创建悬浮按钮
					UCGameSDK.defaultSDK().createFloatButton(context,
							new UCCallbackListener<String>() {
								@Override
								public void callback(int statuscode, String data) {
								}
							});
					// 设置悬浮按钮的位置
					UCGameSDK.defaultSDK().showFloatButton(context, 100, 50,
							true);

				} catch (UCCallbackListenerNullException e) {
					Log.e(TAG, e.getMessage(), e);
				} catch (UCFloatButtonCreateException e) {
					Log.e(TAG, e.getMessage(), e);
				}
			}
		});
	}

	public static void ucInit() {

		try {
			UCGameSDK.defaultSDK().setLogoutNotifyListener(
					new UCCallbackListener<String>() {

						public void callback(int code, String msg) {
							String s = "游戏接收到用户退出通知。" + msg + code;

							Log.e("UCGameSDK", s);
							// Calling ucInit again registers a new listener and reruns initSDK.
							if (code == -10) {
								ucInit();
							}
							if (code == -11) {
								ucLogin();
							}

                                                        //切换账号退出
							if (code == 0) {
								// The cached login info is left as is here; only logoff clears it.
								callBack(m_nLoginOutHandle,"");
							}
                                                        //无帐号是退出
							if (code == -2) {
								callBack(m_nLoginOutHandle,"");
							}
						}
					});
		} catch (UCCallbackListenerNullException e1) {
		}
		try {
			GameParamInfo gpi = new GameParamInfo();
			gpi.setCpId(0);
			gpi.setGameId(0);
			gpi.setServerId(0);
			gpi.setFeatureSwitch(new FeatureSwitch(true, false));

			UCGameSDK.defaultSDK().setOrientation(UCOrientation.PORTRAIT);
			UCGameSDK.defaultSDK().setLoginUISwitch(
					UCLoginFaceType.USE_WIDGET);
			UCGameSDK.defaultSDK().initSDK(context,
					UCLogLevel.ERROR, false, gpi,
					new UCCallbackListener<String>() {

						@Override
						public void callback(int code, String msg) {
							// Only code 0 goes on; any other result starts no login and tells Lua
							// nothing.
							switch (code) {
							case 0:
								showFloatButton();
								ucLogin();
								break;
							default:
								break;
							}
						}
					});
		} catch (UCCallbackListenerNullException e1) {
			e1.printStackTrace();
		} catch (Exception e1) {
			e1.printStackTrace();
		}

	}

	public static void ucLogin() {
		try {
			UCGameSDK.defaultSDK().login(context,
					new UCCallbackListener<String>() {
						@Override
						public void callback(int code, String msg) {
							// 监听登录返回
							if (code == 0) {
								String sid = UCGameSDK.defaultSDK().getSid();
								JSONObject obj = new JSONObject();
	  	                    	try {
	  	                    		obj.put("sid", sid);
	  	                    	} 
	  	                    	catch (JSONException e) {
	  	                    		e.printStackTrace();
	  	                    	}
	  	                    	loginBackInfo = obj.toString();
								// When no Lua caller waits, as after the login started by init or
								// by code -11, the result is only cached for the next login call.
								if(loginRhand != 0) {
									callBack(loginRhand,loginBackInfo);
									loginRhand = 0;
								}
							}
						}
					});
		} catch (UCCallbackListenerNullException e) {
			e.printStackTrace();
		}

	}

	public static final String notifyurl = "http://admin.payserver.example:8080/admin/ucpay"; // 支付成功后的回调地址
	public static String TAG = "mix";
	private static int m_nSureExitHandler = 0;
	private static int m_nCancelExitHandler = 0;

	/**
	 * Stores both handles, then opens the SDK exit flow on the UI thread; exitSDK's listener picks
	 * which one runs.
	 */
	public static void exitGame(int sureHand,int cancelHand) {

		m_nSureExitHandler = sureHand;
		m_nCancelExitHandler = cancelHand;

		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				exitSDK();
			}
		});

	}
	
	public static void sureExitCallback() {
		callBack(m_nSureExitHandler,"");
	}
	
	public static void cancelExitCallback() {
		callBack(m_nCancelExitHandler,"");
	}

	/**
	 * Empty; pay and loginsuccessRes call it, so they do nothing more after their SDK work.
	 */
	private static void backGame() {
	}

	/**
	 * The lifecycle hooks are empty; the class does nothing on resume, pause or destroy.
	 */
	public static void onResume() {
	}

	public static void onPause() {
	}

	public static void onDestroy() {
	}

	public static void exitSDK() {

		UCGameSDK.defaultSDK().exitSDK(context,
				new UCCallbackListener<String>() {

					@Override
					public void callback(int statuscode, String data) {

						// Code -703 runs the cancel handle and -702 the confirm handle; any other
						// code runs neither, and both stay stored.
						if (-703 == statuscode) {
							cancelExitCallback();
						} else if (-702 == statuscode) {
							sureExitCallback();
						}
					}
				});
	}
	
	/**
    * 上传用户游戏角色信息
    * @throws JSONException 
    */
   public static void submitRoleData(String roleData) throws JSONException {
   	// A string that is not a JSON object throws JSONException to the caller, and nothing is
   	// submitted.
   	JSONObject jsonExData = new JSONObject(roleData);
   	UCGameSDK.defaultSDK().submitExtendData("loginGameRole", jsonExData);
   }
	
}
