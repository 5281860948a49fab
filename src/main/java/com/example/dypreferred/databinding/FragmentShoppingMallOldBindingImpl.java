/*
 * Binds the older shopping mall layout, in which the scroll view itself is the root, and keeps two
 * nested layout bindings, a search bar and a daily section, in step with it. The static tables lay
 * out an 18-slot array for mapBindings, and the private constructor casts each slot into a
 * superclass field. mDirtyFlags holds bit 0 for the search include, bit 1 for the daily include
 * and bit 2 for this binding. invalidateAll, the change callbacks and executeBindings set or clear
 * those bits, and each also forwards the same step to the nested bindings.
 */
package com.example.dypreferred.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.dypreferred.BR;

public class FragmentShoppingMallOldBindingImpl extends FragmentShoppingMallOldBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Must match the 18 passed to mapBindings, giving slots 0 to 17.
        sIncludes = new IncludedLayouts(18);
        // The ConstraintLayout in slot 1 holds both includes: the search layout in slot 2 and the
        // daily layout in slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"include_search", "include_day_per"},
            new int[] {2, 3},
            new int[] {com.example.dypreferred.R.layout.include_search,
                com.example.dypreferred.R.layout.include_day_per});
        // Ids take slots 4 to 17; svHome has no id entry because it is the root and always lands
        // in slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.example.dypreferred.R.id.llSelect, 4);
        sViewsWithIds.put(com.example.dypreferred.R.id.ivSelect, 5);
        sViewsWithIds.put(com.example.dypreferred.R.id.tvClassifyName, 6);
        sViewsWithIds.put(com.example.dypreferred.R.id.rvGoodsTab, 7);
        sViewsWithIds.put(com.example.dypreferred.R.id.ivCart, 8);
        sViewsWithIds.put(com.example.dypreferred.R.id.bannerGood, 9);
        sViewsWithIds.put(com.example.dypreferred.R.id.tvSubsidy, 10);
        sViewsWithIds.put(com.example.dypreferred.R.id.tvEndTime, 11);
        sViewsWithIds.put(com.example.dypreferred.R.id.rvSubsidy, 12);
        sViewsWithIds.put(com.example.dypreferred.R.id.tvPer, 13);
        sViewsWithIds.put(com.example.dypreferred.R.id.rvDayPer, 14);
        sViewsWithIds.put(com.example.dypreferred.R.id.tvGoods, 15);
        sViewsWithIds.put(com.example.dypreferred.R.id.rvGoods, 16);
        sViewsWithIds.put(com.example.dypreferred.R.id.groupPay, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FragmentShoppingMallOldBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans the tree under root and returns the 18 slots that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentShoppingMallOldBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, one for each include, matching cases 0 and 1 in onFieldChange; svHome
        // is taken from slot 0, the root.
        super(bindingComponent, root, 2
            , (com.youth.banner.Banner) bindings[9]
            , (androidx.constraintlayout.widget.Group) bindings[17]
            , (com.example.dypreferred.databinding.IncludeDayPerBinding) bindings[3]
            , (com.example.dypreferred.databinding.IncludeSearchBinding) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            );
        // Registers both includes as children so that their changes reach onFieldChange.
        setContainedBinding(this.inDayPer);
        setContainedBinding(this.includeSearch);
        // Slot 1 has no id or field in the superclass, so it is kept privately, only so its tag
        // can be cleared.
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // The root is exposed as svHome, so its mapping tag is cleared through that field instead
        // of through a private root field.
        this.svHome.setTag(null);
        setRootTag(root);
        // Sets the first dirty state and schedules the initial bind, which replaces the all-ones
        // starting value of mDirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 2, this binding's own bit, is set here; the includes are reset by their
                // own invalidateAll calls next.
                mDirtyFlags = 0x4L;
        }
        includeSearch.invalidateAll();
        inDayPer.invalidateAll();
        requestRebind();
    }

    /**
     * Checks the local bits first, then each include in turn, and returns true at the first one
     * with pending work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeSearch.hasPendingBindings()) {
            return true;
        }
        if (inDayPer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * The nested bindings are given the same owner explicitly, because they hold their own
     * lifecycle state.
     */
    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeSearch.setLifecycleOwner(lifecycleOwner);
        inDayPer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Slot 0 is the search include and 1 the daily include; any other id returns false and marks
     * nothing dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeSearch((com.example.dypreferred.databinding.IncludeSearchBinding) object, fieldId);
            case 1 :
                return onChangeInDayPer((com.example.dypreferred.databinding.IncludeDayPerBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all sets bit 0; for instance 0x2 becomes 0x3. Other field ids return false.
     */
    private boolean onChangeIncludeSearch(com.example.dypreferred.databinding.IncludeSearchBinding IncludeSearch, int fieldId) {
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
    /**
     * Only BR._all sets bit 1; for instance 0x0 becomes 0x2. Other field ids return false.
     */
    private boolean onChangeInDayPer(com.example.dypreferred.databinding.IncludeDayPerBinding InDayPer, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Clears the bits under the lock before rebinding the children, so that a change arriving
     * during the rebind is kept as a new bit.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeSearch);
        executeBindingsOn(inDayPer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeSearch
        flag 1 (0x2L): inDayPer
        flag 2 (0x4L): null
    flag mapping end*/
}
