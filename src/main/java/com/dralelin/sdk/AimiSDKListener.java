/*
 * Callbacks the game implements. DralelinSdk's on...Result methods each forward straight to one of
 * them.
 */
package com.dralelin.sdk;

import com.dralelin.sdk.base.AimiLoginResult;
import com.dralelin.sdk.base.AimiPayResult;

/**
 * The game's side. onResult codes: 1 init ok, 2 init failed, 4 login ok, 5 login failed,
 * 8 logged out. onSwitchAccountResult codes: 27 ok, 29 failed.
 */
public interface AimiSDKListener {

    /**
     * Pay outcomes do not come here; they arrive through onPayResult with the AimiPayResult codes.
     */
    void onResult(int code, String msg);

    void onLoginResult(AimiLoginResult result);

    void onPayResult(AimiPayResult result);

    void onSwitchAccountResult(int code, AimiLoginResult result, String msg);
}
