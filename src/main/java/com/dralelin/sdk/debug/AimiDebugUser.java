/*
 * Debug user plugin. init and logout answer at once through DralelinSdk.onResult with codes 1 and
 * 8, and login goes to the SDK server with a fixed user_id. exit finishes the Activity, and
 * submitData only logs.
 */
package com.dralelin.sdk.debug;

import android.app.Activity;

import com.dralelin.sdk.AimiIUser;
import com.dralelin.sdk.AimiSdkAccount;
import com.dralelin.sdk.DralelinSdk;
import com.dralelin.sdk.base.AimiRoleData;
import com.dralelin.sdk.utils.SdkLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * The user plugin of an app with no plugin config: no channel SDK, a debug account logged in to
 * the SDK server.
 */
public class AimiDebugUser implements AimiIUser {

    private Activity context;

    public AimiDebugUser(Activity context) {
        this.context = context;
    }

    @Override
    public void init() {
        // This runs inside DralelinSdk.init, so the listener sees code 1 before init returns.
        DralelinSdk.getInstance().onResult(1, "debug init");
    }

    @Override
    public void login() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", "debug_user");
        // Uses the action "login", not "switch_login".
        AimiSdkAccount.getInstance().getSDKLoginApi(params, this.context, "login");
    }

    @Override
    public void logout() {
        DralelinSdk.getInstance().onResult(8, "debug logout");
    }

    @Override
    public void exit() {
        this.context.finish();
    }

    @Override
    public void submitData(AimiRoleData roleData) {
        SdkLogger.log(DralelinSdk.TAG, "debug role:" + roleData.getRoleId());
    }
}
