/*
 * Outcome of a purchase, given to the game's onPayResult. It holds a fixed code and message, plus
 * a trade number that may be set afterwards.
 */
package com.dralelin.sdk.base;

/**
 * Codes: 10 paid, 11 error, 20 the pay window was closed unpaid.
 */
public class AimiPayResult {

    private final int code;
    private final String msg;
    /**
     * Not final, and null unless setExternalTradeNo is called. AimiDebugPay never sets it, so the
     * sample game prints order=null.
     */
    private String externalTradeNo;

    /**
     * The one-argument form uses an empty message, never null.
     */
    public AimiPayResult(int code) {
        this(code, "");
    }

    public AimiPayResult(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public void setExternalTradeNo(String externalTradeNo) { this.externalTradeNo = externalTradeNo; }
    public String getExternalTradeNo() { return externalTradeNo; }
    public int getCode() { return code; }
    public String getMsg() { return msg; }
}
