/*
 * Parses the SDK server's JSON reply to an order request into a code, a message and an optional
 * OrderData.
 */
package com.dralelin.sdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK server's answer to an order request:
 * {"code":0,"msg":"","data":{"order_id":"…","push_or_pull":"1","channel_params":{…}}}.
 */
public class AimiOrderBean {

    private final int code;
    private final String msg;
    private final OrderData data;

    public AimiOrderBean(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        // getInt throws JSONException when code is absent or not a number, which fails the whole
        // parse. msg and data are optional.
        this.code = object.getInt("code");
        this.msg = object.optString("msg");
        JSONObject data = object.optJSONObject("data");
        // A reply with no data object leaves data null, so callers must check it before reading
        // the order.
        this.data = data == null ? null : new OrderData(data);
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public OrderData getData() {
        return data;
    }
}
