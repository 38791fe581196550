package com.dralelin.sdk;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.bstsdk.usrcck.BstApp;

/**
 * Each override calls super first, so BstApp's handling of the event completes before DralelinSdk
 * receives it.
 */
public class BSTSDKProxyApplication2 extends BstApp {

   @Override
   public void onCreate() {
       Log.e("MTZXSDK", "YM onCreate===");
       super.onCreate();
       DralelinSdk.getInstance().onAppCreate(this);
   }

   @Override
   protected void attachBaseContext(Context base) {
       Log.e("MTZXSDK", "YM attachBaseContext===");
       super.attachBaseContext(base);
       // DralelinSdk is called after super.attachBaseContext, once the base context is already
       // attached.
       DralelinSdk.getInstance().onAppAttachBaseContext(this, base);
   }

   @Override
   public void onTerminate() {
       super.onTerminate();
       DralelinSdk.getInstance().onTerminate();
   }

   @Override
   public void onConfigurationChanged(Configuration newConfig) {
       super.onConfigurationChanged(newConfig);
       DralelinSdk.getInstance().onAppConfigurationChanged(this, newConfig);
   }

}
