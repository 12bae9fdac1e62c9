/*
 * Locates the views of activity_wifip2p in an inflated hierarchy and hands them to
 * ActivityWifip2pBinding, while keeping the nested top bar binding in step with it. The public
 * constructor runs mapBindings over a 12-slot array whose indices come from the static tables:
 * slot 0 is the root layout, slot 1 is the included top bar, and slots 2 to 11 are the views with
 * ids. Rebinding is driven by mDirtyFlags, guarded by synchronized(this). invalidateAll and top
 * bar changes set bits, and executeBindings clears them and forwards the pass to the top bar. The
 * layout declares no variables, so no data is written to the views.
 */
package com.gardedor.remote_unlock.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityWifip2pBindingImpl extends ActivityWifip2pBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 12 matches the slot count passed to mapBindings. The include entry on slot 0
        // says the root contains one qmui_topbar layout, and its binding goes into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"qmui_topbar"},
            new int[] {1},
            new int[] {com.gardedor.remote_unlock.R.layout.qmui_topbar});
        // Maps each view id to its slot. For example, R.id.btn_look goes to slot 8, which the
        // private constructor casts back to btnLook.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.gardedor.remote_unlock.R.id.sh_enable_discovery, 2);
        sViewsWithIds.put(com.gardedor.remote_unlock.R.id.cv_select_device, 3);
        sViewsWithIds.put(com.gardedor.remote_unlock.R.id.label_selected_devices, 4);
        sViewsWithIds.put(com.gardedor.remote_unlock.R.id.tv_selected_devices, 5);
        sViewsWithIds.put(com.gardedor.remote_unlock.R.id.cv_select_file, 6);
        sViewsWithIds.put(com.gardedor.remote_unlock.R.id.tv_selected_files, 7);
        sViewsWithIds.put(com.gardedor.remote_unlock.R.id.btn_look, 8);
        sViewsWithIds.put(com.gardedor.remote_unlock.R.id.btn_receive, 9);
        sViewsWithIds.put(com.gardedor.remote_unlock.R.id.btn_transfer, 10);
        sViewsWithIds.put(com.gardedor.remote_unlock.R.id.btn_qr_transfer, 11);
    }
    // views
    @NonNull
    private final com.qmuiteam.qmui.layout.QMUILinearLayout mboundView0;

    public ActivityWifip2pBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityWifip2pBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: the second one,
        // btnQrTransfer, is read from slot 11. The 1 reserves one observed field, local field 0,
        // for the top bar.
        super(bindingComponent, root, 1
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[8]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[11]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[9]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Switch) bindings[2]
            , (com.gardedor.remote_unlock.databinding.QmuiTopbarBinding) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (com.qmuiteam.qmui.layout.QMUILinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the top bar as a child, so its changes reach onFieldChange as local field 0.
        setContainedBinding(this.topbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 1 and drops bit 0. topbar.invalidateAll then marks the child
                // separately.
                mDirtyFlags = 2L;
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        topbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTopbar((com.gardedor.remote_unlock.databinding.QmuiTopbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopbar(com.gardedor.remote_unlock.databinding.QmuiTopbarBinding Topbar, int fieldId) {
        // fieldId 0 means the whole child changed. Any other field id leaves the flags as they are
        // and reports no change.
        if (fieldId == 0) {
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
            mDirtyFlags = 0;
        }
        // Runs any pending binding pass on the child in the same pass as this one.
        executeBindingsOn(topbar);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every variable id without storing anything.
        return true;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): topbar
        flag 1 (0x2L): null
    flag mapping end*/
}
