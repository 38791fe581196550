/*
 * Debug pay plugin. It ignores the params and answers every pay call at once with code 20, the
 * unpaid result, so a flow can finish without a channel.
 */
package com.dralelin.sdk.debug;

import android.app.Activity;

import com.dralelin.sdk.AimiIPay;
import com.dralelin.sdk.DralelinSdk;
import com.dralelin.sdk.base.AimiPayParams;
import com.dralelin.sdk.base.AimiPayResult;

/**
 * The pay plugin of an app with no plugin config: no channel to pay through, so every order is
 * answered unpaid.
 */
public class AimiDebugPay implements AimiIPay {

    /**
     * The Activity is accepted but not kept.
     */
    public AimiDebugPay(Activity context) {
    }

    @Override
    public void pay(AimiPayParams payParams) {
        DralelinSdk.getInstance().onPayResult(new AimiPayResult(20, "debug pay: unpaid"));
    }
}
