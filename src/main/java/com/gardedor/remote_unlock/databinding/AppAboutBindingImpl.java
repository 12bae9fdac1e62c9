/*
 * Finds the app_about views in an inflated hierarchy and passes them to AppAboutBinding.
 * mapBindings fills an 8-slot array: slot 0 is the root RelativeLayout, and slots 1 to 7 come from
 * the id table in the static block. The layout has no variables or includes. A binding pass
 * therefore only clears the dirty flag under synchronized(this) and writes nothing to the views.
 */
package com.gardedor.remote_unlock.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class AppAboutBindingImpl extends AppAboutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout includes no other layouts, hence null here.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, R.id.btn_settings lands in slot 7, which the private constructor casts to
        // btnSettings.
        sViewsWithIds.put(com.gardedor.remote_unlock.R.id.welcome_icon, 1);
        sViewsWithIds.put(com.gardedor.remote_unlock.R.id.welcome_text, 2);
        sViewsWithIds.put(com.gardedor.remote_unlock.R.id.welcome_text_eng, 3);
        sViewsWithIds.put(com.gardedor.remote_unlock.R.id.text_version, 4);
        sViewsWithIds.put(com.gardedor.remote_unlock.R.id.text_developer, 5);
        sViewsWithIds.put(com.gardedor.remote_unlock.R.id.btn_downloadPC, 6);
        sViewsWithIds.put(com.gardedor.remote_unlock.R.id.btn_settings, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public AppAboutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AppAboutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, which is why onFieldChange always returns false. Arguments follow
        // the superclass parameter order, so btnDownloadPC comes from slot 6, ahead of the views
        // in lower slots.
        super(bindingComponent, root, 0
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[6]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks bit 0 dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules a pass rather than running it at once. hasPendingBindings
        // reports true until executeBindings clears the flag.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
