/*
 * Stand-in for the BST channel SDK's Application class (com.bstsdk.usrcck), which no registry
 * serves. The real one starts the channel SDK; this one adds nothing to Application.
 */
package com.bstsdk.usrcck;

import android.app.Application;

public class BstApp extends Application {
}
