/*
 * Wires the views of a shopping mall fragment layout to fields and keeps two nested layout
 * bindings, a search bar and a daily section, in step with this one. The static tables tell
 * mapBindings which slot of a 21-element array each view or nested binding lands in; the private
 * constructor then casts those slots into the superclass fields. A long bit set, mDirtyFlags,
 * records what needs rebinding: bit 0 for the search include, bit 1 for the daily include and bit
 * 2 for this binding itself. invalidateAll, the field-change callbacks and executeBindings set and
 * clear those bits, and each of them forwards the same step to both nested bindings.
 */
package com.example.dypreferred.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.dypreferred.BR;

public class FragmentShoppingMallBindingImpl extends FragmentShoppingMallBinding  {

    /**
     * Describes which layouts are included inside which parent slot, so mapBindings can create
     * their bindings in place.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Maps layout view ids to slot indexes in the bindings array; views with no entry here and no
     * include are not captured.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size must match the 21 passed to mapBindings, covering slots 0 to 20.
        sIncludes = new IncludedLayouts(21);
        // Slot 1, the inner ConstraintLayout, hosts both includes: the search layout goes to slot
        // 2 and the daily layout to slot 3, and the constructor casts those slots to
        // IncludeSearchBinding and IncludeDayPerBinding.
        sIncludes.setIncludes(1, 
            new String[] {"include_search", "include_day_per"},
            new int[] {2, 3},
            new int[] {com.example.dypreferred.R.layout.include_search,
                com.example.dypreferred.R.layout.include_day_per});
        // Ids fill slots 4 to 20, so none of them clash with the root in slot 0, the parent in
        // slot 1 or the include slots 2 and 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.example.dypreferred.R.id.svHome, 4);
        sViewsWithIds.put(com.example.dypreferred.R.id.llSelect, 5);
        sViewsWithIds.put(com.example.dypreferred.R.id.ivSelect, 6);
        sViewsWithIds.put(com.example.dypreferred.R.id.tvClassifyName, 7);
        sViewsWithIds.put(com.example.dypreferred.R.id.bannerGood, 8);
        sViewsWithIds.put(com.example.dypreferred.R.id.rvGoodsTab, 9);
        sViewsWithIds.put(com.example.dypreferred.R.id.tvSubsidy, 10);
        sViewsWithIds.put(com.example.dypreferred.R.id.tvEnd, 11);
        sViewsWithIds.put(com.example.dypreferred.R.id.tvEndTime, 12);
        sViewsWithIds.put(com.example.dypreferred.R.id.rvSubsidy, 13);
        sViewsWithIds.put(com.example.dypreferred.R.id.tvPer, 14);
        sViewsWithIds.put(com.example.dypreferred.R.id.rvDayPer, 15);
        sViewsWithIds.put(com.example.dypreferred.R.id.tvGoods, 16);
        sViewsWithIds.put(com.example.dypreferred.R.id.rvGoods, 17);
        sViewsWithIds.put(com.example.dypreferred.R.id.groupPay, 18);
        sViewsWithIds.put(com.example.dypreferred.R.id.groupGone, 19);
        sViewsWithIds.put(com.example.dypreferred.R.id.ivCart, 20);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Slot 0 is the root layout and slot 1 the parent of the includes; neither has an id entry, so
     * both are kept only as private fields.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    /**
     * mapBindings walks the view tree under root once and returns the filled 21-slot array that
     * the private constructor unpacks.
     */
    public FragmentShoppingMallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentShoppingMallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of local observable fields, one for each nested binding, matching
        // cases 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2
            , (com.youth.banner.Banner) bindings[8]
            , (androidx.constraintlayout.widget.Group) bindings[19]
            , (androidx.constraintlayout.widget.Group) bindings[18]
            , (com.example.dypreferred.databinding.IncludeDayPerBinding) bindings[3]
            , (com.example.dypreferred.databinding.IncludeSearchBinding) bindings[2]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            );
        // Registers each nested binding as a child, so that changes it reports reach onFieldChange
        // here.
        setContainedBinding(this.inDayPer);
        setContainedBinding(this.includeSearch);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout tag used during mapping so that the view is not treated as an unbound
        // tagged view later.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Attaches this binding to the root view, which allows it to be looked up again from that
        // view.
        setRootTag(root);
        // Forces a first full bind and sets the dirty bits, which replaces the all-ones starting
        // value of mDirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 2, this binding's own bit; the includes are invalidated through
                // their own invalidateAll calls just below.
                mDirtyFlags = 0x4L;
        }
        includeSearch.invalidateAll();
        inDayPer.invalidateAll();
        // Schedules executeBindings rather than running it at once.
        requestRebind();
    }

    /**
     * True if any local bit is set or if either nested binding still has work; the lock covers
     * only the read of mDirtyFlags.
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

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each nested binding is given the same owner, because they hold their own state and do
        // not inherit it from this binding.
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
     * localFieldId is the index given when the nested binding was registered: 0 is the search
     * include and 1 the daily include. Any other id returns false and marks nothing.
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
     * Only a change reported as BR._all sets bit 0. For example, with flags at 0 the result is
     * 0x1, and hasPendingBindings then returns true. Any other field id returns false.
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
     * Only BR._all sets bit 1, so flags of 0x1 become 0x3. Any other field id returns false.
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
     * Clears every bit before running the children, so that a change reported while the children
     * rebind sets a fresh bit instead of being wiped out.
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
