/*
 * Shows the lift order screen. onCreate gets the lift order view model from the factory and
 * observes its order array for the fragment's lifecycle. onCreateView sets the title and wires the
 * new-travel button, and tapping that button opens the create-lift-order dialog.
 */
package weldevo.laosclient.fragment.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import cn.pelbetro.car.R;
import cn.pelbetro.car.databinding.FragmentLiftOrderBinding;

import weldevo.laosclient.dialog.DialogCreateLiftOrder;
import weldevo.laosclient.factory.impl.Factory;
import weldevo.laosclient.fragment.BaseFragment;
import weldevo.laosclient.model.Order;
import weldevo.laosclient.vm.ILiftOrderViewModel;

public class LiftOrderFragment extends BaseFragment implements View.OnClickListener {
    FragmentLiftOrderBinding binding;
    DialogCreateLiftOrder dialog;
    ILiftOrderViewModel liftOrderViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        liftOrderViewModel = Factory.getFactory().getLiftOrderVm(getContext());
        // Passing this ties the observation to the fragment, so it stops when the fragment is
        // destroyed.
        liftOrderViewModel.getLiftOrder().observe(this, new Observer<Order[]>() {
            @Override
            public void onChanged(Order[] liftOrders) {

            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentLiftOrderBinding.inflate(inflater);
        binding.navigationBar.setTitle(getString(R.string.option_lift_order));
        binding.newTravel.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.new_travel) {
            // The dialog is built on the first tap and reused afterwards, so any state it holds
            // carries over between shows.
            if (dialog == null) {
                dialog = new DialogCreateLiftOrder(getContext());
            }

            dialog.show();
        }
    }
}
