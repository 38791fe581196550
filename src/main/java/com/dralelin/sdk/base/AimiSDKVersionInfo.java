/*
 * Public mutable fields. DralelinSdk.init fills appkey after loading, and submitData and pay read
 * gateUrl.
 */
package com.dralelin.sdk.base;

/**
 * The SDK server's address and the game's app id (aimi_sdk.json), and the app key that signs
 * requests (aimi_config.properties).
 */
public class AimiSDKVersionInfo {

    public String appid;
    public String gateUrl;
    public String appkey;

    public AimiSDKVersionInfo(String appid, String domain) {
        this.appid = appid;
        this.gateUrl = domain;
    }
}
