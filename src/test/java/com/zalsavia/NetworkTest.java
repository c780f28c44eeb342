/*
 * Exercises the static networkCommunicate helpers of Network and Network_2 against a local JDK
 * HttpServer. The server echoes the request method and body in a JSON object, returns a JSON array
 * for /array and plain text for /plain. The listener appends one tagged string per callback to
 * heard. await then runs the Robolectric main looper until enough callbacks have arrived. Each
 * call waits for its own callback before the next is sent, so results can be checked by index.
 */
package com.zalsavia;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;
import com.zalsavia.Network.Network;
import com.zalsavia.Network.Network_2;
import com.zalsavia.Network.ResponseListener;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Network and Network_2 hand a JSON object or array reply, or "Server Error", to their listener. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    private HttpServer server;
    /**
     * Callbacks in arrival order. Assertions read them by index, so one missing callback shifts
     * every later entry.
     */
    private final List<String> heard = new ArrayList<>();
    private final ResponseListener listener = new ResponseListener() {
        @Override
        public void listenResponse(JSONObject result) {
            heard.add("json:" + result.optString("echo"));
        }

        @Override
        public void listenError(String error) {
            heard.add("error:" + error);
        }

        @Override
        public void listenResponse(JSONArray result) {
            heard.add("array");
        }
    };

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the OS pick a free port, which url() reads back. A backlog of 0 keeps the
        // system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String path = exchange.getRequestURI().getPath();
            // Double quotes in the body become single quotes so the body can sit inside the JSON
            // string. For example, a POST of {"b":2} echoes as POST {'b':2}.
            String reply = path.equals("/plain") ? "not json" : path.equals("/array") ? "[1, 2]"
                    : "{\"echo\": \"" + exchange.getRequestMethod() + " " + body.replace("\"", "'") + "\"}";
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            // The declared length is the UTF-8 byte count, which matches the bytes written below.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        // A delay of 0 closes the server immediately after each test.
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private void await(int count) throws InterruptedException {
        // Polls at most 200 times 25 ms, about five seconds, idling the main looper each pass so
        // callbacks posted to it run. A timeout returns quietly and leaves the following assertion
        // to fail.
        for (int i = 0; i < 200 && heard.size() < count; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void postsAndGetsJsonAndReportsNonJsonAsServerError() throws Exception {
        // The first argument is null, so the paths tested here must work without it.
        Network.networkCommunicate(null, "a=1", url("/post"), listener);
        await(1);
        Network_2.networkCommunicate(null, "post_json", "{\"b\":2}", url("/json"), listener);
        await(2);
        Network_2.networkCommunicate(null, "get_json", null, url("/get"), listener);
        await(3);
        Network_2.networkCommunicate(null, "string_json", "", url("/plain"), listener);
        await(4);
        assertEquals("json:POST a=1", heard.get(0));
        assertEquals("json:POST {'b':2}", heard.get(1));
        // A GET with no body echoes the method, a space and an empty body.
        assertEquals("json:GET ", heard.get(2));
        // A reply that is not JSON has to arrive through listenError as Server Error.
        assertEquals("error:Server Error", heard.get(3));

        // A GET given a body sends it, which HttpURLConnection does as a POST.
        Network_2.networkCommunicate(null, "get_json", "c=3", url("/get"), listener);
        await(5);
        Network.networkCommunicate(null, "", url("/array"), listener);
        await(6);
        Network_2.networkCommunicate(null, "post_json", "", url("/array"), listener);
        await(7);
        assertEquals("json:POST c=3", heard.get(4));
        // Both helpers route a JSON array reply to the array overload of listenResponse.
        assertEquals("array", heard.get(5));
        assertEquals("array", heard.get(6));
    }
}
