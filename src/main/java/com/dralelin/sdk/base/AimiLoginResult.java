/*
 * Immutable login outcome handed to the game's onLoginResult. It holds the app id, user id, user
 * name, channel id and name, token and url, all fixed at construction.
 */
package com.dralelin.sdk.base;

public class AimiLoginResult {

    private final String appid;
    private final String uid;
    private final String username;
    private final String channelid;
    private final String channelName;
    private final String token;
    private final String url;

    /**
     * The seven parameters are all strings, so arguments passed in the wrong order still compile.
     * Keep the order exactly as declared.
     */
    public AimiLoginResult(String appid, String uid, String username, String channelid, String channelName, String token, String url) {
        this.appid = appid;
        this.uid = uid;
        this.username = username;
        this.channelid = channelid;
        this.channelName = channelName;
        this.token = token;
        this.url = url;
    }

    public String getAppid() { return appid; }
    public String getUid() { return uid; }
    public String getUsername() { return username; }
    public String getChannelid() { return channelid; }
    public String getChannelName() { return channelName; }
    public String getToken() { return token; }
    public String getUrl() { return url; }
}
