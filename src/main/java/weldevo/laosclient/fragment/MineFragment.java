/*
 * Shows the driver's account screen and turns its option rows into actions. Exit and unregister
 * are handled here and the language rows open a LanguageDialog. Every other click outside the
 * ignored ids is forwarded as an OptionClickEvent over RxBus. onCreate loads the local driver
 * record, which unregist later uses for the server call and the local delete. Each option has an
 * icon and a text view wired to the same handler, so both react alike.
 */
package weldevo.laosclient.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.pelbetro.car.R;
import cn.pelbetro.car.databinding.FragmentMineBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import weldevo.laosclient.RxBus;
import weldevo.laosclient.dialog.AlertDialog;
import weldevo.laosclient.dialog.LanguageDialog;
import weldevo.laosclient.event.LanguageEvent;
import weldevo.laosclient.event.OptionClickEvent;
import weldevo.laosclient.event.ProcessPendingEvent;
import weldevo.laosclient.factory.impl.Factory;
import weldevo.laosclient.model.Order;
import weldevo.laosclient.model.User;
import weldevo.laosclient.utils.AlertUtils;
import weldevo.laosclient.utils.LogUtils;
import weldevo.laosclient.utils.SharedPreferencesUtils;

public class MineFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Schedules the delayed restart prompt, and the activity finish after a successful unregister.
     */
    Handler handler = new Handler();


    static MineFragment instance;

    User user;

    FragmentMineBinding binding;

    Disposable languageDisposable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If this is null, confirming unregister returns without sending any request.
        user = Factory.getFactory().getUserVm(getActivity()).getLocalDriver();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMineBinding.inflate(inflater);

        binding.exitButtonIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Exit only calls disableLocInForeground on the map object. The activity is not
                // finished and no data is cleared here.
                Factory.getFactory().getmap(getContext()).disableLocInForeground();
            }
        });
        binding.exitButtonTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Factory.getFactory().getmap(getContext()).disableLocInForeground();
            }
        });

        binding.unregistButtonIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                unregist();
            }
        });
        binding.unregistButtonTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                unregist();
            }
        });
        binding.mineLanguageIcon.setOnClickListener(this);
        binding.mineLanguageTxt.setOnClickListener(this);

        binding.registIcon.setOnClickListener(this);
        binding.registTxt.setOnClickListener(this);

        binding.timelyOrderIcon.setOnClickListener(this);
        binding.timelyOrderTxt.setOnClickListener(this);

        binding.liftOrderIcon.setOnClickListener(this);
        binding.liftOrderTxt.setOnClickListener(this);

        binding.myMotorcadeIcon.setOnClickListener(this);
        binding.myMotorcadeTxt.setOnClickListener(this);

        binding.joinMotorcadeIcon.setOnClickListener(this);
        binding.joinMotorcadeTxt.setOnClickListener(this);

        // A language change shows a restart prompt 200 ms later. The right button ends the process
        // with System.exit(0), and the left button only closes the prompt. onDestroyView ends the
        // subscription, so a view built again does not add a second prompt.
        languageDisposable = RxBus.getDefault().toObservable(LanguageEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<LanguageEvent>() {
            @Override
            public void accept(LanguageEvent languageEvent) throws Exception {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // This runs 200 ms after the event, when the fragment may be detached, and
                        // getResources would then throw, so it returns early.
                        if (getActivity() == null)
                            return;

                        AlertUtils.showAlert(getActivity(), getResources().getString(R.string.toast_language_title), getResources().getString(R.string.toast_language_content), new AlertDialog.IAlertDialogListener() {
                            @Override
                            public void onLeftClicked(View btn) {

                            }

                            @Override
                            public void onRightClicked(View btn) {
                                System.exit(0);
                            }
                        }, getResources().getString(R.string.toast_language_cancel), getResources().getString(R.string.toast_language_ok));
                    }
                }, 200);
            }
        });

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        languageDisposable.dispose();
    }

    /**
     * Asks for confirmation, and the right button sends laos_unregist with the driver's openid. A
     * non-empty reply clears all shared preferences, deletes the stored user and finishes the
     * activity. The left button, an empty reply or an error leave everything as it was. It returns
     * early when detached because the dialog needs the activity and its string resources.
     */
    private void unregist() {
        if (getActivity() == null)
            return;

        AlertUtils.showAlert(getActivity(), getResources().getString(R.string.dialog_unregist_title), getResources().getString(R.string.dialog_unregist_content), new AlertDialog.IAlertDialogListener() {
            @Override
            public void onLeftClicked(View btn) {

            }

            @Override
            public void onRightClicked(View btn) {
                if (user == null) {
                    return;
                }
                // The thread of this result is set by laos_unregist, and the finish below is
                // posted through handler so it runs on the handler's looper.
                Factory.getFactory().getBusiness(getActivity())
                        .laos_unregist(user.openid).subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // The response can arrive after detach. Returning here also skips clearing
                        // the local data, as does the empty reply of a failed request.
                        if (getActivity() == null || TextUtils.isEmpty(s))
                            return;

                        // Local data is removed only on a non-empty reply. A failed server call
                        // leaves preferences and the user record in place.
                        SharedPreferencesUtils.getInstance(getActivity()).clear();
                        Factory.getFactory().getDaoFactory(getActivity()).getUserDao(getActivity()).delete(user);

                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Checked again because the activity can go away between posting
                                // and running.
                                if (getActivity() == null)
                                    return;

                                getActivity().finish();
                            }
                        });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors are only printed. The user sees no message and no local data is
                        // cleared.
                        throwable.printStackTrace();
                    }
                });
            }
        }, getResources().getString(R.string.dialog_unregist_cancel), getResources().getString(R.string.dialog_unregist_ok));
    }

    /**
     * Opens a new dialog on each call, and nothing here tracks one that is already open.
     */
    private void showLanguageSelect() {
        new LanguageDialog(getContext()).show();
    }

    @Override
    public void onClick(View v) {
        LogUtils.d("MainFragment", "v.id=" + v.getId());
        // option_layout, bmapView, share and setting_img are ignored and the language rows open
        // the dialog. Any other id, including the regist, order and motorcade rows wired above,
        // becomes an OptionClickEvent carrying the clicked view.
        switch (v.getId()) {
            case R.id.option_layout:
            case R.id.bmapView:
            case R.id.share:
            case R.id.setting_img:
                break;
            case R.id.mine_language_txt:
            case R.id.mine_language_icon:
                showLanguageSelect();
                break;
            case R.id.order_name: {
                // 取出标签中的订单，不为空时发送事件
                Order extra = (Order) v.getTag(R.id.order_name);
                if (extra != null)
                    RxBus.getDefault().post(new ProcessPendingEvent(extra));
                break;
            }
            default:
                if (!isFastClicked()) {
                    RxBus.getDefault().post(new OptionClickEvent(v));
                }
                break;
        }
    }
}
