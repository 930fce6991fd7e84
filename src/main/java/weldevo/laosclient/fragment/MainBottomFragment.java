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

/**
 * Bottom tab bar. Each tab posts its event on the RxBus, then marks its own label as the current
 * tab.
 */
public class MainBottomFragment extends BaseFragment {
    Handler h = new Handler();

    static MainBottomFragment instance;

    FragmentMainBottomLayoutBinding configBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        configBinding = FragmentMainBottomLayoutBinding.inflate(inflater);

        configBinding.bottomHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RxBus.getDefault().post(new HomeEvent());

                updateCurrentButton(configBinding.bottomButtonMain);
            }
        });

        configBinding.bottomCarGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both group tabs post the same event type and differ only in this argument: "2"
                // here, "1" for the customer group tab.
                RxBus.getDefault().post(new ShowGroupChatEvent("2"));

                updateCurrentButton(configBinding.bottomButtonCar);
            }
        });

        configBinding.bottomCustomerGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RxBus.getDefault().post(new ShowGroupChatEvent("1"));

                updateCurrentButton(configBinding.bottomButtonTall);
            }
        });

        configBinding.bottomMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RxBus.getDefault().post(new MineEvent());

                updateCurrentButton(configBinding.bottomButtonMe);
            }
        });

        // Runs on every view creation, so a recreated view always starts with the home label
        // marked, whatever tab was chosen before.
        updateCurrentButton(configBinding.bottomButtonMain);

        return configBinding.getRoot();
    }

    /**
     * Any count above zero shows the dot, and zero or a negative count hides it. configBinding is
     * only set in onCreateView, so this must not be called before the view exists.
     */
    public void showDriverGroupRedPoint(int num) {
        configBinding.driverGroupPoint.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
    }

    public void showCustomerGroupRedPoint(int num) {
        configBinding.customerGroupPoint.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * All four labels are first reset to 32sp and all four dots hidden, so only the passed label
     * ends at 42sp with its dot shown. A TextView other than these four still gets 42sp, but every
     * dot stays hidden.
     */
    private void updateCurrentButton(TextView sel) {
        configBinding.bottomButtonMain.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32.0f);
        configBinding.bottomButtonCar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32.0f);
        configBinding.bottomButtonTall.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32.0f);
        configBinding.bottomButtonMe.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32.0f);

        sel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42.0f);

        configBinding.bottomButtonMainPoint.setVisibility(View.GONE);
        configBinding.bottomButtonCarPoint.setVisibility(View.GONE);
        configBinding.bottomButtonTallPoint.setVisibility(View.GONE);
        configBinding.bottomButtonMePoint.setVisibility(View.GONE);

        if (sel == configBinding.bottomButtonMain)
            configBinding.bottomButtonMainPoint.setVisibility(View.VISIBLE);

        if (sel == configBinding.bottomButtonCar)
            configBinding.bottomButtonCarPoint.setVisibility(View.VISIBLE);

        if (sel == configBinding.bottomButtonTall)
            configBinding.bottomButtonTallPoint.setVisibility(View.VISIBLE);

        if (sel == configBinding.bottomButtonMe)
            configBinding.bottomButtonMePoint.setVisibility(View.VISIBLE);
    }
}
