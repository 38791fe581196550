/*
 * Stand-in for the BST channel SDK's manager (its sign-in and billing service, which no registry
 * serves). The login window logs in the account its caller typed in with setAccount, and fails
 * with none; the recharge window answers unpaid unless a test's own call to setPaid(true) says the
 * player paid. Every event reaches the callback through the main looper, never inside the call.
 */
package com.bstsdk.usrcck;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bstsdk.usrcck.model.GameRoleData;
import com.bstsdk.usrcck.model.OrderInfo;
import com.bstsdk.usrcck.units.GCallback;

public class BstSDKManager {

    public static BstSDKManager instance;

    private GCallback callback;
    private String account;
    private boolean paid;
    /** What the last upload or recharge call was given. */
    public GameRoleData lastRole;
    public OrderInfo lastOrder;
    public String lastTimestamp;
    public String lastSign;

    public static BstSDKManager getInstance() {
        if (instance == null) {
            instance = new BstSDKManager();
        }
        return instance;
    }

    /** The account the player types into the login window; null or empty makes login fail. */
    public void setAccount(String account) {
        this.account = account;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void init(Activity activity, GCallback callback) {
        this.callback = callback;
        post(callback::sdk_init_success);
    }

    public void SdkShowLogin() {
        if (account == null || account.isEmpty()) {
            post(() -> callback.sdk_login_fail(-1, "no account"));
        } else {
            String loginjson = "{\"account\":\"" + account + "\"}";
            post(() -> callback.sdk_login_success(loginjson));
        }
    }

    public void SdkChangeAccount() {
        SdkShowLogin();
    }

    public void SdkLogout() {
        post(callback::sdk_logout);
    }

    public void onBackPressed() {
        post(callback::exit_app);
    }

    public void SdkUploadGameRoleInfo(GameRoleData data) {
        lastRole = data;
        Log.i("BstSDKManager", "role uploaded: " + data);
    }

    public void SdkShowRecharge(GameRoleData role, OrderInfo order, String timestamp, String sign) {
        lastRole = role;
        lastOrder = order;
        lastTimestamp = timestamp;
        lastSign = sign;
        if (paid) {
            post(() -> callback.sdk_recharge_success("paid"));
        } else {
            post(callback::close_sdk_rechargewindow);
        }
    }

    private void post(Runnable event) {
        new Handler(Looper.getMainLooper()).post(event);
    }
}
