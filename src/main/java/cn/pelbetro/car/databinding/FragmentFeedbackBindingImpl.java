/*
 * Binds a Feedback into the feedback screen: setFeedback stores the value, sets a dirty bit and
 * requests a rebind, and executeBindings later copies feedback.content into the EditText before
 * running the included title bar's own bindings. The three bits of mDirtyFlags are shared by the
 * setter, the title bar change callback and executeBindings, and every read or write of them
 * happens under the object's lock. The constructor maps the five views, links the title bar as
 * contained and calls invalidateAll, so the first pass clears or fills the text even if no
 * Feedback was ever set.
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
 * Slot 0 is the root, 1 the content EditText (tag binding_1, @{feedback.content}), 2 the included
 * title bar, 3 cancel and 4 ok.
 */
public class FragmentFeedbackBindingImpl extends FragmentFeedbackBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the five slots; the include on the root (slot 0) puts title_layout into slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"title_layout"},
            new int[] {2},
            new int[] {R.layout.title_layout});
        // cancel and ok carry no expression, so they are found by id alone into slots 3 and 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cancel, 3);
        sViewsWithIds.put(R.id.ok, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentFeedbackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentFeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the title bar is observed as field 0, the id onFieldChange switches on.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (cn.pelbetro.car.databinding.TitleLayoutBinding) bindings[2]
            , (android.widget.Button) bindings[4]
            );
        // The view is now held in a field, so the tag used to locate it is no longer needed.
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
                // Assigns rather than ORs: flag 2 alone means rebind everything, and 0x4 & 0x6 is
                // nonzero so the text is rewritten on the next pass.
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
        if (BR.feedback == variableId) {
            // Any id other than BR.feedback returns false so the caller knows the variable does
            // not belong to this layout; a value of the wrong type for BR.feedback fails the cast.
            setFeedback((weldevo.laosclient.model.Feedback) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFeedback(@Nullable weldevo.laosclient.model.Feedback Feedback) {
        this.mFeedback = Feedback;
        synchronized(this) {
            // Example: flags 0 become 0x2, and in executeBindings 0x2 & 0x6 = 0x2, so the EditText
            // is written.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.feedback);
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
                // Only field 0 is observed; any other field id reports no change.
                return onChangeNavigationBar((cn.pelbetro.car.databinding.TitleLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNavigationBar(cn.pelbetro.car.databinding.TitleLayoutBinding NavigationBar, int fieldId) {
        // Only a change reported as BR._all marks bit 0x1; a single named property of the title
        // bar returns false here.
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
        // Copying and zeroing under the lock means a setter that runs during this pass sets a
        // fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        weldevo.laosclient.model.Feedback feedback = mFeedback;
        java.lang.String feedbackContent = null;

        // Feedback is not observable, so the text follows only setFeedback and full rebinds.
        if ((dirtyFlags & 0x6L) != 0) {
                // A null feedback leaves feedbackContent null, which empties the EditText; a
                // change limited to the title bar (flags 0x1, 0x1 & 0x6 = 0) skips this block and
                // keeps the user's typing.
                if (feedback != null) {
                    feedbackContent = feedback.content;
                }
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.content, feedbackContent);
        }
        // Runs on every pass whatever the flags were; the title bar checks its own pending state.
        executeBindingsOn(navigationBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): navigationBar
        flag 1 (0x2L): feedback
        flag 2 (0x4L): null
    flag mapping end*/
}
