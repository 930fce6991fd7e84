/*
 * Lists orders in a RecyclerView. onCreateViewHolder inflates a list-item binding and stores it on
 * the new holder, and onBindViewHolder hands the position to the holder's bind. The list comes
 * from the constructor or setOrders, and a null list counts as zero items.
 */
package weldevo.laosclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.pelbetro.car.databinding.ListLiftOrderItemBinding;

import java.util.ArrayList;

import weldevo.laosclient.model.Order;

public class LiftOrderAdapter extends RecyclerView.Adapter {

    ArrayList<Order> orders;
    Context context;

    public LiftOrderAdapter(Context context) {
        this.context = context;
    }

    public LiftOrderAdapter(ArrayList<Order> orderList, Context context) {
        this.orders = orderList;
        this.context = context;
    }

    /**
     * Only replaces the reference; the RecyclerView shows the new list once a notify method is
     * called.
     */
    public void setOrders(ArrayList<Order> orders) {
        this.orders = orders;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ListLiftOrderItemBinding itemBinding = ListLiftOrderItemBinding.inflate(LayoutInflater.from(context));
        ViewHolder viewHolder = new ViewHolder(itemBinding.getRoot());
        // The binding is kept on the holder so bind reaches the row's views without looking them
        // up.
        viewHolder.itemBinding = itemBinding;
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.bind(position);
    }

    @Override
    public int getItemCount() {
        return orders == null ? 0 : orders.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ListLiftOrderItemBinding itemBinding;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public void bind(int posistion) {
            // The range check returns nothing for a null list or a position past its end.
            if (orders != null && orders.size() > posistion) {
                Order order = orders.get(posistion);
            }
        }
    }
}
