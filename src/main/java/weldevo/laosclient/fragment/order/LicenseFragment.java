/*
 * Shows the service agreement text. onCreateView starts one request with the current language and
 * binds the decoded reply into the page. onDestroyView disposes that request, so a late reply
 * cannot reach a destroyed view.
 */
package weldevo.laosclient.fragment.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import cn.pelbetro.car.R;
import cn.pelbetro.car.databinding.FragmentLicenseBinding;

import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import weldevo.laosclient.business.ISetting;
import weldevo.laosclient.factory.impl.Factory;
import weldevo.laosclient.fragment.BaseFragment;
import weldevo.laosclient.http.ApiServicesImpl;
import weldevo.laosclient.http.Http;

/**
 * The service agreement. The text is asked from the server in the current display language
 * (the language's enum name) and shown once it arrives.
 */
public class LicenseFragment extends BaseFragment {

    FragmentLicenseBinding binding;
    /**
     * Held so that onDestroyView can dispose it.
     */
    Disposable request;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentLicenseBinding.inflate(inflater);
        binding.navigationBar.setTitle(getString(R.string.services_license_txt));
        // The setting's current language, whose enum name the request sends as its parameter.
        ISetting.LANGUAGE language = Factory.getFactory().getSetting(getContext()).getCurrentLanguage(getContext());
        // The reply is delivered on the main thread, so the binding can be updated directly inside
        // accept.
        request = new ApiServicesImpl(new Http()).laos_request_user_auth(language.name())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // The reply is a JSON string literal; an empty reply (failed request) leaves the page empty.
                        binding.setContent(new Gson().fromJson(s, String.class));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors are only logged, and the page keeps its title with no text.
                        throwable.printStackTrace();
                    }
                });
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing stops a pending reply from writing into the destroyed view's binding.
        request.dispose();
    }
}
