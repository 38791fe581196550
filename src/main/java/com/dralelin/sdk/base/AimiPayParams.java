/*
 * Mutable bag of strings for one purchase. The game fills the product, amount, role and server
 * fields and passes the object to DralelinSdk.pay, which keeps that same object.
 * AimiInsideEventUtil later writes timestamp and sign into it, just before the pay plugin reads
 * it.
 */
package com.dralelin.sdk.base;

/**
 * One purchase as the game asks for it. The SDK fills in orderid, timestamp and sign.
 */
public class AimiPayParams {

    private String productid;
    private String productname;
    private String productDesc;
    /**
     * The amount is text, such as "6.00" in the sample game; nothing here parses or checks it.
     */
    private String amount;
    private String count;
    private String gameCount;
    private String ratio;
    private String currencyName;
    /**
     * The server and role fields repeat values that AimiRoleData also holds, and the sample game
     * sets both to the same values.
     */
    private String serverid;
    private String servername;
    private String roleid;
    private String rolename;
    private String roleCreateTime;
    private String level;
    private String vip;
    private String balance;
    private String partyName;
    private String remarks;
    private String paytoken;
    private String orderid;
    /**
     * Set by AimiInsideEventUtil from channel_params; it holds the text "null" when that key is
     * missing.
     */
    private String timestamp;
    /**
     * Copied as given in the server's reply, not computed here.
     */
    private String sign;

    /**
     * Plain accessors with no checks, so any field that is never set stays null.
     */
    public String getProductid() { return productid; }
    public void setProductid(String productid) { this.productid = productid; }
    public String getProductname() { return productname; }
    public void setProductname(String productname) { this.productname = productname; }
    public String getProductDesc() { return productDesc; }
    public void setProductDesc(String productDesc) { this.productDesc = productDesc; }
    public String getAmount() { return amount; }
    public void setAmount(String amount) { this.amount = amount; }
    public String getCount() { return count; }
    public void setCount(String count) { this.count = count; }
    public String getGameCount() { return gameCount; }
    public void setGameCount(String gameCount) { this.gameCount = gameCount; }
    public String getRatio() { return ratio; }
    public void setRatio(String ratio) { this.ratio = ratio; }
    public String getCurrencyName() { return currencyName; }
    public void setCurrencyName(String currencyName) { this.currencyName = currencyName; }
    public String getServerid() { return serverid; }
    public void setServerid(String serverid) { this.serverid = serverid; }
    public String getServername() { return servername; }
    public void setServername(String servername) { this.servername = servername; }
    public String getRoleid() { return roleid; }
    public void setRoleid(String roleid) { this.roleid = roleid; }
    public String getRolename() { return rolename; }
    public void setRolename(String rolename) { this.rolename = rolename; }
    public String getRoleCreateTime() { return roleCreateTime; }
    public void setRoleCreateTime(String roleCreateTime) { this.roleCreateTime = roleCreateTime; }
    public String getLevel() { return level; }
    public void setLevel(String level) { this.level = level; }
    public String getVip() { return vip; }
    public void setVip(String vip) { this.vip = vip; }
    public String getBalance() { return balance; }
    public void setBalance(String balance) { this.balance = balance; }
    public String getPartyName() { return partyName; }
    public void setPartyName(String partyName) { this.partyName = partyName; }
    public String getRemarks() { return remarks; }
    public void setRemarks(String remarks) { this.remarks = remarks; }
    public String getPaytoken() { return paytoken; }
    public void setPaytoken(String paytoken) { this.paytoken = paytoken; }
    public String getOrderid() { return orderid; }
    public void setOrderid(String orderid) { this.orderid = orderid; }
    public String getTimestamp() { return timestamp; }
    public void setTimestamp(String timestamp) { this.timestamp = timestamp; }
    public String getSign() { return sign; }
    public void setSign(String sign) { this.sign = sign; }
}
