/*
 * Shows one pending order read-only and lets the user delete it or start executing it. It reuses
 * the create-order layout, disables every input and relabels the buttons as delete and execute.
 * The host supplies the order through setOrder and reacts through the Action callbacks. Execution
 * is refused while the order manager still holds a current order.
 */
package weldevo.laosclient.fragment.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import cn.pelbetro.car.R;
import cn.pelbetro.car.databinding.FragmentCreateOrderBinding;

import weldevo.laosclient.factory.impl.Factory;
import weldevo.laosclient.fragment.BaseFragment;
import weldevo.laosclient.model.Order;
import weldevo.laosclient.utils.ToastUtil;

public class ProcessPendingOrderFragment extends BaseFragment implements View.OnClickListener {
    FragmentCreateOrderBinding fragmentCreateOrderBinding;
    Order order;

   /**
    * Callbacks to the host: delete and process receive the order shown, and close answers the back
    * button.
    */
   public interface Action{
        void delete(Order order);
        void process(Order order);
        void close();
    }

    Action action;

    public void setAction(Action action) {
        this.action = action;
    }

    /**
     * May be called before or after the view exists; before, the order is only stored and
     * onCreateView binds it; after, it is bound at once.
     */
    public void setOrder(Order order) {
        this.order = order;
        if (fragmentCreateOrderBinding != null){
            fragmentCreateOrderBinding.setOrder(order);
            // A count of 0 shows an empty field; otherwise the number is followed by the unit
            // string, so 3 shows as 3 plus that unit.
            fragmentCreateOrderBinding.passengerNum.setText(order.peoples == 0 ? "": order.peoples+getContext().getResources().getString(R.string.people_unit));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentCreateOrderBinding = FragmentCreateOrderBinding.inflate(inflater);
        fragmentCreateOrderBinding.navigationBar.title.setText(R.string.option_pending_order);
        fragmentCreateOrderBinding.passengerName.setEnabled(false);
        fragmentCreateOrderBinding.passengerChinesePhone.setEnabled(false);
        fragmentCreateOrderBinding.passengerLaosPhone.setEnabled(false);
        fragmentCreateOrderBinding.boardingTime.setEnabled(false);
        fragmentCreateOrderBinding.passengerNum.setEnabled(false);
        fragmentCreateOrderBinding.placeOfDeparture.setEnabled(false);
        fragmentCreateOrderBinding.destination.setEnabled(false);
        fragmentCreateOrderBinding.navigationBar.back.setOnClickListener(this);
        fragmentCreateOrderBinding.boardingTimeTxt.setOnClickListener(this);
        fragmentCreateOrderBinding.cancel.setOnClickListener(this);
        fragmentCreateOrderBinding.cancel.setText(R.string.delete);
        fragmentCreateOrderBinding.ok.setOnClickListener(this);
        fragmentCreateOrderBinding.ok.setTextColor(getContext().getColor(R.color.navigation_bg));
        fragmentCreateOrderBinding.ok.setText(R.string.dialog_exec);
        if (order != null){
            fragmentCreateOrderBinding.setOrder(order);
            fragmentCreateOrderBinding.passengerNum.setText(order.peoples == 0 ? "": order.peoples+ getContext().getResources().getString(R.string.people_unit));
        }
        return fragmentCreateOrderBinding.getRoot();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back:
                // Every callback is skipped when no Action was set, so the buttons then do
                // nothing.
                if (action != null) action.close();
                break;
            case R.id.cancel:
                if (action != null) action.delete(order);
                break;
            case R.id.ok:
                // Only one order may run at a time: if getCurrentOrder is non-null, a tip is shown
                // and process is not called.
                OrderManager orderManager = Factory.getFactory().getOrderManager(getActivity());
                if (orderManager.getCurrentOrder() != null){
                    ToastUtil.showTip(getActivity(),"请先结束当前订单");
                    return;
                }
                if (action != null)
                    action.process(order);
                break;
        }
    }
}
