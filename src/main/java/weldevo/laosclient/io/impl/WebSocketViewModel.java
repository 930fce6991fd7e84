/*
 * Client-side facade that starts and binds MainService, routes received Commands to pluggable
 * handlers, and sends order messages. init starts the service and binds to it. Once bound, it
 * registers a callback that passes each received Command to executeCommand, takes the service's
 * IWeldevoIO for sending, and joins the local driver. Handlers implementing ICommandExcuter are
 * found with ServiceLoader and stored under the key each one reports. executeCommand builds the
 * same key from cmd and subCmd.
 */
package weldevo.laosclient.io.impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.ServiceLoader;

import websocket.bean.Command;
import websocket.bean.DetectionBean;
import websocket.bean.RunningFeeOrder;

import weldevo.laosclient.BaseActivity;
import weldevo.laosclient.KApplication;
import weldevo.laosclient.factory.impl.Factory;
import weldevo.laosclient.io.IWebSocketViewModel;
import weldevo.laosclient.io.IWeldevoIO;
import weldevo.laosclient.model.User;
import weldevo.laosclient.service.MainService;
import weldevo.laosclient.utils.LogUtils;

public class WebSocketViewModel implements IWebSocketViewModel {
    User user;
    /**
     * Keyed by getCommondKey; a later handler reporting the same key replaces the earlier one,
     * because HashMap.put overwrites.
     */
    HashMap<String, ICommandExcuter> excuters = new HashMap<>();
    IWeldevoIO iWeldevoIO;
    private static volatile WebSocketViewModel webSocketViewModel;
    Context context;
    MainService.MainBinder mainBinder;
    MainService mainService;
    private WebSocketViewModel(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first call's context is kept; the volatile field makes the double-checked test see
     * a fully built instance.
     */
    public static WebSocketViewModel getInstance(Context context) {
        if (webSocketViewModel == null) {
            synchronized (WebSocketViewModel.class) {
                if (webSocketViewModel == null) {
                    webSocketViewModel = new WebSocketViewModel(context);
                }
            }
        }
        return webSocketViewModel;
    }

    @Override
    public IWeldevoIO getIWeldevoIO() {
        return iWeldevoIO;
    }

    ServiceConnection conn;
    /**
     * 初始化，开始链接
     */
    @Override
    public void init() {
        Intent serviceIntent = new Intent(context, MainService.class);
        context.startService(serviceIntent);
        Intent bindIntent = new Intent(context, MainService.class);
        // Binding is asynchronous. iWeldevoIO stays null until onServiceConnected, so the send
        // methods below skip sending until then.
        context.bindService(bindIntent, conn = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                LogUtils.d("WebSocketViewModel", "onServiceConnected:" + "ComponentName=" + name);
                mainBinder = (MainService.MainBinder) service;
                mainService = mainBinder.getService();
                mainService.setMessageCallback(new MainService.MessageCallback() {
                    @Override
                    public void onReceiveMessage(Command message) {
                        if (message == null) return;
                        //收到消息
                        LogUtils.d("WebSocketViewModel", "received command from service:" + message.toString());
                        executeCommand(message);
                        BaseActivity baseActivity = KApplication.kApplication.current;
                    }
                });
                // Sends from this view model go through the IWeldevoIO held by the service's
                // WebSocketViewModelService.
                iWeldevoIO = mainService.getWebSocketViewModelService().iWeldevoIO;
                // Joins the locally stored driver as soon as the binding completes, apart from
                // anything this class's join stores.
                mainService.getWebSocketViewModelService().iWeldevoIO.join(Factory.getFactory().getUserVm(context).getLocalDriver());
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                LogUtils.d("WebSocketViewModel", "onServiceDisconnected:" + name);
            }
        }, Context.BIND_AUTO_CREATE);
        // Runs right after bindService returns; ServiceLoader creates each listed implementation
        // as the loop iterates, using the interface's class loader.
        ServiceLoader<ICommandExcuter> iCommandExcuters = ServiceLoader.load(ICommandExcuter.class, ICommandExcuter.class.getClassLoader());
        for (ICommandExcuter excuter : iCommandExcuters) {
            excuters.put(excuter.getCommondKey(context), excuter);
        }
    }

    private void executeCommand(Command command) {
        // Example: cmd "ORDER" with subCmd "LAOS_CALLCAR" gives the key "ORDER-LAOS_CALLCAR",
        // while a null or empty subCmd gives just "ORDER". A key with no handler is ignored.
        String key = TextUtils.isEmpty(command.subCmd) ? command.cmd : command.cmd + "-" + command.subCmd;
        ICommandExcuter commandExcuter = excuters.get(key);
        if (commandExcuter != null) commandExcuter.excute(command, context);
    }

    @Override
    public void join(User user) {
        LogUtils.d("WebSocketViewModel", " join user");
        // Only stores the user and sends nothing, unlike WebSocketViewModelService.join; a null
        // user falls back to the local driver.
        if (user == null)
            this.user = Factory.getFactory().getUserVm(context).getLocalDriver();
        else this.user = user;
    }


    @Override
    public void accepOrder(Command current) {
        if (iWeldevoIO != null)
            iWeldevoIO.send(weldevo.laosclient.io.Command.createAcceptOrder(current, context));
    }

    @Override
    public void canelOrder(Command current) {
    }

    @Override
    public void callcar(RunningFeeOrder current, DetectionBean[] detections) {
        if (iWeldevoIO != null)
            iWeldevoIO.send(weldevo.laosclient.io.Command.createCallcar(current, context, detections));
    }

    @Override
    public void sendCustomerPosition(User user, RunningFeeOrder o) {
        LogUtils.d("WebSocketViewModel", "sendCustomerPosition");
        // The else belongs to the inner if. It logs only when iWeldevoIO is set and lastPosition is
        // null. o must be non-null.
        if (iWeldevoIO != null)
            if (o.lastPosition != null)
                iWeldevoIO.send(weldevo.laosclient.io.Command.createCustomerPosition(user, o));
            else LogUtils.d("WebSocketViewModel", "o.lastPosition=null");
    }
}
