/*
 * Runs the main map screen: a Baidu map showing the local position, labelled markers for other
 * cars, a dotted line between the current order's driver and customer points, a drawn route, and a
 * horizontal list of pending orders, plus buttons for calls, chats and account removal. onCreate
 * fetches the IO, map, user and websocket services from the factories and subscribes to order
 * events on RxBus. onCreateView binds the views and attaches the map callbacks, the location
 * observer and the list adapter. onResume restores the stored order, asks the server for its
 * status and redraws all cars. Each overlay kind has its own list, so that kind can be removed
 * from the map as a group before it is drawn again.
 */
package weldevo.laosclient.fragment;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelbetro.car.R;
import cn.pelbetro.car.databinding.FragmentMainBinding;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import websocket.bean.DetectionBean;
import websocket.bean.RunningFeeOrder;

import weldevo.laosclient.RxBus;
import weldevo.laosclient.dialog.AlertDialog;
import weldevo.laosclient.dialog.LanguageDialog;
import weldevo.laosclient.dialog.MarkerDialog;
import weldevo.laosclient.event.CreateOrderEvent;
import weldevo.laosclient.event.CreatePendingOrderEvent;
import weldevo.laosclient.event.LanguageEvent;
import weldevo.laosclient.event.OptionClickEvent;
import weldevo.laosclient.event.ProcessPendingEvent;
import weldevo.laosclient.event.ShowChatEvent;
import weldevo.laosclient.event.ShowGroupChatEvent;
import weldevo.laosclient.event.ShowKefuChatEvent;
import weldevo.laosclient.factory.IAFactory;
import weldevo.laosclient.factory.impl.Factory;
import weldevo.laosclient.fragment.order.DriverManagerImpl;
import weldevo.laosclient.io.Command;
import weldevo.laosclient.io.IWebSocketViewModel;
import weldevo.laosclient.io.IWeldevoIO;
import weldevo.laosclient.map.IMap;
import weldevo.laosclient.message.IGroupMessagePresenter;
import weldevo.laosclient.model.Order;
import weldevo.laosclient.model.User;
import weldevo.laosclient.utils.AlertUtils;
import weldevo.laosclient.utils.GpsUtil;
import weldevo.laosclient.utils.KefuUtil;
import weldevo.laosclient.utils.LogUtils;
import weldevo.laosclient.utils.SharedPreferencesUtils;
import weldevo.laosclient.utils.ToastUtil;
import weldevo.laosclient.vm.IUserVm;

public class MainFragment extends BaseFragment implements View.OnClickListener {

    Context appContext;
    /**
     * Built in onCreateView. The observer below calls it, so that observer must not fire before
     * onCreateView has run.
     */
    RecyclerView.Adapter adapter;
    IMap iMap;
    Handler handler = new Handler();
    FragmentMainBinding  fragmentMainBinding;
    IWeldevoIO iWeldevoIO;
    IUserVm userVm;
    IWebSocketViewModel webSocketViewModel;
    /**
     * Backs the pending-order list. The observer replaces its contents wholesale. Inside
     * onCreateView a local LiveData named orders hides this field.
     */
    ArrayList<Order> orders = new ArrayList<>();
    static long cc;
    /**
     * Counts location updates for this fragment instance. It appears in the position label, and
     * its value 1 triggers the one-time recentring. onCreateView does not reset it, so a rebuilt
     * view does not recentre again.
     */
    int testPosint=0;
    /**
     * Empties the list and then refills it from the emitted array in the same order. An empty
     * array leaves the list empty.
     */
    Observer observer = new Observer<Order[]>() {
        @Override
        public void onChanged(Order[] orders1) {

            orders.clear();
            adapter.notifyDataSetChanged();

            for(Order order : orders1) {
                orders.add(order);
            }
            adapter.notifyDataSetChanged();
        }
    };
    /**
     * Set by updateCarOverlay(String) to the car overlay whose openid matched. While it is
     * non-null, onRemovePoint fetches every car again and redraws them.
     */
    private Overlay myDriverOverlay = null;
    /**
     * A map click hides the info window of every marker in this list.
     */
    private List<Marker> mMarkers = new ArrayList<>();

    /**
     * A shared icon, inflated once from R.layout.marker and then reused by both driver and
     * customer markers, so later updates skip the layout inflation.
     */
    BitmapDescriptor markerIcon = null;
    /**
     * Below API 23 permissions are granted at install, so it returns true there. On API 23 and
     * above it returns true only when the permission is granted; callers request it otherwise.
     */
    public boolean checkPermission(String permisssion) {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else {
            int result =  ContextCompat.checkSelfPermission(getActivity(), permisssion);
            if(result != PackageManager.PERMISSION_GRANTED) {
                return false;
            } else {
                return true;
            }

        }
    }
    /**
     * Reads this package's versionCode as a string for the title bar. If the package lookup fails
     * it returns "". versionName is only logged.
     */
    private String getVersionCode() {
        String  VersionCode = "";
        try {
            //获取软件版本号，对应AndroidManifest.xml下android:versionCode
            //获取软件版本号，对应AndroidManifest.xml下android:versionName
            PackageInfo packageInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(),0);
            String versionName = packageInfo.versionName;
            int  versionCode = packageInfo.versionCode;
            VersionCode = String.valueOf(versionCode);
            Log.e("版本名称"+versionName,"版本号"+versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

        }
        return VersionCode;
    }
    /**
     * Splits the car overlays by their "openid" extra. The match is kept in myDriverOverlay, and
     * every other overlay that has extras goes into a new list. All current car overlays are then
     * removed from the map, and carOverlay becomes the non-matching list. Overlays without extras
     * drop out of the list. A null openid, or an empty list, changes nothing.
     */
    public void updateCarOverlay(String openid) {

        if(openid == null) {
            return;
        }

        if(carOverlay != null && carOverlay.size()!=0){

            List<Overlay> newlist = new ArrayList<>();
            for (Overlay overlay : carOverlay) {
                Bundle extraInfo = overlay.getExtraInfo();
                if(extraInfo == null) {
                    continue;
                }
                String openid1 = (String) extraInfo.getSerializable("openid");
                if(openid1.equals(openid)) {
                    myDriverOverlay = overlay;
                } else {
                    newlist.add(overlay);
                }
            }
            if(carOverlay!=null&&carOverlay.size()>=0) {
                fragmentMainBinding.bmapView.getMap().removeOverLays(carOverlay);
            }
            carOverlay = newlist;
        }
    }
    /**
     * Rebuilds every car marker. The old ones are removed, and each car then gets a marker whose
     * bitmap carries its chepai label plus extras that onMarkerClick reads back. A null list
     * returns before removal, so the old markers stay. An empty list clears them. For example, two
     * cars produce two overlays in carOverlay.
     */
    private void updateCarOverlay(ArrayList<DriverManagerImpl.Car> cars) {

        if(cars == null) {
            return;
        }
        if(carOverlay!=null&&carOverlay.size()>=0) {
            fragmentMainBinding.bmapView.getMap().removeOverLays(carOverlay);
        }

        List<Overlay> sub = new ArrayList<>();
        // Holds the list's monitor while iterating, so any other code that locks the same list
        // cannot run at the same time.
        synchronized (cars) {
            for(DriverManagerImpl.Car car : cars) {
                LatLng point = new LatLng(car.latitude,car.longitude);
                new MarkerOptions().position(point);
                View marker = LayoutInflater.from(getContext()).inflate(R.layout.marker, null);
                TextView textView = marker.findViewById(R.id.tv_hotel_price);
                // String concatenation turns a null chepai into the text "null" rather than
                // throwing.
                textView.setText(car.chepai+"");

                // Each car gets its own bitmap because the label differs. markerIcon cannot be
                // shared here.
                BitmapDescriptor fromView = BitmapDescriptorFactory.fromBitmap(getViewBitmap(marker));

                // These keys must match the ones read in onMarkerClick and in
                // updateCarOverlay(String).
                Bundle bundle = new Bundle();
                bundle.putSerializable("car",car);
                bundle.putSerializable("chepai",car.chepai);
                bundle.putSerializable("openid", car.openid);
                bundle.putSerializable("name", car.driverName);
                bundle.putSerializable("laos_phone", car.driverLaosPhone);
                bundle.putSerializable("phone", car.driverPhone);
                MarkerOptions option = new MarkerOptions()
                        .position(point)
                        .icon(fromView)
                        .zIndex(9)
                        .draggable(true)
                        .extraInfo(bundle);
                Overlay overlay = fragmentMainBinding.bmapView.getMap().addOverlay(option);
                sub.add(overlay);
            }
        }
        // The next call removes exactly the overlays stored here.
        carOverlay = sub;

    }

    /**
     * The value returned by getUnStartPendingOrders is discarded here. Any list change reaches the
     * screen through the observer attached in onCreateView.
     */
    private void loadLocalOrder() {

        LogUtils.d("Main","loadLocalOrder");
        Factory.getFactory().getOrderVm(getContext()).getUnStartPendingOrders();
    }

    /**
     * Each list holds the overlays of one kind, so they can be removed together with
     * removeOverLays before that kind is redrawn.
     */
    List<Overlay> carOverlay = new ArrayList<>();
    List<Overlay> customerOverlay = new ArrayList<>();
    List<Overlay> driverOverlay = new ArrayList<>();
    List<Overlay> routeOverlay = new ArrayList<>();
    List<Overlay> driverToCustomerOverlay = new ArrayList<>();
    /**
     * Removes the previous driver markers and adds one at the new position with the shared icon. A
     * null position returns early and leaves the old marker in place.
     */
    public void updateDriverOverlay(IMap.Position driverPosition) {

        if (driverPosition == null) {
            return;
        }

        if (driverOverlay != null && driverOverlay.size() > 0) {
            fragmentMainBinding.bmapView.getMap().removeOverLays(driverOverlay);
        }


        LatLng point = new LatLng(driverPosition.latitude, driverPosition.longitude);
        new MarkerOptions().position(point);
        if(markerIcon == null) {
            View marker = LayoutInflater.from(getContext()).inflate(R.layout.marker, null);
            markerIcon = BitmapDescriptorFactory.fromBitmap(getViewBitmap(marker));
        }


        // An empty bundle means a click on this marker gives MarkerDialog a null car.
        Bundle bundle = new Bundle();

        MarkerOptions option = new MarkerOptions()
                .position(point)
                .icon(markerIcon)
                .zIndex(9)
                .draggable(true)
                .extraInfo(bundle);

        Overlay marker1 = fragmentMainBinding.bmapView.getMap().addOverlay(option);

        driverOverlay.add(marker1);

    }
    /**
     * Takes the driver markers off the map but leaves them in driverOverlay.
     */
    public void clearDriverOverlay() {
        if (driverOverlay == null) {
            return;
        }

        if (driverOverlay != null && driverOverlay.size() > 0) {
            fragmentMainBinding.bmapView.getMap().removeOverLays(driverOverlay);
        }

    }

    public void showMessagerToolbar(boolean show) {
        fragmentMainBinding.customerLayout.setVisibility(show?View.VISIBLE:View.GONE);
    }

    /**
     * For this and the three methods below, any count above zero shows the dot. Zero or a negative
     * count hides it.
     */
    public void showRedPointKefu(int count) {
        fragmentMainBinding.carManagerPoint.setVisibility(count>0?View.VISIBLE:View.GONE);
    }
    public void showRedPoint(int count) {
        fragmentMainBinding.callPassengerPoint1.setVisibility(count>0?View.VISIBLE:View.GONE);
    }
    public void showDriverGroupRedPoint(int count) {
        fragmentMainBinding.driverGroupPoint.setVisibility(count>0?View.VISIBLE:View.GONE);
    }
    public void showCustomerGroupRedPoint(int count) {
        fragmentMainBinding.kefuPoint.setVisibility(count>0?View.VISIBLE:View.GONE);
    }
    /**
     * Works like updateDriverOverlay but uses customerOverlay, so the two markers are replaced
     * independently.
     */
    public void updateCustomerOverlay(IMap.Position customerPosition) {

        if (customerPosition == null) {
            return;
        }

        if (customerOverlay != null && customerOverlay.size() > 0) {
            fragmentMainBinding.bmapView.getMap().removeOverLays(customerOverlay);
        }


        LatLng point = new LatLng(customerPosition.latitude, customerPosition.longitude);
        new MarkerOptions().position(point);
        if(markerIcon == null) {
            View marker = LayoutInflater.from(getContext()).inflate(R.layout.marker, null);
            markerIcon = BitmapDescriptorFactory.fromBitmap(getViewBitmap(marker));
        }

        Bundle bundle = new Bundle();
        MarkerOptions option = new MarkerOptions()
                .position(point)
                .icon(markerIcon)
                .zIndex(9)
                .draggable(true)
                .extraInfo(bundle);
        Overlay marker1 = fragmentMainBinding.bmapView.getMap().addOverlay(option);
        customerOverlay.add(marker1);

    }

    /**
     * Draws a straight two-point dotted red line, not a road route, and replaces the previous one.
     * If either position is null it returns first, leaving the old line visible.
     */
    public void updateDriverToCustomerRoute(IMap.Position driverPosition, IMap.Position customerPosition) {

        if (driverPosition == null || customerPosition == null){
            return;
        }

        if(fragmentMainBinding.bmapView == null){
            return;
        }

        if (driverToCustomerOverlay != null && driverToCustomerOverlay.size() > 0) {
            fragmentMainBinding.bmapView.getMap().removeOverLays(driverToCustomerOverlay);
        }

        List<LatLng> routes = new ArrayList<>();
        routes.add(new LatLng(driverPosition.latitude,driverPosition.longitude));
        routes.add(new LatLng(customerPosition.latitude,customerPosition.longitude));

        PolylineOptions ooPolyline2 = new PolylineOptions().width(10)
                .color(Color.RED).dottedLine(true)
                .points(routes);

        Overlay polyline = fragmentMainBinding.bmapView.getMap().addOverlay(ooPolyline2);
        driverToCustomerOverlay.add(polyline);
    }
    /**
     * Holds the points of the route segment that has not been drawn yet.
     */
    CopyOnWriteArrayList<LatLng> newPoint = new CopyOnWriteArrayList<>();
    /**
     * rc counts every point added since creation. RC_SIZE is how many new points make up one drawn
     * segment.
     */
    int rc =0;
    int RC_SIZE = 6;
    /**
     * For example, points p1 to p5 only fill the buffer. At p6 (rc=6) a polyline p1 to p6 is drawn
     * and the buffer restarts at [p6]. At rc=12 the segment p6 to p12 is drawn. If bmapView is
     * null at a multiple of six, the buffer is kept and keeps growing until the next multiple.
     */
    public void addDriverRoute(IMap.Position position) {

        if(position==null) return;
        LatLng latLng = new LatLng(position.latitude,position.longitude);
        newPoint.add(latLng);

        // draw a segment only every RC_SIZE points
        rc++;
        if(rc % RC_SIZE != 0) {
            return;
        }

        if(fragmentMainBinding.bmapView!=null) {
            PolylineOptions ooPolyline2 = new PolylineOptions().width(10)
                    .color(Color.BLUE)
                    .points(newPoint);
            Overlay polyline = fragmentMainBinding.bmapView.getMap().addOverlay(ooPolyline2);
            routeOverlay.add(polyline);
            // Putting the last point back makes the next segment start where this one ends, so the
            // drawn route has no gaps.
            newPoint.clear();
            newPoint.add(latLng);
        }

    }
    /**
     * Replaces all route overlays with one polyline through the given positions. This also removes
     * the segments added by addDriverRoute. With fewer than two positions it only clears the
     * route.
     */
    public void updateDriverRoute(List<IMap.Position> positions) {

        if (positions == null){
            return;
        }

        if(fragmentMainBinding.bmapView == null){
            return;
        }

        if (routeOverlay != null && routeOverlay.size() > 0) {
            fragmentMainBinding.bmapView.getMap().removeOverLays(routeOverlay);
        }

        if(positions != null && positions.size() > 1) {

            ArrayList<LatLng> latLngs = new ArrayList<>();

            for(IMap.Position position : positions) {
                LatLng latLng = new LatLng(position.latitude,position.longitude);
                latLngs.add(latLng);
            }

            PolylineOptions ooPolyline2 = new PolylineOptions().width(10)
                    .color(Color.BLUE)
                    .points(latLngs);
            Overlay polyline = fragmentMainBinding.bmapView.getMap().addOverlay(ooPolyline2);

            routeOverlay.add(polyline);

        }


    }

    /**
     * Runs before any view exists. It starts the IO and initialises the websocket view model here,
     * so both are ready by the time onCreateView and onResume use the factories.
     */
    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        appContext = getContext().getApplicationContext();
        iWeldevoIO = IAFactory.getFactory().getio(getActivity());
        iWeldevoIO.start();
        iMap = IAFactory.getFactory().getmap(getActivity());
        userVm = Factory.getFactory().getUserVm(getActivity());
        webSocketViewModel = Factory.getFactory().getCommondVm(getActivity());


        webSocketViewModel.init();

        // Both bus subscriptions end when this fragment is destroyed, so a rebuilt screen does not
        // leave the old fragment handling events.
        RxBus.getDefault().toObservable(CreatePendingOrderEvent.class).subscribeOn(AndroidSchedulers.mainThread()).compose(this.<CreatePendingOrderEvent>bindUntilEvent(Lifecycle.State.CREATED)).subscribe(new Consumer<CreatePendingOrderEvent>() {
            @Override
            public void accept(CreatePendingOrderEvent event) throws Exception {
                loadLocalOrder();
            }
        });


        // Turns a created order into a live call. It needs a current location and enabled GPS; if
        // either is missing, the event is dropped without notice.
        RxBus.getDefault().toObservable(CreateOrderEvent.class)
                .observeOn(AndroidSchedulers.mainThread()).compose(this.<CreateOrderEvent>bindUntilEvent(Lifecycle.State.CREATED)).subscribe(new Consumer<CreateOrderEvent>() {
            @Override
            public void accept(CreateOrderEvent o) throws Exception {

                IMap.Position currentLocation = IAFactory.getFactory().getmap(getActivity()).getLocation();
                if(currentLocation == null) {
                    return;
                }

                if(!GpsUtil.isOPen(getActivity())) {
                    return;
                }

                // The order starts with status 0 and distance 0. customer_openid is first set to
                // "" and then overwritten with the local driver's openid.
                final RunningFeeOrder order = new RunningFeeOrder();
                order.peoples = o.order.peoples;
                order.customer_openid = "";
                order.status = 0;
                order.detectionId = o.order.detectionId;
                order.jiedan_time = System.currentTimeMillis();
                order.receiverJSON = o.order.receiverJSON;
                order.distance = 0;
                order.customer_openid = userVm.getLocalDriver().openid;

                // Describes the request sent with the call command: the order's detectionId and
                // receivers, the current coordinates, the sender's openid and name, and order_type
                // 1.
                DetectionBean detectionBean = new DetectionBean();
                detectionBean.receiverJSON = o.order.receiverJSON;
                detectionBean.order_type = 1;
                detectionBean.id = o.order.detectionId;
                detectionBean.lon = currentLocation.longitude;
                detectionBean.lat = currentLocation.latitude;
                detectionBean.from = userVm.getLocalDriver().openid;
                detectionBean.fanwei = 10;
                detectionBean.name = userVm.getLocalDriver().name;
                // seconds since epoch
                detectionBean.time = Integer.toString((int) (System.currentTimeMillis()/1000));

                // The command goes out before updateOrderStatus replies, so it carries no orderId.
                Factory.getFactory().getio(getActivity()).send(Command.createCallcar(order, getActivity(),new DetectionBean[]{detectionBean}));



                Factory.getFactory().getBusiness(getActivity()).updateOrderStatus(order).subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String r) throws Exception {

                        // Strips the quotes from the reply. For example, the reply "\"42\"" gives
                        // orderId 42.
                        order.orderId =r.replace("\"","");
                    }
                });
                // The order manager gets the same object, so the orderId set in the callback above
                // lands on the order it holds.
                Factory.getFactory().getOrderManager(getActivity()).resume(order);


            }
        });


    }

    /**
     * Shows the user's name and wires the unregister button. Everything above the inited check
     * runs on each call. The check only sets the flag.
     */
    private void init(User user) {
        String phone = user.phone;

        TextUtils.isEmpty(phone);

        //登录后初始化

        LogUtils.d("Main","setName="+user.name);
        fragmentMainBinding.userName.setText(user.name);


        fragmentMainBinding.unregistButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a confirmation dialog. The right button starts unregistration and the left
                // one does nothing.
                AlertUtils.showAlert(getActivity(), getResources().getString(R.string.dialog_unregist_title), getResources().getString(R.string.dialog_unregist_content), new AlertDialog.IAlertDialogListener() {
                    @Override
                    public void onRightClicked(View v) {
                        //注销账户
                        Factory.getFactory().getBusiness(getActivity()).laos_unregist(user.openid).subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                // A failed request replies "" and leaves the account in place.
                                if (TextUtils.isEmpty(s))
                                    return;
                                // Local cleanup happens only after the server accepts: preferences
                                // are cleared, the user row is deleted, and then the activity
                                // closes.
                                SharedPreferencesUtils.getInstance(getActivity()).clear();
                                Factory.getFactory().getDaoFactory(getActivity()).getUserDao(getActivity()).delete(user);
                                // finish runs through the fragment's handler, so it runs on that
                                // handler's thread whatever thread the reply arrives on.
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        getActivity().finish();
                                    }
                                });

                            }
                        });
                    }

                    @Override
                    public void onLeftClicked(View v) {
                        //ingore
                    }
                }, getResources().getString(R.string.dialog_unregist_cancel), getResources().getString(R.string.dialog_unregist_ok));
            }
        });


        if(inited) {
            return;
        }

        inited = true;

    }

    /**
     * Set by the first call to init.
     */
    boolean inited = false;
    /**
     * Created in onCreateView and disposed in onDestroyView, so each view gets its own language
     * subscription.
     */
    Disposable languageDisposable;
    /**
     * Stops location updates, ends the language subscription and destroys the map view. All three
     * depend on state made in onCreateView or onResume.
     */
    @Override
    public void onDestroyView() {

        super.onDestroyView();
        Factory.getFactory().getmap(getContext()).stopLocation();
        languageDisposable.dispose();
        fragmentMainBinding.bmapView.onDestroy();

    }

    /**
     * Renders a view that is not attached to any window into a bitmap. UNSPECIFIED measure specs
     * let it take its natural size, layout places it at that size, and the drawing cache is then
     * built and copied through Bitmap.createBitmap.
     */
    private Bitmap getViewBitmap(View addViewContent) {
        addViewContent.setDrawingCacheEnabled(true);

        addViewContent.measure(View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));

        addViewContent.layout(0, 0,
                addViewContent.getMeasuredWidth(),
                addViewContent.getMeasuredHeight());

        addViewContent.buildDrawingCache();
        Bitmap cacheBitmap = addViewContent.getDrawingCache();

        return Bitmap.createBitmap(cacheBitmap);
    }

    /**
     * Builds the binding and wires every control and map callback. The adapter is created before
     * the pending-order observer is attached at the end, which the observer needs.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {




        fragmentMainBinding = FragmentMainBinding.inflate(inflater);
        // The title reads app_title + "(" + version + versionCode + ")". For example, code 12 ends
        // the title in the version label followed by "12)".
        fragmentMainBinding.title.setText(getResources().getString(R.string.app_title)+"("+getResources().getString(R.string.version)+getVersionCode()+")");
        // These views all go through onClick(View), which switches on the view id.
        fragmentMainBinding.settingImg.setOnClickListener(this);
        fragmentMainBinding.share.setOnClickListener(this);
        fragmentMainBinding.optionLayout.setOnClickListener(this);
        fragmentMainBinding.bmapView.setOnClickListener(this);
        fragmentMainBinding.createOrderIcon.setOnClickListener(this);
        fragmentMainBinding.createOrderTxt.setOnClickListener(this);
        fragmentMainBinding.pendingOrderIcon.setOnClickListener(this);
        fragmentMainBinding.pendingOrderTxt.setOnClickListener(this);


        // The label is set 200 ms after the event arrives. onDestroyView ends the subscription.
        languageDisposable = RxBus.getDefault().toObservable(LanguageEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<LanguageEvent>() {
            @Override
            public void accept(LanguageEvent o) throws Exception {

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fragmentMainBinding.language.setText(o.langaugeName);
                    }
                },200);
            }
        });




        // ACTION_CALL dials at once and needs CALL_PHONE. Without it, the permission is requested
        // with code 3000 and no call is made, so the user must tap again after granting.
        fragmentMainBinding.servicePhoneIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (checkPermission(Manifest.permission.CALL_PHONE)) {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Uri data = Uri.parse("tel:" + "2055550100");
                    intent.setData(data);
                    getContext().startActivity(intent);
                } else {
                    // The request goes through the activity, so the result reaches the activity's
                    // onRequestPermissionsResult rather than this fragment's.
                    getActivity().requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 3000);

                }
            }
        });

        // A long press copies the text of pendingOrderTxt9 to the clipboard and shows a tip.
        // Returning false leaves the long click unconsumed.
        fragmentMainBinding.pendingOrderTxt9.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                ClipboardManager clipboardManager=(ClipboardManager)  getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                String content = fragmentMainBinding.pendingOrderTxt9.getText().toString();
                ClipData clipData=ClipData.newPlainText("Name",content);
                clipboardManager.setPrimaryClip(clipData);

                ToastUtil.showTip(getActivity(),"复制成功");

                return false;
            }
        });
        // A plain click here copies the text shown in pendingOrderTxt9.
        fragmentMainBinding.pendingOrderTxt10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboardManager=(ClipboardManager)  getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                String content = fragmentMainBinding.pendingOrderTxt9.getText().toString();
                ClipData clipData=ClipData.newPlainText("Name",content);
                clipboardManager.setPrimaryClip(clipData);

                ToastUtil.showTip(getActivity(),"复制成功");
            }
        });
        // A click on empty map area hides every info window held in mMarkers. POI clicks are
        // ignored.
        fragmentMainBinding.bmapView.getMap().setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                for(Marker marker1: mMarkers){
                    marker1.hideInfoWindow();
                }
            }

            @Override
            public void onMapPoiClick(MapPoi mapPoi) {

            }
        });
        // Opens MarkerDialog with the "car" extra written by updateCarOverlay(List). Returning
        // true tells the map the click was handled.
        fragmentMainBinding.bmapView.getMap().setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {

                Bundle extraInfo = marker.getExtraInfo();
                DriverManagerImpl.Car car = (DriverManagerImpl.Car) extraInfo.getSerializable("car");
                String chepai = extraInfo.getString("chepai");
                String openid = extraInfo.getString("openid");
                String name = extraInfo.getString("name");
                String laos_phone = extraInfo.getString("laos_phone");
                String phone = extraInfo.getString("phone");
                LatLng fixedPosition = marker.getFixedPosition();

                MarkerDialog markerDialog = new MarkerDialog(getContext());

                markerDialog.setCar(car);
                markerDialog.show();

                return true;
            }
        });


        // Centres the map on the current location. With no location, it asks for fine location
        // with code 2000 and shows the car_not_exists tip.
        fragmentMainBinding.weizhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                IMap.Position location = IAFactory.getFactory().getmap(getActivity()).getLocation();
                if(location != null) {
                    MapStatusUpdate factory = MapStatusUpdateFactory.newLatLng(new LatLng(location.latitude, location.longitude));
                    fragmentMainBinding.bmapView.getMap().animateMapStatus(factory);

                } else {
                    getActivity().requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 2000);
                    ToastUtil.showTip(getActivity(), getResources().getString(R.string.car_not_exists));
                }
            }
        });

        // Centres on the current order's driverPosition. With no current order, the click does
        // nothing.
        fragmentMainBinding.customerWeizhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                RunningFeeOrder currentOrder = Factory.getFactory().getOrderManager(getActivity()).getCurrentOrder();

                if(currentOrder == null) return;

                IMap.Position location = currentOrder.driverPosition;


                if(location != null) {
                    MapStatusUpdate factory = MapStatusUpdateFactory.newLatLng(new LatLng(location.latitude, location.longitude));
                    fragmentMainBinding.bmapView.getMap().animateMapStatus(factory);

                } else {
                    ToastUtil.showTip(getActivity(), getResources().getString(R.string.car_not_exists));
                }
            }
        });

        fragmentMainBinding.bmapView.getMap().setMyLocationEnabled(true);
        // The start view is zoom 15 on a fixed point. The first location fix then recentres the
        // map.
        LatLng point = new LatLng(17.962769,102.614429);


        MapStatus.Builder builder1 = new MapStatus.Builder();
        builder1.zoom(15f).target(point);

        // 改变地图状态

        fragmentMainBinding.bmapView.getMap().setMapStatus(MapStatusUpdateFactory.newMapStatus(builder1.build()));



        iMap = IAFactory.getFactory().getmap(getActivity());

        //设置指南针图标
        Bitmap icon = BitmapFactory.decodeResource(getActivity().getResources(),R.drawable.logo);
        fragmentMainBinding.bmapView.getMap().setCompassIcon(icon);

        // On a new point, the driver marker moves. If an order is running, the point also becomes
        // its driverPosition and the dotted line to lastPosition is redrawn.
        iMap.addPositionAction(new IMap.PostionAction() {
            @Override
            public void onAddPoint(IMap.Position position, Bitmap icon) {

                if (position == null) {
                    return;
                }

                updateDriverOverlay(position);

                RunningFeeOrder currentOrder = Factory.getFactory().getOrderManager(getActivity()).getCurrentOrder();

                if(currentOrder==null) return;

                currentOrder.driverPosition = position;
                updateDriverToCustomerRoute(currentOrder.driverPosition,currentOrder.lastPosition);
            }

            @Override
            public void onRemovePoint(IMap.Position position) {

                if(driverOverlay != null) {
                    fragmentMainBinding.bmapView.getMap().removeOverLays(driverOverlay);
                }

                if(driverToCustomerOverlay != null)
                    fragmentMainBinding.bmapView.getMap().removeOverLays(driverToCustomerOverlay);

                if(carOverlay != null)
                    fragmentMainBinding.bmapView.getMap().removeOverLays(carOverlay);

                if(myDriverOverlay != null) {
                    Factory.getFactory().getDriverManager(getActivity()).allDriver("").subscribe(new Consumer<ArrayList<DriverManagerImpl.Car>>() {
                        @Override
                        public void accept( ArrayList<DriverManagerImpl.Car> carList) throws Exception {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    updateCarOverlay(carList);
                                }
                            });
                        }
                    });
                }
            }
        });

        // Tied to the view's lifecycle, so updates stop when the view is destroyed and restart
        // with the next view.
        iMap.getLocationData().observe(getViewLifecycleOwner(), new Observer<IMap.Position>() {
            @Override
            public void onChanged(IMap.Position location) {

                if(location ==null) return;

                if(fragmentMainBinding.bmapView == null) {
                    return;
                }

                RunningFeeOrder currentOrder = Factory.getFactory().getOrderManager(getActivity()).getCurrentOrder();


                // The dotted line is redrawn only while the current order's status is below 3. At
                // 3 or above it keeps its last shape.
                if(currentOrder != null && currentOrder.status < 3) {
                    LogUtils.d("MainFragment","updateDriverToCustomerRoute");
                    updateDriverToCustomerRoute(currentOrder.driverPosition,currentOrder.lastPosition);
                }

                // Post-increment shows the old count. The first update shows "[ 0 ]" followed by
                // longitude,latitude and leaves testPosint at 1, which triggers the centring
                // below.
                fragmentMainBinding.postion.setText("[ "+ (testPosint++) + " ]"+location.longitude+","+location.latitude);
                // 构造定位数据
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(location.radius)
                        // 此处设置开发者获取到的方向信息，顺时针0-360
                        .direction(location.direction).latitude(location.latitude)
                        .longitude(location.longitude).build();

                fragmentMainBinding.bmapView.getMap().setMyLocationData(locData);
                // center the map on the first location fix
                if(testPosint==1) {
                    MapStatusUpdate factory = MapStatusUpdateFactory.newLatLng(new LatLng(location.latitude, location.longitude));
                    fragmentMainBinding.bmapView.getMap().animateMapStatus(factory);
                }

                // NORMAL mode keeps the map still while the location marker moves. true enables
                // the direction arrow, null keeps the default icon, and the last two arguments are
                // ARGB colours.
                MyLocationConfiguration config= new MyLocationConfiguration(
                        MyLocationConfiguration.LocationMode.NORMAL,
                        true,
                        null, 0xAAFFFF88, 0xAA00FF00);

                fragmentMainBinding.bmapView.getMap().setMyLocationConfiguration(config);
            }
        });

        // Without a stored local driver, init is skipped, so the name and the unregister button
        // stay unset.
        User loacaldriver = userVm.getLocalDriver();
        if(loacaldriver != null) {
            init(loacaldriver);
        }
        fragmentMainBinding.driverGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                RxBus.getDefault().post(new ShowGroupChatEvent(IGroupMessagePresenter.DRIVER_GROUP));
            }
        });
        fragmentMainBinding.kefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                RxBus.getDefault().post(new ShowGroupChatEvent(IGroupMessagePresenter.CUSTOMER_GROUP));

            }
        });
        // ACTION_DIAL only opens the dialer with the number filled in, but this button still
        // requires CALL_PHONE. It dials only when the current order reports an owner phone.
        fragmentMainBinding.chinaPhone.setOnClickListener(v->{

            RunningFeeOrder runningFeeOrder = Factory.getFactory().getOrderManager(getContext()).getCurrentOrder();

            if (checkPermission(Manifest.permission.CALL_PHONE)) {
                if(runningFeeOrder != null && runningFeeOrder.hasOwnerPhone()) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Uri data = Uri.parse("tel:" + runningFeeOrder.command.driver.phone);
                    intent.setData(data);
                    getContext().startActivity(intent);

                }


            } else {
                getActivity().requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 3000);

            }

        });
        // Unlike the button above, this places the call with ACTION_CALL, using the order's
        // laos_phone when one is present.
        fragmentMainBinding.laosPhone.setOnClickListener(v->{

            RunningFeeOrder runningFeeOrder = Factory.getFactory().getOrderManager(getContext()).getCurrentOrder();

            if (checkPermission(Manifest.permission.CALL_PHONE)) {
                if(runningFeeOrder != null && runningFeeOrder.hasLaosPhone()) {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Uri data = Uri.parse("tel:" + runningFeeOrder.command.driver.laos_phone);
                    intent.setData(data);
                    getContext().startActivity(intent);

                }


            } else {
                getActivity().requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 3000);

            }
        });
        fragmentMainBinding.chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                RxBus.getDefault().post(new ShowChatEvent());
            }
        });
        // Asks whether the local openid belongs to a kefu account. If it does, the car manager
        // entry is shown through the handler. Otherwise it stays in its layout state.
        if(loacaldriver!=null && loacaldriver.openid!=null) {
            //如果openid 属于kefu
            KefuUtil kefuUtil = KefuUtil.getInstance(getContext());
            kefuUtil.isKefu(loacaldriver.openid).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean s) throws Exception {
                    LogUtils.e("isKefu",s.toString());
                    if(s) {

                        handler.post(new Runnable() {
                            @Override
                            public void run() {

                                fragmentMainBinding.carManagerBg.setVisibility(View.VISIBLE);
                                fragmentMainBinding.carManagerText.setVisibility(View.VISIBLE);
                            }
                        });

                    }
                }
            });

        }

        fragmentMainBinding.carManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                RxBus.getDefault().post(new ShowKefuChatEvent());

            }
        });
        // A horizontal list with 5 px of space on the left and right of each item.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),RecyclerView.HORIZONTAL,false);
        fragmentMainBinding.list.setLayoutManager(layoutManager);
        fragmentMainBinding.list.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(5,0,5,0);
            }
        });
        // Each item is a bare TextView. Clicks go to onClick, and the Order rides in the
        // R.id.order_name tag. For the click to reach the order_name case, the root view of
        // R.layout.text must carry that id; otherwise it falls through to the default case.
        adapter = new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.text,null);
                textView.setOnClickListener(MainFragment.this::onClick);
                return new RecyclerView.ViewHolder(textView) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

                Order order = orders.get(position);
                holder.itemView.setTag(R.id.order_name,order);
                TextView t = (TextView) holder.itemView;
                t.setText(order.ownername);
            }

            @Override
            public int getItemCount() {
                return orders.size();
            }
        };
        fragmentMainBinding.list.setAdapter(adapter);


        // If the LiveData already holds a value, it is fed to the observer at once so the list is
        // filled without waiting for the next change.
        LiveData orders = Factory.getFactory().getOrderVm(getContext()).getUnStartPendingOrders();
        orders.observe(getViewLifecycleOwner(),observer);
        if(observer != null && orders.getValue()!=null) {
            observer.onChanged(orders.getValue());
        }

        return fragmentMainBinding.getRoot();
    }

    /**
     * Resumes the map view. After 2 s it loads the stored order, and 1 s after that it asks the
     * server for the order's status. Then it resumes location tracking and redraws all cars.
     */
    @Override
    public void onResume() {
        super.onResume();

        fragmentMainBinding.bmapView.onResume();

        Factory.getFactory().getOrderManager(getActivity()).getLocalOrder().delay(2,TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<RunningFeeOrder>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(RunningFeeOrder order) {

                // Only statuses 1 to 4 resume the order. For example, a status of 0 or 5 is not
                // resumed, but the customer layout, marker and line below are still shown.
                if(order.status >= 1 && order.status < 5) {
                    //初始化状态
                    Factory.getFactory().getOrderManager(getActivity()).resume(order);
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        fragmentMainBinding.customerLayout.setVisibility(View.VISIBLE);
                        updateDriverOverlay(order.driverPosition);
                        // The line joins the same two points whichever argument comes first, so
                        // the swapped order draws the same segment.
                        updateDriverToCustomerRoute(order.lastPosition,order.driverPosition);

                    }
                });

                // The 1 s delay lets the local resume above go first; the server status then
                // overrides it.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        query_car_order_status(order);

                    }
                },1000);
            }

            @Override
            public void onError(Throwable e) {

                e.printStackTrace();
            }
        });
        iMap.resume(getActivity());
        iMap.getLocation();

        // Cars are fetched on every resume. The redraw is posted to the handler because
        // updateCarOverlay touches the map view.
        Factory.getFactory().getDriverManager(getActivity()).allDriver("").subscribe(new Consumer<ArrayList<DriverManagerImpl.Car>>() {
            @Override
            public void accept( ArrayList<DriverManagerImpl.Car> carList) throws Exception {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateCarOverlay(carList);
                    }
                });

            }
        });

    }

    /**
     * Sends the local openid and the order's detectionId. A numeric reply overwrites order.status
     * and resumes the order with any status, including those onResume skips.
     */
    public void query_car_order_status(RunningFeeOrder order) {
        User localDriver = Factory.getFactory().getUserVm(getContext()).getLocalDriver();
        if(order == null || localDriver == null) return;
        if(order != null) {
            int detectionId = order.detectionId;
            String openid = localDriver.openid;
            KefuUtil kefuUtil = KefuUtil.getInstance(getContext());

            kefuUtil.query_car_order_status(openid,detectionId).subscribe(new Consumer<String>() {
                @Override
                public void accept(String s) throws Exception {
                    LogUtils.e("query_car_order_status",s);

                    // The reply must be a JSON string that holds an integer. For example, "\"3\""
                    // parses to the string 3 and then to status 3. Any other reply, such as the
                    // empty one of a failed request, throws and goes to the error consumer below.
                    int status = Integer.valueOf(new Gson().fromJson(s, String.class));
                    LogUtils.e("status",status+"");
                    order.status = status;
                    Factory.getFactory().getOrderManager(getActivity()).resume(order);

                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // The local status stays as it is.
                    throwable.printStackTrace();
                }
            });
        }
    }

    /**
     * Paired with bmapView.onResume in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        fragmentMainBinding.bmapView.onPause();
    }
    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    /**
     * Routes the clicks on the views registered in onCreateView and on list items, by view id.
     */
    @Override
    public void onClick(View v) {



        LogUtils.d("MainFragment","v.id="+v.getId());


        switch(v.getId()) {
            case R.id.bmapView:
            case R.id.option_layout:
            case R.id.setting_img:
                hiddenOrShowOptionLayout();
                break;
            case R.id.share:
                break;
            case R.id.create_order_icon:
            case R.id.create_order_txt:
                // Only one order may run at a time. While one exists, the tip is shown and nothing
                // is created.
                if(Factory.getFactory().getOrderManager(getContext()).getCurrentOrder()==null){


                    // A new order has order_type 1, status 0, the local uid as sender and the
                    // current time in milliseconds.
                    Order order = new Order();
                    order.order_type = 1;
                    order.from = Factory.getFactory().getUserVm(getContext()).getUid();
                    order.status = 0;
                    order.time = System.currentTimeMillis();

                    Factory.getFactory().getOrderVm(getContext()).createOrder(order).subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            if(aBoolean) {
                                // The posted event reaches the CreateOrderEvent subscriber in
                                // onCreate, which builds and sends the call command.
                                RxBus.getDefault().post(new CreateOrderEvent(order));
                            }
                        }
                    });
                } else {
                    ToastUtil.showTip(getActivity(),"请先完成订单");
                }

                hiddenOrShowOptionLayout();
                break;
            case R.id.language:
                showLanguageSelect();
                hiddenOrShowOptionLayout();


                break;
            case R.id.order_name:

                // The tag set in onBindViewHolder. A missing tag posts nothing.
                Order orderProcess = (Order) v.getTag(R.id.order_name);
                if(orderProcess!=null)
                    RxBus.getDefault().post(new ProcessPendingEvent(orderProcess));
                break;
            default:


                // Clicks that isFastClicked reports are dropped, so a quick double tap posts only
                // one OptionClickEvent.
                if(!isFastClicked()){
                    RxBus.getDefault().post(new OptionClickEvent(v));
                }
                hiddenOrShowOptionLayout();
                break;
        }

    }

    /**
     * Each call builds and shows a new dialog.
     */
    private void showLanguageSelect() {
        LanguageDialog languageDialog = new LanguageDialog(getContext());
        languageDialog.show();
    }

    private void hiddenOrShowOptionLayout() {
    }

    public void clickCar() {
    }

}
