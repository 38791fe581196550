/*
 * A sample game screen that runs the whole SDK flow from its callbacks. onCreate starts init, an
 * init-ok result asks for login, and the login result reports a role and starts a purchase. The
 * pay result asks for logout, and the logged-out result sets loggedOut. Each step runs only after
 * the previous callback arrives, so the SDK's answers fix the order, not onCreate.
 */
package com.dralelin.example;

import android.app.Activity;
import android.os.Bundle;

import com.dralelin.sdk.AimiSDKListener;
import com.dralelin.sdk.DralelinSdk;
import com.dralelin.sdk.base.AimiLoginResult;
import com.dralelin.sdk.base.AimiPayParams;
import com.dralelin.sdk.base.AimiPayResult;
import com.dralelin.sdk.base.AimiRoleData;

/**
 * A game's part: inits the SDK, logs in, reports its role, pays and logs out, printing every
 * result it is given.
 */
public class GameActivity extends Activity implements AimiSDKListener {

    /**
     * Set only when onResult gets code 8. RunExample reads it from outside the class as its stop
     * signal, which is why it stays package-visible.
     */
    boolean loggedOut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing this as both the Activity and the listener routes every SDK result back to the
        // methods below.
        DralelinSdk.getInstance().init(this, this);
    }

    @Override
    public void onResult(int code, String msg) {
        System.out.println("onResult " + code + " " + msg);
        // Login is requested only after init succeeds; other codes, such as 2 or 5, are only
        // printed.
        if (code == 1) {
            DralelinSdk.getInstance().login();
        } else if (code == 8) {
            loggedOut = true;
        }
    }

    @Override
    public void onLoginResult(AimiLoginResult result) {
        System.out.println("onLoginResult uid=" + result.getUid() + " username=" + result.getUsername()
                + " token=" + result.getToken() + " channel=" + result.getChannelid() + "/" + result.getChannelName());
        AimiRoleData role = new AimiRoleData();
        role.setRoleType("2");
        role.setRoleId("role-1");
        role.setRoleName("Knight");
        role.setServerId("1");
        role.setServerName("Server One");
        role.setLevel("1");
        role.setSex("1");
        // submitData must come before pay, because DralelinSdk.pay reads the role that submitData
        // stores in AimiSdkAccount.
        DralelinSdk.getInstance().submitData(role);

        AimiPayParams pay = new AimiPayParams();
        pay.setProductid("gem60");
        pay.setProductname("60 gems");
        pay.setAmount("6.00");
        pay.setRoleid("role-1");
        pay.setRolename("Knight");
        pay.setServerid("1");
        pay.setServername("Server One");
        DralelinSdk.getInstance().pay(pay);
    }

    @Override
    public void onPayResult(AimiPayResult result) {
        System.out.println("onPayResult " + result.getCode() + " " + result.getMsg() + " order=" + result.getExternalTradeNo());
        // Logout follows any pay result, paid or not, and its answer, code 8, is what sets
        // loggedOut and ends the run.
        DralelinSdk.getInstance().logout();
    }

    @Override
    public void onSwitchAccountResult(int code, AimiLoginResult result, String msg) {
        System.out.println("onSwitchAccountResult " + code + " " + msg);
    }
}
