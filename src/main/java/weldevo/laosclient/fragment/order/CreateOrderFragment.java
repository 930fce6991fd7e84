/*
 * Holds an order form bound to one Order. onCreate fills in the user id, the layout binds to the
 * same object, the time picker writes arrive_time into it, and save parses the passenger count
 * before sending it to the order view model. The isPending flag changes the order_type sent (2
 * instead of 1) and what follows success. A normal order closes the screen and broadcasts
 * CreateOrderEvent, while a pending order is also written to the local order DAO before
 * CreatePendingOrderEvent is posted. The picker is built once and reused.
 */
package weldevo.laosclient.fragment.order;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.pelbetro.car.R;
import cn.pelbetro.car.databinding.FragmentCreateOrderBinding;

import com.bigkoo.pickerview.TimePickerView;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.URLEncoder;
import java.util.Calendar;
import java.util.Date;

import weldevo.laosclient.KApplication;
import weldevo.laosclient.RxBus;
import weldevo.laosclient.data.dao.OrderDao;
import weldevo.laosclient.event.CreateOrderEvent;
import weldevo.laosclient.event.CreatePendingOrderEvent;
import weldevo.laosclient.factory.impl.Factory;
import weldevo.laosclient.fragment.BaseFragment;
import weldevo.laosclient.model.Order;
import weldevo.laosclient.utils.StringUtil;
import weldevo.laosclient.vm.IOrderVm;
import weldevo.laosclient.vm.IUserVm;

/**
 * 创建订单的Fragment
 */
public class CreateOrderFragment extends BaseFragment implements View.OnClickListener {

    String arrive_time_str;
    long arrive_time;
    TimePickerView pvTime;

    public boolean isFuture;

    /**
     * Set to true only by the CreatePendingOrderFragment constructor and read in save.
     */
    protected boolean isPending = false;

    FragmentCreateOrderBinding fragmentCreateOrderBinding;

    Order order;

    IOrderVm orderVm;
    IUserVm userVm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        orderVm = Factory.getFactory().getOrderVm(getContext());
        userVm = Factory.getFactory().getUserVm(getContext());

        // One Order serves the fragment's lifetime. The binding, the picker callback and save all
        // refer to this same instance.
        order = new Order();
        // 填充User的Id
        order.from = userVm.getUid();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentCreateOrderBinding = FragmentCreateOrderBinding.inflate(inflater);

        // 标题栏
        fragmentCreateOrderBinding.navigationBar.setTitle(getString(R.string.option_pending_order));

        fragmentCreateOrderBinding.boardingTimeTxt.setOnClickListener(this);
        fragmentCreateOrderBinding.cancel.setOnClickListener(this);
        fragmentCreateOrderBinding.ok.setOnClickListener(this);

        // The passenger count is not taken from here. save parses it from the passengerNum text.
        fragmentCreateOrderBinding.setOrder(order);

        return fragmentCreateOrderBinding.getRoot();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel: {
                // Cancel finishes the host activity without saving anything.
                getActivity().finish();
            }
            break;
            case R.id.ok: {
                save();
            }
            break;

            case R.id.boarding_time_txt:
                showDatePicker();

                break;
        }
    }

    /**
     * If orderVm is null, nothing is sent and no message appears.
     */
    private void save() {
        if (isPending) {
            order.order_type = 2;
        }

        // A blank or non-numeric entry, for example "" or "two", throws NumberFormatException,
        // which is only printed. peoples then keeps its earlier value.
        try {
            order.peoples = Integer.parseInt(fragmentCreateOrderBinding.passengerNum.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (orderVm != null) {
            // order_type is decided again here, so it is 2 for pending and 1 otherwise, whatever
            // it held before.
            if (isPending) {
                order.order_type = 2;
            } else {
                order.order_type = 1;
            }
            orderVm.createOrder(order).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    // A normal order finishes the activity and posts CreateOrderEvent. A pending
                    // order is first stored locally, and a failed create shows a long toast while
                    // the form is still attached.
                    if (aBoolean) {
                        if (!isPending) {
                            if (getActivity() != null && !getActivity().isFinishing())
                                getActivity().finish();
                            RxBus.getDefault().post(new CreateOrderEvent(order));
                        } else {
                            // The DAO write runs on the io scheduler. The event and finish run on
                            // the main thread only after the write completes. The application
                            // context serves, as the form may have been left by now.
                            final OrderDao orderDao = Factory.getFactory().getDaoFactory(KApplication.kApplication).getOrderDao(KApplication.kApplication);

                            // Only pending orders get time stamped with the local save moment. The
                            // type is set to 2 again before the write.
                            order.order_type = 2;
                            order.time = System.currentTimeMillis();

                            Single.create(new SingleOnSubscribe<Object>() {
                                @Override
                                public void subscribe(SingleEmitter<Object> emitter) throws Exception {
                                    orderDao.add(order);

                                    // onSuccess only signals that the write finished. The
                                    // subscriber ignores the emitted value.
                                    emitter.onSuccess("");
                                }
                            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
                                RxBus.getDefault().post(new CreatePendingOrderEvent());

                                if (getActivity() != null && !getActivity().isFinishing())
                                    getActivity().finish();
                            });
                        }
                    } else if (getContext() != null) {
                        Toast.makeText(getContext(), getContext().getResources().getString(R.string.create_order_fail), Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }

    private void showDatePicker() {
        // Built on the first tap only. Later taps reuse pvTime, so its range and initial selection
        // are fixed at that first tap.
        if (pvTime == null) {
            //时间选择器
            Calendar selectedDate = Calendar.getInstance();

            Calendar startDate = Calendar.getInstance();

            // Calendar months count from 0, so 0 here and 11 in endDate are the first and last
            // month. Only year, month and day change, and the time of day stays as it was when the
            // Calendar was created.
            startDate.set(2020, 0, 1);
            Calendar endDate = Calendar.getInstance();

            endDate.set(2040, 11, 31);

            //时间选择器
            pvTime = new TimePickerView.Builder(getContext(), new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    String str = StringUtil.getTimeString(date.getTime());
                    if (order != null) {
                        order.arrive_time = date.getTime();  //从时间拿到时间戳
                        // The single-argument URLEncoder.encode uses the platform default charset.
                        // The label shows the readable text, while the order stores the encoded
                        // form.
                        order.arrive_time_str = URLEncoder.encode(str);
                    }
                    fragmentCreateOrderBinding.boardingTime.setText(str);
                }
            })
                    .setType(new boolean[]{true, true, true, true, true, false})// 显示年月日时分，不显示秒
                    .setLabel(" 年", "月", "日", "时", "分", "") //设置空字符串以隐藏单位提示   hide label
                    .isCenterLabel(true) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                    .setDividerColor(Color.DKGRAY)
                    .setContentSize(30)
                    .setDate(selectedDate)
                    .setRangDate(startDate, endDate)
                    .setDecorView(null)
                    .build();
        }

        pvTime.show(fragmentCreateOrderBinding.boardingTimeTxt);
    }
}
