package com.dralelin.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bstsdk.usrcck.BstSDKManager;
import com.dralelin.sdk.base.AimiLoginResult;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class LoginTest extends SdkTestBase {

    private Map<String, String> userId(String value) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", value);
        return params;
    }

    @Test
    public void loginGivesTheGameTheServersAccount() {
        init();
        login("alice");
        // SdkServer records the body it was sent and builds the username as player_ plus a uid
        // hashed from user_id, so these two values depend on each other.
        assertEquals("{\"account\":\"alice\"}", server.received.get("/Mtapp/login").get("user_id"));
        assertEquals("player_" + login.getUid(), login.getUsername());
        assertEquals("1001", login.getChannelid());
        assertEquals("bst", login.getChannelName());
        // The server makes a fresh random token on each login, so only non-emptiness can be
        // checked.
        assertFalse(login.getToken().isEmpty());
        assertSame(login, DralelinSdk.getInstance().getLoginResult());
    }

    @Test
    public void switchAccountLoginGives27OrOnFailure29() {
        init();
        login("alice");
        AimiLoginResult first = login;
        // bob hashes to a different uid than alice, so login must have been replaced by the switch
        // result awaited as 27.
        AimiSdkAccount.getInstance().getSDKLoginApi(userId("{\"account\":\"bob\"}"), activity, "switch_login");
        awaitResult(27);
        assertNotEquals(first.getUid(), login.getUid());
        assertSame(login, DralelinSdk.getInstance().getLoginResult());

        // An empty map carries no user_id; the switch is expected to report 29.
        AimiSdkAccount.getInstance().getSDKLoginApi(new HashMap<>(), activity, "switch_login");
        awaitResult(29);
    }

    @Test
    public void loginFailuresReachTheGameAsCode5() {
        init();
        // The fresh BstSDKManager has no account, so its login window fails with -1 and the game
        // should see code 5.
        DralelinSdk.getInstance().login();
        assertTrue(awaitResult(5).contains("登录失败"));

        // results is cleared because awaitResult accepts any earlier line with the same code,
        // which would end the next wait at once.
        results.clear();
        AimiSdkAccount.getInstance().getSDKLoginApi(new HashMap<>(), activity, "login");
        assertTrue(awaitResult(5).contains("-1"));

        results.clear();
        // A wrong appkey makes the client's signature differ from SdkServer's, which answers with
        // code 1 and "signature mismatch"; that text should reach the game.
        DralelinSdk.getInstance().getSDKVersionInfo().appkey = "wrong";
        BstSDKManager.getInstance().setAccount("alice");
        DralelinSdk.getInstance().login();
        assertTrue(awaitResult(5).contains("signature mismatch"));

        results.clear();
        // Nothing answers on port 1, and that failure is expected as -2 with no login result kept.
        DralelinSdk.getInstance().getSDKVersionInfo().gateUrl = "http://localhost:1";
        DralelinSdk.getInstance().login();
        assertTrue(awaitResult(5).contains("-2"));
        assertEquals(null, DralelinSdk.getInstance().getLoginResult());
    }
}
