/*
 * Binds the String content to the TextView of fragment_license and keeps the included title
 * binding in step. setContent stores the value, sets a dirty bit and schedules a rebind.
 * executeBindings later copies the value into the view if that bit or the invalidate-all bit is
 * set, then runs the title binding's pass. mDirtyFlags is shared by these calls and guarded by the
 * instance lock.
 */
package cn.pelbetro.car.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.pelbetro.car.BR;
import cn.pelbetro.car.R;

public class FragmentLicenseBindingImpl extends FragmentLicenseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are three slots: the root at 0, the content TextView at 1 and the title_layout
        // include at 2. With no id table, slot 1 is found through the tag that its binding
        // expression gives the view in the layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"title_layout"},
            new int[] {2},
            new int[] {R.layout.title_layout});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentLicenseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentLicenseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (cn.pelbetro.car.databinding.TitleLayoutBinding) bindings[2]
            );
        // Clears the tag that let mapBindings place this view in slot 1.
        this.content.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.navigationBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the catch-all bit and falls inside the 0x6 mask, so the next pass writes
                // mContent into the TextView; on the constructor's call that value is still null.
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
        // BR.content is the only variable, the id passed to notifyPropertyChanged. Other ids return
        // false to show the variable isn't declared here.
        if (BR.content == variableId) {
            setContent((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setContent(@Nullable String Content) {
        // The view is not updated here: bit 0x2 makes the next executeBindings write this value,
        // and requestRebind schedules that pass.
        this.mContent = Content;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells callbacks added to this binding through addOnPropertyChangedCallback that
        // BR.content changed.
        notifyPropertyChanged(BR.content);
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
        // The flags are read and cleared under one lock, so a setContent that arrives during this
        // pass sets a fresh bit and gets a pass of its own.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String contentJavaLangObjectNull = null;
        java.lang.String contentJavaLangStringTypeContent = mContent;

        // 0x6 is the content bit 0x2 plus the catch-all bit 0x4. For example, after
        // setContent("Terms") the flags are 0x2, and 0x2 & 0x6 = 0x2, so the text is set; if only
        // the title changed, the flags are 0x1, and 0x1 & 0x6 = 0, so the TextView is left as it
        // is.
        if ((dirtyFlags & 0x6L) != 0) {
            contentJavaLangObjectNull = contentJavaLangStringTypeContent;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // TextViewBindingAdapter.setText leaves the view alone when the new text matches the
            // current one, and treats null as matching an empty text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.content, contentJavaLangObjectNull);
        }
        // Runs the title binding's pass every time this one runs, whatever bits were set here.
        executeBindingsOn(navigationBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): navigationBar
        flag 1 (0x2L): content
        flag 2 (0x4L): null
    flag mapping end*/
}
