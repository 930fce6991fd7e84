/*
 * Keeps one current ride order in feeingOrder and moves it through numbered statuses: 0 when an
 * offer popup is shown, 1 once accepted, 2 while the ride runs and the fare grows, and 3 when the
 * final price is fixed; feeOrder then drops it. processStepOne and proccessorderStepTwo, Three and
 * Four each show their popup through OrderAction and update the local OrderDao row. During status
 * 2, position updates in onChanged add distance and waitRunnable adds waiting seconds, and both
 * recompute the price through FeeUtil.laos_calprice and notify OnFeeValueChange. The order is
 * saved as JSON under "RunningOrder" in shared preferences by a capped queue of io-thread tasks.
 * getLocalOrder and resume read it back and replay the step that matches the saved status.
 */
package weldevo.laosclient.fragment.order;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import cn.pelbetro.car.R;

import com.google.gson.Gson;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.LinkedList;

import websocket.bean.Command;
import websocket.bean.Laos_Point;
import websocket.bean.RunningFeeOrder;

import weldevo.laosclient.KApplication;
import weldevo.laosclient.data.dao.OrderDao;
import weldevo.laosclient.factory.impl.Factory;
import weldevo.laosclient.map.IMap;
import weldevo.laosclient.model.Order;
import weldevo.laosclient.notification.NotificationUtils;
import weldevo.laosclient.popuwindow.MessagerPopupWindow;
import weldevo.laosclient.popuwindow.OrderPopupWindow;
import weldevo.laosclient.popuwindow.RunningOrderPopupwindow;
import weldevo.laosclient.popuwindow.WaitingOrderPopupwindow;
import weldevo.laosclient.utils.FeeUtil;
import weldevo.laosclient.utils.LogUtils;
import weldevo.laosclient.utils.SharedPreferencesUtils;

/**
 * Serves as the OrderManager, as the listener of the offer popup, and as an observer of position
 * updates that feed the fare distance.
 */
public class OrderManagerImpl implements OrderManager, OrderPopupWindow.OrderListener, Observer<IMap.Position> {

    /**
     * Volatile so that the double-checked locking in getInstance sees a fully built instance.
     */
    private static volatile OrderManagerImpl orderManager;
    /**
     * Commands waiting to be handled. All of them are dropped when an order is accepted, and the
     * cancelled command is removed in onOrderCancel.
     */
    LinkedList<Command> orders = new LinkedList<>();
    Context context;
    /**
     * Set true by showAcceptOrderSucc. It is cleared by a failed accept and by feeOrder.
     */
    boolean running = false;
    /**
     * True only while the fare accumulates. proccessorderStepThree sets it; acceptance, endOrder,
     * step four and feeOrder clear it. onChanged and waitRunnable both depend on it.
     */
    boolean feeing = false;
    /**
     * Mirrors feeingOrder.waiting, so resume copies it back from the saved order.
     */
    boolean waiting = false;
    /**
     * Posts onto the main looper. It carries UI work from callers on other threads, as well as the
     * waitRunnable ticker.
     */
    Handler h = new Handler(Looper.getMainLooper());
    /**
     * The driver marker on the map. updateDriverPosition replaces it, and getLocalOrder restores
     * it, so later calls can remove the marker.
     */
    IMap.Position driverPosition;
    IMap.Position customerPosition;
    /**
     * The single current order, where null means there is none. onOrder starts a new order only
     * while it is null, and threads other than main read it, hence volatile.
     */
    volatile RunningFeeOrder feeingOrder;
    OrderManager.OnFeeValueChange onFeeValueChange;
    private MediaPlayer mMediaPlayer;
    IMap iMap;

    OrderManager.OrderAction orderAction;


    /**
     * Runs every 5 seconds on the main looper while the ride is in status 2. It adds waiting time
     * and saves the order on each tick.
     */
    Runnable waitRunnable = new Runnable() {
        @Override
        public void run() {
            if (feeing && feeingOrder != null) {
                // The ticker stops rescheduling itself once the order leaves status 2, or once
                // feeing or feeingOrder is cleared. proccessorderStepThree posts it again when a
                // ride starts or resumes.
                if (feeingOrder.status != 2) {
                    return;
                }
                // Wall-clock seconds, the same unit startWaiting stamps into lastWaitTime.
                int now = (int) (System.currentTimeMillis() / 1000);
                if (waiting) {
                    // A zero lastWaitTime only gets stamped, with nothing added. Example:
                    // lastWaitTime 100 and now 105 add 5 to waittime, and 105 becomes the new
                    // mark.
                    if (feeingOrder.lastWaitTime > 0) {
                        feeingOrder.waittime += (now - feeingOrder.lastWaitTime);
                    }
                    feeingOrder.lastWaitTime = now;
                    calcFee();
                }
                // The tick reschedules and saves even while not waiting, so the saved copy stays
                // current with the distance added in onChanged.
                h.postDelayed(this, 5000);
                saveRunningOrder();
            }
        }
    };

    /**
     * Adds up the pickup distance between successive positions into welcomeDistance. startOrder
     * later uses that total to seed the fare distance.
     */
    private Observer<IMap.Position> welcomePostionObsever = new Observer<IMap.Position>() {
        @Override
        public void onChanged(IMap.Position position) {
            if (feeingOrder == null) {
                return;
            }
            // The first position only seeds lastWelcomePosition, because there is no earlier point
            // to measure from.
            if (feeingOrder.lastWelcomePosition == null) {
                feeingOrder.lastWelcomePosition = position;
            } else {
                feeingOrder.welcomeDistance += (int) Factory.getFactory().getmap(context).getDistance(feeingOrder.lastWelcomePosition, position.latitude, position.longitude);
                feeingOrder.lastWelcomePosition = position;
                // Adds the milliseconds elapsed since jiedan_time, cast to int, on every update
                // after the first.
                feeingOrder.welcomeTime += (int) (System.currentTimeMillis() - feeingOrder.jiedan_time);
            }
            saveRunningOrder();
        }
    };

    /**
     * Built lazily on the first driver update and reused for every later marker.
     */
    Bitmap driverPositionBitMap = null;
    OrderPopupWindow popupWindow;
    WaitingOrderPopupwindow waitingOrderPopuwindow;
    MessagerPopupWindow messagerPopupWindow;
    RunningOrderPopupwindow runningOrderPopupwindow;
    Gson gson = new Gson();
    /**
     * Serialises feeingOrder when the task runs, not when it is queued, so a delayed task writes
     * the state current at that moment.
     */
    SingleOnSubscribe<String> saveRunningOrder = new SingleOnSubscribe<String>() {
        @Override
        public void subscribe(SingleEmitter<String> emitter) {
            // Each task gives its slot back by decrementing queuedSaveCount before writing, so
            // saveRunningOrder can queue another one while this write is still running. Both lock
            // this manager, as queuedSaveCount is a new Integer after each change.
            synchronized (OrderManagerImpl.this) {
                --queuedSaveCount;
                try {
                    LogUtils.d("OrderManagerImpl", "start on save");
                    String s = gson.toJson(feeingOrder);
                    SharedPreferencesUtils.getInstance(context).setStr("RunningOrder", s);
                    LogUtils.d("OrderManagerImpl", "end on save,orderString.length=" + s.length());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };
    /**
     * Counts every save request. It is only used in the log line.
     */
    Integer saveRequestCount = new Integer(0);
    // number of queued save tasks
    Integer queuedSaveCount = new Integer(0);

    /**
     * Keeps the application context so that this long-lived singleton does not hold an Activity.
     */
    private OrderManagerImpl(Context context) {
        this.context = context.getApplicationContext();
        iMap = Factory.getFactory().getmap(this.context);
        mMediaPlayer = new MediaPlayer();
    }

    /**
     * Double-checked creation. The context argument only matters on the first call; later calls
     * return the existing instance.
     */
    public static OrderManager getInstance(Context context) {
        if (orderManager == null) {
            synchronized (OrderManager.class) {
                if (orderManager == null) {
                    orderManager = new OrderManagerImpl(context);
                }
            }
        }
        return orderManager;
    }

    @Override
    public IMap.Position getCustomerCurrentPostion() {
        return customerPosition;
    }

    @Override
    public void addOrderAction(OrderManager.OrderAction orderAction) {
        this.orderAction = orderAction;
    }

    @Override
    public void addFeeValueObserver(OnFeeValueChange onFeeValueChange) {
        this.onFeeValueChange = onFeeValueChange;
    }

    /**
     * Clears the listener only if it is the one passed in, so an old owner cannot drop a newer
     * registration.
     */
    @Override
    public void removeOrderAction(OrderManager.OrderAction orderAction) {
        if (this.orderAction == orderAction) {
            this.orderAction = null;
        }
    }

    /**
     * Ignores commands with no detections. It also ignores any command while an order is already
     * in progress.
     */
    @Override
    public void onOrder(final Command command) {
        if (command.detections == null || command.detections.length < 1) {
            return;
        }
        synchronized (OrderManagerImpl.class) {
            if (feeingOrder == null) {
                // Runs on the main thread. When KApplication.kApplication.current is null, a
                // notification is shown instead and no order is created.
                h.post(new Runnable() {
                    @Override
                    public void run() {
                        if (KApplication.kApplication.current == null) {
                            NotificationUtils.getInstance(context).sendNotificaction(command);
                        } else {
                            feeingOrder = new RunningFeeOrder();
                            feeingOrder.command = command;
                            feeingOrder.status = 0;
                            // The passenger count and both addresses come from the first detection
                            // only.
                            feeingOrder.peoples = command.detections[0].peoples;
                            feeingOrder.detectionId = command.detectionId;
                            feeingOrder.customer_openid = command.detections[0].from;
                            feeingOrder.upCarAddress = command.detections[0].address;
                            feeingOrder.outCarAddress = command.detections[0].end_address;
                            // Marks the time the order was taken. proccessorderStepTwo stamps it
                            // again.
                            feeingOrder.jiedan_time = System.currentTimeMillis();
                            processOrder();
                        }
                    }
                });
            }
        }
    }

    /**
     * Resets the shared player before loading an asset, because setDataSource needs a reset or new
     * player. openFd only works for assets stored uncompressed.
     */
    private void playaudio(String f) {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
        }
        try {
            AssetFileDescriptor afd = context.getAssets().openFd(f);
            mMediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            mMediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mMediaPlayer.start();
    }

    /**
     * Cancels only when the command's detectionId matches the current order. Any other cancel is
     * ignored.
     */
    @Override
    public void cancelOrder(Command command) {
        if (command != null) {
            if (feeingOrder != null) {
                if (feeingOrder.detectionId == command.detectionId) {
                    onOrderCancel();
                }
            }
        }
    }

    @Override
    public RunningFeeOrder getCurrentOrder() {
        return feeingOrder;
    }

    /**
     * Stamps lastWaitTime now, so the first tick of waitRunnable counts from this moment.
     */
    @Override
    public void startWaiting() {
        waiting = true;
        if (feeingOrder != null) {
            feeingOrder.lastWaitTime = (int) (System.currentTimeMillis() / 1000);
            feeingOrder.waiting = true;
        }
        saveRunningOrder();
    }

    /**
     * Zeroes lastWaitTime so that waitRunnable adds nothing until waiting is started again.
     */
    @Override
    public void endWaiting() {
        waiting = false;
        if (feeingOrder != null) {
            feeingOrder.lastWaitTime = 0;
            feeingOrder.waiting = false;
        }
        saveRunningOrder();
    }

    @Override
    public boolean isWaiting() {
        return waiting;
    }

    /**
     * Needs a known map location and a positive detectionId. Only status 0 leads to the offer
     * popup.
     */
    protected void processOrder() {
        IMap.Position location = Factory.getFactory().getmap(context).getLocation();
        if (location == null) {
            return;
        }
        if (feeingOrder.detectionId < 1) {
            return;
        }
        if (feeingOrder.status == 0) {
            processStepOne();
        }

    }


    /**
     * Tears down the current order. Popups are dismissed on the main looper, a cancel command is
     * sent through the io channel, the driver marker is removed, and the saved copy is cleared.
     */
    @Override
    public void onOrderCancel() {
        if (feeingOrder == null) {
            return;
        }
        h.post(new Runnable() {
            @Override
            public void run() {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                if (waitingOrderPopuwindow != null) {
                    waitingOrderPopuwindow.dismiss();
                }
            }
        });
        // Runs on the caller's thread, unlike the popup dismissals just posted.
        if (orderAction != null) {
            orderAction.showMessagerToolbar(false);
            orderAction.stopaudio();
        }
        Factory.getFactory().getio(context).send(weldevo.laosclient.io.Command.createCancelOrder(context, feeingOrder.command));
        if (driverPosition != null) {
            Factory.getFactory().getmap(context).removePositon(driverPosition);
        }
        if (orders != null) {
            orders.remove(feeingOrder.command);

            if (orders.size() > 0 && orders.getFirst() != null) {
                onOrderCancel();
            }
        }
        // Clears the saved copy before dropping the order, so a later getLocalOrder finds nothing
        // to resume.
        clearLocalOrder();
        feeingOrder = null;
    }


    /**
     * Drops every pending command and asks the command view-model to accept. Status stays 0 until
     * acceptOrder or acceptOrderRes receives a matching detectionId.
     */
    @Override
    public void onOrderAccept() {
        orders.clear();
        Factory.getFactory().getCommondVm(context).accepOrder(feeingOrder.command);
    }

    /**
     * Clears all map markers before any check, even when the command does not match the current
     * order.
     */
    @Override
    public void startOrder(Command command) {
        Factory.getFactory().getmap(context).clearPosition();
        if (feeingOrder == null) {
            return;
        }
        if (command.detectionId != feeingOrder.detectionId) {
            return;
        }
        // the first 3000 of the pickup distance are free
        if (feeingOrder.welcomeDistance > 3000) {
            // Example: a welcomeDistance of 4200 starts the ride with distance 1200, while 2500
            // starts it at 0.
            feeingOrder.distance = feeingOrder.welcomeDistance - 3000;
        } else {
            feeingOrder.distance = 0;
        }
        feeingOrder.status = 2;
        feeingOrder.start_timestamp = System.currentTimeMillis();

        playaudio("start.mp3");
        // A payType of 0 leaves the stored pay type unchanged.
        updateLocalOrder(2, 0);
        proccessorderStepThree();
    }

    /**
     * Runs on an io thread and reads feeingOrder when it runs. It updates the first row with this
     * detectionId; when there is no row, nothing is written.
     */
    private void updateLocalOrder(final int status, final int payType) {
        Single.just(0).observeOn(Schedulers.io()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                OrderDao orderDao = Factory.getFactory().getDaoFactory(context).getOrderDao(context);
                Order[] bySId = orderDao.getBySId(feeingOrder.detectionId);
                if (bySId != null && bySId.length > 0) {
                    Order order = bySId[0];
                    order.status = status;
                    order.price = (float) feeingOrder.price;
                    order.distance = feeingOrder.distance;
                    if (payType > 0) {
                        order.payType = payType;
                    }
                    orderDao.update(order);
                }
            }
        });
    }

    /**
     * Clears feeing before anything else, so no position or tick adds to the fare while the final
     * price is computed.
     */
    @Override
    public void endOrder() {
        if (feeingOrder != null) {
            feeing = false;
            feeingOrder.status = 3;
            playaudio("end.mp3");
            iMap.clearPosition();
            proccessorderStepFour();
        }
    }


    /**
     * Marks the order -1, clears the saved copy and the customer marker, then forgets the order.
     * No cancel command is sent.
     */
    @Override
    public void deleteOrder() {
        if (feeingOrder != null) {
            feeingOrder.status = -1;
            clearLocalOrder();
        }
        if (customerPosition != null) {
            Factory.getFactory().getmap(context).removePositon(customerPosition);
        }
        feeingOrder = null;
    }

    /**
     * Inserts a row only if none exists for this detectionId, so the repeated calls from the
     * accept path, step three and resume leave a single row.
     */
    private void addLocalOrder() {
        Single.just(0).observeOn(Schedulers.io()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                OrderDao orderDao = Factory.getFactory().getDaoFactory(context).getOrderDao(context);
                Order[] bySId = orderDao.getBySId(feeingOrder.detectionId);
                if (bySId == null || bySId.length == 0) {
                    Order order = new Order();
                    order.from = Factory.getFactory().getUserVm(context).getUid();
                    order.order_type = 1;
                    order.time = System.currentTimeMillis();
                    order.status = 1;
                    order.upcar_address = feeingOrder.upCarAddress;
                    order.downcar_address = feeingOrder.outCarAddress;
                    order.detectionId = feeingOrder.detectionId;
                    orderDao.add(order);
                }
            }
        });
    }


    /**
     * Succeeds only for a positive detectionId that matches the current order and a status of "1".
     * Any other reply posts a fixed failure text to OrderAction on the main thread and cancels the
     * order.
     */
    @Override
    public void acceptOrderRes(Command command) {
        if (feeingOrder == null || command == null || command.detectionId <= 0
                || command.detectionId != feeingOrder.detectionId
                || !"1".equals(command.status)) {
            running = false;
            if (orderAction != null) {
                h.post(new Runnable() {
                    @Override
                    public void run() {
                        orderAction.onFail("\u63a5\u5355\u5931\u8d25");
                    }
                });
            }
            onOrderCancel();
            return;
        }
        // Resets distance and waittime so nothing from before acceptance is billed.
        feeingOrder.status = 1;
        feeing = false;
        feeingOrder.distance = 0;
        feeingOrder.waittime = 0;
        addLocalOrder();
        proccessorderStepTwo();
    }

    /**
     * Like acceptOrderRes but without the status check. It replaces the stored command with the
     * received one and takes driver_openid from its driver, so that driver must be present.
     */
    @Override
    public void acceptOrder(Command command) {
        if (feeingOrder == null || command == null || command.detectionId <= 0
                || command.detectionId != feeingOrder.detectionId) {
            running = false;
            if (orderAction != null) {
                h.post(new Runnable() {
                    @Override
                    public void run() {
                        orderAction.onFail("\u63a5\u5355\u5931\u8d25");
                    }
                });
            }
            onOrderCancel();
            return;
        }

        feeingOrder.status = 1;
        feeing = false;
        feeingOrder.distance = 0;
        feeingOrder.waittime = 0;
        // Swapping the command makes later saves and popups carry the driver data from the reply.
        feeingOrder.command = command;
        feeingOrder.driver_openid = command.driver.openid;
        addLocalOrder();
        proccessorderStepTwo();
        playaudio("message.mp3");
    }

    /**
     * Builds a fresh offer popup each time and registers this manager as its OrderListener.
     */
    private void processStepOne() {
        popupWindow = new OrderPopupWindow(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOrderListener(this);
        if (orderAction != null) {
            orderAction.show(popupWindow);
            orderAction.playaudio("1.mp3");
        }
    }


    /**
     * Replaces the driver marker with a new Position on each update. The bitmap is the logo scaled
     * to half size, built once.
     */
    private void updateDriverPosition(double latitude, double longitude) {
        driverPosition = new IMap.Position(1.0f, 0, latitude, longitude);
        if (feeingOrder != null) {
            feeingOrder.driverPosition = driverPosition;
        }
        if (driverPositionBitMap == null) {
            Bitmap positionBitMap = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo);
            int widthmap = positionBitMap.getWidth();
            int heightmap = positionBitMap.getHeight();
            Matrix matrixmap = new Matrix();
            matrixmap.postScale(0.5f, 0.5f);
            driverPositionBitMap = Bitmap.createBitmap(positionBitMap, 0, 0, widthmap, heightmap, matrixmap, true);
        }
        Factory.getFactory().getmap(context).addPosition(driverPosition, driverPositionBitMap);
        // Also writes the position into the current command's driver, so the saved JSON and the
        // popups that read the command see the latest car location.
        synchronized (feeingOrder) {
            RunningFeeOrder currentOrder = Factory.getFactory().getOrderManager(context).getCurrentOrder();
            if (currentOrder != null && currentOrder.command != null && currentOrder.command.driver != null) {
                currentOrder.command.driver.car_lat = driverPosition.latitude;
                currentOrder.command.driver.car_lon = driverPosition.longitude;
            }
        }
    }

    /**
     * The status 1 step. It shows the accepted-order card, opens the chat with the driver, stamps
     * jiedan_time again, saves, and starts sending positions for this order.
     */
    private void proccessorderStepTwo() {
        showAcceptOrderSucc();
        Factory.getFactory().getMessagePresenter(context).startChatWith(feeingOrder.driver_openid);
        feeingOrder.jiedan_time = System.currentTimeMillis();
        addLocalOrder();
        saveRunningOrder();
        iMap.clearPosition();
        iMap.startSendCustomerPosition(feeingOrder);
    }

    /**
     * The status 2 step, reached from startOrder or resume. It turns on fare accumulation and
     * shows the ride card.
     */
    private void proccessorderStepThree() {
        if (feeingOrder == null) {
            return;
        }
        Factory.getFactory().getMessagePresenter(context).startChatWith(feeingOrder.driver_openid);
        addLocalOrder();
        feeing = true;
        // Removing first keeps a single ticker chain when this step runs again, for example after
        // resume.
        h.removeCallbacks(waitRunnable);
        h.postDelayed(waitRunnable, 5000);
        if (waitingOrderPopuwindow == null) {
            waitingOrderPopuwindow = new WaitingOrderPopupwindow(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        waitingOrderPopuwindow.setCommand(feeingOrder.command);
        if (orderAction != null) {
            orderAction.startOrderWindow(waitingOrderPopuwindow);
        }
        if (orderAction != null) {
            orderAction.show(waitingOrderPopuwindow);
            orderAction.showMessagerToolbar(true);
        }
        saveRunningOrder();
        iMap.clearPosition();
        iMap.startSendCustomerPosition(feeingOrder);
    }

    /**
     * The status 3 step. Example: a distance of 12500 is passed to laos_calprice as 12.5, together
     * with peoples and waittime.
     */
    private void proccessorderStepFour() {
        iMap.endSendCustomerPosition();
        feeing = false;
        Factory.getFactory().getMessagePresenter(context).startChatWith(feeingOrder.driver_openid);
        new FeeUtil();
        if (feeingOrder == null) {
            return;
        }
        feeingOrder.price = (float) FeeUtil.laos_calprice(feeingOrder.distance / 1000f, feeingOrder.peoples, feeingOrder.waittime);
        if (waitingOrderPopuwindow == null) {
            waitingOrderPopuwindow = new WaitingOrderPopupwindow(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (orderAction != null) {
                orderAction.show(waitingOrderPopuwindow);
            }
        }
        if (orderAction != null) {
            orderAction.endOrderWindow(waitingOrderPopuwindow);
        }
        updateLocalOrder(3, 0);
        saveRunningOrder();
    }

    /**
     * Caps the queue at 10 pending tasks, and requests above the cap are dropped. A task still
     * queued writes the state current when it runs, so later changes are not lost.
     */
    protected void saveRunningOrder() {
        synchronized (this) {
            LogUtils.d("OrderManagerImpl", "\u63a5\u6536\u5230\u4fdd\u5b58\u6307\u4ee4" + ++saveRequestCount);
            LogUtils.d("OrderManagerImpl", "\u6307\u4ee4\u7f13\u5b58" + queuedSaveCount);
            // queue at most 10 pending save tasks
            if (queuedSaveCount < 10) {
                Single.create(saveRunningOrder).subscribeOn(Schedulers.io()).subscribe();
                ++queuedSaveCount;
            }
        }
    }


    /**
     * Marks the order as running and replaces the waiting card with one built for the current
     * command.
     */
    private void showAcceptOrderSucc() {
        running = true;
        // The card being replaced is dismissed, which stops its location observer. This is posted
        // to the main looper, because resume may run on an io thread.
        final WaitingOrderPopupwindow old = waitingOrderPopuwindow;
        if (old != null) {
            h.post(old::dismiss);
        }
        waitingOrderPopuwindow = new WaitingOrderPopupwindow(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        waitingOrderPopuwindow.setCommand(feeingOrder.command);
        if (orderAction != null) {
            orderAction.show(waitingOrderPopuwindow);
            orderAction.showMessagerToolbar(true);
            orderAction.updateCarOverlay(feeingOrder.driver_openid);
            orderAction.stopaudio();
        }
    }


    /**
     * Records the pay type with local status 4 first. Only type 2 waits on the cash notify call;
     * any other type returns true at once and leaves the order in place.
     */
    @Override
    public Single payOrder(final int type) {
        updateLocalOrder(4, type);
        if (type == 2) {
            return Single.create(new SingleOnSubscribe<Boolean>() {
                @Override
                public void subscribe(final SingleEmitter<Boolean> emitter) throws Exception {
                    Factory.getFactory().getBusiness(context).laoCashNotify(feeingOrder.detectionId,
                            Factory.getFactory().getUserVm(context).getUid())
                            .subscribe(new Consumer<String>() {
                                @Override
                                public void accept(String s) throws Exception {
                                    if (!TextUtils.isEmpty(s)) {
                                        String replace = s.replace("\"","");
                                        // After quotes are stripped, only "0" or "1" finishes the
                                        // order through feeOrder. Any other reply, an empty one or
                                        // a failed call reports false.
                                        if ("0".equals(replace) || "1".equals(replace)) {
                                            // orderManager is this same singleton, so the order is
                                            // dropped here once the server accepts the payment.
                                            orderManager.feeOrder();
                                            emitter.onSuccess(true);
                                        } else {
                                            emitter.onSuccess(false);
                                        }
                                    } else {
                                        emitter.onSuccess(false);
                                    }
                                }
                            }, throwable -> emitter.onSuccess(false));
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
        return Single.just(true);
    }

    /**
     * Adds distance only while feeing and not waiting. While waiting, lastPosition just follows
     * the car, so distance covered while waiting is never billed.
     */
    @Override
    public void onChanged(IMap.Position res) {
        if (res == null) {
            return;
        }
        if (feeing) {
            if (feeingOrder != null) {
                if (!isWaiting()) {
                    if (feeingOrder.lastPosition != null) {
                        feeingOrder.onedistance = iMap.getDistance(feeingOrder.lastPosition, res.latitude, res.longitude);
                        // ignore implausible jumps between two positions
                        if (feeingOrder.onedistance < 10000) {
                            // Example: a 120 step adds 120. A 15000 step is skipped without moving
                            // lastPosition, so the next position is measured from the old point.
                            feeingOrder.distance += feeingOrder.onedistance;
                            feeingOrder.lastPosition = res;
                            calcFee();
                        }
                    } else {
                        feeingOrder.lastPosition = res;
                    }
                } else {
                    feeingOrder.lastPosition = res;
                }
            }
        }
    }

    /**
     * Example: distance 2500 is priced as 2.5. A start_timestamp 60000 ms ago gives an
     * orderingTime of 60 seconds.
     */
    private void calcFee() {
        feeingOrder.price = FeeUtil.laos_calprice(feeingOrder.distance / 1000f, feeingOrder.peoples, feeingOrder.waittime);
        feeingOrder.orderingTime = (int) ((System.currentTimeMillis() - feeingOrder.start_timestamp) / 1000);
        if (onFeeValueChange != null) {
            onFeeValueChange.onFeeValueChange(feeingOrder);
        }
    }

    /**
     * An empty string is what getLocalOrder treats as no saved order. The write runs on the
     * subscribing thread; observeOn only moves the success signal onto io.
     */
    @Override
    public void clearLocalOrder() {
        Single.create(new SingleOnSubscribe<Object>() {
            @Override
            public void subscribe(SingleEmitter<Object> emitter) throws Exception {
                SharedPreferencesUtils.getInstance(context).setStr("RunningOrder", "");
                emitter.onSuccess("ok");
            }
        }).observeOn(Schedulers.io()).subscribe();
    }

    /**
     * Builds a placeholder command from detectionId when the saved order has none. It then adopts
     * the order only when the current one may be replaced.
     */
    @Override
    public void resume(final RunningFeeOrder order) {
        if (order == null) {
            return;
        }
        if (order.command == null) {
            order.command = new Command();
            order.command.detectionId = order.detectionId;
        }
        synchronized (OrderManagerImpl.class) {
            if (order == null) {
                return;
            }
            if (feeingOrder == null || (feeingOrder.status == 0 && feeingOrder.status > 0 &&
                    feeingOrder.status < 5) || feeingOrder.customer_openid == null ||
                    feeingOrder.customer_openid.equals(order.customer_openid)) {
                feeingOrder = order;
                waiting = feeingOrder.waiting;
                // continue the order from its saved step
                switch (order.status) {
                    case 0:
                        processStepOne();
                        break;
                    case 1:
                        proccessorderStepTwo();
                        break;
                    case 2:
                        proccessorderStepThree();
                        break;
                    case 3:
                        proccessorderStepFour();
                        break;
                    case 4:
                        feeOrder();
                        break;
                }
            }
        }
    }

    /**
     * Reads on io and delivers on the main thread. An empty or unparsable value becomes an error
     * with an empty message.
     */
    @Override
    public Single<RunningFeeOrder> getLocalOrder() {
        return Single.create(new SingleOnSubscribe<RunningFeeOrder>() {
            @Override
            public void subscribe(SingleEmitter<RunningFeeOrder> emitter) throws Exception {
                String order = SharedPreferencesUtils.getInstance(context).getStr("RunningOrder");
                if (!TextUtils.isEmpty(order)) {
                    Gson gson = new Gson();
                    RunningFeeOrder ormFeeOrder = null;
                    try {
                        ormFeeOrder = gson.fromJson(order, RunningFeeOrder.class);
                        // Restoring the marker here lets feeOrder or onOrderCancel remove it after
                        // a restart.
                        driverPosition = ormFeeOrder.driverPosition;
                        emitter.onSuccess(ormFeeOrder);
                    } catch (Exception e) {
                        emitter.onError(new Throwable(""));
                    }
                } else {
                    emitter.onError(new Throwable(""));
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    @Override
    public void onCustomerPosition(Laos_Point point) {

    }

    /**
     * Ends the order after payment. It hides the cards, removes the markers, resets every flag and
     * clears the saved copy; waitRunnable then stops on its next tick because feeingOrder is null.
     */
    @Override
    public void feeOrder() {
        if (orderAction != null && runningOrderPopupwindow != null) {
            orderAction.hidden();
        }
        if (orderAction != null && waitingOrderPopuwindow != null) {
            orderAction.hidden();
        }
        if (orderAction != null) {
            orderAction.showMessagerToolbar(false);
        }
        if (driverPosition != null) {
            Factory.getFactory().getmap(context).removePositon(driverPosition);
        }
        Factory.getFactory().getmap(context).clearPosition();
        feeingOrder = null;
        feeing = false;
        running = false;
        waiting = false;
        clearLocalOrder();
    }

    /**
     * Ignores driver updates when there is no order or when its status is 4 or above.
     */
    @Override
    public void onDriverPosition(Laos_Point point) {
        if (feeingOrder == null || feeingOrder.status >= 4) {
            return;
        }
        updateDriverPosition(point.latitude, point.longitude);
    }
}
