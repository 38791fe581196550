/*
 * Reads one value from the application's manifest meta-data. It returns null when the package, the
 * meta-data bundle or the key is missing.
 */
package com.dralelin.sdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class AimiMetaDataUtils {

    /**
     * Returns the application's meta-data value as text, or null when it is absent. A numeric
     * android:value arrives in the Bundle as an Integer.
     */
    public static String getApplicationMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            Object value = metaData == null ? null : metaData.get(key);
            // toString gives the text of a number or boolean value; for example, the Integer 100
            // becomes "100".
            return value == null ? null : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
