/*
 * Wraps one server reply: the JSON body's "state" gives code, msg and updateFreq, and the body
 * also supplies "id" and "data". success is true only when code equals 1. A null body becomes a
 * no-network or no-response failure, and a malformed body becomes CODE_JSON_ERROR. Static
 * factories build responses directly without parsing. One static UpdateListener, shared by every
 * instance, receives updateFreq on a new thread for each parsed body. The parsing constructor logs
 * every failure through logFailCode.
 */
package cn.uc.sdk.response;

import cn.uc.sdk.core.base.Logger;
import cn.uc.sdk.core.base.util.NetworkUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkResponse {
  /**
   * Codes -1, -3, -5 and -7 are produced locally by this class. Codes read from state.code come
   * from the server body.
   */
  public static final int CODE_UNKNOWN_ERROR = -1;
  public static final int CODE_TIMEOUT = -10;
  public static final int CODE_CANCELLED = -11;
  public static final int CODE_SUCCESS = 1;
  public static final int CODE_SESSION_INVALID = 10;
  public static final int CODE_LOGIN_REQUIRED = 11;
  public static final int CODE_NEED_REFRESH = 12;
  public static final int CODE_NEED_VERIFY = 13;

  public static final int CODE_ACCOUNT_LOCKED = 150;
  public static final int CODE_PHONE_BOUND = 137;
  public static final int CODE_EMAIL_BOUND = 139;
  public static final int CODE_ID_CARD_REQUIRED = 140;

  public static final int CODE_NO_NETWORK = -3;
  public static final int CODE_NOT_INITIALIZED = -4;
  public static final int CODE_NO_RESPONSE = -5;
  public static final int CODE_DATA_ERROR = -6;
  public static final int CODE_JSON_ERROR = -7;
  public static final int CODE_CANCELED = -8;
  public static final int CODE_INTERRUPTED = -9;

  public static final int CODE_PARAM_ERROR = 101;
  public static final int CODE_SIGN_ERROR = 102;
  public static final int CODE_SERVER_BUSY = 99;

  public static final int CODE_BIND_REQUIRED = 133;
  public static final int CODE_VERIFY_FAILED = 134;

  public static final int CODE_RISK_CONTROL = 171;
  public static final int CODE_ACCOUNT_NOT_FOUND = 20;
  public static final int CODE_PASSWORD_WRONG = 21;
  public static final int CODE_ACCOUNT_FROZEN = 22;
  public static final int CODE_ACCOUNT_BOUND = 23;
  public static final int CODE_NAME_TAKEN = 24;
  private static final String TAG = "SdkResponse";
  private int code;
  private String message;
  private Object data;
  private boolean success;
  private long id;
  private JSONObject state;
  private String requestName;
  private int updateFreq;
  /**
   * Static, so setUpdateListener affects every response parsed afterwards.
   */
  private static UpdateListener updateListener = null;

  public SdkResponse(String request, String dataStr) {
    requestName = request;
    // The failure code depends on connectivity at this moment: -3 when offline, otherwise -5.
    if (dataStr == null) {
      message = "网络异常";
      code = noResponseCode();
      success = false;
      data = null;
    }
    else {
      try {
        JSONObject json = new JSONObject(dataStr);
        // A missing "state", "code", "msg", "id" or "data" throws into the catch block. code is
        // set before msg, id and data are read. If only "id" is missing, code is first set from
        // state and then replaced by -7, while state stays set.
        state = json.getJSONObject("state");
        code = state.getInt("code");
        // optInt yields 0 when updateFreq is absent, and that 0 is still passed to the listener.
        updateFreq = state.optInt("updateFreq");

        if (code == CODE_LOGIN_REQUIRED) {
          if (!"ucid.bind.verify".equals(request) && !"ucid.user.refreshLogin".equals(request) && !"ucid.vip.info".equals(request) && !"ucid.sns.getFriends".equals(request)
            && !"ucid.vip.isVip".equals(request) && !"system.sdklog".equals(request) && !"system.config".equals(request) && !"si.apply".equals(request) && !"ucid.game.gameData".equals(request)
            && !"msg.tips.list".equals(request))
          {
          }

        }

        // Captured into a final local so the thread uses the listener set now, even if
        // setUpdateListener changes it later.
        final UpdateListener listener = updateListener;
        if (listener != null) {
          new Thread(new Runnable() {
            @Override
            public void run() {
              listener.update(SdkResponse.this.updateFreq);
            }
          }).start();
        }
        if (code == CODE_SUCCESS) {
          success = true;
        }
        else {
          success = false;
        }
        message = state.getString("msg");
        id = json.getLong("id");
        data = json.get("data");
      }
      catch (JSONException e) {
        data = null;
        message = "Json数据解析失败";
        code = CODE_JSON_ERROR;
        success = false;
      }
    }

    // Runs for the null-body, JSON-error and non-1 server paths alike.
    if (!success)
      logFailCode(code);
  }

  private static boolean isSilentRequest(String request)
  {
    return ("system.config".startsWith(request)) || ("si.apply".startsWith(request));
  }

  /**
   * Builds a response directly. requestName, id, state and updateFreq keep their defaults (null,
   * 0, null, 0), and no failure is logged.
   */
  public SdkResponse(boolean success, int code, String message, JSONObject jsonData) {
    this.success = success;
    this.code = code;
    this.message = message;
    data = jsonData;
  }

  public static SdkResponse createFailure(int code, String message) {
    return new SdkResponse(false, code, message, null);
  }

  public static SdkResponse networkError(String requestName) {
    return new SdkResponse(requestName, null);
  }

  public static SdkResponse success(JSONObject data, String message) {
    return new SdkResponse(true, CODE_SUCCESS, message, data);
  }

  public static void setUpdateListener(UpdateListener listener) {
    updateListener = listener;
  }

  /**
   * Marked successful whatever code is passed, so isSuccess can be true while getCode is not 1.
   */
  public static SdkResponse withCode(int code, String message) {
    return new SdkResponse(true, code, message, null);
  }

  public static SdkResponse unknownError(String message)
  {
    return new SdkResponse(false, CODE_UNKNOWN_ERROR, message, null);
  }

  public static UpdateListener getUpdateListener() {
    return updateListener;
  }

  private int noResponseCode() {
    return !NetworkUtil.isConnected() ? CODE_NO_NETWORK : CODE_NO_RESPONSE;
  }

  public static SdkResponse errorFromMessage(String errorMsg)
  {
    return new SdkResponse(false, CODE_UNKNOWN_ERROR, errorMsg, null);
  }

  /**
   * Differs from noResponseCode: when connected it yields -1, not -5.
   */
  public static int networkErrorCode()
  {
    return !NetworkUtil.isConnected() ? CODE_NO_NETWORK : CODE_UNKNOWN_ERROR;
  }

  public void setUpdateFreq(int updateFreq) {
    this.updateFreq = updateFreq;
  }

  public void setData(JSONObject data) {
    this.data = data;
  }
  /**
   * Any code of 1 or more counts, including server errors. For example, 21 returns true here while
   * isSuccess is false.
   */
  public boolean hasValidCode() {
    return code >= CODE_SUCCESS;
  }

  public void logFailCode(int code) {
    switch (code) {
    case CODE_NO_NETWORK:
      Logger.warn("SdkResponse", "logFailCode", "没有网络");
      break;
    case CODE_NO_RESPONSE:
      Logger.info("SdkResponse", "logFailCode", "没有响应");
      break;
    case CODE_NOT_INITIALIZED:
      Logger.warn("SdkResponse", "logFailCode", "客户端没有初始化, 可能是服务器没有响应导致");
      break;
    // For code 11 the server's own msg is logged instead of a fixed text.
    case CODE_LOGIN_REQUIRED:
      Logger.warn("SdkResponse", "logFailCode", this.message);
      break;
    default:
      Logger.warn("SdkResponse", "logFailCode", "失败的SdkServer响应, 错误码=" + code);
    }

  }

  public int getUpdateFreq()
  {
    return updateFreq;
  }

  /**
   * Returns a default OpenTestStatus when data is null or has no "openTestGame" object. open
   * becomes true only when the trimmed status is exactly "A". For example, " A " gives true and
   * "a" gives false.
   */
  public OpenTestStatus getOpenTestStatus() {
    JSONObject jObject = getDataObject();
    OpenTestStatus openTestStatus = new OpenTestStatus();

    if ((jObject != null) && (jObject.has("openTestGame"))) {
      JSONObject jObjectOpenTestGame = jObject.optJSONObject("openTestGame");

      if (jObjectOpenTestGame != null) {
        Logger.info("SdkResponse", "getOpenTestStatus", "jObjectOpenTestGame");

        String status = jObjectOpenTestGame.optString("status");
        String message = jObjectOpenTestGame.optString("message");

        if (status.trim().equals("A"))
          openTestStatus.open = true;
        else {
          openTestStatus.open = false;
        }
        openTestStatus.message = message;
      }
    }

    return openTestStatus;
  }

  public boolean isOpenTest()
  {
    return getOpenTestStatus().open;
  }

  public boolean isAlpha()
  {
    JSONObject jObject = getDataObject();

    // Absent data or key gives 0, so true only when isAlpha is exactly 1.
    int alpha = (jObject != null) && (jObject.has("isAlpha")) ? jObject.optInt("isAlpha", 0) : 0;

    return alpha == 1;
  }

  public int getCode() {
    return code;
  }

  public long getId() {
    return id;
  }

  public String getMessage() {
    return message;
  }

  public boolean isSuccess() {
    return success;
  }

  public Object getData() {
    return data;
  }

  /**
   * Throws ClassCastException if data holds a non-object JSON value, such as an array.
   */
  public JSONObject getDataObject() {
    return (JSONObject)data;
  }

  public String getRequestName() {
    return requestName;
  }

  /**
   * JSONObject.put with a null value removes the key, so "data" is left out when data is null.
   * "state" is included only for parsed responses.
   */
  public JSONObject toJsonObject() {
    JSONObject json = new JSONObject();
    try {
      json.put("success", success);
      json.put("data", data);
      json.put("msg", message);
      json.put("code", code);
      if (state != null) {
        json.put("state", state);
      }
    } catch (JSONException e) {
      // A put failure is logged, and the partly built object is still returned.
      Logger.logException("SdkResponse", "toJSONObject", "json", "", e, 2, cn.uc.sdk.core.base.ResponseKeys.get("key_mve"));
    }
    return json;
  }

  public String toJsonString() {
    return toJsonObject().toString();
  }
}
