/*
 * Covers logout, exit and the built-in debug plugins. Exit is caught by a SecurityManager whose
 * checkExit throws, so the test process survives and the exit status can be read from the
 * exception.
 */
package com.dralelin.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dralelin.sdk.base.AimiPayParams;

import java.security.Permission;

import org.junit.Test;

public class LogoutExitTest extends SdkTestBase {

    @Test
    public void logoutGives8() {
        init();
        login("alice");
        DralelinSdk.getInstance().logout();
        awaitResult(8);
    }

    @Test
    public void exitReachesTheProcessExit() {
        init();
        SecurityManager previous = System.getSecurityManager();
        // The empty checkPermission lets everything but exit through. The finally block restores
        // the previous manager so later tests are unaffected.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            DralelinSdk.getInstance().exit();
            // The exception must come from idle, not from exit(), so exit is expected to end the
            // process only from work queued on the main looper.
            SecurityException exit = assertThrows(SecurityException.class, () -> shadowOf(Looper.getMainLooper()).idle());
            assertEquals("exit 0", exit.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
    }

    @Test
    public void debugPluginsOfTheDefaultTableLogInAndAnswerUnpaid() {
        init();
        AimiPluginManager manager = AimiPluginManager.getInstance();
        // Clearing plugins and then registering the default table swaps the config's plugins for
        // the debug ones at types 1 and 2.
        manager.plugins.clear();
        manager.registerDefaultPlugins();
        AimiIUser user = (AimiIUser) manager.createPlugin(1);
        // Cleared so the code 1 left by the earlier init cannot satisfy the wait for the debug
        // user's own init.
        results.clear();
        user.init();
        awaitResult(1);
        user.login();
        awaitResult(4);
        // The debug login sends a fixed user_id instead of the channel's login JSON.
        assertEquals("debug_user", server.received.get("/Mtapp/login").get("user_id"));
        ((AimiIPay) manager.createPlugin(2)).pay(new AimiPayParams());
        assertEquals(20, awaitPay().getCode());
        user.exit();
        // Exit from the debug user is expected to finish the activity rather than end the process.
        assertTrue(activity.isFinishing());
    }
}
