/*
 * Declares one accessor per app service, each taking an Android Context so that an implementation
 * can build or look up the service for that context. Callers depend on this interface and get the
 * implementation from IAFactory.getFactory(). Whether an accessor returns a shared object or a new
 * one is left to the implementation.
 */
package weldevo.laosclient.factory;

import android.content.Context;

import weldevo.laosclient.business.IBusiness;
import weldevo.laosclient.business.ISetting;
import weldevo.laosclient.data.dao.DaoFactory;
import weldevo.laosclient.fragment.order.DriverManager;
import weldevo.laosclient.fragment.order.OrderManager;
import weldevo.laosclient.io.IWebSocketViewModel;
import weldevo.laosclient.io.IWeldevoIO;
import weldevo.laosclient.map.IMap;
import weldevo.laosclient.message.IGroupMessagePresenter;
import weldevo.laosclient.message.IKefuMessagePresenter;
import weldevo.laosclient.message.IMessagePresenter;
import weldevo.laosclient.vm.ILiftOrderViewModel;
import weldevo.laosclient.vm.IUserVm;

public interface IFactory {

     DriverManager getDriverManager(Context context);
     IWebSocketViewModel getCommondVm(Context context);
     IWeldevoIO getio(Context context);
     IMap getmap(Context context);
     IBusiness getBusiness(Context context);
     /**
      * In Factory this builds a new object on every call, so a caller that needs its state must
      * keep the reference it got.
      */
     ILiftOrderViewModel getLiftOrderVm(Context context);
     IUserVm getUserVm(Context context);
     DaoFactory getDaoFactory(Context context);
     ISetting getSetting(Context context);
     OrderManager getOrderManager(Context context);
     IMessagePresenter getMessagePresenter(Context context);
     IGroupMessagePresenter getGroupMessagePresenter(Context context);
     IKefuMessagePresenter getKefuMessagePresenter(Context context);
}
