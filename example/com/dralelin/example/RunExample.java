/*
 * A Robolectric test that runs the sample game end to end against a local SdkServer. It keeps
 * idling the main looper so that the callbacks HttpManager posts there get delivered. The loop
 * ends after 20 seconds whether or not logout came, and the server is always stopped.
 */
package com.dralelin.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bstsdk.usrcck.BstSDKManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sdkserver.SdkServer;

/**
 * Starts GameActivity under Robolectric, with the SDK server stand-in at the address of
 * aimi_sdk.json, and runs the main looper until the game has logged out.
 */
@RunWith(RobolectricTestRunner.class)
public class RunExample {

    @Test
    public void run() throws Exception {
        SdkServer server = new SdkServer(18930, "dralelin-demo-appkey");
        try {
            // The player types an account into the channel's login window.
            BstSDKManager.getInstance().setAccount("player1");
            GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
            // The 20000 ms deadline keeps a flow that never reaches logout from spinning forever.
            long end = System.currentTimeMillis() + 20000;
            while (!game.loggedOut && System.currentTimeMillis() < end) {
                // Under Robolectric, work posted to the main looper runs only when the looper is
                // idled here. Without this, no HTTP callback would fire and loggedOut would stay
                // false.
                shadowOf(Looper.getMainLooper()).idle();
                // Gives the HTTP worker threads time to finish between idles.
                Thread.sleep(10);
            }
        } finally {
            server.stop();
        }
    }
}
