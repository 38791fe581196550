/*
 * Checks payment through DralelinSdk.pay. The order is placed on SdkServer, the recharge window
 * gets the server's order id, timestamp and sign, and BstSDKManager's answer becomes the pay
 * result code. pay() refills one shared AimiPayParams and clears payResult first, so awaitPay
 * waits for this call's result.
 */
package com.dralelin.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.bstsdk.usrcck.BstSDKManager;
import com.dralelin.sdk.base.AimiPayParams;

import org.junit.Test;

public class PayTest extends SdkTestBase {

    private final AimiPayParams params = new AimiPayParams();

    private void pay() {
        params.setProductid("gem60");
        params.setProductname("60 gems");
        params.setAmount("6.00");
        params.setServername("Server One");
        params.setRoleid("r1");
        payResult = null;
        DralelinSdk.getInstance().pay(params);
    }

    @Test
    public void unpaidWindowGives20WithTheServersOrder() {
        init();
        login("alice");
        pay();
        assertEquals(20, awaitPay().getCode());
        BstSDKManager channel = BstSDKManager.getInstance();
        // orderid, timestamp and sign are expected to be written back into params from the
        // server's reply and passed unchanged to the recharge window.
        assertNotNull(params.getOrderid());
        assertEquals(params.getOrderid(), channel.lastOrder.fields.get("cpOrderID"));
        // The amount string 6.00 should reach OrderInfo as the double 6.0.
        assertEquals(6.0, channel.lastOrder.fields.get("amount"));
        assertEquals("Server One", channel.lastRole.fields.get("serverName"));
        assertEquals(params.getTimestamp(), channel.lastTimestamp);
        assertEquals(params.getSign(), channel.lastSign);
        // SdkServer signs with MD5 over order id, amount, timestamp and appkey, formatted as 32
        // hex digits.
        assertEquals(32, channel.lastSign.length());
    }

    @Test
    public void paidGives10WithTheOrderId() {
        init();
        login("alice");
        BstSDKManager.getInstance().setPaid(true);
        pay();
        assertEquals(10, awaitPay().getCode());
        assertEquals(params.getOrderid(), payResult.getExternalTradeNo());
    }

    @Test
    public void errorsGive11() {
        init();
        // No login has happened yet, so this first case fails before any order.
        pay();
        assertEquals(11, awaitPay().getCode());

        login("alice");
        // Each later case adds one fault. Restoring channelid leaves only the appkey fault, which
        // is still present when the port changes.
        DralelinSdk.getInstance().getSDKParams().put("channelid", "");
        pay();
        assertEquals(11, awaitPay().getCode());

        DralelinSdk.getInstance().getSDKParams().put("channelid", "1001");
        DralelinSdk.getInstance().getSDKVersionInfo().appkey = "wrong";
        pay();
        assertEquals(11, awaitPay().getCode());

        DralelinSdk.getInstance().getSDKVersionInfo().gateUrl = "http://localhost:1";
        pay();
        assertEquals(11, awaitPay().getCode());
    }
}
