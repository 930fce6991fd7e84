/*
 * Concrete binding for fragment_create_order. It copies fields of the bound Order into five
 * EditTexts and the boarding-time TextView, and copies edits of the five EditTexts back into the
 * order. State is kept in mDirtyFlags: 0x1 means the title bar changed, 0x2 the order was
 * replaced, 0x4 a full invalidation. executeBindings copies and clears the flags. It then sets the
 * texts when 0x2 or 0x4 is set and attaches the text watchers only on 0x4. It always finishes with
 * the title bar's pending bindings.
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
 * Slots: 0 root; 1 passenger_name, 2 passenger_chinese_phone, 3 passenger_laos_phone, 4
 * boarding_time, 5 place_of_departure, 6 destination (tags binding_1 to binding_6); 7 the included
 * title bar; 8 passenger_num, 9 boarding_time_txt, 10 cancel, 11 ok.
 */
public class FragmentCreateOrderBindingImpl extends FragmentCreateOrderBinding {

    /**
     * The root in slot 0 includes title_layout once, and its binding lands in slot 7.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"title_layout"},
            new int[] {7},
            new int[] {R.layout.title_layout});
        // Only the four views with no binding expression are listed by id. The six bound views are
        // found by tag instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.passenger_num, 8);
        sViewsWithIds.put(R.id.boarding_time_txt, 9);
        sViewsWithIds.put(R.id.cancel, 10);
        sViewsWithIds.put(R.id.ok, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers: an edit writes the text back into the bound order. Order is not
    // observable, so nothing is rebound afterwards.
    private androidx.databinding.InverseBindingListener passengerNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of order.ownername
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(passengerName);
            // mOrder is read into a local once, so the null check and the write use the same
            // object. With no order bound, the edit is simply dropped.
            weldevo.laosclient.model.Order order = mOrder;
            if (order != null) {
                order.ownername = callbackArg_0;
            }
        }
    };
    private androidx.databinding.InverseBindingListener passengerChinesePhoneandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of order.ownerphone
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(passengerChinesePhone);
            // Same pattern: the phone text goes into ownerphone of whichever order is bound at the
            // moment of the edit.
            weldevo.laosclient.model.Order order = mOrder;
            if (order != null) {
                order.ownerphone = callbackArg_0;
            }
        }
    };
    private androidx.databinding.InverseBindingListener passengerLaosPhoneandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of order.owner_laos_phone
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(passengerLaosPhone);
            // Writes into owner_laos_phone; nothing happens if no order is bound.
            weldevo.laosclient.model.Order order = mOrder;
            if (order != null) {
                order.owner_laos_phone = callbackArg_0;
            }
        }
    };
    private androidx.databinding.InverseBindingListener placeOfDepartureandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of order.address
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(placeOfDeparture);
            // The departure field maps to order.address.
            weldevo.laosclient.model.Order order = mOrder;
            if (order != null) {
                order.address = callbackArg_0;
            }
        }
    };
    private androidx.databinding.InverseBindingListener destinationandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of order.end_address
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(destination);
            // The destination field maps to order.end_address.
            weldevo.laosclient.model.Order order = mOrder;
            if (order != null) {
                order.end_address = callbackArg_0;
            }
        }
    };

    /**
     * mapBindings fills a 12-entry array from the tags and the two tables, and the private
     * constructor reads it.
     */
    public FragmentCreateOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentCreateOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves observed slot 0 for the title bar. Arguments follow the parent's field
        // order, not slot order: boardingTime comes from slot 4, passengerName from slot 1, and
        // navigationBar from slot 7.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.Button) bindings[10]
            , (android.widget.EditText) bindings[6]
            , (cn.pelbetro.car.databinding.TitleLayoutBinding) bindings[7]
            , (android.widget.Button) bindings[11]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[5]
            );
        // Only the root and the six tag-located views have their tags cleared; views found by id
        // keep theirs.
        this.boardingTime.setTag(null);
        this.destination.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.passengerChinesePhone.setTag(null);
        this.passengerLaosPhone.setTag(null);
        this.passengerName.setTag(null);
        this.placeOfDeparture.setTag(null);
        // Links the title bar to this binding, so a rebind it requests runs through this
        // executeBindings.
        setContainedBinding(this.navigationBar);
        setRootTag(root);
        // Runs last, after fields, tags and the title-bar link are set, so the first pass sees a
        // complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough for a full refresh. executeBindings tests 0x6 for texts and
                // 0x4 for watchers, so this one value triggers both.
                mDirtyFlags = 0x4L;
        }
        navigationBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked under the lock; the title bar is asked after the lock is released.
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
        // Only BR.order is accepted. Any other id returns false so the caller can tell it was
        // ignored.
        if (BR.order == variableId) {
            setOrder((weldevo.laosclient.model.Order) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOrder(@Nullable weldevo.laosclient.model.Order Order) {
        // Setting the same order again still marks 0x2 and rebinds, which rewrites every text from
        // the order's current fields. Passing null clears them.
        this.mOrder = Order;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of getOrder that the order changed; requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(BR.order);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded so the title bar uses the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        navigationBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, the title bar, is the only observed field; any other id is reported as not
        // handled.
        switch (localFieldId) {
            case 0 :
                return onChangeNavigationBar((cn.pelbetro.car.databinding.TitleLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNavigationBar(cn.pelbetro.car.databinding.TitleLayoutBinding NavigationBar, int fieldId) {
        // Only a whole-binding change of the title bar sets 0x1 and asks for a rebind. That flag
        // alone triggers neither the texts nor the watchers.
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
        // Copy and clear happen under one lock. A flag set while this pass runs is therefore kept
        // for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        weldevo.laosclient.model.Order order = mOrder;
        java.lang.String orderOwnername = null;
        java.lang.String orderOwnerphone = null;
        java.lang.String orderOwnerLaosPhone = null;
        java.lang.String orderAddress = null;
        java.lang.String orderEndAddress = null;
        java.lang.String orderArriveTime = null;

        // 0x6 covers an order change (0x2) and a full invalidation (0x4). After setOrder,
        // dirtyFlags is 0x2: 0x2 & 0x6 is nonzero, so the texts are set, while 0x2 & 0x4 is zero,
        // so the watchers are not attached again.
        if ((dirtyFlags & 0x6L) != 0) {
                // With no order, all six strings stay null and the views are cleared. Fields
                // changed on the order elsewhere appear only on a later pass with 0x2 or 0x4 set.
                if (order != null) {
                    orderOwnername = order.ownername;
                    orderOwnerphone = order.ownerphone;
                    orderOwnerLaosPhone = order.owner_laos_phone;
                    orderAddress = order.address;
                    orderEndAddress = order.end_address;
                    // The picked boarding time as text; 0 means none was picked yet.
                    if (order.arrive_time != 0) {
                        orderArriveTime = weldevo.laosclient.utils.StringUtil.getTimeString(order.arrive_time);
                    }
                }
            // The adapter's setText skips a view whose text already matches, so writing back
            // values the user just typed does not disturb the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passengerName, orderOwnername);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passengerChinesePhone, orderOwnerphone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passengerLaosPhone, orderOwnerLaosPhone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.placeOfDeparture, orderAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.destination, orderEndAddress);
            // boarding_time gets one-way text only; it has no watcher, so it is never written
            // back. With arrive_time 0 the text is set to null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.boardingTime, orderArriveTime);
        }
        // Watchers are attached only on 0x4, which the constructor's invalidateAll sets. Later
        // order changes reuse them, and because the listeners read mOrder at edit time, they
        // always write to the current order.
        if ((dirtyFlags & 0x4L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passengerName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passengerNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passengerChinesePhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passengerChinesePhoneandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passengerLaosPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passengerLaosPhoneandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.placeOfDeparture, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, placeOfDepartureandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.destination, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, destinationandroidTextAttrChanged);
        }
        // Runs the title bar's own pending bindings last, after this layout's views are updated.
        executeBindingsOn(navigationBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): navigationBar
        flag 1 (0x2L): order
        flag 2 (0x4L): null
    flag mapping end*/
}
