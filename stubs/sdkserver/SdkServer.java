/*
 * Stand-in for the SDK server, which can't be had here: /Mtapp/login, /Mtapp/placeOrderV1 and
 * /Mtapp/reportRole on localhost, on the JDK's HTTP server. It checks the signature header as the
 * client makes it (body parameters sorted by key, "k=v" joined by '&', the appkey appended, MD5 in
 * lower case) and answers code 1 with a msg when it is wrong or a required parameter is missing.
 * Otherwise code 0 with data computed from the request: uid and username from user_id, the
 * channel from the headers, a fresh token and order id each time.
 */
package sdkserver;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class SdkServer {

    private final String appkey;
    private final HttpServer server;
    /** The last form body each path received. */
    public final Map<String, Map<String, String>> received = new ConcurrentHashMap<>();

    public SdkServer(int port, String appkey) throws IOException {
        this.appkey = appkey;
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/Mtapp/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> body = new TreeMap<>();
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                body.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        received.put(path, body);
        String reply;
        try {
            reply = answer(path, body, exchange.getRequestHeaders()).toString();
        } catch (JSONException e) {
            throw new IOException(e);
        }
        System.out.println("[sdk server] " + path + " -> " + reply);
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JSONObject answer(String path, Map<String, String> body, Headers headers) throws JSONException {
        String[] required;
        if (path.equals("/Mtapp/login")) {
            required = new String[] {"user_id"};
        } else if (path.equals("/Mtapp/placeOrderV1")) {
            required = new String[] {"appid", "username", "amount", "productid"};
        } else if (path.equals("/Mtapp/reportRole")) {
            required = new String[] {"app_id", "uid", "type", "role_id"};
        } else {
            return error("unknown path " + path);
        }
        for (String name : required) {
            if (body.get(name) == null || body.get(name).isEmpty()) {
                return error("missing " + name);
            }
        }
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, String> entry : body.entrySet()) {
            signed.append(signed.length() == 0 ? "" : "&").append(entry.getKey()).append('=').append(entry.getValue());
        }
        if (!md5(signed + appkey).equals(headers.getFirst("signature"))) {
            return error("signature mismatch");
        }
        JSONObject data = new JSONObject();
        if (path.equals("/Mtapp/login")) {
            String uid = md5(body.get("user_id")).substring(0, 12);
            data.put("appid", headers.getFirst("appid")).put("uid", uid).put("username", "player_" + uid)
                    .put("token", UUID.randomUUID().toString())
                    .put("channel_id", headers.getFirst("channel-id")).put("channel_name", headers.getFirst("channel-name"));
        } else if (path.equals("/Mtapp/placeOrderV1")) {
            String orderId = UUID.randomUUID().toString().replace("-", "");
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            JSONObject channelParams = new JSONObject().put("timestamp", timestamp)
                    .put("sign", md5(orderId + body.get("amount") + timestamp + appkey));
            data.put("order_id", orderId).put("push_or_pull", "1").put("channel_params", channelParams);
        } else {
            data.put("role_id", body.get("role_id"));
        }
        return new JSONObject().put("code", 0).put("msg", "").put("data", data);
    }

    private static JSONObject error(String msg) throws JSONException {
        return new JSONObject().put("code", 1).put("msg", msg);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
