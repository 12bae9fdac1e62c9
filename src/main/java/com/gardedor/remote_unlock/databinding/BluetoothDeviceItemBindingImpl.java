/*
 * Concrete binding for one Bluetooth device item view. The root is a CardView in slot 0, and two
 * text views sit in slots 1 and 2 by id. The root is passed to the base class alongside the two
 * texts, so the item's card is itself a bound field rather than a separate private root. A single
 * dirty bit, set by invalidateAll and cleared by executeBindings, is all the state kept, and no
 * view is written.
 */
package com.gardedor.remote_unlock.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gardedor.remote_unlock.R;

public class BluetoothDeviceItemBindingImpl extends BluetoothDeviceItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 holds the view with id name_bluetooth_device_name and slot 2 the view with id
        // name_bluetooth_device_mac.
        sViewsWithIds.put(R.id.name_bluetooth_device_name, 1);
        sViewsWithIds.put(R.id.name_bluetooth_device_mac, 2);
    }

    public BluetoothDeviceItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the array size: the card plus the two text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private BluetoothDeviceItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the mac view from slot 2 before the name view from slot 1, so
        // the indices run out of order here.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // The card is the root, so the marker tag is cleared through the inherited field.
        this.cardBLUETOOTH.setTag(null);
        setRootTag(root);
        // Narrows the all-ones initial flags to 0x1 and schedules a bind.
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
        // Accepts any id without storing it.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
