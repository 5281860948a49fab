/*
 * Binds the shopping member layout and keeps one nested title binding in step with it. The static
 * tables map the root, the include and three id views into a 5-slot array, and the private
 * constructor casts the slots into superclass fields. mDirtyFlags uses bit 0 for the title include
 * and bit 1 for this binding; invalidateAll, onFieldChange and executeBindings set or clear those
 * bits and pass the same step to the title binding.
 */
package com.example.dypreferred.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.dypreferred.BR;

public class FragmentShoppingMemberBindingImpl extends FragmentShoppingMemberBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size must match the 5 passed to mapBindings, giving slots 0 to 4.
        sIncludes = new IncludedLayouts(5);
        // The include sits directly under the root in slot 0, and its binding goes into slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"include_member_title"},
            new int[] {1},
            new int[] {com.example.dypreferred.R.layout.include_member_title});
        // Ids take slots 2 to 4, after the root and the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.example.dypreferred.R.id.rvGoodsTab, 2);
        sViewsWithIds.put(com.example.dypreferred.R.id.ivSelect, 3);
        sViewsWithIds.put(com.example.dypreferred.R.id.rvMem, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentShoppingMemberBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentShoppingMemberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, for the title include, matching the single case in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (com.example.dypreferred.databinding.IncludeMemberTitleBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.memberTitle);
        setRootTag(root);
        // Sets the first dirty state and schedules a bind, which replaces the all-ones starting
        // value of mDirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is this binding's own bit; the title include is reset separately just
                // below.
                mDirtyFlags = 0x2L;
        }
        memberTitle.invalidateAll();
        requestRebind();
    }

    /**
     * True if any local bit is set or if the title binding still has pending work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (memberTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        memberTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Only slot 0 is known; any other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMemberTitle((com.example.dypreferred.databinding.IncludeMemberTitleBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all sets bit 0, turning 0x0 into 0x1; other field ids return false.
     */
    private boolean onChangeMemberTitle(com.example.dypreferred.databinding.IncludeMemberTitleBinding MemberTitle, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are cleared before the child rebinds, so a change raised during that rebind is
        // not lost.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(memberTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): memberTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
