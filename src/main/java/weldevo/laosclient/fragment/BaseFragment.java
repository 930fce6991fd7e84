/*
 * Base fragment that adds a double-click guard and builds a LifecycleTransformer from lifecycle
 * states. An instance initializer registers an observer that pushes each new target state into a
 * BehaviorSubject. bindUntilEvent passes a filtered view of that subject to LifecycleTransformer,
 * which callers apply to their own streams. The click timestamp is static, so every BaseFragment
 * instance shares one 400 ms window.
 */
package weldevo.laosclient.fragment;

import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.trello.rxlifecycle2.internal.Preconditions;

import io.reactivex.Observable;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.BehaviorSubject;

import javax.annotation.Nonnull;

import weldevo.laosclient.LifecycleTransformer;

public class BaseFragment extends Fragment {

    protected InputMethodManager mManager;
    MutableLiveData mutableLiveData;

    /**
     * BehaviorSubject replays the latest state to each new subscriber, so a stream bound after the
     * fragment started still sees the current state.
     */
    private final BehaviorSubject<Lifecycle.State> lifecycleSubject = BehaviorSubject.create();

    {
        // Each lifecycle change passes the fragment's new state to the subject bindUntilEvent reads.
        getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@Nonnull LifecycleOwner source, @Nonnull Lifecycle.Event event) {
                lifecycleSubject.onNext(event.getTargetState());
            }
        });
    }

    public BaseFragment() {
    }

    /**
     * The layout id is ignored; this constructor does not pass it on to Fragment.
     */
    public BaseFragment(int contentLayoutId) {
    }

    /**
     * Static, so a click accepted in one fragment also blocks clicks in any other fragment for the
     * window.
     */
    private static long lastClickTime;
    private static final int MIN_DELAY_TIME = 400;

    /**
     * Returns true if called again within MIN_DELAY_TIME ms of the last accepted click.
     */
    public boolean isFastClicked() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        // Example: the last click was accepted at 1000 and a new one comes at 1300. Since 300 <
        // 400, the new click is rejected and lastClickTime stays at 1000. A click at 1400 is then
        // accepted.
        if ((curClickTime - lastClickTime) >= MIN_DELAY_TIME) {
            lastClickTime = curClickTime;
        } else {
            flag = true;
        }
        return flag;
    }
    public <T> LifecycleTransformer<T> bindUntilEvent(@Nonnull Lifecycle.State event) {
        Preconditions.checkNotNull(event, "event == null");
        return new LifecycleTransformer<>(takeUtile(event));
    }

    /**
     * The predicate ignores the emitted value and reads getCurrentState() instead. With
     * Lifecycle.State ordinals running from DESTROYED 0 to RESUMED 4, asking for STARTED (3)
     * passes once the fragment stops and drops to CREATED (2).
     */
    private Observable<?> takeUtile(Lifecycle.State event) {
        return lifecycleSubject.filter(new Predicate<Lifecycle.State>() {
            @Override
            public boolean test(Lifecycle.State state) throws Exception {
                // True once the fragment has fallen below the requested state, e.g. CREATED ends at destroy.
                return event.ordinal() > getLifecycle().getCurrentState().ordinal();
            }
        });
    }
}
