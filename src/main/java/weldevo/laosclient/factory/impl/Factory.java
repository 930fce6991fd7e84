/*
 * Implements IFactory as a lazily created, process-wide singleton that maps each service interface
 * to one concrete class. Most accessors hand the caller's context to that class's static
 * getInstance. getLiftOrderVm and getDaoFactory construct a new object on each call, and
 * getSetting goes through Setting.newInstance. getOrderVm is an extra accessor outside IFactory,
 * so it can be reached only through a Factory reference.
 */
package weldevo.laosclient.factory.impl;

import android.content.Context;

import weldevo.laosclient.business.IBusiness;
import weldevo.laosclient.business.ISetting;
import weldevo.laosclient.business.impl.Business;
import weldevo.laosclient.business.impl.Setting;
import weldevo.laosclient.data.dao.DaoFactory;
import weldevo.laosclient.data.dao.DaoFactoryImpl;
import weldevo.laosclient.factory.IFactory;
import weldevo.laosclient.fragment.order.DriverManager;
import weldevo.laosclient.fragment.order.DriverManagerImpl;
import weldevo.laosclient.fragment.order.OrderManager;
import weldevo.laosclient.fragment.order.OrderManagerImpl;
import weldevo.laosclient.io.IWebSocketViewModel;
import weldevo.laosclient.io.IWeldevoIO;
import weldevo.laosclient.io.impl.WebSocketIo;
import weldevo.laosclient.io.impl.WebSocketViewModel;
import weldevo.laosclient.map.BaiduMap;
import weldevo.laosclient.map.IMap;
import weldevo.laosclient.message.GroupMessagePresenter;
import weldevo.laosclient.message.IGroupMessagePresenter;
import weldevo.laosclient.message.IKefuMessagePresenter;
import weldevo.laosclient.message.IMessagePresenter;
import weldevo.laosclient.message.KefuMessagePresenter;
import weldevo.laosclient.message.MessagePresenter;
import weldevo.laosclient.vm.ILiftOrderViewModel;
import weldevo.laosclient.vm.IOrderVm;
import weldevo.laosclient.vm.IUserVm;
import weldevo.laosclient.vm.LiftOrderViewModel;
import weldevo.laosclient.vm.OrderViewModel;
import weldevo.laosclient.vm.UserViewModel;

public class Factory implements IFactory {

    /**
     * volatile makes a Factory built by one thread fully visible to other threads that read this
     * field outside the lock in getFactory.
     */
    private static volatile Factory factory;
    /**
     * Double-checked locking. The unsynchronized first check skips the lock once the instance
     * exists. The second check, inside the lock, stops two threads that both saw null from each
     * creating a Factory.
     */
    public  static Factory getFactory(){
        if (factory==null){
            synchronized (Factory.class){
                if (factory==null){
                    factory=new Factory();
                }
            }
        }
        return factory;
    }
    /**
     * Private, so getFactory is the only way to obtain an instance.
     */
    private Factory(){}

    @Override
    public DriverManager getDriverManager(Context context) {
        return DriverManagerImpl.getInstance(context);
    }

    @Override
    public IWebSocketViewModel getCommondVm(Context context) {
        return WebSocketViewModel.getInstance(context);
    }

    @Override
    public IWeldevoIO getio(Context context) {
        return WebSocketIo.getInstance(context);
    }

    @Override
    public IMap getmap(Context context) {
        return BaiduMap.getInstance(context);
    }

    @Override
    public IBusiness getBusiness(Context context) {
        return Business.getInstance(context);
    }

    @Override
    public ILiftOrderViewModel getLiftOrderVm(Context context) {
        // A new LiftOrderViewModel per call: two callers get separate objects, and state held in
        // one is not seen through the other.
        return new LiftOrderViewModel(context);
    }

    @Override
    public IUserVm getUserVm(Context context) {
        return UserViewModel.getInstance(context);
    }
    public IOrderVm getOrderVm(Context context) {
        return OrderViewModel.getInstance(context);
    }

    @Override
    public DaoFactory getDaoFactory(Context context) {
        // Constructs a new DaoFactoryImpl on every call.
        return new DaoFactoryImpl(context);
    }

    @Override
    public ISetting getSetting(Context context) {
        return Setting.newInstance(context);
    }

    @Override
    public OrderManager getOrderManager(Context context) {
        return OrderManagerImpl.getInstance(context);
    }

    @Override
    public IMessagePresenter getMessagePresenter(Context context) {
        return MessagePresenter.getInstance(context);
    }

    @Override
    public IGroupMessagePresenter getGroupMessagePresenter(Context context) {
        return GroupMessagePresenter.getInstance(context);
    }

    @Override
    public IKefuMessagePresenter getKefuMessagePresenter(Context context) {
        return KefuMessagePresenter.getInstance(context);
    }
}
