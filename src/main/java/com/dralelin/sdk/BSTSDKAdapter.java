/*
 * Connects the Dralelin SDK layer to BstSDKManager. initSDK registers one GCallback that turns SDK
 * events into DralelinSdk result codes. login, logout, exit, submitData and toSdkPay pass requests
 * on to BstSDKManager. getInstance supplies one shared instance, and the orderId field shared by
 * toSdkPay and the recharge callbacks carries the game's order id into the success report. initSDK
 * must run first, because it stores the activity that the login callback uses and registers every
 * callback.
 */
package com.dralelin.sdk;

import android.app.Activity;
import android.util.Log;

import com.dralelin.sdk.base.AimiPayParams;
import com.dralelin.sdk.base.AimiPayResult;
import com.dralelin.sdk.base.AimiRoleData;
import com.dralelin.sdk.utils.AimiSDKConfigData;
import com.dralelin.sdk.utils.AimiStringUtils;
import com.bstsdk.usrcck.BstSDKManager;
import com.bstsdk.usrcck.model.GameRoleData;
import com.bstsdk.usrcck.model.OrderInfo;
import com.bstsdk.usrcck.units.GCallback;

import java.util.HashMap;
import java.util.Map;

public class BSTSDKAdapter {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static   BSTSDKAdapter instance;

    private boolean isinit = false;

    /**
     * Set by initSDK and read when sdk_login_success fires, so it is null until initSDK has run.
     */
    Activity context;

    /**
     * Creates the instance only when none exists; each later call returns that same object.
     */
    public static BSTSDKAdapter getInstance() {
        if (instance == null) {
            instance = new BSTSDKAdapter();
        }
        return instance;
    }


    /**
     * The activity is stored before the callbacks are registered, and the callbacks read the field
     * when they fire, not when they are registered.
     */
    protected void initSDK(Activity activity, AimiSDKConfigData aimiSDKConfig) {
        // 初始化SDK
        this.context = activity;
        this.initApp(activity);
        this.parseSDKParams(aimiSDKConfig);
    }

    private void parseSDKParams(AimiSDKConfigData aimiSDKConfig) {

    }




    /**
     * Registers the single callback set for init, login, recharge and logout. Results reach
     * DralelinSdk as numeric codes: 1 init ok, 2 init failed, 5 login failed, 8 logged out, and
     * pay codes 20 (window closed) and 10 (paid).
     */
    private void initApp(Activity activity) {
        BstSDKManager.getInstance().init(activity, new GCallback() {

            @Override
            public void sdk_init_success() {
                Log.i("GCallback", "初始化成功");
                DralelinSdk.getInstance().onResult(1,"初始化成功");
            }

            @Override
            public void sdk_init_fail() {
                Log.i("GCallback", "初始化失败");
                DralelinSdk.getInstance().onResult(2,"初始化失败");
            }


            @Override
            public void close_sdk_rechargewindow() {
                // Reports code 20 without a trade number and leaves orderId untouched; the next
                // toSdkPay overwrites it.
                DralelinSdk.getInstance().onPayResult(new AimiPayResult(20));
            }

            //显示充值界面，成功
            @Override
            public void js_create_order_success_callback(String sdk_external_trade_no) {
                Log.i("GCallback", "js_create_order_success_callback");
            }

            @Override
            public void exit_app() {
                //完整版游戏在exit_app后，退出游戏
                System.exit(0);
            }
            @Override
            public void relogin() {
                //切换账号，处理显示登录窗口
                BstSDKManager.getInstance().SdkChangeAccount();
            }

            @Override
            public void sdk_login_success(String loginjson) {
                // The raw login JSON goes on unparsed, tagged with the event name "login".
                getLoginApi(loginjson, context, "login");
            }

            @Override
            public void sdk_login_fail(int code, String msg) {
                Log.e("MTZXSDK", " bstlogin login失败:" + msg);
                DralelinSdk.getInstance().onResult(5,"登录失败");
            }

            @Override
            public void sdk_recharge_success(String s) {
                AimiPayResult aimiPayResult = new AimiPayResult(10,"支付成功");
                // Uses the game's order id saved by toSdkPay rather than the SDK's string
                // argument, which is ignored here.
                aimiPayResult.setExternalTradeNo(orderId);
                DralelinSdk.getInstance().onPayResult(aimiPayResult);
                // Cleared so that a later success without a new toSdkPay reports an empty id, not
                // the old one.
                orderId = "";
            }

            @Override
            public void sdk_recharge_fail(int code, String msg) {
                Log.e("MTZXSDK", "sdk_recharge_fail:" + code);
                // A failure clears the stored id without notifying DralelinSdk.
                orderId = "";
            }

            @Override
            public void show_sdk_webview() {

            }

            @Override
            public void show_sdk_webview_width(int ration) {

            }

            @Override
            public void hide_sdk_loginwindow() {

            }

            @Override
            public void show_float_view(String show) {

            }

            @Override
            public void sdk_logout() {
                DralelinSdk.getInstance().onResult(8,"登出成功");
            }
        });

    }

    /**
     * Both parameters are unused; the login result arrives later through the GCallback registered
     * in initApp.
     */
    protected void login(Activity activity, AimiSDKConfigData aimiSDKConfig) {
        Log.e("MTZXSDK", "调用 bstlogin");
        BstSDKManager.getInstance().SdkShowLogin();
    }

    protected void logout(Activity activity) {
        BstSDKManager.getInstance().SdkLogout();
    }

    protected void exit(Activity activity) {
        // Hands exit to the SDK's back-press handling instead of ending the process here.
        BstSDKManager.getInstance().onBackPressed();
    }

    /**
     * Copies the role fields one for one. Sex "1" and "2" map to two gender labels and any other
     * value maps to the third. The friend list is sent as "" here, while toSdkPay sends "[]".
     */
    protected void submitData(AimiRoleData aimiRoleData, Activity activity) {
        GameRoleData data = new GameRoleData();
        data.setServerId(aimiRoleData.getServerId());
        data.setServerName(aimiRoleData.getServerName());
        data.setRoleId(aimiRoleData.getRoleId());
        data.setRoleName(aimiRoleData.getRoleName());
        data.setRoleLevel(aimiRoleData.getLevel());
        data.setRoleBalance(aimiRoleData.getBalance());
        data.setPartyRoleId(aimiRoleData.getPartyRoleId());
        data.setRolePower(aimiRoleData.getPower());
        data.setVipLevel(aimiRoleData.getVip());
        if (aimiRoleData.getSex().equals("1")) {
            data.setRoleGender("\u7537");//\u7537
        }else if(aimiRoleData.getSex().equals("2")) {
            data.setRoleGender("\u5973");//\u5973
        }else {
            data.setRoleGender("\u672a\u77e5");//未知
        }
        data.setPartyName(aimiRoleData.getPartyName());
        data.setProfessionId(aimiRoleData.getJobID());
        data.setProfession(aimiRoleData.getJob());
        data.setFriendList("");
        // 将角色上报类型转换为SDK的事件标志
        if (aimiRoleData.getRoleType().equals("1")) {
            data.setEventName("2");
        } else if(aimiRoleData.getRoleType().equals("2")) {
            data.setEventName("1");
        } else if(aimiRoleData.getRoleType().equals("3")) {
            data.setEventName("3");
        } else if(aimiRoleData.getRoleType().equals("6")) {
            data.setEventName("5");
        }
        // 提交角色接口
        BstSDKManager.getInstance().SdkUploadGameRoleInfo(data);
    }

    /**
     * Wraps the login JSON in a one-entry map under key user_id and passes it to
     * AimiSdkAccount.getSDKLoginApi with the activity and event.
     */
    private void getLoginApi(String loginjson, final Activity context, final String event) {
        Map<String, String> loginParams = new HashMap<>();
        loginParams.put("user_id", loginjson);
        AimiSdkAccount.getInstance().getSDKLoginApi(loginParams, context, event);
    }

    /**
     * Holds one pending order only. A second toSdkPay before the recharge result replaces the
     * first id, so the success callback reports the later one.
     */
    private String orderId;//保存我方订单号,成功后通知我方

    /**
     * Core role and order fields come from the pay params; guild, power, sex, job id and job come
     * from the cached role data.
     */
    protected void toSdkPay(AimiPayParams aimiPay, Activity activity) {
        orderId = aimiPay.getOrderid();
        // May be null, for example before any role was submitted. Each optional field then falls
        // back to "" or the unknown-gender label.
        AimiRoleData roledata = AimiSdkAccount.getInstance().getRoleData();

        GameRoleData gameRoleData = new GameRoleData();
        gameRoleData.setServerId(aimiPay.getServerid());
        gameRoleData.setServerName(aimiPay.getServername());

        gameRoleData.setRoleId(aimiPay.getRoleid());
        gameRoleData.setRoleName(aimiPay.getRolename());
        gameRoleData.setRoleLevel(aimiPay.getLevel());
        gameRoleData.setRoleBalance(aimiPay.getBalance());
        // For example, with roledata null or an empty party role id, setPartyRoleId receives "".
        if(roledata!=null && !AimiStringUtils.isEmpty(roledata.getPartyRoleId())) {//公会
            gameRoleData.setPartyRoleId(roledata.getPartyRoleId());
        } else {
            gameRoleData.setPartyRoleId("");
        }
        if(roledata!=null && !AimiStringUtils.isEmpty(roledata.getPower())) {//战力
            gameRoleData.setRolePower(roledata.getPower());
        } else {
            gameRoleData.setRolePower("");
        }
        gameRoleData.setVipLevel(aimiPay.getVip());
        if(roledata!=null && !AimiStringUtils.isEmpty(roledata.getSex())) {
            if (roledata.getSex().equals("1")) {
                gameRoleData.setRoleGender("\u7537");//\u7537
            }else if(roledata.getSex().equals("2")) {
                gameRoleData.setRoleGender("\u5973");//\u5973
            }else {
                gameRoleData.setRoleGender("\u672a\u77e5");//未知
            }
        } else {
            gameRoleData.setRoleGender("\u672a\u77e5");//未知
        }
        gameRoleData.setPartyName(aimiPay.getPartyName());
        if(roledata!=null && !AimiStringUtils.isEmpty(roledata.getJobID())) {
            gameRoleData.setProfessionId(roledata.getJobID());
        } else {
            gameRoleData.setProfessionId("");
        }
        if(roledata!=null && !AimiStringUtils.isEmpty(roledata.getJob())) {
            gameRoleData.setProfession(roledata.getJob());
        } else {
            gameRoleData.setProfession("");
        }
        gameRoleData.setFriendList("[]");
        // "4" marks this report as a payment event, distinct from the role-type codes set in
        // submitData.
        gameRoleData.setEventName("4");

        OrderInfo order = new OrderInfo();
        order.setCpOrderID(aimiPay.getOrderid());
        order.setAmount(Double.valueOf(aimiPay.getAmount()));

        order.setCount(aimiPay.getGameCount());
        order.setGoodsID(aimiPay.getProductid());
        order.setGoodsName(aimiPay.getProductname());
        order.setGoodsDesc(aimiPay.getProductDesc());
        //附加透传参数
        order.setExtrasParams(aimiPay.getRemarks());
        // Timestamp and sign are passed through unchanged; the outcome arrives via
        // sdk_recharge_success, sdk_recharge_fail or close_sdk_rechargewindow.
        BstSDKManager.getInstance().SdkShowRecharge(gameRoleData,order,aimiPay.getTimestamp(),aimiPay.getSign());
    }
}
