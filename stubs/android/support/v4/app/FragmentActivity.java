// Stand-in for the support library's android.support.v4.app.FragmentActivity: the bridge that lets rxlifecycle2's
// RxFragmentActivity (built on the old support library) run on androidx.
package android.support.v4.app;

public class FragmentActivity extends androidx.fragment.app.FragmentActivity {}
