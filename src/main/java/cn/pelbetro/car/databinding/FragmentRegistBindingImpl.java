/*
 * Fills the registration form from a User: setUser stores the object, sets dirty bit 0x2 and
 * requests a rebind, and executeBindings copies eleven text values, the sex choice and the agree
 * checkbox into their views before running the title bar's bindings. The dirty bits, locking and
 * the invalidateAll call in the constructor work as on the feedback screen, so all thirteen bound
 * views are written on the first pass. Data flows one way: this class writes to the views and
 * installs no listener that copies edits back into the User.
 */
package cn.pelbetro.car.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.pelbetro.car.BR;
import cn.pelbetro.car.R;

/**
 * One-way binding of user into the form. Slots: 0 root; 1 name, 2 age, 3 sex, 4 your_id, 5
 * your_chinese_phone, 6 your_laos_phone, 7 your_car_id, 8 your_car_license, 9 your_car_type, 10
 * your_drive_years, 11 your_driver_license, 12 location, 13 services_license (tags binding_1 to
 * binding_13); 14 the included title bar; 15 male, 16 fale, 17 your_drive_years_txt, 18
 * driver_code, 19 location_button, 20 btn_ok. RegistFragment reads the views back into the user.
 */
public class FragmentRegistBindingImpl extends FragmentRegistBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the 21 slots; the include on the root puts title_layout into slot 14.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(0, 
            new String[] {"title_layout"},
            new int[] {14},
            new int[] {R.layout.title_layout});
        // These six views have ids but no expression, so they take slots 15 to 20 by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.male, 15);
        sViewsWithIds.put(R.id.fale, 16);
        sViewsWithIds.put(R.id.your_drive_years_txt, 17);
        sViewsWithIds.put(R.id.driver_code, 18);
        sViewsWithIds.put(R.id.location_button, 19);
        sViewsWithIds.put(R.id.btn_ok, 20);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentRegistBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentRegistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass constructor's order, not slot order: slot 2 (age)
        // comes first and slot 1 (name) eighth, so a new view needs its slot and position kept in
        // step.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[2]
            , (android.widget.Button) bindings[20]
            , (android.view.View) bindings[18]
            , (android.widget.RadioButton) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[19]
            , (android.widget.RadioButton) bindings[15]
            , (android.widget.EditText) bindings[1]
            , (cn.pelbetro.car.databinding.TitleLayoutBinding) bindings[14]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[13]
            , (android.widget.RadioGroup) bindings[3]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[10]
            , (android.widget.TextView) bindings[17]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[6]
            );
        // Only the root and the thirteen views with expressions carried tags; each is cleared once
        // the view is held in a field.
        this.age.setTag(null);
        this.location.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        this.servicesLicense.setTag(null);
        this.sex.setTag(null);
        this.yourCarId.setTag(null);
        this.yourCarLicense.setTag(null);
        this.yourCarType.setTag(null);
        this.yourChinesePhone.setTag(null);
        this.yourDriveYears.setTag(null);
        this.yourDriverLicense.setTag(null);
        this.yourId.setTag(null);
        this.yourLaosPhone.setTag(null);
        setContainedBinding(this.navigationBar);
        setRootTag(root);
        // Schedules the first pass, which writes every bound view even with no User set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone forces every expression, since 0x4 & 0x6 is nonzero.
                mDirtyFlags = 0x4L;
        }
        navigationBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (navigationBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false; a non-User value for BR.user fails the cast.
        if (BR.user == variableId) {
            setUser((weldevo.laosclient.model.User) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUser(@Nullable weldevo.laosclient.model.User User) {
        this.mUser = User;
        synchronized(this) {
            // Example: flags 0 become 0x2, and 0x2 & 0x6 = 0x2 runs the form block in
            // executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        navigationBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNavigationBar((cn.pelbetro.car.databinding.TitleLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNavigationBar(cn.pelbetro.car.databinding.TitleLayoutBinding NavigationBar, int fieldId) {
        // Only a change reported as BR._all sets bit 0x1; that bit alone does not rewrite the
        // form.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock so a setUser during this pass schedules another
            // pass rather than being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        weldevo.laosclient.model.User user = mUser;
        java.lang.String userName = null;
        java.lang.String userAge = null;
        java.lang.String userUsercode = null;
        java.lang.String userPhone = null;
        java.lang.String userLaosPhone = null;
        java.lang.String userChepai = null;
        java.lang.String userCarCode = null;
        java.lang.String userCarType = null;
        java.lang.String userCarAge = null;
        java.lang.String userDriverCode = null;
        java.lang.String userAddress = null;
        // User.sex defaults to 1 (male); an age of 0 shows as an empty field with its hint.
        int userSexCheckedButton = R.id.male;
        // Stays false with no User, so the checkbox is cleared then.
        boolean userAgree = false;

        // Title-bar-only changes (flags 0x1, 0x1 & 0x6 = 0) skip this block, so text the user
        // typed is kept.
        if ((dirtyFlags & 0x6L) != 0) {
                // With a null User every text field is set to null and emptied, the male button is
                // checked and the checkbox cleared.
                if (user != null) {
                    userName = user.name;
                    userAge = user.age == 0 ? "" : String.valueOf(user.age);
                    userUsercode = user.usercode;
                    userPhone = user.phone;
                    userLaosPhone = user.laos_phone;
                    userChepai = user.chepai;
                    userCarCode = user.car_code;
                    userCarType = user.car_type;
                    // Same rule as age: car_age 0 gives an empty field, car_age 5 gives "5".
                    userCarAge = user.car_age == 0 ? "" : String.valueOf(user.car_age);
                    userDriverCode = user.driver_code;
                    userAddress = user.address;
                    // Only sex equal to 1 selects male; 0, 2 or any other value selects fale.
                    userSexCheckedButton = user.sex == 1 ? R.id.male : R.id.fale;
                    // Only agree equal to exactly 1 checks the box; 0 or 2 leave it unchecked.
                    userAgree = user.agree == 1;
                }
            // The library adapter skips the write when the text is unchanged, so a repeat pass
            // does not reset the cursor.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, userName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.age, userAge);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.yourId, userUsercode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.yourChinesePhone, userPhone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.yourLaosPhone, userLaosPhone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.yourCarId, userChepai);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.yourCarLicense, userCarCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.yourCarType, userCarType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.yourDriveYears, userCarAge);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.yourDriverLicense, userDriverCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.location, userAddress);
            // The adapter calls check only when a different button is selected, so an unchanged
            // choice fires no change listener.
            androidx.databinding.adapters.RadioGroupBindingAdapter.setCheckedButton(this.sex, userSexCheckedButton);
            // The adapter sets the state only when it differs, so an unchanged value fires no
            // change listener.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.servicesLicense, userAgree);
        }
        // The title bar's bindings run on every pass, whatever the flags were.
        executeBindingsOn(navigationBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): navigationBar
        flag 1 (0x2L): user
        flag 2 (0x4L): null
    flag mapping end*/
}
