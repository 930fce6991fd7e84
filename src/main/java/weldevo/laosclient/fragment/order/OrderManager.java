/*
 * Declares the contract the fragments use for the running order. Commands drive accepting,
 * starting and cancelling orders, and customer and driver positions feed in. Payment and the
 * stored local order come back as RxJava Singles. Two nested callback types let UI code hear fee
 * changes and receive order window, audio and failure events.
 */
package weldevo.laosclient.fragment.order;

import android.view.View;

import io.reactivex.Single;

import websocket.bean.Command;
import websocket.bean.Laos_Point;
import websocket.bean.RunningFeeOrder;

import weldevo.laosclient.map.IMap;
import weldevo.laosclient.popuwindow.WaitingOrderPopupwindow;

public interface OrderManager {
    void feeOrder();
    void acceptOrderRes(Command command);
    void cancelOrder(Command command);

    void startOrder(Command command);

    void startWaiting();
    void endWaiting();

    void resume(RunningFeeOrder order);
    void onCustomerPosition(Laos_Point point);
    void onDriverPosition(Laos_Point point);
    boolean isWaiting();
    IMap.Position getCustomerCurrentPostion();

    RunningFeeOrder getCurrentOrder();
    /**
     * Emits a Boolean outcome for paying with the given pay type.
     */
    Single<Boolean> payOrder(int payType);

    void endOrder();
    void clearLocalOrder();
    Single<RunningFeeOrder> getLocalOrder();

    void addFeeValueObserver(OnFeeValueChange observer);
    /**
     * Paired with removeOrderAction so a registration can be undone; addFeeValueObserver has no
     * matching remove.
     */
    void addOrderAction(OrderAction orderAction);
    void removeOrderAction(OrderAction orderAction);

    interface OnFeeValueChange{
        void onFeeValueChange(RunningFeeOrder order);
    }

    void onOrder(Command command);

    void acceptOrder(Command command);

    void deleteOrder();

    interface OrderAction{
        void show(View root);
        void hidden();
        void showMessagerToolbar(boolean show);

        void endOrderWindow(WaitingOrderPopupwindow process);

        void startOrderWindow(WaitingOrderPopupwindow process);

        void updateCarOverlay(String openid);

        void onOrderCancel();

        void stopaudio();

        void playaudio(String audio);

        void onFail(String errorTipMsg);
    }

}
