package weldevo.laosclient.io.impl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Semaphore;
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
    final Semaphore hold = new Semaphore(0);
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
            @Override public void onReceive(Command message) {
                String content = ((websocket.bean.Message) message).content;
                got.add(content);
                if ("hold".equals(content)) hold.acquireUninterruptibly();
                if ("boom".equals(content)) throw new IllegalStateException("a listener failed on " + content);
            }
        });
        me = io.u.openid;
        Host.Driver driver = new Host.Driver("driver-b1");
        driver.frame(message(me, "after join"));
        Host.until("the message after JOIN", () -> got.contains("after join"));

        // Frames that arrive while a listener is busy are handed on in the order they came.
        driver.frame(message(me, "hold"));
        Host.until("the held frame", () -> got.contains("hold"));
        for (String content : new String[]{"3", "2", "1"}) driver.frame(message(me, content));
        Host.until("three waiting frames", () -> io.recevqueue.size() == 3);
        hold.release();
        Host.until("the waiting frames", () -> got.contains("1"));
        assertEquals(Arrays.asList("3", "2", "1"), got.subList(got.size() - 3, got.size()));
        // A listener's failure ends neither the frame's nor the next frames' handling.
        driver.frame(message(me, "boom"));
        driver.frame(message(me, "after a failed listener"));
        Host.until("the frame after a failed listener", () -> got.contains("after a failed listener"));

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
        Host.Driver back = new Host.Driver("driver-b1");
        back.frame("{\"cmd\":\"JOIN\"}");
        // The message whose send found the socket closed goes out after the reconnect.
        io.send(fromMe("driver-b1", "kept"));
        assertEquals("kept", back.await("MESSAGE").get("content").getAsString());
        beatUntil("after reconnect", back);
        // Released, the socket still takes what is sent.
        io.release();
        io.send(fromMe("driver-b1", "after release"));
        Host.until("the message after release", () -> back.received.size() == 2);
    }

    void beatUntil(String text, Host.Driver driver) {
        Host.until(text, () -> {
            clock.advanceTimeBy(30, TimeUnit.SECONDS);
            driver.frame(message(me, text));
            return got.contains(text);
        });
    }

    String fromMe(String to, String content) {
        return message(to, content).replaceFirst("\\{", "{\"peopleId\":\"" + me + "\",");
    }

    static String message(String to, String content) {
        return "{\"cmd\":\"MESSAGE\",\"to\":\"" + to + "\",\"type\":\"text\",\"content\":\"" + content + "\"}";
    }
}
