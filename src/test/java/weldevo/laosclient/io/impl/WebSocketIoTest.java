package weldevo.laosclient.io.impl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import server.ReplacementServer;
import websocket.bean.Command;
import weldevo.laosclient.Host;
import weldevo.laosclient.io.IWeldevoIO;

/**
 * B1: the socket joins, the heartbeat keeps the server's binding of my id, and after the server
 * drops the socket the next heartbeat reconnects and joins again. What the server sends me is
 * what shows it: it reaches me only while it holds my socket.
 */
@RunWith(RobolectricTestRunner.class)
public class WebSocketIoTest {
    final TestScheduler clock = new TestScheduler();
    final List<String> got = new CopyOnWriteArrayList<>();
    String me;

    @Before
    public void setUp() {
        // The heartbeat's 30 s interval runs on this clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
    }

    @Test
    public void joinsBeatsAndRejoinsAfterTheServerDropsTheSocket() throws Exception {
        Host.main();
        WebSocketIo io = WebSocketIo.getInstance(Host.app());
        io.addReceiveListener(new IWeldevoIO.OnReceive() {
            @Override public boolean filter(Command message) { return true; }
            @Override public void onReceive(Command message) { got.add(((websocket.bean.Message) message).content); }
        });
        me = io.u.openid;
        Host.Driver driver = new Host.Driver("driver-b1");
        driver.frame(message(me, "after join"));
        Host.until("the message after JOIN", () -> got.contains("after join"));

        // Another socket claims my id; my heartbeat takes it back.
        Host.Driver other = new Host.Driver(me);
        other.frame("{\"cmd\":\"JOIN\"}");
        Host.until("the other socket holding my id", () -> {
            driver.frame(message(me, "to the other"));
            return other.received.size() > 0;
        });
        beatUntil("after heartbeat", driver);

        Host.server().stop();
        ReplacementServer.start("127.0.0.1", Host.server().getPort());
        beatUntil("after reconnect", new Host.Driver("driver-b1"));
    }

    void beatUntil(String text, Host.Driver driver) {
        Host.until(text, () -> {
            clock.advanceTimeBy(30, TimeUnit.SECONDS);
            driver.frame(message(me, text));
            return got.contains(text);
        });
    }

    static String message(String to, String content) {
        return "{\"cmd\":\"MESSAGE\",\"to\":\"" + to + "\",\"type\":\"text\",\"content\":\"" + content + "\"}";
    }
}
