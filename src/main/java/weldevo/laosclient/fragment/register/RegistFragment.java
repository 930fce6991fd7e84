package weldevo.laosclient.fragment.register;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import cn.pelbetro.car.R;
import cn.pelbetro.car.databinding.FragmentRegistBinding;

import weldevo.laosclient.factory.impl.Factory;
import weldevo.laosclient.fragment.BaseFragment;
import weldevo.laosclient.map.IMap;
import weldevo.laosclient.model.User;
import weldevo.laosclient.utils.ToastUtil;

/**
 * The user's profile form, bound to the local user. OK copies the fields back into that user and
 * saves it, but only once the service agreement box is ticked; a successful save closes the page.
 */
public class RegistFragment extends BaseFragment implements View.OnClickListener {

    FragmentRegistBinding binding;
    User user;

    public RegistFragment() {
        super(R.layout.fragment_regist);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentRegistBinding.inflate(inflater);
        binding.navigationBar.setTitle(getString(R.string.option_regist_msg));
        user = Factory.getFactory().getUserVm(getContext()).getLocalDriver();
        binding.setUser(user);
        // The fields are filled now, so OK never reads a form the binding has not filled yet.
        binding.executePendingBindings();
        binding.locationButton.setOnClickListener(this);
        binding.btnOk.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.location_button:
                locate();
                break;
            case R.id.btn_ok:
                save();
                break;
        }
    }

    /**
     * Takes the current position as the user's place; its coordinates stand as the address. Without
     * a position yet, location permission is asked for and a tip is shown, as on the map's own
     * locate button.
     */
    private void locate() {
        IMap.Position position = Factory.getFactory().getmap(getContext()).getLocation();
        if (position == null) {
            getActivity().requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 2000);
            ToastUtil.showTip(getActivity(), getString(R.string.car_not_exists));
            return;
        }
        user.lat = position.latitude;
        user.lon = position.longitude;
        user.address = position.longitude + "," + position.latitude;
        binding.location.setText(user.address);
    }

    private void save() {
        if (!binding.servicesLicense.isChecked()) {
            ToastUtil.showTip(getActivity(), getString(R.string.auth_text));
            return;
        }
        user.name = text(binding.name);
        user.age = number(binding.age);
        user.sex = binding.sex.getCheckedRadioButtonId() == R.id.fale ? 0 : 1;
        user.usercode = text(binding.yourId);
        user.phone = text(binding.yourChinesePhone);
        user.laos_phone = text(binding.yourLaosPhone);
        user.chepai = text(binding.yourCarId);
        user.car_code = text(binding.yourCarLicense);
        user.car_type = text(binding.yourCarType);
        user.car_age = number(binding.yourDriveYears);
        user.driver_code = text(binding.yourDriverLicense);
        user.address = text(binding.location);
        user.agree = 1;
        Factory.getFactory().getUserVm(getContext()).save(user).observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean saved) {
                if (Boolean.TRUE.equals(saved)) {
                    getActivity().finish();
                } else {
                    ToastUtil.showTip(getActivity(), getString(R.string.services_error));
                }
            }
        });
    }

    private static String text(TextView view) {
        return view.getText().toString().trim();
    }

    /**
     * A field that is not a whole number counts as 0.
     */
    private static int number(TextView view) {
        try {
            return Integer.parseInt(text(view));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
