/*
 * Builds the four-tab bottom bar and turns each tab click into an RxBus event. Whatever subscribes
 * to HomeEvent, ShowGroupChatEvent or MineEvent does the actual screen switch. After posting, each
 * click handler calls updateCurrentButton, which resets all four labels and then marks the chosen
 * one, so only one tab looks selected at a time. onCreateView selects the home tab before
 * returning, and the two public red-point methods toggle the unread dots once the view exists.
 */
package weldevo.laosclient.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.pelbetro.car.databinding.FragmentMainBottomLayoutBinding;

import weldevo.laosclient.RxBus;
import weldevo.laosclient.event.HomeEvent;
import weldevo.laosclient.event.MineEvent;
import weldevo.laosclient.event.ShowGroupChatEvent;
import weldevo.laosclient.message.IGroupMessagePresenter;

public class MainBottomFragment extends BaseFragment {
    Handler h = new Handler();

    static MainBottomFragment instance;

    FragmentMainBottomLayoutBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent. binding is kept in a field because the click handlers,
        // updateCurrentButton and the red-point methods all read it later.
        binding = FragmentMainBottomLayoutBinding.inflate(inflater);

        binding.bottomHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RxBus.getDefault().post(new HomeEvent());

                updateCurrentButton(binding.bottomButtonMain);
            }
        });

        binding.bottomCarGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both group tabs post the same event type and differ only in this argument:
                // DRIVER_GROUP here, CUSTOMER_GROUP for the customer group tab.
                RxBus.getDefault().post(new ShowGroupChatEvent(IGroupMessagePresenter.DRIVER_GROUP));

                updateCurrentButton(binding.bottomButtonCar);
            }
        });

        binding.bottomCustomerGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RxBus.getDefault().post(new ShowGroupChatEvent(IGroupMessagePresenter.CUSTOMER_GROUP));

                updateCurrentButton(binding.bottomButtonTall);
            }
        });

        binding.bottomMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RxBus.getDefault().post(new MineEvent());

                updateCurrentButton(binding.bottomButtonMe);
            }
        });

        // Runs on every view creation, so a rebuilt view always starts on home even if another tab
        // was chosen before. No HomeEvent is posted by this call.
        updateCurrentButton(binding.bottomButtonMain);

        return binding.getRoot();
    }

    /**
     * Any count above zero shows the dot, and zero or a negative count hides it. binding is
     * only set in onCreateView, so this must not be called before the view exists.
     */
    public void showDriverGroupRedPoint(int num) {
        binding.driverGroupPoint.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Same rule as showDriverGroupRedPoint, applied to the customer group dot.
     */
    public void showCustomerGroupRedPoint(int num) {
        binding.customerGroupPoint.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets all four labels to 32 sp and hides all four dots, then enlarges sel to 42 sp and shows
     * only its dot. The reset must come first, or the previous tab would keep its large text and
     * dot. The dot is matched by reference, so a TextView other than these four would get the
     * large size but no dot.
     */
    private void updateCurrentButton(TextView sel) {
        binding.bottomButtonMain.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32.0f);
        binding.bottomButtonCar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32.0f);
        binding.bottomButtonTall.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32.0f);
        binding.bottomButtonMe.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32.0f);

        sel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42.0f);

        binding.bottomButtonMainPoint.setVisibility(View.GONE);
        binding.bottomButtonCarPoint.setVisibility(View.GONE);
        binding.bottomButtonTallPoint.setVisibility(View.GONE);
        binding.bottomButtonMePoint.setVisibility(View.GONE);

        if (sel == binding.bottomButtonMain)
            binding.bottomButtonMainPoint.setVisibility(View.VISIBLE);

        if (sel == binding.bottomButtonCar)
            binding.bottomButtonCarPoint.setVisibility(View.VISIBLE);

        if (sel == binding.bottomButtonTall)
            binding.bottomButtonTallPoint.setVisibility(View.VISIBLE);

        if (sel == binding.bottomButtonMe)
            binding.bottomButtonMePoint.setVisibility(View.VISIBLE);
    }
}
