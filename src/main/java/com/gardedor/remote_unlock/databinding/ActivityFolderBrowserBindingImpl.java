/*
 * Binds the folder browser screen's views to typed fields. The constructor walks the inflated view
 * tree once and pulls out three things: the root LinearLayout, the RecyclerView with id
 * lst_folder_files, and the binding of the included qmui_topbar layout. It hands the last two to
 * the base class. A single dirty-flag word, guarded by this object's lock, records whether a
 * rebind is due. Invalidation, pending checks, the lifecycle owner and execution are each passed
 * on to the topbar binding so the two stay in step.
 */
package com.gardedor.remote_unlock.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.gardedor.remote_unlock.BR;
import com.gardedor.remote_unlock.R;

public class ActivityFolderBrowserBindingImpl extends ActivityFolderBrowserBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots in all: the root at 0, the included topbar at 1 and the list at 2. The
        // include sits under the view at index 0, and its binding is stored at index 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"qmui_topbar"},
            new int[] {1},
            new int[] {R.layout.qmui_topbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lst_folder_files, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityFolderBrowserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 3-entry array from the include and id tables above, and the private
        // constructor then reads that array by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityFolderBrowserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable local field, slot 0, which is the slot onFieldChange
        // tests.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.gardedor.remote_unlock.databinding.QmuiTopbarBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tag that the mapping step used to find the root.
        this.mboundView0.setTag(null);
        // Registers the topbar as contained, so its own rebind requests are routed through this
        // binding.
        setContainedBinding(this.topbar);
        setRootTag(root);
        // By now the field initializer has set mDirtyFlags to all ones; this narrows it to the
        // invalidate bit and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the bit above the single local field bit 0x1; any nonzero value makes
            // hasPendingBindings return true.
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
        // This binding's own flags are clear, so pending work can only come from the topbar.
        return topbar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and reports true for any id.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        topbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Example: the topbar field reports BR._all, so bit 0x1 is set and returning true tells
        // the base class to schedule a rebind. Any other slot or property id is ignored.
        if (localFieldId == 0 && fieldId == BR._all) {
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
            // The flags are cleared under the lock before the child runs, so a change that arrives
            // during the child's bind sets fresh bits instead of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(topbar);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
