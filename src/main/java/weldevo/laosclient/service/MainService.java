package weldevo.laosclient.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import websocket.bean.Command;

import weldevo.laosclient.io.impl.WebSocketViewModelService;

/**
 * Keeps the socket side alive: creates and inits WebSocketViewModelService, and hands the
 * commands it receives to the bound app's MessageCallback on the main thread, since the command
 * executors build views.
 */
public class MainService extends Service {

    public class MainBinder extends Binder {
        public MainService getService() {
            return MainService.this;
        }
    }

    public interface MessageCallback {
        void onReceiveMessage(Command message);
    }

    private final MainBinder binder = new MainBinder();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private WebSocketViewModelService webSocketViewModelService;

    @Override
    public void onCreate() {
        super.onCreate();
        webSocketViewModelService = WebSocketViewModelService.getInstance(this);
        webSocketViewModelService.init();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Commands arrive on the socket's receive thread; each is posted to the main thread.
     */
    public void setMessageCallback(final MessageCallback messageCallback) {
        webSocketViewModelService.setMessageCallback(new MessageCallback() {
            @Override
            public void onReceiveMessage(final Command message) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        messageCallback.onReceiveMessage(message);
                    }
                });
            }
        });
    }

    public WebSocketViewModelService getWebSocketViewModelService() {
        return webSocketViewModelService;
    }
}
