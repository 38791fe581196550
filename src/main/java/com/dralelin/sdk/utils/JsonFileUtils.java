/*
 * Small helpers for reading a config file as text and pulling one key's value out of JSON text.
 */
package com.dralelin.sdk.utils;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonFileUtils {

    /**
     * Returns whatever ConfigFileUtils.readText gives, unchanged.
     */
    public static String readFile(Context context, String fileName) {
        return ConfigFileUtils.readText(context, fileName);
    }

    /**
     * The key's value as text; empty when the key is absent or the text is not a JSON object.
     */
    public static String getValue(String json, String key) {
        try {
            return new JSONObject(json).optString(key);
        } catch (JSONException e) {
            return "";
        }
    }
}
