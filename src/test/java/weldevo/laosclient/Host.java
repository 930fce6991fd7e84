package weldevo.laosclient;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import server.ReplacementServer;
import weldevo.laosclient.io.impl.WebSocketViewModel;
import weldevo.laosclient.service.MainService;
import weldevo.laosclient.utils.SharedPreferencesUtils;

/**
 * What the host does for the app under Robolectric, and no more: the replacement server on this
 * machine with the app's host setting pointing at it and its HTTP API, creating and binding
 * MainService, feeding location fixes, launching the activity an activity starts, and letting the
 * main looper run.
 * Driver plays a driver: a WebSocket client sending the driver's frames.
 */
public final class Host {
    private static ReplacementServer server;

    public static synchronized ReplacementServer server() throws Exception {
        if (server == null) {
            server = ReplacementServer.start("127.0.0.1", 0);
            System.setProperty(Constant.SERVER_PROPERTY, server.getBaseUrl());
        }
        return server;
    }

    /** One call of the server's HTTP API: posts the form body to the action, returns the answer. */
    public static String api(String action, String body) throws Exception {
        URL url = new URL(server().getBaseUrl() + "/shequ/index.php/Page/Wx/" + action);
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Runs the steps with the server failing (every request answered 404) and io work run at once. */
    public static void serverFailing(Runnable steps) {
        String server = System.getProperty(Constant.SERVER_PROPERTY);
        System.setProperty(Constant.SERVER_PROPERTY, server + "/down");
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        try {
            steps.run();
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
            System.setProperty(Constant.SERVER_PROPERTY, server);
        }
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Android creates MainService when the app binds it; Robolectric hands its binder over. */
    public static MainService serviceOnBind() {
        MainService service = Robolectric.buildService(MainService.class).create().get();
        shadowOf(app()).setComponentNameAndServiceForBindService(
                new ComponentName(app(), MainService.class), service.onBind(null));
        return service;
    }

    /** Launches the activity that the given one last started, as Android would. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("no " + type.getSimpleName() + " started, got " + intent);
        }
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        return c.get();
    }

    /**
     * The app as a returning user who agreed to the terms before: the welcome screen logs in (a
     * new throw-away account on this server) and opens the main screen, whose socket joins.
     */
    public static MainActivity main() throws Exception {
        // the app plays sounds (assets/*.mp3) on incoming frames: a short clip each, as the player
        // otherwise fails on an unknown source and the frame goes no further
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        server();
        serviceOnBind();
        SharedPreferencesUtils.getInstance(app()).setStr("agree", "1");
        WelComeActivity welcome = Robolectric.buildActivity(WelComeActivity.class).setup().get();
        until("the main screen", 30000, () -> shadowOf(welcome).peekNextStartedActivity() != null);
        MainActivity main = next(welcome, MainActivity.class);
        until("the socket", () -> WebSocketViewModel.getInstance(app()).getIWeldevoIO() != null);
        return main;
    }

    /**
     * A fix 2 s after the last one, the least the app asks between two fixes: the location manager
     * drops a fix that comes sooner after the last one by their elapsed realtime.
     */
    public static void fix(double latitude, double longitude) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(latitude);
        l.setLongitude(longitude);
        l.setAccuracy(5);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app().getSystemService(android.content.Context.LOCATION_SERVICE))
                .simulateLocation(l);
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, failing after the given time. */
    public static void until(String what, long millis, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void until(String what, BooleanSupplier condition) {
        until(what, 15000, condition);
    }

    /** A driver's app: a WebSocket client that sends the driver's frames and keeps what it gets. */
    public static final class Driver extends WebSocketClient {
        public final String openid;
        public final List<JsonObject> received = new CopyOnWriteArrayList<>();

        public Driver(String openid) throws Exception {
            super(new URI(server().getBaseUrl().replaceFirst("^http", "ws") + "/wss/jcy/websocket/chat"));
            this.openid = openid;
            if (!connectBlocking()) throw new AssertionError("driver could not connect");
        }

        public void frame(String json) {
            JsonObject o = JsonParser.parseString(json).getAsJsonObject();
            o.addProperty("peopleId", openid);
            send(o.toString());
        }

        /** Joins and reports a position, so the server lists it among the cars. */
        public Driver at(double latitude, double longitude) {
            frame("{\"cmd\":\"JOIN\"}");
            frame("{\"cmd\":\"LAOS_POSITION\",\"laos_point\":{\"latitude\":" + latitude + ",\"longitude\":" + longitude + "}}");
            return this;
        }

        public JsonObject await(String cmd) {
            long end = System.currentTimeMillis() + 15000;
            while (System.currentTimeMillis() < end) {
                for (JsonObject o : received) {
                    if (o.has("cmd") && cmd.equals(o.get("cmd").getAsString())) return o;
                }
                idle();
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
            throw new AssertionError("driver got no " + cmd + "; got " + received);
        }

        /** The frames {"cmd":"CMD","subCmd":subCmd} the driver got so far. */
        public List<JsonObject> events(String subCmd) {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject o : received) {
                if (o.has("subCmd") && subCmd.equals(o.get("subCmd").getAsString())) found.add(o);
            }
            return found;
        }

        /** The first frame with the subCmd the driver got, waiting for it. */
        public JsonObject event(String subCmd) {
            until("the driver's " + subCmd, () -> !events(subCmd).isEmpty());
            return events(subCmd).get(0);
        }

        @Override public void onOpen(ServerHandshake h) { }
        @Override public void onMessage(String message) { received.add(JsonParser.parseString(message).getAsJsonObject()); }
        @Override public void onClose(int code, String reason, boolean remote) { }
        @Override public void onError(Exception e) { }
    }

    private Host() {
    }
}
