/*
 * Service-side view model that listens on an IWeldevoIO from the Factory and plays an asset sound
 * for chat and order-status commands. It forwards each received command to a MainService callback
 * together with a notification. init creates a fresh MediaPlayer before it registers the receive
 * listener, so playaudio always has a player once messages arrive. The send methods build order
 * and position commands and queue them on the same IWeldevoIO.
 */
package weldevo.laosclient.io.impl;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

import websocket.bean.Command;
import websocket.bean.DetectionBean;
import websocket.bean.RunningFeeOrder;

import weldevo.laosclient.factory.impl.Factory;
import weldevo.laosclient.io.IWebSocketViewModel;
import weldevo.laosclient.io.IWeldevoIO;
import weldevo.laosclient.model.User;
import weldevo.laosclient.notification.NotificationUtils;
import weldevo.laosclient.service.MainService;
import weldevo.laosclient.utils.LogUtils;

/**
 * 响铃
 */

public class WebSocketViewModelService implements IWebSocketViewModel {
    private static volatile WebSocketViewModelService webSocketViewModelService;
    IWeldevoIO iWeldevoIO;
    Context context;

    public static WebSocketViewModelService getInstance(Context context) {
        if (webSocketViewModelService == null) {
            synchronized (WebSocketViewModelService.class) {
                if (webSocketViewModelService == null) {
                    webSocketViewModelService = new WebSocketViewModelService(context);
                }
            }
        }
        return webSocketViewModelService;
    }

    /**
     * 初始化，开始链接
     */
    @Override
    public void init() {
        // Releases any earlier player before replacing it, so calling init again does not leave an
        // old one holding resources.
        if (mMediaPlayer != null) mMediaPlayer.release();
        mMediaPlayer = new MediaPlayer();
        // Removing first keeps a repeated init from registering receive twice, which would play
        // and forward each message twice.
        iWeldevoIO.removeListender(receive);
        iWeldevoIO.addReceiveListener(receive);
    }

    private WebSocketViewModelService(Context context) {
        this.context = context.getApplicationContext();
        this.iWeldevoIO = Factory.getFactory().getio(this.context);
    }

    /**
     * 播放指定名称的音频
     */
    private void playaudio(String filename) {
        // reset returns the player to its idle state so setDataSource can be called again for the
        // next sound.
        if (mMediaPlayer != null)
            mMediaPlayer.reset();
        AssetFileDescriptor fd = null;
        try {
            fd = context.getAssets().openFd(filename);
            mMediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            fd.close();
            mMediaPlayer.prepare();// 准备
        } catch (IOException e) {
            e.printStackTrace();
        }

        mMediaPlayer.start();
    }

    /**
     * 接收消息
     */
    IWeldevoIO.OnReceive receive = new IWeldevoIO.OnReceive() {
        @Override
        public boolean filter(Command message) {
            // Accepts every message; the choice of what to do is made in onReceive.
            return true;
        }

        @Override
        public void onReceive(Command message) {
            if (message == null) return;
            //收到消息
            if (message.cmd.equals("MESSAGE"))//聊天消息的提示
            {
                playaudio("message.mp3");
            } else if (message.cmd.equals("GROUP_MESSAGE"))//聊天消息的提示
            {
                playaudio("message.mp3");
            } else if (message.cmd.equals("KEFU_MESSAGE"))//客服消息的提示
            {
                playaudio("message.mp3");
            } else if (message.cmd.equals(message.cmd) && message.subCmd != null)//订单状态的消息
            {
                if (message.subCmd.equalsIgnoreCase("LAOS_CALLCAR")) // 正在呼叫
                {
                    playaudio("3.mp3");
                } else if (message.subCmd.equalsIgnoreCase("LAOS_CANCEL")) // 客户取消单
                {
                    playaudio("end.mp3");
                } else if (message.subCmd.equalsIgnoreCase("LAOS_PAYED")) // 已支付
                {
                    playaudio("end.mp3");
                } else if (message.subCmd.equalsIgnoreCase("CHEHUI"))
                {
                    playaudio("end.mp3");
                }
            }
            // Forwarding and the notification happen only while a callback is set, and after any
            // sound has started.
            if (messageCallback!=null){
                messageCallback.onReceiveMessage(message);
                NotificationUtils.getInstance(context).sendNotificaction(message);
            }
        }
    };
    MediaPlayer mMediaPlayer;

    /**
     * WebSocketViewModel installs its callback through MainService, and that callback runs its
     * command handlers.
     */
    public void setMessageCallback(MainService.MessageCallback messageCallback) {
        this.messageCallback = messageCallback;
    }

    MainService.MessageCallback messageCallback;
    @Override
    public IWeldevoIO getIWeldevoIO() {
        return iWeldevoIO;
    }

    @Override
    public void join(User user) {

        LogUtils.d("WebSocketViewModelService", " join user");
        // Unlike WebSocketViewModel.join, this queues a join on the connection.
        iWeldevoIO.join(user);
    }


    @Override
    public void accepOrder(Command current) {
        iWeldevoIO.send(weldevo.laosclient.io.Command.createAcceptOrder(current, context));
    }

    @Override
    public void canelOrder(Command current) {
    }

    @Override
    public void callcar(RunningFeeOrder current, DetectionBean[] detections) {
        iWeldevoIO.send(weldevo.laosclient.io.Command.createCallcar(current, context, detections));
    }

    @Override
    public void sendCustomerPosition(User user, RunningFeeOrder o) {
        LogUtils.d("WebSocketViewModelService", "sendDriverPosition");
        // o must be non-null; a missing lastPosition only logs and sends nothing.
        if (o.lastPosition != null)
            iWeldevoIO.send(weldevo.laosclient.io.Command.createCustomerPosition(user, o));
        else LogUtils.d("WebSocketViewModelService", "o.lastPosition=null");
    }
}
