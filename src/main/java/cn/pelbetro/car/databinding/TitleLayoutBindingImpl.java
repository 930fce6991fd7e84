/*
 * Implements the title bar binding by mapping the root, the title TextView and the back ImageView
 * into three slots. setTitle stores the text, marks flag 0x1 and schedules a rebind.
 * executeBindings then copies the title into the TextView whenever either the title flag or the
 * invalidate-all flag 0x2 is set.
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
 * Slot 0 is the root, 1 the title TextView (tag binding_1, text @{title}), 2 the back button.
 */
public class TitleLayoutBindingImpl extends TitleLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // back has an id and no binding expression, so it is located by id into slot 2; title is
        // found by its binding tag.
        sViewsWithIds.put(R.id.back, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public TitleLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TitleLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: the title is a plain String, so nothing is observed and onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // The field initializer set every flag bit before this body ran; invalidateAll narrows
        // that to 0x2, which still makes the first pass write a non-null title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.title == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on BR.title are told first, then executeBindings is scheduled; several
        // setTitle calls before it runs fold into one pass.
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setTitle arriving during this pass
            // sets a fresh bit for the next one. For example, setTitle("Order") leaves 0x1, 0x1 &
            // 0x3 is non-zero, and the text becomes Order.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Some pages write title.setText themselves and never call setTitle, so a null title
        // leaves the view's text alone instead of clearing it on the first pass.
        if ((dirtyFlags & 0x3L) != 0 && mTitle != null) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, mTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): null
    flag mapping end*/
}
