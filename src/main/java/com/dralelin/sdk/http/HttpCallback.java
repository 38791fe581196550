/*
 * Implemented by callers of HttpManager.request; exactly one of these two methods runs for each
 * request.
 */
package com.dralelin.sdk.http;

/**
 * Called on the main thread once a request ends.
 */
public interface HttpCallback {

    void onSuccess(String response);

    void onFail();
}
