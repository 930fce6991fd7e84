/*
 * Provides the concrete binding for the bottom layout. It maps each view id to a slot, and
 * mapBindings walks the root to fill an array of fifteen: slot 0 is the root and slots 1 to 14 are
 * the id'd views. The constructor casts each slot into the matching field of the parent class. No
 * variable is stored and no observable field is tracked, so a binding pass only clears the dirty
 * flag.
 */
package cn.pelbetro.car.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.pelbetro.car.R;

public class FragmentMainBottomLayoutBindingImpl extends FragmentMainBottomLayoutBinding  {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id maps to its slot in the bindings array; for example, bottom_button_car goes to
        // 5, and bindings[5] is passed as the first view argument, bottomButtonCar.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bottom_home, 1);
        sViewsWithIds.put(R.id.bottom_button_main, 2);
        sViewsWithIds.put(R.id.bottom_button_main_point, 3);
        sViewsWithIds.put(R.id.bottom_car_group, 4);
        sViewsWithIds.put(R.id.bottom_button_car, 5);
        sViewsWithIds.put(R.id.driver_group_point, 6);
        sViewsWithIds.put(R.id.bottom_button_car_point, 7);
        sViewsWithIds.put(R.id.bottom_customer_group, 8);
        sViewsWithIds.put(R.id.bottom_button_tall, 9);
        sViewsWithIds.put(R.id.customer_group_point, 10);
        sViewsWithIds.put(R.id.bottom_button_tall_point, 11);
        sViewsWithIds.put(R.id.bottom_me, 12);
        sViewsWithIds.put(R.id.bottom_button_me, 13);
        sViewsWithIds.put(R.id.bottom_button_me_point, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public FragmentMainBottomLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen equals the root slot plus the fourteen ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentMainBottomLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange, which never reports a change.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[6]
            );
        // Slot 0 holds the root layout, which is kept apart from the named views.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Records this binding on the root view, so the library can find it from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough here because there is only a single dirty category.
                mDirtyFlags = 0x1L;
        }
        // Schedules a later executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads mDirtyFlags under the same lock that invalidateAll and executeBindings use to
        // write it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, and every variable id, known or not, returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole binding pass, and afterwards hasPendingBindings
            // returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
