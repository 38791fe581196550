package com.dralelin.sdk;

import com.bstsdk.usrcck.BstApp;

/**
 * Adds nothing to BstApp. BSTSDKProxyApplication2 also forwards lifecycle events to DralelinSdk.
 */
public class BSTSDKProxyApplication extends BstApp {
}
