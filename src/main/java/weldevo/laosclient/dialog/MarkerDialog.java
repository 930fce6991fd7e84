/*
 * Shows a map info window for one car, with its plate text, a call button and a chat button. After
 * construction a caller uses setCar, which fills the plate and attaches both click handlers.
 * Calling checks the CALL_PHONE permission and either dials the driver's number or asks the
 * Activity for the permission. Chatting closes the dialog, builds a one-receiver Order addressed
 * to the car's openid, sends it through the order view model and posts a CreateOrderEvent on RxBus
 * when the result is true.
 */
package weldevo.laosclient.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.pelbetro.car.databinding.BaidumapInfowindowBinding;

import com.alibaba.fastjson.JSON;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import websocket.bean.PeopleBean;

import weldevo.laosclient.RxBus;
import weldevo.laosclient.event.CreateOrderEvent;
import weldevo.laosclient.factory.impl.Factory;
import weldevo.laosclient.fragment.order.DriverManagerImpl;
import weldevo.laosclient.model.Order;

public class MarkerDialog extends Dialog {

    BaidumapInfowindowBinding binding;
    DriverManagerImpl.Car car;

    /**
     * Every constructor sets context. The call button casts it to Activity and checkPermission
     * reads it.
     */
    public MarkerDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        setContentView();
    }

    public MarkerDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        setContentView();
    }

    public MarkerDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        setContentView();
    }

    private void setContentView() {
        binding = BaidumapInfowindowBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
    }

    /**
     * Each call replaces both click handlers, and the handlers capture this parameter, so they act
     * on the car from the latest call.
     */
    public void setCar(DriverManagerImpl.Car car) {
        this.car = car;
        binding.chepai.setText(car.chepai);
        binding.laosPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context must be an Activity, or this cast throws ClassCastException when the
                // call button is tapped.
                Activity context = (Activity) MarkerDialog.this.context;
                String permission = Manifest.permission.CALL_PHONE;
                // The else branch runs only on API 23 and above, since checkPermission is always
                // true below that level, and that is where Activity.requestPermissions exists.
                if (checkPermission(permission)) {
                    // With no stored number, the tap does nothing even when permission is granted.
                    if (car.driverLaosPhone != null) {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setData(Uri.parse("tel:" + car.driverLaosPhone));
                        getContext().startActivity(intent);
                    }
                } else {
                    // The result reaches the Activity's onRequestPermissionsResult under code
                    // 3000. Nothing here retries the call, so the user taps again after granting.
                    context.requestPermissions(new String[]{permission}, 3000);
                }
            }
        });
        binding.chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The window closes before the order is built and sent. The handler still holds
                // car, so the steps below do not need the dialog.
                dismiss();
                Order order = new Order();
                order.order_type = 1;
                order.from = Factory.getFactory().getUserVm(getContext()).getUid();
                order.status = 0;
                order.time = System.currentTimeMillis();
                PeopleBean people = new PeopleBean();
                people.peopleId = car.openid;
                List<PeopleBean> peopleBeans = new ArrayList<>();
                peopleBeans.add(people);
                // receiverJSON holds a JSON array with one PeopleBean whose peopleId is the car's
                // openid.
                order.receiverJSON = JSON.toJSONString(peopleBeans);
                Factory.getFactory().getOrderVm(getContext()).createOrder(order).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            // Other parts of the app learn of the new order through this event. A
                            // false result posts nothing.
                            RxBus.getDefault().post(new CreateOrderEvent(order));
                        }
                    }
                }, throwable -> {
                    // A failed call is dropped like a false result.
                });

            }
        });
    }

    Context context;

    /**
     * True with the permission granted. Releases before API 23 grant it at install, so there it
     * is always true.
     */
    public boolean checkPermission(String permisssion) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(context, permisssion) == PackageManager.PERMISSION_GRANTED;
    }
}
