/*
 * Builds the fragment_kefu_layout binding by walking the inflated view tree once, then keeps the
 * included title binding in step with it. The static tables tell mapBindings where each view lands
 * in a 38-slot array, and the private constructor casts those slots into the fields of
 * FragmentKefuLayoutBinding. The layout declares no variables of its own, so a rebind only clears
 * the dirty flags and runs the title binding's pending work. Every access to mDirtyFlags, except
 * its initializer, takes the instance lock.
 */
package cn.pelbetro.car.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.pelbetro.car.BR;
import cn.pelbetro.car.R;

public class FragmentKefuLayoutBindingImpl extends FragmentKefuLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root view and slot 1 is the title_layout include placed in it. The ids
        // below fill slots 2 to 37, so the size must stay one past the highest slot.
        sIncludes = new ViewDataBinding.IncludedLayouts(38);
        sIncludes.setIncludes(0, 
            new String[] {"title_layout"},
            new int[] {1},
            new int[] {R.layout.title_layout});
        // Maps each view id to its slot; for example, R.id.big_img goes to slot 36, which the
        // constructor casts to ScaleView for bigImg. Adding a view to the layout needs a new entry
        // here, a larger table size and a matching cast below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bar_bottom, 2);
        sViewsWithIds.put(R.id.rl_bottom, 3);
        sViewsWithIds.put(R.id.btn_set_mode_voice, 4);
        sViewsWithIds.put(R.id.btn_set_mode_keyboard, 5);
        sViewsWithIds.put(R.id.ll_press_to_speak, 6);
        sViewsWithIds.put(R.id.rl_text_msg, 7);
        sViewsWithIds.put(R.id.et_text_msg, 8);
        sViewsWithIds.put(R.id.btn_more, 9);
        sViewsWithIds.put(R.id.btn_send, 10);
        sViewsWithIds.put(R.id.ll_more, 11);
        sViewsWithIds.put(R.id.ll_emoji_container, 12);
        sViewsWithIds.put(R.id.vp_emoji, 13);
        sViewsWithIds.put(R.id.ll_btn_container, 14);
        sViewsWithIds.put(R.id.ll_iv_chat_clear, 15);
        sViewsWithIds.put(R.id.iv_chat_clear, 16);
        sViewsWithIds.put(R.id.ll_image_album, 17);
        sViewsWithIds.put(R.id.iv_chat_photo_album, 18);
        sViewsWithIds.put(R.id.ll_driver_laos_phone_layout, 19);
        sViewsWithIds.put(R.id.ll_driver_laos_phone, 20);
        sViewsWithIds.put(R.id.ll_driver_china_phone_layout, 21);
        sViewsWithIds.put(R.id.ll_driver_china_phone, 22);
        sViewsWithIds.put(R.id.ll_customer_china_phone_layout, 23);
        sViewsWithIds.put(R.id.ll_customer_china_phone, 24);
        sViewsWithIds.put(R.id.ll_customer_laos_phone_layout, 25);
        sViewsWithIds.put(R.id.ll_customer_laos_phone, 26);
        sViewsWithIds.put(R.id.ll_image_camera, 27);
        sViewsWithIds.put(R.id.iv_chat_shoot, 28);
        sViewsWithIds.put(R.id.lv_message, 29);
        sViewsWithIds.put(R.id.customer_list_layout, 30);
        sViewsWithIds.put(R.id.driver_list, 31);
        sViewsWithIds.put(R.id.rl_voice_recording_container, 32);
        sViewsWithIds.put(R.id.iv_voice_recording_anim, 33);
        sViewsWithIds.put(R.id.tv_voice_recording_hint, 34);
        sViewsWithIds.put(R.id.img_container, 35);
        sViewsWithIds.put(R.id.big_img, 36);
        sViewsWithIds.put(R.id.img_back, 37);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentKefuLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the filled 38-element array; a slot whose view was not found stays
        // null, and that null is passed on into the final field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private FragmentKefuLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, with navigationBar as field 0. The casts
        // follow the superclass parameter order, not slot order.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[2]
            , (weldevo.laosclient.utils.ScaleView) bindings[36]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[4]
            , (android.widget.LinearLayout) bindings[30]
            , (androidx.recyclerview.widget.RecyclerView) bindings[31]
            , (android.widget.EditText) bindings[8]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.FrameLayout) bindings[35]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ListView) bindings[29]
            , (cn.pelbetro.car.databinding.TitleLayoutBinding) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.TextView) bindings[34]
            , (androidx.viewpager.widget.ViewPager) bindings[13]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag, which marked it for mapBindings.
        this.mboundView0.setTag(null);
        // Ties the title binding to this one, so a rebind it requests goes through this binding
        // and is carried out from executeBindings below.
        setContainedBinding(this.navigationBar);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks everything dirty and schedules the first pass, which also gives the title binding
        // its first execution.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the catch-all bit 0x2; the title binding tracks its own invalidation
                // through the call below.
                mDirtyFlags = 0x2L;
        }
        navigationBar.invalidateAll();
        // requestRebind schedules executePendingBindings instead of running the bindings at once.
        requestRebind();
    }

    /**
     * Also returns true when only the included title binding has pending work, even if every bit
     * here is clear.
     */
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
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so that LiveData in the included title binding is observed against
        // the same lifecycle.
        navigationBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is navigationBar, the only local field. Any other id reports no change,
        // so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeNavigationBar((cn.pelbetro.car.databinding.TitleLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNavigationBar(cn.pelbetro.car.databinding.TitleLayoutBinding NavigationBar, int fieldId) {
        // BR._all means the whole object changed. Other property ids of the title binding leave
        // this binding clean.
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
        synchronized(this) {
            // Clears the flags without reading them, since no expression here depends on them; the
            // title binding's own flags decide what it updates.
            mDirtyFlags = 0;
        }
        executeBindingsOn(navigationBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): navigationBar
        flag 1 (0x2L): null
    flag mapping end*/
}
