/*
 * Stand-in for the BST channel SDK's callback type: the events BstSDKManager reports.
 */
package com.bstsdk.usrcck.units;

public interface GCallback {

    void sdk_init_success();

    void sdk_init_fail();

    void close_sdk_rechargewindow();

    void js_create_order_success_callback(String sdk_external_trade_no);

    void exit_app();

    void relogin();

    void sdk_login_success(String loginjson);

    void sdk_login_fail(int code, String msg);

    void sdk_recharge_success(String msg);

    void sdk_recharge_fail(int code, String msg);

    void show_sdk_webview();

    void show_sdk_webview_width(int ration);

    void hide_sdk_loginwindow();

    void show_float_view(String show);

    void sdk_logout();
}
