/*
 * Stands in for the ride service's own server, which cannot be had: the HTTP API the app calls at
 * <base>/shequ/index.php/Page/Wx/<action>, the picture and voice upload with
 * the files served back under <base>/uploads/, and the WebSocket at /wss/jcy/websocket/chat that carries the
 * order and chat frames between passengers and drivers. Everything is kept in memory. The customer-service ids,
 * the fare settings and the agreement texts come from server-data.json (see dataFile()), read on every request.
 *
 * One port serves both: each new connection's request head decides whether it goes to the WebSocket server or
 * to the HTTP server, which both listen on loopback ports of their own.
 *
 * A driver is any WebSocket client that sends a driver's frames: it gets calls and is listed among the cars once
 * it has reported a position (LAOS_POSITION with laos_point.latitude/longitude).
 *
 * Run: java -cp <classes and dependencies> server.ReplacementServer [port]   (127.0.0.1, default port 8123)
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.WebSocket;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ReplacementServer {
    static final String WS_PATH = "/wss/jcy/websocket/chat";
    static final String API_PATH = "/shequ/index.php/Page/Wx/";
    /** Order status after a cancel; the app's resume ignores 5 and above. Statuses 0..4: called .. paid. */
    static final int CANCELLED = 5;
    /** Parameters kept as JSON numbers (the app's model fields of number type); others stay strings. */
    static final Set<String> NUMBERS = new HashSet<>(Arrays.asList("id", "payType", "distance", "status", "time",
            "order_type", "arrive_time", "country", "now_peoples", "peoples", "sex", "detectionId", "price", "myprice",
            "min_peoples", "online", "age", "car_age", "driver", "ttype", "agree", "car_level", "car_id", "car_member",
            "lid", "lat", "lon", "lat2", "lon2"));
    /** Chat fields relayed to the receivers; receiverJSON, messages and contents are not. */
    static final String[] CHAT_FIELDS = {"cmd", "peopleId", "from", "to", "roomId", "type", "content", "name", "avatar", "url"};

    static final class Ride {
        final int id;
        String customer = "", driver;
        int status;
        JsonObject fields = new JsonObject();
        Set<String> called = new HashSet<>();

        Ride(int id) {
            this.id = id;
        }
    }

    // users by openid, and login name -> {password, openid}
    final Map<String, JsonObject> users = new HashMap<>();
    final Map<String, String[]> logins = new HashMap<>();
    final Map<Integer, Ride> orders = new HashMap<>();
    final List<JsonObject> liftOrders = new ArrayList<>();
    final List<JsonObject> feedback = new ArrayList<>();
    final Map<String, Set<String>> groups = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    // socket of each peopleId, last position of each driver, frames kept for people not connected
    final Map<String, WebSocket> sockets = new HashMap<>();
    final Map<String, double[]> positions = new LinkedHashMap<>();
    final Map<String, List<String>> pending = new HashMap<>();
    int lastOrderId, lastUserId, lastUpload;

    final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r);
        t.setDaemon(true);
        return t;
    });
    ServerSocket front;
    HttpServer http;
    WebSocketServer ws;
    String baseUrl;

    public static ReplacementServer start(String host, int port) throws IOException, InterruptedException {
        ReplacementServer s = new ReplacementServer();
        InetAddress loop = InetAddress.getLoopbackAddress();
        s.http = HttpServer.create(new InetSocketAddress(loop, 0), 0);
        s.http.createContext(API_PATH, s::api);
        s.http.createContext("/uploads/", s::download);
        s.http.setExecutor(s.pool);
        s.http.start();
        CountDownLatch started = new CountDownLatch(1);
        s.ws = new WebSocketServer(new InetSocketAddress(loop, 0)) {
            public void onOpen(WebSocket c, ClientHandshake h) {
                if (!WS_PATH.equals(h.getResourceDescriptor())) c.close(CloseFrame.POLICY_VALIDATION, "unknown path");
            }

            public void onClose(WebSocket c, int code, String reason, boolean remote) {
                s.closed(c);
            }

            public void onMessage(WebSocket c, String text) {
                s.frame(c, text);
            }

            public void onError(WebSocket c, Exception e) {
                if (c == null) started.countDown();
            }

            public void onStart() {
                started.countDown();
            }
        };
        s.ws.setReuseAddr(true);
        s.ws.start();
        if (!started.await(10, TimeUnit.SECONDS) || s.ws.getPort() == 0) throw new IOException("WebSocket server did not start");
        s.front = new ServerSocket();
        s.front.setReuseAddress(true);
        s.front.bind(new InetSocketAddress(host, port));
        s.baseUrl = "http://" + host + ":" + s.front.getLocalPort();
        s.pool.execute(s::accept);
        return s;
    }

    public int getPort() {
        return front.getLocalPort();
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void stop() {
        try {
            front.close();
            http.stop(0);
            ws.stop(1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        pool.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        ReplacementServer s = start("127.0.0.1", args.length > 0 ? Integer.parseInt(args[0]) : 8123);
        System.out.println("Replacement server at " + s.getBaseUrl() + " (WebSocket ws://127.0.0.1:" + s.getPort() + WS_PATH + ")");
    }

    // ---- one port: hand each connection to the WebSocket or the HTTP server by its request head

    void accept() {
        while (!front.isClosed()) {
            try {
                Socket in = front.accept();
                pool.execute(() -> route(in));
            } catch (IOException e) {
                return;
            }
        }
    }

    void route(Socket in) {
        try {
            InputStream is = in.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            String text = "";
            int n;
            while (!text.contains("\r\n\r\n") && head.size() < 65536 && (n = is.read(buf)) > 0) {
                head.write(buf, 0, n);
                text = head.toString(StandardCharsets.ISO_8859_1);
            }
            int end = text.indexOf("\r\n\r\n");
            boolean upgrade = Pattern.compile("(?im)^upgrade:\\s*websocket").matcher(end < 0 ? text : text.substring(0, end)).find();
            Socket out = new Socket(InetAddress.getLoopbackAddress(), upgrade ? ws.getPort() : http.getAddress().getPort());
            out.getOutputStream().write(head.toByteArray());
            pool.execute(() -> pipe(is, out, in));
            pipe(out.getInputStream(), in, out);
        } catch (IOException e) {
            close(in);
        }
    }

    void pipe(InputStream from, Socket to, Socket other) {
        byte[] buf = new byte[8192];
        try {
            OutputStream os = to.getOutputStream();
            for (int n; (n = from.read(buf)) > 0; ) os.write(buf, 0, n);
        } catch (IOException ignored) {
        }
        close(to);
        close(other);
    }

    static void close(Socket s) {
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }

    // ---- HTTP

    void api(HttpExchange ex) throws IOException {
        String action = ex.getRequestURI().getPath().substring(API_PATH.length());
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String host = ex.getRequestHeaders().getFirst("Host");
        String base = host == null ? baseUrl : "http://" + host;
        String answer;
        if (action.equals("uploadPhotos")) {
            answer = upload(body, type == null ? "" : type, base);
        } else {
            Map<String, String> p = new HashMap<>();
            form(ex.getRequestURI().getRawQuery(), p);
            if (type == null || type.startsWith("application/x-www-form-urlencoded"))
                form(new String(body, StandardCharsets.UTF_8), p);
            answer = call(action, p);
        }
        if (answer == null) {
            reply(ex, 404, "text/plain", new byte[0]);
        } else {
            reply(ex, 200, "text/plain; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
        }
    }

    static void form(String text, Map<String, String> p) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            try {
                v = URLDecoder.decode(v, "UTF-8");
            } catch (IllegalArgumentException | IOException ignored) {
                // the model's own builders send values unencoded; such a value is kept as it came
            }
            p.put(k, v);
        }
    }

    static void reply(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    static String v(Map<String, String> p, String key) {
        String s = p.get(key);
        return s == null ? "" : s;
    }

    static int num(String s) {
        try {
            return (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String quote(Object o) {
        return new JsonPrimitive(String.valueOf(o)).toString();
    }

    /** Parameters as a JSON object, number fields as numbers (unreadable ones, e.g. "null", left out). */
    static JsonObject typed(Map<String, String> p) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, String> e : p.entrySet()) {
            if (!NUMBERS.contains(e.getKey())) {
                o.addProperty(e.getKey(), e.getValue());
            } else
                try {
                    o.addProperty(e.getKey(), Long.parseLong(e.getValue()));
                } catch (NumberFormatException notLong) {
                    try {
                        o.addProperty(e.getKey(), Double.parseDouble(e.getValue()));
                    } catch (NumberFormatException ignored) {
                    }
                }
        }
        return o;
    }

    synchronized String call(String action, Map<String, String> p) throws IOException {
        String openid = v(p, "openid");
        switch (action) {
            case "login": {
                String[] known = logins.get(v(p, "name"));
                if (known != null) return known[0].equals(v(p, "password")) ? users.get(known[1]).toString() : "";
                JsonObject user = new JsonObject();
                user.addProperty("id", ++lastUserId);
                user.addProperty("name", v(p, "name"));
                user.addProperty("openid", UUID.randomUUID().toString().replace("-", ""));
                users.put(user.get("openid").getAsString(), user);
                logins.put(v(p, "name"), new String[]{v(p, "password"), user.get("openid").getAsString()});
                return user.toString();
            }
            case "save": {
                if (openid.isEmpty()) return "";
                JsonObject user = users.computeIfAbsent(openid, k -> new JsonObject());
                JsonElement id = user.has("id") ? user.get("id") : new JsonPrimitive(++lastUserId);
                typed(p).entrySet().forEach(e -> user.add(e.getKey(), e.getValue()));
                user.add("id", id);
                return "1";
            }
            case "getUserInfo": {
                JsonArray a = new JsonArray();
                if (users.containsKey(openid)) a.add(users.get(openid));
                return a.toString();
            }
            case "laos_unregist":
                users.remove(openid);
                logins.values().removeIf(l -> l[1].equals(openid));
                return "1";
            case "laos_all_car": {
                JsonArray cars = new JsonArray();
                positions.forEach((driver, at) -> {
                    if (!online(driver)) return;
                    JsonObject u = users.getOrDefault(driver, new JsonObject()), car = new JsonObject();
                    for (String k : new String[]{"chepai", "name", "laos_phone", "phone"})
                        car.addProperty(k, u.has(k) ? u.get(k).getAsString() : "");
                    car.addProperty("openid", driver);
                    car.addProperty("lon", String.valueOf(at[1]));
                    car.addProperty("lat", String.valueOf(at[0]));
                    cars.add(car);
                });
                return cars.toString();
            }
            case "createOrder": {
                Ride r = new Ride(++lastOrderId);
                r.fields = typed(p);
                r.fields.addProperty("id", r.id);
                r.fields.addProperty("detectionId", r.id);
                r.customer = v(p, "from");
                r.status = 0;
                orders.put(r.id, r);
                return quote(r.id);
            }
            case "query_car_order_status": {
                Ride r = orders.get(num(v(p, "order_id")));
                return quote(r == null ? CANCELLED : r.status);
            }
            case "updateOrderStatus": {
                int id = num(v(p, "detectionId"));
                if (id <= 0) return "";
                Ride r = order(id);
                if (r.customer.isEmpty()) r.customer = v(p, "customer_openid");
                for (String k : new String[]{"peoples", "distance", "price", "receiverJSON", "orderId"})
                    if (p.containsKey(k)) typed(Map.of(k, v(p, k))).entrySet().forEach(e -> r.fields.add(e.getKey(), e.getValue()));
                // a status only moves forward: a driver may have accepted before this call arrives
                int status = num(v(p, "status"));
                if (status > r.status && r.status < CANCELLED && status <= 4) r.status = status;
                return quote(r.id);
            }
            case "laoCashNotify": {
                Ride r = orders.get(num(v(p, "detectionId")));
                if (r == null || r.status == CANCELLED) return "";
                if (r.status < 4) {
                    r.status = 4;
                    send(r.customer, event("LAOS_PAYED", r));
                }
                return "1";
            }
            case "createLiftOrder": {
                JsonObject o = typed(p);
                o.addProperty("id", ++lastOrderId);
                liftOrders.add(o);
                return quote(lastOrderId);
            }
            case "getLiftOrder": {
                JsonArray a = new JsonArray();
                liftOrders.forEach(a::add);
                return a.toString();
            }
            case "laos_feedback":
                feedback.add(typed(p));
                return "1";
            case "get_laos_price_init":
                return data().get("fee").toString();
            case "laos_request_kefu": {
                List<String> ids = new ArrayList<>();
                data().getAsJsonArray("kefu").forEach(e -> ids.add(e.getAsString()));
                return String.join(",", ids);
            }
            case "joinGroup":
                return groups.computeIfAbsent(v(p, "roomId"), k -> new LinkedHashSet<>()).add(openid) ? "1" : "-1";
            case "laos_request_user_auth": {
                JsonObject texts = data().getAsJsonObject("agreement");
                JsonElement text = texts.has(v(p, "language")) ? texts.get(v(p, "language")) : texts.get("client");
                return quote(text == null ? "" : text.getAsString());
            }
            default:
                return null;
        }
    }

    /** The data file: -Dlaos.server.data=<path>, else stubs/server/server-data.json from the working directory, else the classpath. */
    static JsonObject data() throws IOException {
        Path path = Paths.get(System.getProperty("laos.server.data", "stubs/server/server-data.json"));
        if (Files.exists(path)) return JsonParser.parseString(Files.readString(path)).getAsJsonObject();
        try (InputStream in = ReplacementServer.class.getResourceAsStream("server-data.json")) {
            if (in == null) throw new IOException("no server-data.json");
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Keeps the part named "file" of a multipart body and answers the URL it is served at. */
    synchronized String upload(byte[] body, String type, String base) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (!b.find()) return "";
        String text = new String(body, StandardCharsets.ISO_8859_1), delimiter = "--" + b.group(1);
        for (String part : text.split(Pattern.quote("\r\n" + delimiter))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) continue;
            String head = part.substring(0, headEnd);
            if (!head.contains("name=\"file\"")) continue;
            Matcher f = Pattern.compile("filename=\"[^\"]*?(\\.[A-Za-z0-9]+)?\"").matcher(head);
            String name = ++lastUpload + (f.find() && f.group(1) != null ? f.group(1) : "");
            uploads.put(name, part.substring(headEnd + 4).getBytes(StandardCharsets.ISO_8859_1));
            return base + "/uploads/" + name;
        }
        return "";
    }

    void download(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/uploads/".length());
        byte[] file;
        synchronized (this) {
            file = uploads.get(name);
        }
        if (file == null) {
            reply(ex, 404, "text/plain", new byte[0]);
            return;
        }
        String type = URLConnection.guessContentTypeFromName(name);
        reply(ex, 200, type != null ? type : name.endsWith(".aac") ? "audio/aac" : "application/octet-stream", file);
    }

    // ---- WebSocket

    Ride order(int id) {
        return orders.computeIfAbsent(id, Ride::new);
    }

    boolean online(String peopleId) {
        WebSocket c = sockets.get(peopleId);
        return c != null && c.isOpen();
    }

    /** Sends a frame to a person, or keeps it until that person's socket is bound. */
    void send(String peopleId, JsonObject frame) {
        if (peopleId == null || peopleId.isEmpty()) return;
        if (online(peopleId)) sockets.get(peopleId).send(frame.toString());
        else pending.computeIfAbsent(peopleId, k -> new ArrayList<>()).add(frame.toString());
    }

    /** {"cmd":"CMD","subCmd":sub,"detectionId":id,"detections":[{"id":id}]} for an order. */
    static JsonObject event(String sub, Ride r) {
        JsonObject f = new JsonObject(), d = new JsonObject();
        f.addProperty("cmd", "CMD");
        f.addProperty("subCmd", sub);
        f.addProperty("detectionId", r.id);
        d.addProperty("id", r.id);
        JsonArray ds = new JsonArray();
        ds.add(d);
        f.add("detections", ds);
        return f;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : "";
    }

    /** The peopleIds of a receiverJSON: an array, a string holding an array, or empty. */
    static Set<String> receivers(JsonElement list) {
        Set<String> ids = new LinkedHashSet<>();
        try {
            if (list != null && list.isJsonPrimitive() && !list.getAsString().trim().isEmpty())
                list = JsonParser.parseString(list.getAsString());
            if (list != null && list.isJsonArray())
                for (JsonElement e : list.getAsJsonArray()) {
                    String id = str(e.getAsJsonObject(), "peopleId");
                    ids.add(id.isEmpty() ? str(e.getAsJsonObject(), "openid") : id);
                }
        } catch (RuntimeException ignored) {
        }
        ids.remove("");
        return ids;
    }

    synchronized void closed(WebSocket c) {
        String peopleId = c.getAttachment();
        if (peopleId != null && sockets.get(peopleId) == c) sockets.remove(peopleId);
    }

    synchronized void frame(WebSocket c, String text) {
        JsonObject f;
        try {
            f = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        String from = str(f, "peopleId"), cmd = str(f, "cmd");
        if (from.isEmpty()) return;
        if (sockets.get(from) != c) {
            sockets.put(from, c);
            c.setAttachment(from);
            List<String> kept = pending.remove(from);
            if (kept != null) kept.forEach(c::send);
        }
        int id = num(str(f, "detectionId"));
        JsonArray detections = f.has("detections") && f.get("detections").isJsonArray() ? f.getAsJsonArray("detections") : new JsonArray();
        JsonObject detection = detections.size() > 0 && detections.get(0).isJsonObject() ? detections.get(0).getAsJsonObject() : new JsonObject();
        if (detection.has("id")) id = num(str(detection, "id"));
        Ride r = id > 0 ? orders.get(id) : null;
        switch (cmd) {
            case "LAOS_CALLCAR": {
                if (id <= 0) return;
                r = order(id);
                if (r.customer.isEmpty()) r.customer = from;
                if (!from.equals(r.customer) || r.status != 0) return;
                for (String k : new String[]{"peoples", "now_peoples", "address", "end_address", "need", "ownername", "ownerphone", "owner_laos_phone"})
                    if (r.fields.has(k)) detection.add(k, r.fields.get(k));
                detection.addProperty("id", id);
                JsonObject call = event("LAOS_CALLCAR", r);
                call.getAsJsonArray("detections").set(0, detection);
                Set<String> to = receivers(f.get("receiverJSON"));
                if (to.isEmpty()) to = receivers(detection.get("receiverJSON"));
                if (to.isEmpty()) for (String d : positions.keySet()) if (online(d)) to.add(d);
                to.remove(from);
                r.called.addAll(to);
                to.forEach(d -> send(d, call));
                return;
            }
            case "LAOS_JIEDAN": {
                JsonObject res = event("LAOS_JIEDAN_RES", r == null ? new Ride(id) : r);
                res.addProperty("status", r != null && r.status == 0 ? "1" : "0");
                send(from, res);
                if (r == null || r.status != 0) return;
                r.driver = from;
                r.status = 1;
                JsonObject user = users.get(from), driver = new JsonObject(), accept = event("LAOS_JIEDAN", r);
                for (String k : new String[]{"name", "chepai", "phone", "laos_phone", "headavitor"}) driver.addProperty(k, str(user, k));
                driver.addProperty("openid", from);
                driver.addProperty("peopleId", from);
                double[] at = positions.get(from);
                if (at != null) {
                    driver.addProperty("car_lat", at[0]);
                    driver.addProperty("car_lon", at[1]);
                }
                accept.addProperty("status", "1");
                accept.add("driver", driver);
                send(r.customer, accept);
                return;
            }
            case "LAOS_POSITION": {
                JsonObject point = f.has("laos_point") && f.get("laos_point").isJsonObject() ? f.getAsJsonObject("laos_point") : null;
                if (point == null || !point.has("latitude") || !point.has("longitude")) return;
                double lat = point.get("latitude").getAsDouble(), lon = point.get("longitude").getAsDouble();
                positions.put(from, new double[]{lat, lon});
                if (r == null)
                    for (Ride o : orders.values()) if (from.equals(o.driver) && o.status >= 1 && o.status <= 2) r = o;
                if (r == null || !from.equals(r.driver) || r.status < 1 || r.status > 2) return;
                JsonObject pos = event("LAOS_POSITION", r), at = new JsonObject();
                at.addProperty("latitude", lat);
                at.addProperty("longitude", lon);
                pos.addProperty("peopleId", from);
                pos.add("laos_point", at);
                send(r.customer, pos);
                return;
            }
            case "LAOS_KAISHI":
            case "LAOS_JIESHU":
            case "LAOS_PAYED": {
                int status = cmd.equals("LAOS_KAISHI") ? 2 : cmd.equals("LAOS_JIESHU") ? 3 : 4;
                if (r == null || !from.equals(r.driver) || r.status >= status) return;
                r.status = status;
                JsonObject e = event(cmd, r);
                for (String k : new String[]{"price", "mydistance"}) if (f.has(k)) e.add(k, f.get(k));
                send(r.customer, e);
                return;
            }
            case "CHEHUI": {
                if (r == null || r.status >= 4) return;
                Set<String> to = new HashSet<>();
                if (from.equals(r.customer)) {
                    if (r.driver != null) to.add(r.driver);
                    else to.addAll(r.called);
                } else if (from.equals(r.driver)) {
                    to.add(r.customer);
                } else return;
                r.status = CANCELLED;
                JsonObject cancel = event("CHEHUI", r);
                to.forEach(p -> send(p, cancel));
                return;
            }
            case "LAOS_CLIENT_POSITION": {
                if (r == null || !from.equals(r.customer) || r.driver == null || !f.has("laos_point")) return;
                JsonObject pos = event("LAOS_CLIENT_POSITION", r);
                pos.addProperty("peopleId", from);
                pos.add("laos_point", f.get("laos_point"));
                send(r.driver, pos);
                return;
            }
            case "MESSAGE":
            case "KEFU_MESSAGE":
            case "GROUP_MESSAGE": {
                JsonObject out = new JsonObject();
                for (String k : CHAT_FIELDS) if (f.has(k) && f.get(k).isJsonPrimitive()) out.add(k, f.get(k));
                out.addProperty("subCmd", "");
                Set<String> to = new LinkedHashSet<>();
                if (cmd.equals("GROUP_MESSAGE")) {
                    to.addAll(groups.getOrDefault(str(f, "roomId"), new HashSet<>()));
                } else {
                    to.add(str(f, "to"));
                    to.addAll(receivers(f.get("receiverJSON")));
                }
                to.remove(from);
                to.forEach(p -> send(p, out));
                return;
            }
            default:
                // JOIN and the ONHEAR heartbeat only bind the socket, which every frame does above
        }
    }
}
