/*
 * Singleton facade that the game drives. init loads the config and version info, builds the user
 * and pay plugins through AimiPluginManager, and starts the user plugin. Later calls go to those
 * plugins or to AimiSdkRequester, and plugins report back through the on...Result methods, which
 * forward to the game's listener. init must run before any other game call, because the others use
 * the plugins, context, listener and versionInfo it sets. payParams and payPlugin are
 * package-visible so that AimiInsideEventUtil can finish a purchase.
 */
package com.dralelin.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.dralelin.sdk.base.AimiLoginResult;
import com.dralelin.sdk.base.AimiPayParams;
import com.dralelin.sdk.base.AimiPayResult;
import com.dralelin.sdk.base.AimiRoleData;
import com.dralelin.sdk.base.AimiSDKVersionInfo;
import com.dralelin.sdk.utils.AimiSDKConfigData;
import com.dralelin.sdk.utils.SdkLogger;

/**
 * The game's entry point. The game calls init, then login, submitData, pay, logout and exit;
 * results reach its AimiSDKListener.
 */
public class DralelinSdk {
    /**
     * Log tag shared by the SDK's classes.
     */
    public static final String TAG = "MTZXSDK";

    /**
     * Public, static and created lazily, so there is one SDK object per process.
     */
    public static DralelinSdk instance;

    private Activity context;
    private AimiSDKListener listener;
    private AimiSDKConfigData configData;
    private AimiSDKVersionInfo versionInfo;
    /**
     * Stays null until setLoginResult is called.
     */
    private AimiLoginResult loginResult;
    private AimiIUser userPlugin;
    /**
     * Package-visible so AimiInsideEventUtil can call it once the order is placed.
     */
    AimiIPay payPlugin;
    /** The params of the latest pay call, paid once the server has placed the order. */
    AimiPayParams payParams;

    public static DralelinSdk getInstance() {
        if (instance == null) {
            instance = new DralelinSdk();
        }
        return instance;
    }

    public void onAppAttachBaseContext(Application application, Context base) {
        SdkLogger.log(TAG, "onAppAttachBaseContext");
    }

    /**
     * Loads aimi_config.properties and the channel id and name from the manifest meta-data.
     */
    public void onAppCreate(Application application) {
        AimiPluginManager manager = AimiPluginManager.getInstance();
        // injectChannelInfo receives the loaded properties, and its result becomes configData.
        // That map is read later for appkey, channelid and channelname.
        configData = manager.injectChannelInfo(application, manager.loadConfigData(application));
    }

    public void onTerminate() {
        SdkLogger.log(TAG, "onTerminate");
    }

    public void onAppConfigurationChanged(Application application, Configuration newConfig) {
        SdkLogger.log(TAG, "onAppConfigurationChanged");
    }

    public void init(Activity activity, AimiSDKListener listener) {
        this.context = activity;
        this.listener = listener;
        // The null check keeps a config that onAppCreate already loaded; otherwise the config is
        // loaded here.
        if (configData == null) {
            // The app declares BSTSDKProxyApplication, which does not call onAppCreate.
            onAppCreate(activity.getApplication());
        }
        AimiPluginManager manager = AimiPluginManager.getInstance();
        // Order matters here. Plugins are created only after registration and config loading, and
        // versionInfo is set before submitData and pay read its gateUrl.
        manager.registerDefaultPlugins();
        manager.loadPluginConfig(activity);
        versionInfo = manager.loadVersionInfo(activity);
        if (versionInfo != null) {
            // The app key comes from configData, that is aimi_config.properties, not from the
            // version file.
            versionInfo.appkey = configData.get("appkey");
        }
        // Types 1 and 2 must match the AimiIUser and AimiIPay casts; a plugin of any other class
        // throws ClassCastException here.
        userPlugin = (AimiIUser) manager.createPlugin(1);
        payPlugin = (AimiIPay) manager.createPlugin(2);
        // Only the user plugin is started. With AimiDebugUser, code 1 reaches the listener inside
        // this call, before init returns.
        userPlugin.init();
    }

    public void login() {
        userPlugin.login();
    }

    public void logout() {
        userPlugin.logout();
    }

    public void exit() {
        userPlugin.exit();
    }

    public void submitData(AimiRoleData roleData) {
        // The role is stored before the requests go out, so a later pay can read it even if the
        // report has not finished.
        AimiSdkAccount.getInstance().setRoleData(roleData);
        userPlugin.submitData(roleData);
        // The role also goes to the server at versionInfo.gateUrl, sent with the Activity that
        // init saved.
        AimiSdkRequester.getInstance().tryReportRole(roleData, context, versionInfo.gateUrl);
    }

    public void pay(AimiPayParams payParams) {
        // Kept so AimiInsideEventUtil can add the timestamp and sign and pay it once the order is
        // placed. A second pay call before then replaces it.
        this.payParams = payParams;
        // The order request carries the stored role, so submitData should come first. The pay
        // result arrives later, not from this call.
        AimiSdkRequester.getInstance().pay(AimiSdkAccount.getInstance().getRoleData(), context, payParams, versionInfo.gateUrl, payPlugin);
    }

    public Activity getContext() {
        return context;
    }

    public AimiSDKConfigData getSDKParams() {
        return configData;
    }

    public AimiSDKVersionInfo getSDKVersionInfo() {
        return versionInfo;
    }

    public String getCurrChannel() {
        return configData.get("channelid");
    }

    public String getCurrChannelName() {
        return configData.get("channelname");
    }

    public AimiLoginResult getLoginResult() {
        return loginResult;
    }

    public void setLoginResult(AimiLoginResult loginResult) {
        this.loginResult = loginResult;
    }

    /**
     * Called by plugins and by the requester. listener is set only by init, so these rely on init
     * having run.
     */
    public void onResult(int code, String msg) {
        listener.onResult(code, msg);
    }

    public void onLoginResult(AimiLoginResult result) {
        listener.onLoginResult(result);
    }

    public void onPayResult(AimiPayResult result) {
        listener.onPayResult(result);
    }

    public void onSwitchAccountResult(int code, AimiLoginResult result, String msg) {
        listener.onSwitchAccountResult(code, result, msg);
    }
}
