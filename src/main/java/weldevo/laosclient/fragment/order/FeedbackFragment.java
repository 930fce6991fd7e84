/*
 * Collects a text report from the user and sends it. onCreate gets the order and user view models
 * and a fresh Feedback, onCreateView binds that Feedback to the form and wires the two buttons,
 * and the OK button calls save. save fills in the user id and typed text and sends them through
 * the business layer. On a non-null reply it clears the text, shows a thanks toast and closes the
 * host activity. The pending send is kept so onDestroy can drop it.
 */
package weldevo.laosclient.fragment.order;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;

import cn.pelbetro.car.R;
import cn.pelbetro.car.databinding.FragmentFeedbackBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import weldevo.laosclient.factory.impl.Factory;
import weldevo.laosclient.fragment.BaseFragment;
import weldevo.laosclient.model.Feedback;
import weldevo.laosclient.vm.IOrderVm;
import weldevo.laosclient.vm.IUserVm;

public class FeedbackFragment extends BaseFragment implements View.OnClickListener {
    FragmentFeedbackBinding fragmentFeedbackBinding;
    IOrderVm orderVm;
    IUserVm userVm;
    /**
     * Defers the activity finish until after the reply callback has shown its toast.
     */
    Handler handler = new Handler();
    // The send in flight, disposed with the fragment.
    Disposable sending;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderVm = Factory.getFactory().getOrderVm(getContext());
        userVm = Factory.getFactory().getUserVm(getContext());
        feedback = new Feedback();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentFeedbackBinding = FragmentFeedbackBinding.inflate(inflater);
        fragmentFeedbackBinding.navigationBar.setTitle(getString(R.string.user_report));
        fragmentFeedbackBinding.cancel.setOnClickListener(this);
        fragmentFeedbackBinding.ok.setOnClickListener(this);
        fragmentFeedbackBinding.setFeedback(feedback);
        return fragmentFeedbackBinding.getRoot();
    }

    /**
     * Made in onCreate, bound to the layout in onCreateView, and overwritten field by field on
     * each save, so repeated taps reuse the same object.
     */
    Feedback feedback;

    @Override
    public void onClick(View view) {

        switch (view.getId()){
            case R.id.cancel:
                // Cancel closes the whole host activity, not just this fragment.
                getActivity().finish();
                break;
            case R.id.ok:
                save();
                break;
        }
    }

    private void save() {
        feedback.openid = userVm.getUid();
        feedback.content = fragmentFeedbackBinding.content.getText().toString();
        // The reply is handled on the main thread because the callback touches views and shows a
        // toast; a null reply leaves the typed text in place.
        sending = Factory.getFactory().getBusiness(getContext()).laos_feedback(feedback)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
            @Override
            public void accept(String res) throws Exception {
                if (res != null) {
                    fragmentFeedbackBinding.content.getText().clear();
                    Toast.makeText(getContext(),"谢谢您的意见", Toast.LENGTH_SHORT).show();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            getActivity().finish();
                        }
                    });
                }
            }
        }, throwable -> {
            // A failed send leaves the form as a null result does.
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // sending stays null when OK was never tapped; disposing keeps a late reply from touching
        // the destroyed views.
        if (sending != null) {
            sending.dispose();
        }
    }
}
