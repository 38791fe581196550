/*
 * The channel user plugin. Each AimiIUser call goes to BSTSDKAdapter with the Activity given at
 * construction, and for init and login also with the config from DralelinSdk.getSDKParams.
 */
package com.dralelin.sdk;

import android.app.Activity;

import com.dralelin.sdk.base.AimiRoleData;

public class BSTSDKUser implements AimiIUser {

    private Activity context;

    public BSTSDKUser(Activity context) {
        this.context = context;
    }

    @Override
    public void init() {
        // getSDKParams is read at call time, which works because DralelinSdk.init loads the config
        // before it starts this plugin.
        BSTSDKAdapter.getInstance().initSDK(this.context, DralelinSdk.getInstance().getSDKParams());
    }

    @Override
    public void login() {
        BSTSDKAdapter.getInstance().login(this.context, DralelinSdk.getInstance().getSDKParams());
    }

    @Override
    public void logout() {
        BSTSDKAdapter.getInstance().logout(this.context);
    }

    @Override
    public void exit() {
        BSTSDKAdapter.getInstance().exit(this.context);
    }

    @Override
    public void submitData(AimiRoleData roleData) {
        BSTSDKAdapter.getInstance().submitData(roleData, this.context);
    }
}
