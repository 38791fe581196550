/*
 * String map of SDK settings. It copies the given map at construction, so later changes to that
 * map do not reach it.
 */
package com.dralelin.sdk.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's settings: the entries of aimi_config.properties and the channel id and name.
 */
public class AimiSDKConfigData {

    private final Map<String, String> configs;

    public AimiSDKConfigData(Map<String, String> configs) {
        this.configs = new HashMap<>(configs);
    }

    /**
     * put replaces any earlier value under the same key; get returns null for a missing key.
     */
    public void put(String key, String value) {
        configs.put(key, value);
    }

    public String get(String key) {
        return configs.get(key);
    }
}
