package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import gallalix.EncodeKeyProvider;
import gallalix.KeyCodec;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in on this machine for the app's two servers, which cannot be reached from here: the
 * cloud rule server (POST /gc/get) answers from its own rule file, and the feedback server (POST
 * /feedback) keeps the messages it is sent. It listens on 127.0.0.1 only.
 */
public class StubServer {
    private final HttpServer server;
    private final File ruleFile;
    private final List<String> feedback = Collections.synchronizedList(new ArrayList<String>());

    public StubServer(int port, File ruleFile) throws IOException {
        this.ruleFile = ruleFile;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/gc/get", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                reply(exchange, rules(read(exchange.getRequestBody())));
            }
        });
        server.createContext("/feedback", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                feedback.add(read(exchange.getRequestBody()));
                reply(exchange, "{\"responseHeader\":{\"status\":200}}");
            }
        });
        server.start();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * The feedback request bodies received so far.
     */
    public List<String> getFeedback() {
        return new ArrayList<String>(feedback);
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The body is "pkg_utime,pkg_utime" under KeyCodec; the answer holds each rule of the file
     * whose package was asked for with an older utime.
     */
    private String rules(String body) throws IOException {
        String key = EncodeKeyProvider.getKey(null);
        Map<String, Long> asked = new HashMap<String, Long>();
        for (String item : new String(KeyCodec.transform(body, key)).split(",")) {
            int split = item.lastIndexOf('_');
            if (split > 0) {
                asked.put(item.substring(0, split), Long.parseLong(item.substring(split + 1)));
            }
        }
        try {
            JSONArray all = new JSONArray(new String(Files.readAllBytes(ruleFile.toPath()), "UTF-8"));
            JSONArray answer = new JSONArray();
            for (int i = 0; i < all.length(); i++) {
                JSONObject rule = all.getJSONObject(i);
                Long utime = asked.get(rule.getString("pkg"));
                if (utime != null && rule.optLong("utime") > utime) {
                    answer.put(rule);
                }
            }
            JSONObject response = new JSONObject();
            response.put("responseHeader", new JSONObject().put("status", 200));
            response.put("response", new String(KeyCodec.transform(answer.toString(), key)));
            return response.toString();
        } catch (Exception e) {
            return "{\"responseHeader\":{\"status\":500}}";
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        for (int n; (n = in.read(buf)) != -1;) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static void reply(HttpExchange exchange, String text) throws IOException {
        byte[] bytes = text.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
