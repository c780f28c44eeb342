/*
 * Stand-in for the app's server, which can't be had: a small working replacement on the JDK's
 * HTTP server and Gson. It loads its store from stubs/seed.json and answers every call the app
 * makes from that store; nothing is written back to the seed.
 */
package com.zalsavia.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public class StubServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    final Store store;
    final Map<String, Function<Map<String, String>, Object>> routes = new LinkedHashMap<>();
    private HttpServer server;

    public StubServer(Store store) {
        this.store = store;
        Routes.register(this);
    }

    /** The seed file beside this source tree. */
    public static Store loadSeed() throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get("stubs", "seed.json"), StandardCharsets.UTF_8)) {
            return GSON.fromJson(reader, Store.class);
        }
    }

    /** Starts on 127.0.0.1 at the given port (0 picks a free one) and returns the base URL. */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public int memberCount() {
        synchronized (store) {
            return store.members.size();
        }
    }

    public Map<String, String> kycOf(String trackid) {
        synchronized (store) {
            return new LinkedHashMap<>(store.member(trackid).kyc);
        }
    }

    public Map<String, String> pinRequest(int index) {
        synchronized (store) {
            return new LinkedHashMap<>(store.pinRequests.get(index));
        }
    }

    /** The amount, mode, reference, payment date and payment number of a stored fund request. */
    public String fundRequest(int index) {
        synchronized (store) {
            Map<String, String> request = store.fundRequests.get(index);
            return request.get("amount") + " " + request.get("paymentMode") + " " + request.get("referenceNo") + " " + request.get("date")
                    + " " + request.get("paymentNo");
        }
    }

    public int ledgerSize() {
        synchronized (store) {
            return store.ledger.size();
        }
    }

    public void stop() {
        server.stop(0);
    }

    void route(String path, Function<Map<String, String>, Object> handler) {
        routes.put(path.toLowerCase(), handler);
    }

    private void handle(HttpExchange exchange) throws IOException {
        // The request line is read as written: a path starting with "//" would parse as a host.
        String[] target = exchange.getRequestURI().toString().split("\\?", 2);
        String path = URLDecoder.decode(target[0], "UTF-8").replaceAll("/+", "/").replaceAll("^/|/$", "");
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(target.length > 1 ? target[1] : null, params);
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.contains("json") && body.trim().startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : new JsonParser().parse(body).getAsJsonObject().entrySet()) {
                params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
        } else if (type.contains("form")) {
            parseForm(body, params);
        }
        Function<Map<String, String>, Object> handler = routes.get(path.toLowerCase());
        int code = 200;
        Object reply;
        if (handler == null) {
            code = 404;
            reply = Routes.fail("No such call: " + path);
        } else {
            try {
                synchronized (store) {
                    reply = handler.apply(params);
                }
            } catch (RuntimeException e) {
                code = 500;
                reply = Routes.fail("Bad request: " + e);
            }
        }
        byte[] bytes = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parseForm(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** Runs the stand-in until killed: StubServer [port]. */
    public static void main(String[] args) throws IOException {
        StubServer stub = new StubServer(loadSeed());
        System.out.println("Stand-in backend at " + stub.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080));
    }

    /** Everything the server keeps; field names are the seed's keys. */
    public static class Store {
        public List<Member> members = new ArrayList<>();
        public List<Entry> ledger = new ArrayList<>();
        public List<Pin> pins = new ArrayList<>();
        public List<Product> products = new ArrayList<>();
        public List<Map<String, String>> news = new ArrayList<>();
        public List<Map<String, String>> companyBanks = new ArrayList<>();
        public List<Map<String, String>> fundRequests = new ArrayList<>();
        public List<Map<String, String>> pinRequests = new ArrayList<>();
        public List<Payout> payouts = new ArrayList<>();
        public List<Message> messages = new ArrayList<>();
        public List<Ticket> tickets = new ArrayList<>();
        public List<Map<String, String>> rewards = new ArrayList<>();
        public List<Map<String, String>> categories = new ArrayList<>();
        public List<Map<String, String>> items = new ArrayList<>();

        Member member(String trackid) {
            for (Member m : members) {
                if (m.trackid.equalsIgnoreCase(String.valueOf(trackid).trim())) {
                    return m;
                }
            }
            return null;
        }
    }

    public static class Member {
        public String trackid, name, password, transactionPassword, sponsorid, parentid, placement;
        public String mobile, email, father, area, city, state, pincode, pan, date, activationdate, productID, profilePic;
        public double wallet;
        public Map<String, String> bank = new LinkedHashMap<>();
        public Map<String, String> kyc = new LinkedHashMap<>();
    }

    /** One ledger line: an income of a type, or a wallet credit or debit. */
    public static class Entry {
        public String trackid, type, description, date;
        public double amount;
    }

    public static class Pin {
        public String pinNumber, productId, owner, usedby, date;
        /** Every hop of the pin, oldest first: issuedBy, issuedTo and transferDate. */
        public List<Map<String, Object>> transfers = new ArrayList<>();
    }

    public static class Product {
        public String productId, ProductName;
        public double amount;
    }

    public static class Payout {
        public String trackid, requestDate, requestCompleteDate, paidStatus;
        public double total, tds, maintenance;
    }

    public static class Message {
        public String trackid, title, message, date;
        public boolean fromAdmin;
    }

    public static class Ticket {
        public String tiketID, trackid, title, date;
        public List<Map<String, String>> chat = new ArrayList<>();
    }
}
