/*
 * Binds the unlock layout to the base class fields with no variables: a LinearLayout root and five
 * id-mapped views, namely a FrameLayout, two TextViews, a Lottie animation view and a QMUI round
 * button. mapBindings fills six slots from sViewsWithIds. The constructor passes them in the base
 * constructor's parameter order rather than slot order. invalidateAll sets a single dirty bit, and
 * executeBindings clears it without updating any view.
 */
package com.gardedor.remote_unlock.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gardedor.remote_unlock.R;

public class UnlockBindingImpl extends UnlockBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids take slots 1 to 5; slot 0 stays the root, kept here as mboundView0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.FingerMessage, 1);
        sViewsWithIds.put(R.id.tvFingerWarn, 2);
        sViewsWithIds.put(R.id.lavFingerPrint, 3);
        sViewsWithIds.put(R.id.textView2, 4);
        sViewsWithIds.put(R.id.btnFingerTip, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public UnlockBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, one for the root plus one for each of the five ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private UnlockBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go out as 1 (FrameLayout), 5 (button), 3 (animation view), 4 and 2 (TextViews); an
        // order that doesn't match the base constructor would give views to the wrong fields or
        // fail these casts.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[5]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is accepted and ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Overwritten with 0x1 by invalidateAll in the constructor.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
