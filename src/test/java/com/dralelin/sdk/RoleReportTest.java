package com.dralelin.sdk;

import static org.junit.Assert.assertEquals;

import com.bstsdk.usrcck.BstSDKManager;
import com.dralelin.sdk.base.AimiRoleData;

import java.util.Map;

import org.junit.Test;

public class RoleReportTest extends SdkTestBase {

    static AimiRoleData role(String type) {
        AimiRoleData role = new AimiRoleData();
        role.setRoleType(type);
        role.setRoleId("r1");
        role.setRoleName("Knight");
        role.setServerId("s1");
        role.setServerName("Server One");
        role.setLevel("12");
        role.setSex("2");
        role.setPartyRoleId("guild-7");
        return role;
    }

    @Test
    public void reportSendsTheRoleToTheServerAndTheChannel() {
        init();
        login("alice");
        DralelinSdk.getInstance().submitData(role("1"));
        // The report goes out over HTTP on another thread, so the test polls the server's record
        // rather than a listener code.
        await(() -> server.received.containsKey("/Mtapp/reportRole"));
        Map<String, String> sent = server.received.get("/Mtapp/reportRole");
        assertEquals("r1", sent.get("role_id"));
        assertEquals("Server One", sent.get("server_name"));
        // The uid comes from the login result, so reporting needs a prior login.
        assertEquals(login.getUid(), sent.get("uid"));
        Map<String, String> uploaded = BstSDKManager.getInstance().lastRole.fields;
        // Sex 2 is expected to arrive as a gender label, and the role type as eventName.
        assertEquals("女", uploaded.get("roleGender"));
        assertEquals("2", uploaded.get("eventName"));
        assertEquals("guild-7", uploaded.get("partyRoleId"));
        // The account should also keep the last submitted role.
        assertEquals("guild-7", AimiSdkAccount.getInstance().getRoleData().getPartyRoleId());
    }

    @Test
    public void otherTypesAndNoLoginSendNothing() {
        init();
        String gate = DralelinSdk.getInstance().getSDKVersionInfo().gateUrl;
        // Before login, tryReportRole is expected to send nothing and return an empty string.
        assertEquals("", AimiSdkRequester.getInstance().tryReportRole(role("1"), activity, gate));
        login("alice");
        // Type 3 still reaches the channel upload, but tryReportRole gives empty for it, so it is
        // not reported to the server.
        DralelinSdk.getInstance().submitData(role("3"));
        assertEquals("3", BstSDKManager.getInstance().lastRole.fields.get("eventName"));
        assertEquals("", AimiSdkRequester.getInstance().tryReportRole(role("3"), activity, gate));
    }
}
