/*
 * Last step of a purchase. It takes the placed order and the pay params stored by DralelinSdk.pay,
 * adds the channel's timestamp and sign, and calls the pay plugin. DralelinSdk.pay must have run
 * first, because this reads sdk.payParams and sdk.payPlugin directly.
 */
package com.dralelin.sdk;

import com.dralelin.sdk.base.AimiPayParams;
import com.dralelin.sdk.utils.SdkLogger;

import java.util.HashMap;

/**
 * Hands a placed order to the pay plugin.
 */
public class AimiInsideEventUtil {

    private static AimiInsideEventUtil instance;

    public static AimiInsideEventUtil getInstance() {
        if (instance == null) {
            instance = new AimiInsideEventUtil();
        }
        return instance;
    }

    /**
     * The pending pay params of DralelinSdk.pay get the channel's timestamp and sign and go to the
     * pay plugin.
     */
    public void requestPayment(int pushOrPull, HashMap<String, Object> channelParams, String orderId) {
        SdkLogger.log(DralelinSdk.TAG, "requestPayment order:" + orderId + ", pay mode:" + pushOrPull);
        DralelinSdk sdk = DralelinSdk.getInstance();
        AimiPayParams payParams = sdk.payParams;
        // String.valueOf turns a missing key into the text "null", not a null field.
        payParams.setTimestamp(String.valueOf(channelParams.get("timestamp")));
        payParams.setSign(String.valueOf(channelParams.get("sign")));
        sdk.payPlugin.pay(payParams);
    }
}
