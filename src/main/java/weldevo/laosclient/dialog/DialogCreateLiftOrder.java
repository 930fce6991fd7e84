/*
 * Collects a lift request from four text fields, validates them and hands an Order to the lift
 * order view model on submit. checked() returns 0 only when the departure, destination and
 * boarding time are filled and both the time and the passenger count are plain digit strings.
 * onClick then parses the numbers, builds the Order and calls create. Any failed check or parse
 * shows the create_order_fail toast and sends nothing.
 */
package weldevo.laosclient.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.pelbetro.car.databinding.DialogNewTravelBinding;

import java.util.regex.Pattern;

import weldevo.laosclient.factory.impl.Factory;
import weldevo.laosclient.model.Order;
import weldevo.laosclient.vm.ILiftOrderViewModel;

public class DialogCreateLiftOrder extends Dialog implements View.OnClickListener{
    DialogNewTravelBinding binding;
    ILiftOrderViewModel iLiftOrderViewModel;
    /**
     * Only this constructor sets pattern and the view model, and checked and onClick both rely on
     * them.
     */
    public DialogCreateLiftOrder(@NonNull Context context) {
        super(context);
        initView();
        // Anchored digits only, so "12" passes and "", "-1" and "1.5" fail. Length is not limited;
        // a run of digits too long for parseLong or parseInt fails in onClick.
        pattern = Pattern.compile("^\\d+$");
        iLiftOrderViewModel = Factory.getFactory().getLiftOrderVm(context);
    }

    public DialogCreateLiftOrder(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public DialogCreateLiftOrder(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }
    private void initView(){
        binding = DialogNewTravelBinding.inflate(LayoutInflater.from(getContext()));
        binding.submit.setOnClickListener(this);
        setContentView(binding.getRoot());
    }

    Pattern pattern;
    @Override
    public void onClick(View view) {
        if (view == binding.submit){
            // 0 means every field passed. Anything else shows the failure message.
            int code = checked();
            if (code == 0){
                // Departure and destination filled, time "1700" and passengers "3" give code 0,
                // then order.time 1700 and order.peoples 3.
                Order order = new Order();
                order.address = binding.placeOfDeparture.getText().toString();
                order.end_address = binding.destination.getText().toString();
                // checked() has already matched the digit pattern; only a too long number is left.
                try {
                    order.time = Long.parseLong(binding.boardingTime.getText().toString());
                    order.peoples = Integer.parseInt(binding.maxPassengerNum.getText().toString());
                } catch (NumberFormatException e) {
                    Toast.makeText(getContext(),getContext().getString(cn.pelbetro.car.R.string.create_order_fail),Toast.LENGTH_LONG).show();
                    return;
                }
                // The dialog is not dismissed here, so it stays open with the entered values after
                // create.
                iLiftOrderViewModel.create(order);
            }else {
                Toast.makeText(getContext(),getContext().getString(cn.pelbetro.car.R.string.create_order_fail),Toast.LENGTH_LONG).show();
            }
        }
    }

    public int checked(){
        if (TextUtils.isEmpty(binding.placeOfDeparture.getText().toString())){
            return 1;
        }
        if (TextUtils.isEmpty(binding.destination.getText().toString())){
            return 1;
        }
        if (TextUtils.isEmpty(binding.boardingTime.getText().toString())){
            return 1;
        }
        if (!pattern.matcher(binding.boardingTime.getText().toString()).find()){
            return 1;
        }
        // The passenger count has no separate emptiness check. This pattern rejects an empty
        // string because it needs at least one digit.
        if (!pattern.matcher(binding.maxPassengerNum.getText().toString()).find()){
            return 1;
        }
        return 0;
    }


}
