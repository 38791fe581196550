/*
 * Process-wide account state shared across the SDK. It holds the role last passed to
 * DralelinSdk.submitData, which DralelinSdk.pay later reads, and a login result. The login request
 * itself is handed to AimiSdkRequester.
 */
package com.dralelin.sdk;

import android.app.Activity;

import com.dralelin.sdk.base.AimiLoginResult;
import com.dralelin.sdk.base.AimiRoleData;

import java.util.Map;

/**
 * The logged-in account and the last role the game reported.
 */
public class AimiSdkAccount {

    /**
     * Public and set lazily by getInstance, so every caller shares one object.
     */
    public static AimiSdkAccount instance;

    private AimiLoginResult loginResult;
    private AimiRoleData roleData;

    public static AimiSdkAccount getInstance() {
        if (instance == null) {
            instance = new AimiSdkAccount();
        }
        return instance;
    }

    /**
     * Logs the channel's account in to the SDK server; action is "login" or "switch_login".
     */
    public void getSDKLoginApi(Map<String, String> params, Activity activity, String action) {
        AimiSdkRequester.getInstance().tryLogin(params, activity, action);
    }

    public void setLoginResult(AimiLoginResult loginResult) {
        this.loginResult = loginResult;
    }

    public AimiRoleData getRoleData() {
        return roleData;
    }

    /**
     * Every submitData call overwrites this, so pay always sees the latest role. It is null until
     * the first report.
     */
    public void setRoleData(AimiRoleData roleData) {
        this.roleData = roleData;
    }
}
