/*
 * Stand-in for the BST channel SDK's order record: keeps each field it is given under its name.
 */
package com.bstsdk.usrcck.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class OrderInfo {

    public final Map<String, Object> fields = new LinkedHashMap<>();

    public void setCpOrderID(String value) { fields.put("cpOrderID", value); }
    public void setAmount(double value) { fields.put("amount", value); }
    public void setCount(String value) { fields.put("count", value); }
    public void setGoodsID(String value) { fields.put("goodsID", value); }
    public void setGoodsName(String value) { fields.put("goodsName", value); }
    public void setGoodsDesc(String value) { fields.put("goodsDesc", value); }
    public void setExtrasParams(String value) { fields.put("extrasParams", value); }

    @Override
    public String toString() {
        return fields.toString();
    }
}
