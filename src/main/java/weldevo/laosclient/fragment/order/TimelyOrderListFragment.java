/*
 * Lists the current user's stored orders. onCreateView starts a query that reads all orders for
 * the user id from the order DAO on an IO thread. On the main thread it stores the array, shows
 * the list and attaches the adapter. The adapter reads the fragment's orders field, and each row
 * holder formats time, price, distance, status and order type. The query's disposable is dropped
 * in onDestroyView so a late result does not touch a discarded view.
 */
package weldevo.laosclient.fragment.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelbetro.car.R;
import cn.pelbetro.car.databinding.FragmentTimelyOrderBinding;
import cn.pelbetro.car.databinding.ItemOrderBinding;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import weldevo.laosclient.data.dao.OrderDao;
import weldevo.laosclient.factory.impl.Factory;
import weldevo.laosclient.fragment.BaseFragment;
import weldevo.laosclient.model.Order;
import weldevo.laosclient.utils.StringUtil;

public class TimelyOrderListFragment extends BaseFragment{
    OrderDao orderDao;
    RecyclerView.Adapter adapter;
    /**
     * Null until the query returns a non-empty array; the adapter treats null as zero rows.
     */
    Order[] orders;
    FragmentTimelyOrderBinding timelyOrderBinding;
    // The query in flight, disposed with the view.
    Disposable query;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity().getIntent();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        timelyOrderBinding = FragmentTimelyOrderBinding.inflate(inflater);
        timelyOrderBinding.navigationBar.setTitle(  getString(R.string.option_timely_order));
        orderDao = Factory.getFactory().getDaoFactory(getContext()).getOrderDao(getContext());

        // The DAO read runs on an IO thread, so the main thread is not blocked by the storage
        // read.
        query = Observable.create(new ObservableOnSubscribe<Order[]>() {
            @Override
            public void subscribe(ObservableEmitter<Order[]> emitter) throws Exception {
                Order[] orders = orderDao.getAll(Factory.getFactory().getUserVm(getContext()).getUid());
                // Only a non-empty array is emitted; null or empty completes the stream, so accept
                // never runs and the views keep the visibility the layout gives them.
                if (orders != null && orders.length > 0)
                    emitter.onNext(orders);
                else
                    emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Order[]>() {
                    @Override
                    public void accept(Order[] orders) throws Exception {
                        timelyOrderBinding.orderList.setVisibility(View.VISIBLE);
                        timelyOrderBinding.emptyText.setVisibility(View.GONE);
                        TimelyOrderListFragment.this.orders = orders;
                        // accept runs from a main-thread post scheduled during onCreateView, so
                        // adapter has already been assigned below by the time it is set here.
                        timelyOrderBinding.orderList.setAdapter(adapter);
                    }
                }, throwable -> {
                    // A failed query leaves the list as an empty one does.
                });
        // Rows come from the orders field at bind time, so the adapter shows whatever array accept
        // last stored.
        adapter = new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ItemOrderBinding itemOrderBinding = ItemOrderBinding
                        .inflate(LayoutInflater.from(getContext()));
                return new MyHolder(itemOrderBinding);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // Guards a bind past the end of the array and returns with the holder left as it
                // was.
                if(orders == null || orders.length <= position)
                    return;

                ((MyHolder)holder).bind(orders[position]);
            }

            @Override
            public int getItemCount() {
                return  orders == null? 0 : orders.length;
            }
        };

        timelyOrderBinding.orderList.setLayoutManager(new LinearLayoutManager(getContext()));
        return timelyOrderBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // query is always assigned in onCreateView, so it is non-null whenever the view is
        // destroyed.
        query.dispose();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        ItemOrderBinding itemOrderBinding;
        public MyHolder(ItemOrderBinding itemOrderBinding) {
            super(itemOrderBinding.getRoot());
            this.itemOrderBinding = itemOrderBinding;
        }

        /**
         * Price gets a ¥ prefix and distance an m suffix, so price 12 and distance 350 show as ¥12
         * and 350m.
         */
        public void bind(Order order) {
            itemOrderBinding.orderTime.setText(StringUtil.getTimeString(order.time));
            itemOrderBinding.orderPrice.setText("¥"+order.price);
            itemOrderBinding.orderDistance.setText(order.distance+"m");
            // Status 0 and 1 both show the accepted label in yellow, 2 the started label in
            // yellow, 3 the ending label in red and 4 the paid label in green.
            if (order.status == 0) {
                itemOrderBinding.orderStatus.setTextColor(getContext().getColor(R.color.motor_yellow_plate_text_color));
                itemOrderBinding.orderStatus.setText(R.string.accepted_order);
            }else if (order.status == 1){
                itemOrderBinding.orderStatus.setTextColor(getContext().getColor(R.color.motor_yellow_plate_text_color));
                itemOrderBinding.orderStatus.setText(R.string.accepted_order);
            }
            else if (order.status == 2){
                itemOrderBinding.orderStatus.setTextColor(getContext().getColor(R.color.motor_yellow_plate_text_color));
                itemOrderBinding.orderStatus.setText(R.string.started_order);
            }
            else if (order.status == 3){
                itemOrderBinding.orderStatus.setTextColor(getContext().getColor(R.color.btn_red_pressed));
                itemOrderBinding.orderStatus.setText(R.string.ending_order);
            }
            else if (order.status == 4){
                itemOrderBinding.orderStatus.setTextColor(getContext().getColor(R.color.btn_green_noraml));
                itemOrderBinding.orderStatus.setText(R.string.payed);
            }
            // order_type 2 shows the pending label; every other value shows the timely label.
            itemOrderBinding.orderType.setText(order.order_type == 2? R.string.pending:R.string.timely);
        }
    }
}
