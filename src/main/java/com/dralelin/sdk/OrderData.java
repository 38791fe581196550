/*
 * Read-only view of the data object in an order reply, built by AimiOrderBean. A missing order_id
 * or push_or_pull becomes an empty string through optString. channel_params, when present, is
 * copied key by key into the map that AimiInsideEventUtil reads timestamp and sign from.
 */
package com.dralelin.sdk;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

/**
 * The data of a placed order: the server's order id, the pay mode and what the channel needs.
 */
public class OrderData {

    private final String orderId;
    private final String pushOrPull;
    private final HashMap<String, Object> channelParams = new HashMap<>();

    OrderData(JSONObject data) {
        this.orderId = data.optString("order_id");
        this.pushOrPull = data.optString("push_or_pull");
        JSONObject params = data.optJSONObject("channel_params");
        if (params != null) {
            for (Iterator<String> keys = params.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // opt keeps each value's JSON type, such as a number or a nested object, as an
                // Object.
                channelParams.put(key, params.opt(key));
            }
        }
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPushOrPull() {
        return pushOrPull;
    }

    /**
     * Returns the map itself, not a copy, so changes made by callers show here.
     */
    public HashMap<String, Object> getChannelParams() {
        return channelParams;
    }
}
