/*
 * Concrete binding for the goods details layout: it finds every view in one pass through a 51-slot
 * table and fills the parent's fields, with slot 2 holding the binding of the included search
 * layout. Rebind state lives in the mDirtyFlags bit mask. invalidateAll and change reports from
 * the included binding set bits, hasPendingBindings reads them, and executeBindings clears them
 * and passes the rebind on to the included binding. The layout declares no variables, so a binding
 * pass sets no view values in this class itself.
 */
package com.example.dypreferred.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.example.dypreferred.BR;
import com.example.dypreferred.R;

public class ActivityGoodsDetailsBindingImpl extends ActivityGoodsDetailsBinding {

    /**
     * Describes the single include: inside slot 1 (the view stored as clTitleBar), the
     * include_search_magnifier layout is bound into slot 2.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array, so the views listed here are found by id.
     * Slots 0, 1 and 2 are missing because they hold the root, the include's container and the
     * included binding.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 51 must equal the size passed to mapBindings and cover the highest slot, which is 50.
        sIncludes = new ViewDataBinding.IncludedLayouts(51);
        sIncludes.setIncludes(1, 
            new String[] {"include_search_magnifier"},
            new int[] {2},
            new int[] {R.layout.include_search_magnifier});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nsTitle, 3);
        sViewsWithIds.put(R.id.bannerGood, 4);
        sViewsWithIds.put(R.id.clFirstTab, 5);
        sViewsWithIds.put(R.id.llAdd, 6);
        sViewsWithIds.put(R.id.tvCheap, 7);
        // Slot numbers are array indexes. For example, R.id.tv_detail goes to slot 8, and the
        // constructor casts bindings[8] into the tvDetail position, so the field name does not
        // have to match the id spelling.
        sViewsWithIds.put(R.id.tv_detail, 8);
        sViewsWithIds.put(R.id.tv_style, 9);
        sViewsWithIds.put(R.id.tvTipPrice, 10);
        sViewsWithIds.put(R.id.tvPrice, 11);
        sViewsWithIds.put(R.id.tvSaled, 12);
        sViewsWithIds.put(R.id.cLSecondTab, 13);
        sViewsWithIds.put(R.id.tvSelected, 14);
        sViewsWithIds.put(R.id.tvDistribution, 15);
        sViewsWithIds.put(R.id.tvFreight, 16);
        sViewsWithIds.put(R.id.tvGoodsStyle, 17);
        sViewsWithIds.put(R.id.tvGoodsDistribution, 18);
        sViewsWithIds.put(R.id.tvGoodsFreigh, 19);
        sViewsWithIds.put(R.id.entre, 20);
        sViewsWithIds.put(R.id.ivDistribution, 21);
        sViewsWithIds.put(R.id.ivFreight, 22);
        sViewsWithIds.put(R.id.tvExplain, 23);
        sViewsWithIds.put(R.id.group3, 24);
        sViewsWithIds.put(R.id.clAppraiseTab, 25);
        sViewsWithIds.put(R.id.tvAppraise, 26);
        sViewsWithIds.put(R.id.ivAppraise, 27);
        sViewsWithIds.put(R.id.line, 28);
        sViewsWithIds.put(R.id.rvAppraise, 29);
        sViewsWithIds.put(R.id.llDetailTab, 30);
        sViewsWithIds.put(R.id.wbBigGoodShows, 31);
        sViewsWithIds.put(R.id.ivBigGoodShows, 32);
        sViewsWithIds.put(R.id.llFifthSee, 33);
        sViewsWithIds.put(R.id.rvGoodsSee, 34);
        sViewsWithIds.put(R.id.llBottom, 35);
        sViewsWithIds.put(R.id.ivBrand, 36);
        sViewsWithIds.put(R.id.tvBrand, 37);
        sViewsWithIds.put(R.id.ivServer, 38);
        sViewsWithIds.put(R.id.tvServer, 39);
        sViewsWithIds.put(R.id.tvAddCart, 40);
        sViewsWithIds.put(R.id.tvBuy, 41);
        sViewsWithIds.put(R.id.clTitle, 42);
        sViewsWithIds.put(R.id.vBg, 43);
        sViewsWithIds.put(R.id.ivDetailBack, 44);
        sViewsWithIds.put(R.id.ivDetailCollect, 45);
        // Same rule here: R.id.iv_detail_title in slot 46 becomes the ivDetailTitle field.
        sViewsWithIds.put(R.id.iv_detail_title, 46);
        sViewsWithIds.put(R.id.ivDetailShard, 47);
        sViewsWithIds.put(R.id.rvGoodsTitle, 48);
        sViewsWithIds.put(R.id.groupTitle, 49);
        sViewsWithIds.put(R.id.ivCart, 50);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * mapBindings walks the view tree from root once, fills a 51-entry array with views found by
     * tag or by sViewsWithIds, and creates the included binding; the private constructor then
     * unpacks that array.
     */
    public ActivityGoodsDetailsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }
    private ActivityGoodsDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the local field count, with the included search binding watched as local field 0.
        // Each cast takes a slot by index, so this argument list must line up with the parent
        // constructor's parameter order.
        super(bindingComponent, root, 1
            , (com.youth.banner.Banner) bindings[4]
            , (ConstraintLayout) bindings[13]
            , (ConstraintLayout) bindings[25]
            , (ConstraintLayout) bindings[5]
            , (ConstraintLayout) bindings[42]
            , (ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[20]
            , (Group) bindings[24]
            , (Group) bindings[49]
            , (com.example.dypreferred.databinding.IncludeSearchMagnifierBinding) bindings[2]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[38]
            , (android.view.View) bindings[28]
            , (android.widget.LinearLayout) bindings[6]
            , (ConstraintLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[33]
            , (NestedScrollView) bindings[3]
            , (RecyclerView) bindings[29]
            , (RecyclerView) bindings[34]
            , (RecyclerView) bindings[48]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[43]
            , (android.webkit.WebView) bindings[31]
            );
        // The root and slot 1 have no entry in sViewsWithIds, so they were found by their tags;
        // those tags are cleared once the views are found.
        this.clTitleBar.setTag(null);
        // Links the included binding to this one, so that rebind requests from it go through this
        // binding.
        setContainedBinding(this.inSearch);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on root so that DataBindingUtil.getBinding(root) can return it
        // later.
        setRootTag(root);
        // Marks everything dirty so that the first binding pass runs.
        invalidateAll();
    }

    /**
     * Replaces whatever bits were set with only 0x2, the all-invalid bit, then invalidates the
     * included binding too before scheduling a single rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        inSearch.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true while this mask is non-zero or the included binding still has work to do. For
     * example, right after construction the mask is 0x2, so this returns true until
     * executeBindings runs.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (inSearch.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * No variables are declared, so the value is ignored and true is returned for every id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * The included binding receives the same owner, so both follow one lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        inSearch.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only local field 0, the included binding, is handled; any other id returns false, which
     * requests no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInSearch((com.example.dypreferred.databinding.IncludeSearchMagnifierBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all, meaning every property changed, sets bit 0x1 and returns true; a change id for
     * a single property returns false and leaves the mask unchanged.
     */
    private boolean onChangeInSearch(com.example.dypreferred.databinding.IncludeSearchMagnifierBinding InSearch, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * The mask is cleared under the lock before any work starts, so a change that arrives during
     * the pass sets fresh bits; the included binding then runs its own pending bindings.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(inSearch);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): InSearch
        flag 1 (0x2L): null
    flag mapping end*/
}
