package com.dralelin.sdk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.bstsdk.usrcck.BstSDKManager;
import com.dralelin.sdk.base.AimiLoginResult;
import com.dralelin.sdk.base.AimiPayResult;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sdkserver.SdkServer;

/**
 * Runs the SDK in the Application that the manifest names, against the SDK server stand-in at the
 * address of aimi_sdk.json, with a listener that records what the game is told.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {
    /**
     * Static so one server serves every test of a class; the class hooks start and stop it.
     */
    static SdkServer server;

    Activity activity;
    /**
     * JUnit makes a new instance per test, so this starts empty; tests clear it themselves between
     * steps.
     */
    final List<String> results = new ArrayList<>();
    AimiLoginResult login;
    AimiPayResult payResult;

    final AimiSDKListener listener = new AimiSDKListener() {
        @Override
        public void onResult(int code, String msg) {
            results.add(code + " " + msg);
        }

        @Override
        public void onLoginResult(AimiLoginResult result) {
            login = result;
        }

        @Override
        public void onPayResult(AimiPayResult result) {
            payResult = result;
        }

        @Override
        public void onSwitchAccountResult(int code, AimiLoginResult result, String msg) {
            // Switch codes go into the same list, so awaitResult finds them like onResult codes.
            results.add(code + " " + msg);
            login = result;
        }
    };

    @BeforeClass
    public static void startServer() throws Exception {
        // The appkey must equal the config's, since SdkServer checks every signature with it.
        server = new SdkServer(18930, "dralelin-demo-appkey");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void resetState() {
        // DralelinSdk.instance is kept because it holds what app start loaded, so only its login
        // result is cleared.
        AimiPluginManager.instance = null;
        AimiSdkAccount.instance = null;
        BstSDKManager.instance = null;
        DralelinSdk.getInstance().setLoginResult(null);
        server.received.clear();
        // setup() takes the activity through create, start and resume.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    void init() {
        DralelinSdk.getInstance().init(activity, listener);
        awaitResult(1);
    }

    void login(String account) {
        BstSDKManager.getInstance().setAccount(account);
        DralelinSdk.getInstance().login();
        awaitResult(4);
    }

    /** Waits for the listener's onResult with this code and returns its message. */
    String awaitResult(int code) {
        // A one-element array lets the lambda store the match. The loop keeps the last match, so
        // an old entry with the same code ends the wait at once unless results was cleared.
        String[] found = new String[1];
        await(() -> {
            for (String result : results) {
                if (result.startsWith(code + " ")) {
                    found[0] = result.substring(result.indexOf(' ') + 1);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    AimiPayResult awaitPay() {
        await(() -> payResult != null);
        return payResult;
    }

    /** Runs the main looper until the condition holds; HTTP replies arrive from other threads. */
    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
