/*
 * Checks start-up. The Application the manifest names should read the channel from meta-data. init
 * should build the plugins and SDK info from the config. Editing that meta-data should change the
 * outcome. metaData reaches into Robolectric's package info for the app, so a test can remove or
 * add keys before rerunning onAppCreate or loadConfigData.
 */
package com.dralelin.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class InitTest extends SdkTestBase {

    private Bundle metaData() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // getInternalMutablePackageInfo gives Robolectric's own package record, so edits to this
        // Bundle affect later reads in the same test.
        return shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
    }

    @Test
    public void appStartReadsTheChannelFromTheManifest() {
        // No test here calls init, so these channel values can only come from app start.
        assertTrue(RuntimeEnvironment.getApplication() instanceof BSTSDKProxyApplication2);
        assertEquals("1001", DralelinSdk.getInstance().getCurrChannel());
        assertEquals("bst", DralelinSdk.getInstance().getCurrChannelName());
    }

    @Test
    public void initCreatesTheConfiguredPluginsAndReportsSuccess() {
        init();
        // createPlugin is expected to give null for type 5 rather than throw.
        assertEquals("com.dralelin.sdk.BSTSDKUser", AimiPluginManager.getInstance().getPluginClassName(1));
        assertTrue(DralelinSdk.getInstance().payPlugin instanceof BSTSDKPay);
        // The gate URL is the port SdkTestBase starts SdkServer on. The appkey must be the one the
        // server signs with, or every signed request in the other tests fails.
        assertEquals("http://localhost:18930", DralelinSdk.getInstance().getSDKVersionInfo().gateUrl);
        assertEquals("10001", DralelinSdk.getInstance().getSDKVersionInfo().appid);
        assertEquals("dralelin-demo-appkey", DralelinSdk.getInstance().getSDKVersionInfo().appkey);
        assertNull(AimiPluginManager.getInstance().createPlugin(5));
    }

    @Test
    public void initLoadsTheConfigWhenTheAppClassDidNot() {
        // Dropping the singleton discards what app start loaded, so the channel seen afterwards
        // must have been reloaded by init.
        DralelinSdk.instance = null;
        init();
        assertEquals("1001", DralelinSdk.getInstance().getCurrChannel());
    }

    @Test
    public void missingChannelMetaDataShowsAToast() throws Exception {
        // onAppCreate is called by hand because the application has already started before the key
        // is removed.
        metaData().remove("dralelin_channelname");
        DralelinSdk.getInstance().onAppCreate(RuntimeEnvironment.getApplication());
        assertNull(DralelinSdk.getInstance().getCurrChannel());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("channelName"));
    }

    @Test
    public void configKeySelectsItsEntries() throws Exception {
        // With this config key, loadConfigData should return the sandbox entries, so the appkey
        // differs from the one init used.
        metaData().putString("dralelin_configkey", "sandbox");
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("dralelin-sandbox-appkey", AimiPluginManager.getInstance().loadConfigData(app).get("appkey"));
    }
}
