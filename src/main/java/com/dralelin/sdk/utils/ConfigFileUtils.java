/*
 * Reads assets and turns properties files into plain maps. A missing asset reads as empty text, so
 * loadProperties returns an empty map instead of failing. loadPropertiesWithKey then filters that
 * map down to a single prefix.
 */
package com.dralelin.sdk.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class ConfigFileUtils {

    /**
     * The asset's text, or an empty string when it is missing.
     */
    public static String readText(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            return readStream(in);
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * The stream's UTF-8 text, read to its end.
     */
    public static String readStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Reads in chunks of 4096 bytes; the loop ends when read returns -1 at the end of the
        // stream.
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        // All bytes are decoded at once, so a multibyte character split across two chunks is kept
        // whole.
        return out.toString(StandardCharsets.UTF_8.name());
    }

    /**
     * The meta-data dralelin_configkey, or an empty string when it is absent.
     */
    public static String getConfigKey(Context context) {
        String key = AimiMetaDataUtils.getApplicationMetaData(context, "dralelin_configkey");
        // Returning "" lets callers concatenate or compare the key without a null check.
        return key == null ? "" : key;
    }

    public static Map<String, String> loadProperties(Context context, String fileName) {
        Properties properties = new Properties();
        try {
            // Empty text from a missing asset loads as no entries.
            properties.load(new StringReader(readText(context, fileName)));
        } catch (IOException e) {
            SdkLogger.log("MTZXSDK", "load " + fileName + " failed: " + e);
        }
        Map<String, String> map = new HashMap<>();
        // When a file repeats a key, Properties.load has already let the later line replace the
        // earlier one.
        for (String name : properties.stringPropertyNames()) {
            map.put(name, properties.getProperty(name));
        }
        return map;
    }

    /**
     * Only the entries named "key.name", each under its "name".
     */
    public static Map<String, String> loadPropertiesWithKey(Context context, String fileName, String key) {
        String prefix = key + ".";
        Map<String, String> map = new HashMap<>();
        for (Map.Entry<String, String> entry : loadProperties(context, fileName).entrySet()) {
            if (entry.getKey().startsWith(prefix)) {
                // Example: with key "pay", the entry "pay.appid" is stored under "appid".
                // "payx.appid" and a bare "pay" are skipped, because the prefix includes the dot.
                map.put(entry.getKey().substring(prefix.length()), entry.getValue());
            }
        }
        return map;
    }
}
