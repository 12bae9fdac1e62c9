/*
 * Concrete binding for wifi_list, which includes the qmui_topbar layout as a nested binding and
 * evaluates no expressions of its own. mapBindings fills a five-slot array holding the root,
 * topbar, title, swipe layout and list. The constructor unpacks that array, links topbar as a
 * contained binding and invalidates everything. Invalidation, pending checks, the lifecycle owner
 * and executeBindings all forward to topbar, so the included bar refreshes together with this
 * layout.
 */
package com.gardedor.remote_unlock.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gardedor.remote_unlock.BR;
import com.gardedor.remote_unlock.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public class WifiListBindingImpl extends WifiListBinding  {

    
    
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, holds one include: the qmui_topbar layout goes into slot 1, which the
        // constructor casts to QmuiTopbarBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"qmui_topbar"},
            new int[] {1},
            new int[] {R.layout.qmui_topbar});
        // Maps view ids to slots 2 to 4; these numbers must match the bindings indexes the private
        // constructor reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_WLAN_status, 2);
        sViewsWithIds.put(R.id.lst_WLAN_swipe, 3);
        sViewsWithIds.put(R.id.lst_WLAN, 4);
    }
    // views
    @NonNull
    private final QMUILinearLayout mboundView0;

    public WifiListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private WifiListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for topbar, matching case 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[4]
            , (SwipeRefreshLayout) bindings[3]
            , (TextView) bindings[2]
            , (QmuiTopbarBinding) bindings[1]
            );
        this.mboundView0 = (QMUILinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.topbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns bit 1 (0x2), the whole-binding flag, then invalidates topbar separately
                // so both layouts rebind.
                mDirtyFlags = 0x2L;
        }
        topbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (topbar.hasPendingBindings()) {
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout observes lifecycle-aware data with the same owner.
        topbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTopbar((QmuiTopbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopbar(QmuiTopbarBinding Topbar, int fieldId) {
        switch (fieldId) {
            // Only BR._all sets bit 0 (0x1) and asks for a rebind, turning flags of 0x2 into 0x3.
            // Any other field id is ignored.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Clears the flags, then immediately runs topbar's pending bindings, since this layout has
        // no expressions of its own.
        executeBindingsOn(topbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): topbar
        flag 1 (0x2L): null
    flag mapping end*/
}
