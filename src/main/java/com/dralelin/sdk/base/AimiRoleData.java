/*
 * Mutable string record of the player's role, filled by the game and passed to
 * DralelinSdk.submitData. That call stores it in AimiSdkAccount for later orders, hands it to the
 * user plugin and sends it to the server.
 */
package com.dralelin.sdk.base;

/**
 * The player's role as the game reports it. Role types "1" and "2" also go to the SDK server; sex is
 * "1", "2" or another code. The sex and role type must not be null.
 */
public class AimiRoleData {

    /**
     * Compared as text, "1" or "2", not as numbers; the sample game sends "2".
     */
    private String roleType;
    private String serverId;
    private String serverName;
    /**
     * This is the value AimiDebugUser logs on submitData.
     */
    private String roleId;
    private String roleName;
    /**
     * The sample game never sets this, so it stays null.
     */
    private String roleCreateTime;
    /**
     * Numeric-looking fields such as level are strings; the sample game passes "1".
     */
    private String level;
    private String zs;
    private String vip;
    private String power;
    private String balance;
    private String sex;
    private String jobID;
    private String job;
    private String partyRoleId;
    private String partyName;

    /**
     * Plain accessors with no checks; fields that are never set stay null.
     */
    public String getRoleType() { return roleType; }
    public void setRoleType(String roleType) { this.roleType = roleType; }
    public String getServerId() { return serverId; }
    public void setServerId(String serverId) { this.serverId = serverId; }
    public String getServerName() { return serverName; }
    public void setServerName(String serverName) { this.serverName = serverName; }
    public String getRoleId() { return roleId; }
    public void setRoleId(String roleId) { this.roleId = roleId; }
    public String getRoleName() { return roleName; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public String getRoleCreateTime() { return roleCreateTime; }
    public void setRoleCreateTime(String roleCreateTime) { this.roleCreateTime = roleCreateTime; }
    public String getLevel() { return level; }
    public void setLevel(String level) { this.level = level; }
    public String getZs() { return zs; }
    public void setZs(String zs) { this.zs = zs; }
    public String getVip() { return vip; }
    public void setVip(String vip) { this.vip = vip; }
    public String getPower() { return power; }
    public void setPower(String power) { this.power = power; }
    public String getBalance() { return balance; }
    public void setBalance(String balance) { this.balance = balance; }
    public String getSex() { return sex; }
    public void setSex(String sex) { this.sex = sex; }
    public String getJobID() { return jobID; }
    public void setJobID(String jobID) { this.jobID = jobID; }
    public String getJob() { return job; }
    public void setJob(String job) { this.job = job; }
    public String getPartyRoleId() { return partyRoleId; }
    public void setPartyRoleId(String partyRoleId) { this.partyRoleId = partyRoleId; }
    public String getPartyName() { return partyName; }
    public void setPartyName(String partyName) { this.partyName = partyName; }
}
