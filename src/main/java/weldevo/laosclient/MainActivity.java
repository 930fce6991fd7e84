/*
 * Main screen of the driver client. It starts location tracking once permission is granted and GPS
 * is on, and routes RxBus events and LiveData unread counts to the fragments stacked in the
 * layout, showing each by making it visible and bringing it to the front. The order manager drives
 * it through the OrderAction callbacks: showing the order popup, hiding it, playing looping alert
 * audio and toggling the message toolbar. Fee settings are first loaded from SharedPreferences and
 * then refreshed from the network. A call command left in preferences under "command" is handed to
 * the order manager two seconds after resume.
 */
package weldevo.laosclient;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import cn.pelbetro.car.R;

import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import websocket.bean.Command;
import websocket.bean.Message;
import websocket.bean.RunningFeeOrder;

import weldevo.laosclient.dialog.AlertDialog;
import weldevo.laosclient.event.CreateOrderEvent;
import weldevo.laosclient.event.CreatePendingOrderEvent;
import weldevo.laosclient.event.HomeEvent;
import weldevo.laosclient.event.MineEvent;
import weldevo.laosclient.event.OptionClickEvent;
import weldevo.laosclient.event.ProcessPendingEvent;
import weldevo.laosclient.event.ShowChatEvent;
import weldevo.laosclient.event.ShowGroupChatEvent;
import weldevo.laosclient.event.ShowKefuChatEvent;
import weldevo.laosclient.factory.impl.Factory;
import weldevo.laosclient.fragment.ChatFragment;
import weldevo.laosclient.fragment.GroupChatFragment;
import weldevo.laosclient.fragment.KefuFragment;
import weldevo.laosclient.fragment.MainBottomFragment;
import weldevo.laosclient.fragment.MainFragment;
import weldevo.laosclient.fragment.MineFragment;
import weldevo.laosclient.fragment.order.OrderManager;
import weldevo.laosclient.fragment.order.ProcessPendingOrderFragment;
import weldevo.laosclient.message.ChatMessage;
import weldevo.laosclient.message.IGroupMessagePresenter;
import weldevo.laosclient.model.Order;
import weldevo.laosclient.popuwindow.SelfCreateOrderPopupWindow;
import weldevo.laosclient.popuwindow.WaitingOrderPopupwindow;
import weldevo.laosclient.utils.AlertUtils;
import weldevo.laosclient.utils.FeeInit;
import weldevo.laosclient.utils.FeeUtil;
import weldevo.laosclient.utils.GpsUtil;
import weldevo.laosclient.utils.LogUtils;
import weldevo.laosclient.utils.SharedPreferencesUtils;
import weldevo.laosclient.utils.ToastUtil;

/**
 * Registered in onCreate as the order manager's OrderAction, so the manager calls back into it. It
 * is also the click listener for two views inside the order popup.
 */
public class MainActivity extends BaseActivity implements OrderManager.OrderAction, View.OnClickListener {

    /**
     * The last view passed to show(); hidden() makes this view GONE.
     */
    View orderPopuWindow;
    /**
     * Created once in onCreate and reused by playaudio and stopaudio.
     */
    MediaPlayer mMediaPlayer;
    SelfCreateOrderPopupWindow selfCreateOrderPopupWindow;
    /**
     * The three GPS flags gate starting the location service. isGPSRunning is set true only in
     * onCreate.
     */
    boolean isGPSPermitted = false;
    boolean isGPSRunning = false;
    boolean isGPSOpened = false;
    FragmentContainerView processPendingOrderFramelayout;
    /**
     * Static, so every instance shares these views and fragments. onCreate reassigns the views on
     * each new instance.
     */
    public static FragmentContainerView chatFragmentView, mainBottomFragmentView, mainFragmentView, mineFragmentView, kefuChatFragmentView, groupChatFragmentView;
    /**
     * Stays null until showChat first adds the fragment; that null check decides whether to add it
     * or reuse it.
     */
    public static ChatFragment chatFragment;
    FragmentManager fragmentManager;
    Bundle savedInstanceState;
    MainFragment mainFragment;
    public static KefuFragment kefuFragment;
    public static GroupChatFragment groupChatFragment;
    public static MineFragment mineFragment;
    public static MainBottomFragment mainBottomFragment;

    /**
     * Parsed from the "command" preference in onResume, and reset to null after the delayed
     * processing runs.
     */
    Command command = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tracking starts at once only when fine location is granted and GPS is on. Otherwise it
        // waits for a CreateOrderEvent or the permission result.
        if (checkPermission(Manifest.permission.ACCESS_FINE_LOCATION) && GpsUtil.isOPen(this)) {
            Factory.getFactory().getmap(this).startPositionService();//开始定位
            isGPSPermitted = true;
            isGPSRunning = true;
            isGPSOpened = true;
        }
        // On each CreateOrderEvent the location prerequisites are checked one step at a time.
        // Without permission it asks for it with request code 2000. With permission but GPS off it
        // shows an alert whose buttons do nothing. If not yet running, it starts the location
        // service.
        RxBus.getDefault().toObservable(CreateOrderEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<CreateOrderEvent>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<CreateOrderEvent>() {
                    @Override
                    public void accept(CreateOrderEvent o) throws Exception {
                        // If permission was granted outside the app, the first event only sets the
                        // flag. The GPS check happens on the next event.
                        if (isGPSPermitted == false) {
                            if (checkPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
                                isGPSPermitted = true;
                            } else
                                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 2000);
                        } else {
                            isGPSOpened = GpsUtil.isOPen(getBaseContext());
                            if (isGPSOpened == false) {
                                AlertUtils.showAlert(MainActivity.this, getResources().getString(R.string.dialog_gps_button_title), getResources().getString(R.string.dialog_gps_button_information), new AlertDialog.IAlertDialogListener() {
                                    @Override
                                    public void onLeftClicked(View view) {

                                    }

                                    @Override
                                    public void onRightClicked(View view) {

                                    }

                                }, getResources().getString(R.string.dialog_gps_button_finish));
                            } else if (isGPSRunning == false) {
                                Factory.getFactory().getmap(MainActivity.this).startPositionService();//开始定位

                            }
                        }
                    }
                });
        // Must come before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_main);
        mMediaPlayer = new MediaPlayer();
        this.savedInstanceState = savedInstanceState;
        mainFragmentView = findViewById(R.id.fragment_main);
        // This is the FrameLayout field declared further down, which hosts the order popup in
        // show().
        fragmentContainerView = findViewById(R.id.fragment_second);
        chatFragmentView = findViewById(R.id.fragent_chat);
        groupChatFragmentView = findViewById(R.id.fragment_group_chat);
        kefuChatFragmentView = findViewById(R.id.fragment_kefu);
        mainBottomFragmentView = findViewById(R.id.main_bottom_fragment);
        mineFragmentView = findViewById(R.id.fragment_mine);
        fragmentManager = getSupportFragmentManager();
        // The bottom bar and the main fragment are found by container id at start. The chat, kefu,
        // mine and group fragments are added on demand.
        mainBottomFragment = (MainBottomFragment) fragmentManager.findFragmentById(R.id.main_bottom_fragment);
        mainFragment = (MainFragment) fragmentManager.findFragmentById(R.id.fragment_main);
        processPendingOrderFramelayout = findViewById(R.id.pending_order_layout);
        // No observeOn here, so mainOnClick runs on whatever thread posted the event.
        RxBus.getDefault().toObservable(OptionClickEvent.class)//
                .compose(bindUntilEvent(ActivityEvent.DESTROY)) //
                .subscribe(new Consumer<OptionClickEvent>() {
                    @Override
                    public void accept(OptionClickEvent o) throws Exception {
                        LogUtils.d("OptionClickEvent", " accept OptionClickEvent ");
                        mainOnClick(o.v);
                    }
                });

        // After this, the order manager can call show, hidden, playaudio, stopaudio and the other
        // OrderAction methods on this activity.
        Factory.getFactory().getOrderManager(this).addOrderAction(this);
        //如果主动启动图聊，则需要提供一个空的回调函数
        Factory.getFactory().getMessagePresenter(this)
                .getChatMessages()
                .observe(this, new Observer<List<ChatMessage>>() {
                    @Override
                    public void onChanged(List<ChatMessage> chatMessages) {

                    }
                });

        // Kefu and single-chat unread counts drive red points on mainFragment. Group counts drive
        // red points on the bottom bar.
        Factory.getFactory().getKefuMessagePresenter(this)
                .getUnReadCount()
                .observe(this, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer integer) {
                        updateUnReadMessageKefu(integer);
                    }
                });

        Factory.getFactory().getMessagePresenter(this)
                .getUnReadCount()
                .observe(this, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer integer) {
                        updateUnReadMessage(integer);
                    }
                });


        Factory.getFactory().getGroupMessagePresenter(this)
                .getUnReadCount()
                .observe(this, new Observer<IGroupMessagePresenter.UnreadMessage>() {
                    @Override
                    public void onChanged(IGroupMessagePresenter.UnreadMessage unreadMessage) {
                        //根据不同房间的房间号进行消息的显示
                        //如果是司机群消息
                        if (unreadMessage.getRoomId().equals(IGroupMessagePresenter.DRIVER_GROUP)) {
                            LogUtils.d("GroupMessage", "updateDriverGroupUnReadMessage with count=" + unreadMessage.getCounter());
                            mainBottomFragment.showDriverGroupRedPoint(unreadMessage.getCounter());
                        } else if (unreadMessage.getRoomId().equals(IGroupMessagePresenter.CUSTOMER_GROUP)) {
                            LogUtils.d("GroupMessage", "updateCustomerGroupUnReadMessage with count=" + unreadMessage.getCounter());
                            mainBottomFragment.showCustomerGroupRedPoint(unreadMessage.getCounter());
                        }
                    }
                });


        // Returning home brings the main container forward and hands the current order back to
        // resume(), which may be null when there is no order.
        RxBus.getDefault().toObservable(HomeEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<HomeEvent>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<HomeEvent>() {
                    @Override
                    public void accept(HomeEvent e) throws Exception {
                        mainFragmentView.bringToFront();
                        Factory.getFactory().getOrderManager(MainActivity.this).resume(Factory.getFactory().getOrderManager(MainActivity.this).getCurrentOrder());
                    }
                });

        RxBus.getDefault().toObservable(MineEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<MineEvent>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<MineEvent>() {
                    @Override
                    public void accept(MineEvent e) throws Exception {
                        showMine();
                    }
                });

        // Each chat event hides the bottom bar before showing its chat container. Closing a chat
        // does not show the bar again here.
        RxBus.getDefault().toObservable(ShowChatEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<ShowChatEvent>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<ShowChatEvent>() {
                    @Override
                    public void accept(ShowChatEvent showChatEvent) throws Exception {
                        mainBottomFragmentView.setVisibility(View.GONE);
                        showChat();
                    }
                });

        RxBus.getDefault().toObservable(ShowKefuChatEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<ShowKefuChatEvent>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<ShowKefuChatEvent>() {
                    @Override
                    public void accept(ShowKefuChatEvent showKefuChatEvent) throws Exception {
                        mainBottomFragmentView.setVisibility(View.GONE);
                        showKefuChat();
                    }
                });

        RxBus.getDefault().toObservable(ShowGroupChatEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<ShowGroupChatEvent>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<ShowGroupChatEvent>() {
                    @Override
                    public void accept(ShowGroupChatEvent showChatEvent) throws Exception {
                        mainBottomFragmentView.setVisibility(View.GONE);
                        showGroupChat(showChatEvent.getRoomId());
                    }
                });

        // The pending-order container is shown first. The Action is set before setOrder, so the
        // callbacks are in place when the order arrives.
        RxBus.getDefault().toObservable(ProcessPendingEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<ProcessPendingEvent>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<ProcessPendingEvent>() {
                    @Override
                    public void accept(ProcessPendingEvent o) throws Exception {
                        processPendingOrderFramelayout.setVisibility(View.VISIBLE);
                        processPendingOrderFramelayout.bringToFront();
                        ProcessPendingOrderFragment processPendingOrderFragment = (ProcessPendingOrderFragment) getSupportFragmentManager().findFragmentById(R.id.pending_order_layout);
                        // If the fragment is not found, the container stays visible but no order
                        // or callbacks are set.
                        if (processPendingOrderFragment == null)
                            return;
                        processPendingOrderFragment.setAction(new ProcessPendingOrderFragment.Action() {
                            @Override
                            public void close() {
                                processPendingOrderFramelayout.setVisibility(View.INVISIBLE);
                            }

                            @Override
                            public void delete(Order order) {
                                // Marks the order with status 1 and writes it on the io thread,
                                // then posts CreatePendingOrderEvent. The container is hidden at
                                // once, without waiting for the write.
                                Single.create(o -> {
                                    order.status = 1;
                                    Factory.getFactory().getDaoFactory(MainActivity.this).getOrderDao(MainActivity.this).update(order);
                                    o.onSuccess("");
                                }).subscribeOn(Schedulers.io())
                                        .subscribe(o -> RxBus.getDefault().post(new CreatePendingOrderEvent()));
                                processPendingOrderFramelayout.setVisibility(View.INVISIBLE);
                                mainFragment.showMessagerToolbar(false);
                            }

                            @Override
                            public void process(Order order) {
                                // Does nothing while another order is current, so only one running
                                // order exists at a time.
                                if (Factory.getFactory().getOrderManager(MainActivity.this).getCurrentOrder() != null)
                                    return;
                                // The pending order is first removed through delete. A
                                // RunningFeeOrder is then built with status 1 and distance 0, and
                                // customer_openid is set to the local driver's openid.
                                delete(order);
                                RunningFeeOrder rfo = new RunningFeeOrder();
                                rfo.status = 1;
                                rfo.peoples = order.peoples;
                                rfo.detectionId = order.detectionId;
                                rfo.distance = 0;
                                rfo.customer_openid = Factory.getFactory().getUserVm(MainActivity.this).getLocalDriver().openid;
                                // The server returns the new order id as a string. resume() waits
                                // inside the subscriber until that id is set.
                                Factory.getFactory().getBusiness(MainActivity.this)
                                        .updateOrderStatus(rfo)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Consumer<String>() {
                                            @Override
                                            public void accept(String s) throws Exception {
                                                // The returned id comes wrapped in quotes, which are
                                                // stripped: "\"123\"" becomes 123. The order is
                                                // resumed only then, so it runs with its id.
                                                rfo.orderId = s.replace("\"", "");
                                                Factory.getFactory().getOrderManager(MainActivity.this)
                                                        .resume(rfo);
                                            }
                                        });

                            }
                        });
                        processPendingOrderFragment.setOrder(o.order);
                    }
                });
        // The cached fees load first so FeeUtil.feeInit has a value before the network reply. The
        // fresh reply then overwrites both the field and the cache.
        get_laos_price_init_from_SharedPreference();
        get_laos_price_init();

    }

    public void get_laos_price_init() {
        // The fetched FeeInit becomes the global FeeUtil.feeInit. It is also saved as JSON under
        // "feeinit", which get_laos_price_init_from_SharedPreference reads on the next start. No
        // scheduler is set, so the consumer runs on the emitting thread.
        Factory.getFactory().getBusiness(this)
                .get_laos_price_init("")
                .subscribe(new Consumer<FeeInit>() {
                    @Override
                    public void accept(FeeInit s) throws Exception {
                        FeeUtil.feeInit = s;
                        Gson gson = new Gson();
                        SharedPreferencesUtils.getInstance(getApplicationContext()).setStr("feeinit", gson.toJson(s, FeeInit.class));
                        LogUtils.e("feeinit",gson.toJson(s, FeeInit.class));
                    }
                });
    }

    public void get_laos_price_init_from_SharedPreference() {
        // A missing or empty string leaves FeeUtil.feeInit unchanged. A parse error or a null
        // result also keeps the previous value.
        String initjson = SharedPreferencesUtils.getInstance(getApplicationContext()).getStr("feeinit");
        if (!TextUtils.isEmpty(initjson)) {
            Gson gson = new Gson();
            try {
                FeeInit fee = gson.fromJson(initjson, FeeInit.class);
                if (fee != null) {
                    FeeUtil.feeInit = fee;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public boolean checkPermission(String permisssion) {

        // Below API 23 permissions are granted at install, so this is true there. From API 23 on
        // it is true only when the permission is currently granted.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(this, permisssion) == PackageManager.PERMISSION_GRANTED;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 2000, issued by the CreateOrderEvent handler, is examined. i keeps
        // grantResults aligned with permissions.
        if (requestCode == 2000) {
            ArrayList<String> rs = new ArrayList<>();
            int i = 0;
            for (String s : permissions) {
                // Denied permissions are collected in rs.
                if (s.equals(Manifest.permission.SYSTEM_ALERT_WINDOW) && grantResults[i] == PackageManager.PERMISSION_DENIED)
                    rs.add(Manifest.permission.SYSTEM_ALERT_WINDOW);
                else if (s.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED)
                        rs.add(Manifest.permission.ACCESS_FINE_LOCATION);
                    else {
                        // A granted fine-location permission sets the flag and re-checks the GPS
                        // switch right away.
                        isGPSPermitted = true;
                        isGPSOpened = GpsUtil.isOPen(this);
                        if (isGPSOpened == false) {
                            AlertUtils.showAlert(MainActivity.this, getResources().getString(R.string.dialog_gps_button_title), getResources().getString(R.string.dialog_gps_button_information), new AlertDialog.IAlertDialogListener() {
                                @Override
                                public void onLeftClicked(View view) {

                                }

                                @Override
                                public void onRightClicked(View view) {

                                }

                            }, getResources().getString(R.string.dialog_gps_button_finish));
                            // When GPS is off, the method returns after the alert. Later entries
                            // are not examined and the super call is skipped.
                            return;
                        } else if (isGPSRunning == false) {
                            // isGPSRunning stays false here, so a later CreateOrderEvent may call
                            // startPositionService again.
                            Factory.getFactory().getmap(this).startPositionService();//开始定位

                        }
                    }
                } else if (s.equals(Manifest.permission.ACCESS_COARSE_LOCATION) && grantResults[i] == PackageManager.PERMISSION_DENIED)
                    rs.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                else if (s.equals(Manifest.permission.CALL_PHONE) && grantResults[i] == PackageManager.PERMISSION_DENIED)
                    rs.add(Manifest.permission.CALL_PHONE);
                // i advances for every entry, whether matched or not, so index i always refers to
                // the same permission.
                i++;
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * Only a command with cmd "CMD" and subCmd "LAOS_CALLCAR" reaches onOrder. Any other command
     * is dropped. Comparing from the constants avoids a null cmd field throwing. Exceptions from
     * onOrder are printed, not rethrown.
     */
    private void processIntent(Intent intent, Command command) {
        LogUtils.e("notify", "processIntent");
        if (command == null)
            return;
        try {
            if ("CMD".equals(command.cmd) && "LAOS_CALLCAR".equals(command.subCmd)) {
                Factory.getFactory().getOrderManager(this).onOrder(command);//创建订单
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.v("BaseActivity", "onConfigurationChanged");
    }

    /**
     * Set by onNewIntent and replaced by getIntent() in onResume.
     */
    Intent intent;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is not called, so getIntent() in onResume still returns the intent that
        // launched the activity.
        this.intent = intent;
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.d("mainactivity", "onResume");
        // The pending command is JSON stored under "command"; null means nothing is pending.
        String message = SharedPreferencesUtils.getInstance(getApplicationContext()).getStr("command");//获取json数据
        if (message == null)
            return;
        intent = getIntent();
        LogUtils.d("mainactivity", message);
        // Cleared before processing, so a later resume does not handle the same command twice.
        SharedPreferencesUtils.getInstance(getApplicationContext()).setStr("command", null);
        if (!TextUtils.isEmpty(message)) {
            Gson gson = new Gson();
            // Gson builds a Message, which is stored in the Command field, so Message is a Command
            // type.
            command = gson.fromJson(message, Message.class);//返回解析后的json数据
        }
        if (command != null) {
            LogUtils.d("mainactivity", command.toString());
            // Posting on the view runs on the main thread after 2000 ms. The runnable parses the
            // saved JSON again, then clears intent and command.
            fragmentContainerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Gson gson = new Gson();
                    processIntent(intent, gson.fromJson(message, Message.class));
                    intent = null;
                    command = null;
                }
            }, 2000);
        }
    }


    /**
     * Shows count on the kefu red point. showKefuChat passes 0 to clear it.
     */
    private void updateUnReadMessageKefu(int count) {
        LogUtils.d("mainactivity", "updateUnReadMessage with count=" + count);
        mainFragment.showRedPointKefu(count);
    }

    /**
     * Shows count on the single-chat red point. showChat passes 0 to clear it.
     */
    private void updateUnReadMessage(int count) {
        LogUtils.d("mainactivity", "updateUnReadMessage with count=" + count);
        mainFragment.showRedPoint(count);
    }

    //开启订单显示窗口
    @Override
    public void startOrderWindow(WaitingOrderPopupwindow waitingOrderPopupwindow) {
        // A null window is ignored. runOnUiThread runs the call at once on the main thread and
        // posts it from any other thread.
        if (waitingOrderPopupwindow == null)
            return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                waitingOrderPopupwindow.startOrder();
            }
        });

    }

    @Override
    public void endOrderWindow(WaitingOrderPopupwindow waitingOrderPopupwindow) {
        // Same pattern as startOrderWindow, ending the order display on the UI thread.
        if (waitingOrderPopupwindow == null)
            return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                waitingOrderPopupwindow.endOrder();
            }
        });

    }

    @Override
    public void updateCarOverlay(String openId) {
        // Forwarded directly, with no thread switch, to the main fragment's car marker update.
        mainFragment.updateCarOverlay(openId);
    }

    //显示订单信息
    @Override
    public void show(View orderPopuWindow) {
        // Replaces whatever the popup container holds with the given view and remembers it for
        // hidden().
        if (orderPopuWindow == null)
            return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MainActivity.this.fragmentContainerView.removeAllViews();
                MainActivity.this.fragmentContainerView.setVisibility(View.VISIBLE);
                MainActivity.this.fragmentContainerView.bringToFront();
                if (orderPopuWindow != null) {
                    // A view with a parent cannot be added again, so it is detached from any
                    // earlier container first.
                    if (orderPopuWindow.getParent() != null)
                        ((ViewGroup) orderPopuWindow.getParent()).removeView(orderPopuWindow);
                    MainActivity.this.fragmentContainerView.removeAllViews();
                    MainActivity.this.fragmentContainerView.addView(orderPopuWindow);
                    MainActivity.this.orderPopuWindow = orderPopuWindow;
                    // The two child layouts are looked up by id and may be absent; only those
                    // found get this activity as their click listener.
                    View waitingOrderBottomLayout = orderPopuWindow.findViewById(R.id.feeed_layout);
                    if (waitingOrderBottomLayout != null)
                        waitingOrderBottomLayout.setOnClickListener(MainActivity.this);
                    View chatLayout = orderPopuWindow.findViewById(R.id.call_passenger_layout);
                    if (chatLayout != null)
                        chatLayout.setOnClickListener(MainActivity.this);
                    orderPopuWindow.setVisibility(View.VISIBLE);
                }

            }

        });

    }

    private void showKefuChat() {
        // Opening the kefu chat clears its red point and tells the presenter a chat has started.
        updateUnReadMessageKefu(0);
        Factory.getFactory().getKefuMessagePresenter(this)
                .startChating();
        if (kefuChatFragmentView == null) { //第一次打开刚刚生成对象的时候
            // The commit is asynchronous, so the fragment is looked up 100 ms later rather than
            // right after commitAllowingStateLoss.
            getSupportFragmentManager()
                    .beginTransaction()
                    .setReorderingAllowed(true)
                    .add(R.id.fragment_kefu, KefuFragment.class, null)
                    .commitAllowingStateLoss();
            kefuChatFragmentView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    kefuFragment = (KefuFragment) fragmentManager.findFragmentById(R.id.fragment_kefu);
                }
            }, 100);
        }

        kefuChatFragmentView.setVisibility(View.VISIBLE);
        kefuChatFragmentView.bringToFront();
    }

    private void showMine() {
        // Mirrors the kefu pattern: add on first use, look up after 100 ms, then show the
        // container.
        if (mineFragmentView == null) { //第一次打开刚刚生成对象的时候
            getSupportFragmentManager()
                    .beginTransaction()
                    .setReorderingAllowed(true)
                    .add(R.id.fragment_mine, MineFragment.class, null)
                    .commitAllowingStateLoss();
            mineFragmentView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mineFragment = (MineFragment) fragmentManager.findFragmentById(R.id.fragment_mine);
                }
            }, 100);
        }
        mineFragmentView.setVisibility(View.VISIBLE);
        mineFragmentView.bringToFront();
    }

    private void showChat() {
        updateUnReadMessage(0);
        // A chat needs a current order with a customer openid. Otherwise a tip is shown and
        // nothing opens.
        if (Factory.getFactory().getOrderManager(this).getCurrentOrder() == null || TextUtils.isEmpty(Factory.getFactory().getOrderManager(this).getCurrentOrder().customer_openid)) {
            ToastUtil.showTip(this, this.getResources().getString(R.string.no_customer_info));
            return;
        }

        if (chatFragment == null) { //第一次打开刚刚生成对象的时候
            getSupportFragmentManager()
                    .beginTransaction()
                    .setReorderingAllowed(true)
                    .add(R.id.fragent_chat, ChatFragment.class, null)
                    .commitAllowingStateLoss();
            // The new fragment gets the customer only after the 100 ms lookup. An existing
            // fragment gets it immediately in the else branch.
            chatFragmentView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    chatFragment = (ChatFragment) fragmentManager.findFragmentById(R.id.fragent_chat);
                    chatFragment.setCustomer(Factory.getFactory().getOrderManager(MainActivity.this).getCurrentOrder().customer_openid);
                }
            }, 100);
        } else {
            chatFragment.setCustomer(Factory.getFactory().getOrderManager(MainActivity.this).getCurrentOrder().customer_openid);
        }
        Factory.getFactory().getMessagePresenter(this)
                .startChating();
        chatFragmentView.setVisibility(View.VISIBLE);
        chatFragmentView.bringToFront();

    }

    private void showGroupChat(final String roomId) {
        // roomId is final so the delayed runnable can use it when the fragment is first created.
        final MainActivity that = this;
        LogUtils.d("MainActivity", "MainActivity=" + (that == null ? "" : that.toString()));
        // The first call adds the fragment and sets the room after 100 ms. Later calls switch the
        // room on the same fragment.
        if (groupChatFragment == null) { //第一次打开刚刚生成对象的时候
            getSupportFragmentManager()
                    .beginTransaction()
                    .setReorderingAllowed(true)
                    .add(R.id.fragment_group_chat, GroupChatFragment.class, null)
                    .commitAllowingStateLoss();
            groupChatFragmentView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    groupChatFragment = (GroupChatFragment) fragmentManager.findFragmentById(R.id.fragment_group_chat);
                    groupChatFragment.setRoomId(roomId);
                }
            }, 100);
        } else {
            groupChatFragment.setRoomId(roomId);
        }
        groupChatFragmentView.setVisibility(View.VISIBLE);
        groupChatFragmentView.bringToFront();

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
    }


    @Override
    public void hidden() {
        // Copying the field gives a stable view to post on. The field is re-read when the runnable
        // runs, so the popup stored by show() at that moment is hidden.
        final View popu = orderPopuWindow;
        if (popu == null)
            return;
        popu.post(new Runnable() {
            @Override
            public void run() {
                if (MainActivity.this.orderPopuWindow != null)
                    MainActivity.this.orderPopuWindow.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onFail(String reason) {
        ToastUtil.showTip(this, reason);
    }

    @Override
    public void showMessagerToolbar(boolean visiable) {
        // Forwarded to the main fragment on the UI thread, since the order manager may call from
        // elsewhere.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mainFragment.showMessagerToolbar(visiable);
            }
        });
    }


    /**
     * The container with id fragment_second. show() fills it with the order popup.
     */
    FrameLayout fragmentContainerView;

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void goBack(View view) {
        // Makes the order popup container visible again.
        fragmentContainerView.setVisibility(View.VISIBLE);
    }

    public void mainOnClick(View v) {
        // Each text and icon pair opens the same CommonActivity page. For example,
        // pending_order_txt or pending_order_icon opens index 4 with the pending-order title.
        // Other ids are ignored.
        switch (v.getId()) {
            case R.id.pending_order_txt:
            case R.id.pending_order_icon:
                //预约订单
                goActivity(4, getString(R.string.option_pending_order));
                break;
            case R.id.timely_order_txt:
            case R.id.timely_order_icon:
                //及时订单
                goActivity(3, getString(R.string.option_timely_order));
                break;
            case R.id.lift_order_txt:
            case R.id.lift_order_icon:
                //上车订单
                goActivity(5, getString(R.string.option_lift_order));
                break;
            case R.id.config_txt:
            case R.id.config_icon:
                goActivity(10, getString(R.string.services_license_txt));

                break;
            case R.id.regist_txt:
            case R.id.regist_icon:
                goActivity(1, getString(R.string.option_regist_msg));
                break;
            case R.id.services_license_txt:
            case R.id.services_license_icon:
                goActivity(9, getString(R.string.services_license_txt));

                break;
            case R.id.user_report_txt:
            case R.id.user_report_icon:
                goActivity(8, getString(R.string.user_report));
                break;

            default:
                break;

        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the chat container first, otherwise the pending-order container. super is
        // not called, so Back never finishes this activity.
        if (chatFragmentView != null && chatFragmentView.getVisibility() == View.VISIBLE) {
            chatFragmentView.setVisibility(View.INVISIBLE);
        } else if (processPendingOrderFramelayout != null && processPendingOrderFramelayout.getVisibility() == View.VISIBLE) {
            processPendingOrderFramelayout.setVisibility(View.INVISIBLE);
        }
    }

    private void goActivity(int which, String title) {
        // CommonActivity picks its page from INDEX and shows TITLE.
        Intent intent = new Intent(this, CommonActivity.class);
        intent.putExtra(CommonActivity.INDEX, which);
        intent.putExtra(CommonActivity.TITLE, title);
        startActivity(intent);
    }

    @Override
    public void stopaudio() {
        // Stops looping playback started by playaudio.
        if (mMediaPlayer != null)
            mMediaPlayer.stop();
    }

    @Override
    public void playaudio(String audio) {
        // reset returns the player to idle so a new data source can be set. Looping repeats the
        // sound until stopaudio.
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.setLooping(true);
        }
        try {
            // audio is a path inside the app's assets. The descriptor can be closed once
            // setDataSource returns, and prepare() then loads the sound synchronously.
            AssetFileDescriptor fd = getApplicationContext().getAssets().openFd(audio);
            mMediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            fd.close();
            mMediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mMediaPlayer.start();


    }

    @Override
    public void onOrderCancel() {

    }
}
