/*
 * Implements AimiIPay by handing each pay request, together with the activity kept from
 * construction, to BSTSDKAdapter.toSdkPay.
 */
package com.dralelin.sdk;

import android.app.Activity;

import com.dralelin.sdk.base.AimiPayParams;

public class BSTSDKPay implements AimiIPay {

    private Activity context;

    public BSTSDKPay(Activity context) {
        this.context = context;
    }

    @Override
    public void pay(AimiPayParams aimiPay) {
        BSTSDKAdapter.getInstance().toSdkPay(aimiPay, this.context);
    }

}
