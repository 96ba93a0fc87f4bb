/*
 * Static wrappers that each send one named method to the SDK as a small JSON request through
 * reqSdk.
 */
package com.sg.welnotia;

import com.elmefen.sdk.Sdk;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkReq {
  public static void login() {
    reqSdk("login", "");
  }

  public static void logout() {
    reqSdk("logout", "");
  }
  
  public static void exitGame() {
    reqSdk("exit_game", "");
  }
  
  public static void pauseGame() {
    reqSdk("pause_game", "");
  }
  
  public static void moreGame() {
    reqSdk("more_game", "");
  }
  
  public static void getUserInfo() {
    reqSdk("get_user_info", "");
  }
  
  public static void setUserInfo() {
    reqSdk("set_user_info", "");
  }
  
  public static void soundEnable() {
    reqSdk("sound_enable", "");
  }
  
  /**
   * The JSON carries only the method name and a fixed action string. For example, login() sends
   * {"method":"login","action":"com.elmefen.sdk.test_pay"}.
   */
  public static void reqSdk(String method, String jsonstr) {
    JSONObject json = new JSONObject();
    try {
      json.put("method", method);
      json.put("action", "com.elmefen.sdk.test_pay");
      Sdk.req(json.toString());
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
