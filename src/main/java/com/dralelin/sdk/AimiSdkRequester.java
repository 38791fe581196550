/*
 * Each request goes through HttpManager with three identity headers (appid, channel-id,
 * channel-name) plus a signature header computed from the body parameters. Login and role report
 * pass anonymous callbacks. Order placement uses OrderCallback, which writes the server order id
 * into the caller's pay parameters and then starts payment through AimiInsideEventUtil. The
 * wrappers tryLogin, pay and tryReportRole catch exceptions thrown while a request is being built,
 * for example when DralelinSdk has no version info or login result yet. All inputs are read from
 * DralelinSdk at call time, and the requester holds no state beyond its singleton.
 */
package com.dralelin.sdk;

import android.app.Activity;
import android.util.Log;

import com.dralelin.sdk.base.AimiLoginResult;
import com.dralelin.sdk.base.AimiPayParams;
import com.dralelin.sdk.base.AimiPayResult;
import com.dralelin.sdk.base.AimiRoleData;
import com.dralelin.sdk.http.HttpCallback;
import com.dralelin.sdk.http.HttpManager;
import com.dralelin.sdk.utils.AimiStringUtils;
import com.dralelin.sdk.utils.HashUtils;
import com.dralelin.sdk.utils.SdkLogger;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * Sends login, order and role-report requests to the SDK server and turns each reply into a
 * callback on DralelinSdk. Every request signs its body parameters the same way. Every request
 * returns before the reply arrives.
 */
public class AimiSdkRequester {

    public static final String TAG = "MTZXSDK";

    /**
     * Lazily created by getInstance and reused afterwards.
     */
    public static AimiSdkRequester instance;

    public static AimiSdkRequester getInstance() {
        if (instance==null) {
            instance = new AimiSdkRequester();
        }
        return instance;
    }

    /**
     - 登录
     */
    public String tryLogin(final Map<String, String> paramsMap, final Activity act, final String action) {
        // Always returns null, because requestLogin does; outcomes arrive through DralelinSdk
        // callbacks. Exceptions thrown before sending are mapped: "login" gives onResult(5, ...),
        // "switch_login" gives onSwitchAccountResult(29, null, ...), and any other action is only
        // logged.
        String msg = null;
        try {
            msg = requestLogin(paramsMap, act, action);

        } catch (Exception e) {
            if(action.equals("login")){
                DralelinSdk.getInstance().onResult(5, "登录失败 出错啦 请联系管理员 -1");
            }
            else if(action.equals("switch_login")){
                DralelinSdk.getInstance().onSwitchAccountResult(29, null ,"切换账号重新登录出错");
            }
            Log.e(TAG, "登录报错", e);
            e.printStackTrace();
            SdkLogger.log(TAG,"auth 登录报错！"+e.toString());
        }
        return msg;
    }

    /**
     - 向SDK服务器发送身份验证请求，结果通过回调返回
     */
    public final String requestLogin(final Map<String, String> paramsMap, final Activity act, final String action) {
        // A null version info throws NullPointerException here, which tryLogin reports. Login goes
        // to gateUrl, while order and role report use the baseURL their caller passes.
        String gateUrl = DralelinSdk.getInstance().getSDKVersionInfo().gateUrl;

        String url = gateUrl + "/Mtapp/login";

        HashMap<String, String> headerParmas = new HashMap<>();
        headerParmas.put("appid", DralelinSdk.getInstance().getSDKVersionInfo().appid);
        headerParmas.put("channel-id", DralelinSdk.getInstance().getCurrChannel());
        headerParmas.put("channel-name", DralelinSdk.getInstance().getCurrChannelName());



        //请求header添加签名
        TreeMap<String, String> paramsTreeMap = new TreeMap<>(paramsMap);
        // Signing: the TreeMap sorts keys in natural String order, each pair is written as
        // key=value followed by &, the last & is cut, the appkey is appended, and the hash is
        // lowercased. For example, {uid=7, a=x} gives "a=x&uid=7" plus the appkey. A null value is
        // written as the text "null". An empty map leaves the builder empty, and substring(0, -1)
        // then throws StringIndexOutOfBoundsException. The unsorted paramsMap is what gets sent.
        StringBuilder paramsStringBuilder = new StringBuilder();
        for(String key : paramsTreeMap.keySet()){
            paramsStringBuilder.append(key + "=" + paramsTreeMap.get(key) + "&");
        }
        String paramStr = paramsStringBuilder.toString().substring(0, paramsStringBuilder.toString().length()-1);
        String asciiSign = HashUtils.hash(paramStr+DralelinSdk.getInstance().getSDKVersionInfo().appkey).toLowerCase();
        headerParmas.put("signature", asciiSign);

        //请求
        HttpManager.getInstance().request(url, paramsMap, headerParmas, new HttpCallback() {

            @Override
            public void onSuccess(String response) {

                SdkLogger.log(TAG, "auth 登录获取成功！");


                try {
                    JSONObject json = new JSONObject(response);
                    //返回码
                    int code = json.getInt("code");
                    // Only code 0 counts as success; a reply without an integer "code" throws into
                    // the catch below.
                    if (code == 0) {

                        SdkLogger.log(TAG, "auth 登录结果成功！");
                        // A top-level "url" key short-circuits: every account field is passed as
                        // an empty string and "data" is never read.
                        if (json.has("url")) {
                            dispatchLoginResult(action,"", "", "", "", "","",json.getString("url"));
                            return;
                        }
                        // All six data fields are required. A missing one throws JSONException,
                        // and the catch reports the same failure as tryLogin.
                        JSONObject data = json.getJSONObject("data");
                        String appId = data.getString("appid");
                        String uid = data.getString("uid");
                        String username = data.getString("username");
                        String token = data.getString("token");
                        String channel = data.getString("channel_id");
                        String channel_name = data.getString("channel_name");
                        dispatchLoginResult(action,appId, uid, username, channel, channel_name,token,"");

                    } else {
                        // For "login" the server's msg is shown. If "msg" is absent, getString
                        // throws and the catch reports the generic -1 failure instead.
                        if(action.equals("login")){
                            DralelinSdk.getInstance().onResult(5, "登录失败 error=" + json.getString("msg"));
                        }
                        else if(action.equals("switch_login")){
                            DralelinSdk.getInstance().onSwitchAccountResult(29, null ,"切换账号重新登录失败");
                        }
                    }

                } catch (Exception e) {
                    if(action.equals("login")){
                        DralelinSdk.getInstance().onResult(5, "登录失败 出错啦 请联系管理员 -1");
                    }
                    else if(action.equals("switch_login")){
                        DralelinSdk.getInstance().onSwitchAccountResult(29, null ,"切换账号重新登录出错");
                    }
                    Log.e(TAG, "登录报错", e);
                    SdkLogger.log(TAG,"auth 登录报错！"+e.toString());
                }
            }

            @Override
            public void onFail() {
                // Transport failure uses the -2 message, which tells it apart from the -1 message
                // used for parse errors and exceptions.
                Log.e(TAG, "auth onFail");
                if(action.equals("login")){
                    DralelinSdk.getInstance().onResult(5, "登录请求失败  请联系管理员 -2");
                }
                else if(action.equals("switch_login")){
                    DralelinSdk.getInstance().onSwitchAccountResult(29, null ,"切换账号重新登录请求失败");
                }
                SdkLogger.log(TAG,"auth 接口请求失败 -2！");

            }
        });

        // 返回空值，实际结果通过回调返回
        return null;
    }

    /**
     - 根据请求类型分发登录结果
     */
    public final void dispatchLoginResult(final String action, String appId, String uid, String username, String channel, String channel_name,String token, String url) {
        // Reached only after a code-0 reply. An action other than "login" or "switch_login" gets
        // only this log line, and no result is stored.
        Log.e(TAG, "SDK服务登录成功！！");
        // The result is stored on DralelinSdk before onResult and onLoginResult run, so listeners
        // that read getLoginResult already see the new account. Only "login" also updates
        // AimiSdkAccount. "switch_login" does not.
        if (action.equals("login")) {
            AimiLoginResult loginResult = new AimiLoginResult(appId, uid, username, channel, channel_name,token,url);
            DralelinSdk.getInstance().setLoginResult(loginResult);
            DralelinSdk.getInstance().onResult(4, "登录成功");
            DralelinSdk.getInstance().onLoginResult(loginResult);
            AimiSdkAccount.getInstance().setLoginResult(loginResult);
        }else if(action.equals("switch_login")){
            AimiLoginResult loginResult = new AimiLoginResult(appId, uid, username, channel, channel_name,token,url);
            DralelinSdk.getInstance().setLoginResult(loginResult);
            DralelinSdk.getInstance().onSwitchAccountResult(27, loginResult ,"切换账号重新登录成功");
        }
    }

    public static String getSeparator() {
        return ":";
    }

    /***
     * 下单操作
     */
    public final String requestOrder(AimiRoleData roleData, Activity act, final AimiPayParams payParams, String baseURL, final AimiIPay payCallback) {
        // The body takes its username and channel id from DralelinSdk's login result. Through pay,
        // the log line there already dereferences that result and the version info, so a missing
        // one fails before this point and is reported as pay result 11.
        String url = baseURL + "/Mtapp/placeOrderV1";
        Log.e(TAG, "请求：getOrderAndPay");
        HashMap<String, String> headerParmas = new HashMap<String, String>();
        headerParmas.put("appid", DralelinSdk.getInstance().getSDKVersionInfo().appid);
        headerParmas.put("channel-id", DralelinSdk.getInstance().getCurrChannel());
        headerParmas.put("channel-name", DralelinSdk.getInstance().getCurrChannelName());


        // The channel-id header comes from the current channel, while the body's channel comes
        // from the login result; the two are read separately.
        Map<String, String> params = new HashMap<String, String>();
        params.put("appid", DralelinSdk.getInstance().getSDKVersionInfo().appid);
        params.put("username", DralelinSdk.getInstance().getLoginResult().getUsername());
        params.put("channel", DralelinSdk.getInstance().getLoginResult().getChannelid());
        params.put("amount", payParams.getAmount());
        params.put("roleid", payParams.getRoleid());
        params.put("rolename", payParams.getRolename());
        params.put("serverid", payParams.getServerid());
        params.put("servername", payParams.getServername());
        params.put("productid", payParams.getProductid());
        params.put("productname", payParams.getProductname());
        params.put("remarks", payParams.getRemarks());
        params.put("paytoken", payParams.getPaytoken());
        params.put("rolelevel", payParams.getLevel());
        params.put("role_create_time", payParams.getRoleCreateTime());


        //请求header添加签名
        TreeMap<String, String> paramsTreeMap = new TreeMap<>(params);
        // Same signing as in requestLogin. The map here always has entries, so the trailing-& cut
        // cannot hit an empty string.
        StringBuilder paramsStringBuilder = new StringBuilder();
        for(String key : paramsTreeMap.keySet()){
            paramsStringBuilder.append(key + "=" + paramsTreeMap.get(key) + "&");
        }
        String paramStr = paramsStringBuilder.toString().substring(0, paramsStringBuilder.toString().length()-1);
        String asciiSign = HashUtils.hash(paramStr+DralelinSdk.getInstance().getSDKVersionInfo().appkey).toLowerCase();
        headerParmas.put("signature", asciiSign);

        // The caller's payParams object goes into the callback, so after a successful order the
        // caller's instance carries the server order id.
        HttpManager.getInstance().request(url,params, headerParmas,new OrderCallback(this, payParams, payCallback));

        return null;
    }


    public String pay(AimiRoleData roleData, Activity act, AimiPayParams payParams, String baseURL, AimiIPay payCallback) {
        String msg = null;
        try {
            // This log reads the login result and version info, so calling pay before login throws
            // here and goes to the catch.
            Log.e(TAG, "支付参数 " +
                    "productid:"+payParams.getProductid()+
                    ",productname:"+payParams.getProductname()+
                    ",productdesc:"+payParams.getProductDesc()+
                    ",nroleid"+payParams.getRoleid()+
                    ",orderid:"+payParams.getOrderid()+
                    ",amount:"+payParams.getAmount()+
                    ",count:"+payParams.getCount()+
                    ",gamecount:"+payParams.getGameCount()+
                    ",ratio::"+payParams.getRatio()+
                    ",currencyname:"+payParams.getCurrencyName()+
                    ",serverid:"+payParams.getServerid()+
                    ",servername:"+payParams.getServername()+
                    ",roleid:"+payParams.getRoleid()+
                    ",rolename:"+payParams.getRolename()+
                    ",vip:"+payParams.getVip()+
                    ",level:"+payParams.getLevel()+
                    ",balance:"+payParams.getBalance()+
                    ",partyName:"+payParams.getPartyName()+
                    ",remarks:"+payParams.getRemarks()+
                    ",paytoken:"+payParams.getPaytoken()+
                    ",role_create_time:"+payParams.getRoleCreateTime()+
                    ",appid:"+DralelinSdk.getInstance().getSDKVersionInfo().appid+
                    ",username:"+DralelinSdk.getInstance().getLoginResult().getUsername()+
                    ",channel:"+DralelinSdk.getInstance().getLoginResult().getChannelid()
            );
            msg = requestOrder(roleData, act, payParams, baseURL, payCallback);

        } catch (Exception e) {

            // Only exceptions thrown while building or sending the order reach here; server and
            // network outcomes are reported by OrderCallback.
            DralelinSdk.getInstance().onPayResult(new AimiPayResult(11,"下单获取出错 请联系管理员"));
            Log.e(TAG, "下单报错", e);
            SdkLogger.log(TAG, "下单报错！"+e.toString());
            e.printStackTrace();
        }
        return msg;
    }


    /****
     * 角色上报
     */
    public String tryReportRole(AimiRoleData roleData, Activity act, String baseURL) {
        // Exceptions are only logged, and the game gets no callback. The result is "" when
        // reportRole skips the report, and null when the request was sent or an exception
        // occurred.
        String msg = null;
        try {
            msg = reportRole(roleData, act, baseURL);
        } catch (Exception e) {
            Log.e(TAG, "上报角色报错！", e);
            SdkLogger.log(TAG,"上报角色报错！"+e.toString());
            e.printStackTrace();
        }
        return msg;
    }

    public String reportRole(AimiRoleData roleData, Activity act, String baseURL) {
        // Only role types "1" and "2" are reported; others return "" without any network call. A
        // null role type throws NullPointerException, which tryReportRole catches.
        String url = baseURL + "/Mtapp/reportRole";
        // 针对类型进行判断，判断是否需要做上报操作
        if (!roleData.getRoleType().equals("1") && !roleData.getRoleType().equals("2")) {
            Log.e(TAG, "该类型无需上报角色");
            return "";
        }
        // Preconditions are checked in order: a login result with a uid, then a current channel
        // id, then a channel name. The first one missing returns "" with a log.
        if (DralelinSdk.getInstance().getLoginResult()==null
                || AimiStringUtils.isEmpty(DralelinSdk.getInstance().getLoginResult().getUid())) {
            Log.e(TAG, "角色上报失败 ,uid为空");
            SdkLogger.log(TAG, "角色上报失败,uid为空");
            return "";
        }

        if (AimiStringUtils.isEmpty(DralelinSdk.getInstance().getCurrChannel())) {
            Log.e(TAG, "角色上报失败,channelID为空");
            SdkLogger.log(TAG, "角色上报失败,channelID为空");
            return "";
        }
        if (AimiStringUtils.isEmpty(DralelinSdk.getInstance().getCurrChannelName())) {
            Log.e(TAG, "角色上报失败,channelName为空");
            SdkLogger.log(TAG, "角色上报失败,channelName为空");
            return "";
        }

        HashMap<String, String> headerParmas = new HashMap<String, String>();
        headerParmas.put("appid", DralelinSdk.getInstance().getSDKVersionInfo().appid);
        headerParmas.put("channel-id", DralelinSdk.getInstance().getCurrChannel());
        headerParmas.put("channel-name", DralelinSdk.getInstance().getCurrChannelName());


        // The body uses different key names from the order body (app_id rather than appid), so
        // signing the same values gives a different string.
        Map<String, String> params = new HashMap<String, String>();
        params.put("app_id", DralelinSdk.getInstance().getSDKVersionInfo().appid);
        params.put("type", roleData.getRoleType());
        params.put("uid", DralelinSdk.getInstance().getLoginResult().getUid());
        params.put("username", DralelinSdk.getInstance().getLoginResult().getUsername());
        params.put("channel", DralelinSdk.getInstance().getLoginResult().getChannelid());
        params.put("channel_name", DralelinSdk.getInstance().getLoginResult().getChannelName());
        params.put("role_create_time", roleData.getRoleCreateTime());
        params.put("role_id", roleData.getRoleId());
        params.put("role_name", roleData.getRoleName());
        params.put("server_id", roleData.getServerId());
        params.put("server_name", roleData.getServerName());
        params.put("level", roleData.getLevel());
        params.put("zs", roleData.getZs());
        params.put("vip", roleData.getVip());
        params.put("power", roleData.getPower());
        params.put("job", roleData.getJob());
        params.put("sex", roleData.getSex());
        params.put("balance", roleData.getBalance());
        params.put("party_name", roleData.getPartyName());

        //请求header添加签名
        TreeMap<String, String> paramsTreeMap = new TreeMap<>(params);
        StringBuilder paramsStringBuilder = new StringBuilder();
        for(String key : paramsTreeMap.keySet()){
            paramsStringBuilder.append(key + "=" + paramsTreeMap.get(key) + "&");
        }
        String paramStr = paramsStringBuilder.toString().substring(0, paramsStringBuilder.toString().length()-1);
        String asciiSign = HashUtils.hash(paramStr+DralelinSdk.getInstance().getSDKVersionInfo().appkey).toLowerCase();
        headerParmas.put("signature", asciiSign);

        //请求
        HttpManager.getInstance().request(url, params, headerParmas, new HttpCallback() {

            // The reply is only logged; the game gets no callback whatever the code.
            @Override
            public void onSuccess(String response) {
                Log.e(TAG, "submitRole:" + response);
                try {
                    JSONObject json = new JSONObject(response);
                    //返回码
                    int code = json.getInt("code");
                    if (code == 0) {
                        //成功
                        Log.e(TAG, "角色上报成功");
                        SdkLogger.log(TAG, "角色上报成功！");
                    } else {
                        //失败
                        Log.e(TAG, "角色上报失败");
                        SdkLogger.log(TAG, "角色上报失败！");
                    }
                } catch (Exception e) {
                    Log.e(TAG, "角色上报解析报错", e);
                    SdkLogger.log(TAG, "角色上报解析报错！"+e.toString());
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail() {
                Log.e(TAG, "submitRole onFail");
                SdkLogger.log(TAG, "角色上报请求失败！");

            }
        });

        // 返回空值，实际结果通过回调返回
        return null;
    }

    /**
     * 支付请求回调
     */
    private static class OrderCallback implements HttpCallback {
        /**
         * payParams is the caller's object and is changed in place when the order succeeds.
         */
        private AimiSdkRequester requester;
        private AimiPayParams payParams;
        private AimiIPay payCallback;

        OrderCallback(AimiSdkRequester requester, AimiPayParams payParams, AimiIPay payCallback) {
            this.requester = requester;
            this.payParams = payParams;
            this.payCallback = payCallback;
        }

        /**
         * With code 0 the order id is stored and payOrder runs inside this try, so an exception
         * from payOrder also ends in the "下单解析" pay result 11. With a non-zero code the server msg
         * is only logged, and the game receives a fixed message.
         */
        @Override
        public void onSuccess(String response) {
            Log.e(TAG, "下单接口请求成功");
            SdkLogger.log(TAG, "下单信息获取成功！");
            try {
                AimiOrderBean orderBean = new AimiOrderBean(response);

                if(orderBean.getCode()==0){
                    // The order id must be set before payOrder, because payOrder passes
                    // payParams.getOrderid() to the payment request.
                    this.payParams.setOrderid(orderBean.getData().getOrderId());

                    //下单成功后进行支付
                    payOrder(orderBean.getData(), payParams, payCallback);

                }else {
                    DralelinSdk.getInstance().onPayResult(new AimiPayResult(11,"下单获取出错 请联系管理员"));
                    SdkLogger.log(TAG, "下单失败："+orderBean.getMsg());
                }
            } catch (Exception e) {
                DralelinSdk.getInstance().onPayResult(new AimiPayResult(11,"下单解析 请联系管理员"));
                Log.e(TAG, "下单解析报错", e);
                SdkLogger.log(TAG, "下单解析报错！"+e.toString());
                e.printStackTrace();
            }
        }

        @Override
        public void onFail() {
            // Network failure reports code 11 with a retry message. No payment is attempted.
            DralelinSdk.getInstance().onPayResult(new AimiPayResult(11,"下单请求失败 请重试"));
            Log.e(TAG, "下单接口请求失败 onFail");
            SdkLogger.log(TAG, "下单接口请求失败！");
        }

        /**
         * Two checks run before payment, each reporting pay result 11 and returning: the current
         * channel must be non-empty, and payCallback must be non-null. The push/pull value is
         * parsed as an int, so a non-numeric value throws NumberFormatException, and onSuccess's
         * catch handles it.
         */
        private void payOrder(OrderData orderData, AimiPayParams payParams, AimiIPay payCallback){

            String channelID = DralelinSdk.getInstance().getCurrChannel();

            if (AimiStringUtils.isEmpty(channelID)) {
                DralelinSdk.getInstance().onPayResult(new AimiPayResult(11,"支付调用失败，channelID为空，请检查！"));
                return;
            }

            if (payCallback==null) {
                DralelinSdk.getInstance().onPayResult(new AimiPayResult(11,"支付调用失败 请联系管理员"));
                return;
            }

            /*
               调用支付
             */
            // The order id passed here is the one written into payParams in onSuccess.
            AimiInsideEventUtil.getInstance().requestPayment(Integer.parseInt(orderData.getPushOrPull()), orderData.getChannelParams(), payParams.getOrderid());

        }
    }

}
