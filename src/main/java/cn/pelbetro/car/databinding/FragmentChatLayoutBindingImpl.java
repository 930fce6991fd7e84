/*
 * Concrete binding for fragment_chat_layout. Two static tables tell mapBindings where each view
 * lands in a 28-slot array, and the private constructor casts those slots into the parent's
 * fields. The layout has no variables, so this binding's only state is mDirtyFlags plus the
 * included title bar. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings
 * each also act on navigationBar, so the two stay in step.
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
 * Laid out like fragment_kefu_layout without the room strip and the phone buttons. No variables:
 * it only tracks the included title bar and re-runs its bindings.
 */
public class FragmentChatLayoutBindingImpl extends FragmentChatLayoutBinding {

    /**
     * Declares that the root in slot 0 includes title_layout once, and that its binding goes to
     * slot 1. mapBindings uses this to create the nested TitleLayoutBinding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, slot 1 the included title_layout, slots 2 to 27 the ids below.
        sIncludes = new ViewDataBinding.IncludedLayouts(28);
        sIncludes.setIncludes(0, 
            new String[] {"title_layout"},
            new int[] {1},
            new int[] {R.layout.title_layout});
        // Maps view id to slot for views found by id. The value is the index into the bindings
        // array that the constructor reads back.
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
        sViewsWithIds.put(R.id.ll_image_camera, 19);
        sViewsWithIds.put(R.id.iv_chat_shoot, 20);
        sViewsWithIds.put(R.id.lv_message, 21);
        sViewsWithIds.put(R.id.rl_voice_recording_container, 22);
        sViewsWithIds.put(R.id.iv_voice_recording_anim, 23);
        sViewsWithIds.put(R.id.tv_voice_recording_hint, 24);
        sViewsWithIds.put(R.id.img_container, 25);
        sViewsWithIds.put(R.id.big_img, 26);
        sViewsWithIds.put(R.id.img_back, 27);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks root, fills a 28-entry array using the two tables, and passes it to the
     * private constructor.
     */
    public FragmentChatLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private FragmentChatLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed slot, id 0, for navigationBar. Arguments follow the parent
        // constructor's order, not slot order: barBottom comes from slot 2, bigImg from slot 26
        // and navigationBar from slot 1. Any change to the tables has to be mirrored in these
        // indexes.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[2]
            , (weldevo.laosclient.utils.ScaleView) bindings[26]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[4]
            , (android.widget.EditText) bindings[8]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.FrameLayout) bindings[25]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ListView) bindings[21]
            , (cn.pelbetro.car.databinding.TitleLayoutBinding) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.TextView) bindings[24]
            , (androidx.viewpager.widget.ViewPager) bindings[13]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the title bar to this binding, so a rebind it requests is carried out through this
        // binding's executeBindings.
        setContainedBinding(this.navigationBar);
        // Stores this binding on the root view so it can be found from the view later.
        setRootTag(root);
        // Called last, once all fields are set, so the first pass sees a fully built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites the initial all-ones value with flag 1, which stands for no value. It only
        // marks the binding dirty; the title bar is invalidated too, so one rebind refreshes both.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        navigationBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked under the lock; the title bar is asked outside it, so its lock is
        // never held together with this one.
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
        // Forwarded to the title bar so any lifecycle-aware observers there follow the same owner
        // as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        navigationBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the title bar, exists, since the constructor reserved one slot. Any
        // other id returns false, meaning the change was not handled.
        switch (localFieldId) {
            case 0 :
                return onChangeNavigationBar((cn.pelbetro.car.databinding.TitleLayoutBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-binding change (BR._all) of the title bar sets flag 0x1 and returns true, which
     * lets the base class schedule a rebind. A change to a single field returns false.
     */
    private boolean onChangeNavigationBar(cn.pelbetro.car.databinding.TitleLayoutBinding NavigationBar, int fieldId) {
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
        // Clears all flags; this layout has nothing of its own to set. The only work is running
        // any pending bindings of the title bar.
        synchronized(this) {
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
