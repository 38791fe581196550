/*
 * Implemented by BSTSDKUser and AimiDebugUser; DralelinSdk forwards the game's calls to these
 * methods.
 */
package com.dralelin.sdk;

import com.dralelin.sdk.base.AimiRoleData;

/**
 * Plugin type 1: the channel's account side.
 */
public interface AimiIUser {

    void init();

    void login();

    void logout();

    void exit();

    void submitData(AimiRoleData roleData);
}
