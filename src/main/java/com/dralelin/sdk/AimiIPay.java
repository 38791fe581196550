/*
 * Implemented by AimiDebugPay; AimiInsideEventUtil calls pay once the params carry their timestamp
 * and sign.
 */
package com.dralelin.sdk;

import com.dralelin.sdk.base.AimiPayParams;

/**
 * Plugin type 2: pays an order the SDK server has placed.
 */
public interface AimiIPay {

    void pay(AimiPayParams payParams);
}
