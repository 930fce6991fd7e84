/*
 * Keeps one websocket connection to a chat server and moves text both ways through two queues.
 * send and join only append to sendqueue. A send thread started by start connects, then takes
 * strings one at a time and writes them to the socket, reconnecting and re-joining the last user
 * when the socket is down. Incoming text is put on recevqueue by the client callback. A receive
 * thread parses each string into a Command and hands it to every registered listener whose filter
 * accepts it. start also schedules a heartbeat string every 30 seconds once the user id arrives.
 */
package weldevo.laosclient.io.impl;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.URI;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.exceptions.WebsocketNotConnectedException;
import org.java_websocket.handshake.ServerHandshake;

import websocket.bean.Message;

import weldevo.laosclient.Constant;
import weldevo.laosclient.factory.impl.Factory;
import weldevo.laosclient.io.Command;
import weldevo.laosclient.io.IWeldevoIO;
import weldevo.laosclient.model.User;
import weldevo.laosclient.utils.LogUtils;

public class WebSocketIo implements IWeldevoIO {
    public final static String TAG = "webSocketIo";
    /**
     * Created lazily by getInstance; volatile so the double-checked null test there sees a fully
     * built instance.
     */
    public static volatile WebSocketIo webSocketIo;
    Context context;
    /**
     * Listeners are called in add order on the receive thread, and the concurrent queue lets add
     * and remove run from other threads while it is being iterated.
     */
    ConcurrentLinkedQueue<OnReceive> receives = new ConcurrentLinkedQueue<>();
    WebSocketClient webSocket;
    /**
     * Both queues hand strings out in arrival order. They grow without bound, so add and put never
     * block or fail for size.
     */
    BlockingQueue<String> sendqueue = new LinkedBlockingQueue<String>();
    BlockingQueue<String> recevqueue = new LinkedBlockingQueue<String>();
    /**
     * start creates a new thread only when the field is null or its thread has ended, so repeated
     * calls do not start a second pair.
     */
    Thread sendThread, receiveThread;
    /**
     * Last user passed to join; the send thread re-sends this user's join after a reconnect.
     */
    User u;
    Disposable headMsgDisposable;

    private WebSocketIo(Context context) {
        // Kept as the application context so the long-lived singleton does not hold an activity.
        this.context = context.getApplicationContext();
        try {
            URI uri = URI.create(Constant.server("wss://chat.example/wss/jcy/websocket/chat"));
            webSocket = new WebSocketClient(uri) {
                @Override
                public void onOpen(ServerHandshake handshakedata) {
                    Log.d(TAG,  " onOpen:");
                }

                @Override
                public void onMessage(String message) {
                    if (message != null)
                        try {
                            Log.d(TAG,  " onMessage:" + message);
                            // Parsing and dispatch happen on the receive thread, not in this
                            // callback; put never waits because the queue is unbounded.
                            recevqueue.put(message);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                }

                @Override
                public void onClose(int code, String reason, boolean remote) {
                    Log.d(TAG,  " onClose");

                }

                @Override
                public void onError(Exception ex) {
                    Log.d(TAG,  " onError:" + ex.getMessage());

                }
            };
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void start() {
        if (sendThread == null || !sendThread.isAlive()) {
            sendThread = new Thread() {
                @Override
                public void run() {
                    try {
                        // Blocks this thread until the handshake ends. On failure the loop still
                        // starts, and a later send that throws WebsocketNotConnectedException
                        // reaches the reconnect branch.
                        boolean result = webSocket.connectBlocking();
                        if (result) {
                            Log.d(TAG,  "连接成功");
                        } else {
                            Log.d(TAG,  "连接失败");
                        }
                        while (!interrupted()) {
                            LogUtils.d(TAG, "sendqueue :" + sendqueue.size());
                            String s = sendqueue.take();
                            LogUtils.d(TAG, "Send :" + s);
                            try {
                                webSocket.send(s);
                            } catch (WebsocketNotConnectedException ex) {
                                // After a successful reconnect the join for u is queued again so
                                // the server sees the user anew, and then the message just taken.
                                result = webSocket.reconnectBlocking();
                                if (result) {
                                    Log.d(TAG,  "连接成功");
                                    // send appends to the tail, so the join and s go behind any
                                    // strings queued meanwhile; if the reconnect fails, s is not
                                    // queued again.
                                    send(Command.createJoin(u));
                                    send(s);
                                } else {
                                    Log.d(TAG,  "连接失败");
                                }
                                continue;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            };
            sendThread.start();
        }
        if (receiveThread == null || !receiveThread.isAlive()) {
            receiveThread = new Thread() {
                @Override
                public void run() {
                    super.run();
                    Gson gson = new Gson();
                    while (!interrupted()) {
                        try {
                            String s = recevqueue.take();
                            if (s != null) {
                                LogUtils.d(TAG, "ReceiveMessage :" + s);
                                try {
                                    // The JSON is parsed as Message and held as a Command. A
                                    // malformed string throws a RuntimeException that is caught
                                    // below, so one bad message does not end the thread.
                                    websocket.bean.Command command = gson.fromJson(s, Message.class);
                                    if (command.detections != null && command.detections.length > 0) {
                                        // Copies the first detection's id into detectionId; when
                                        // detections is null or empty, the field keeps its parsed
                                        // value.
                                        command.detectionId = command.detections[0].id;
                                    }
                                    onReceiveMessage(command);
                                } catch (RuntimeException e) {
                                    e.printStackTrace();
                                }

                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            receiveThread.start();
        }
        // Each call to start subscribes again. Every openid emitted starts its own interval, and
        // headMsgDisposable keeps only the newest one.
        Factory.getFactory().getBusiness(context).getOpenid().subscribe(new Consumer<String>() {
            @Override
            public void accept(String peopleId) throws Exception {
                String ONHEART = "{\"peopleId\":\"" + peopleId + "\",\"cmd\":\"ONHEAR\"}";
                // The first tick comes 30 seconds after subscribing, then one every 30 seconds;
                // each tick only queues the string, and the send thread writes it.
                Observable.interval(30, 30, TimeUnit.SECONDS).take(Integer.MAX_VALUE)
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Observer<Long>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                headMsgDisposable = d;
                            }

                            @Override
                            public void onNext(Long aLong) {

                                send(ONHEART);
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            }
        });


    }

    private void reconnect() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                if (webSocket != null)
                    webSocket.close();
                if (headMsgDisposable != null) headMsgDisposable.dispose();
                if (sendThread != null) {
                    sendThread.interrupt();
                    sendThread = null;
                    sendqueue.clear();
                }
                start();
            }
        }.start();
    }

    /**
     * Runs on the receive thread; each listener is checked on its own, and it sees the message
     * only if its filter returns true.
     */
    private void onReceiveMessage(websocket.bean.Command message) {
        for (OnReceive onReceive : receives) {
            if (onReceive.filter(message))
                onReceive.onReceive(message);
        }
    }

    /**
     * Only the context of the first call is used; later calls return the same instance whatever
     * context they pass.
     */
    public static WebSocketIo getInstance(Context context) {
        if (webSocketIo == null) {
            synchronized (WebSocketIo.class) {
                if (webSocketIo == null) {
                    webSocketIo = new WebSocketIo(context);
                }
            }
        }
        return webSocketIo;
    }


    @Override
    public void send(String command) {

        // Never blocks: the string waits until the send thread takes it, and strings sent before
        // start wait for the connection.
        sendqueue.add(command);
    }

    @Override
    public void join(User user) {
        // A null user is ignored and leaves u unchanged.
        if (user == null) return;
        this.u = user;
        Log.d(TAG,  " join:" + user.toString());
        send(Command.createJoin(user));
    }

    @Override
    public void release() {
        // Clears the send queue and drops all listeners. It does not stop threads; stop does that.
        if (sendqueue != null) sendqueue.clear();
        receives.clear();
    }

    @Override
    public void stop() {
        // Interrupting the send thread ends it, since its InterruptedException catch lies outside
        // its loop; the receive thread is not interrupted here.
        if (sendThread != null) sendThread.interrupt();
        if (webSocket != null) webSocket.close();
    }

    @Override
    public void addReceiveListener(OnReceive onReceive) {
        // Adding the same listener twice makes it receive each message twice; removeListender
        // removes one occurrence.
        receives.add(onReceive);
    }

    @Override
    public void removeListender(OnReceive onReceive) {
        receives.remove(onReceive);
    }


}
