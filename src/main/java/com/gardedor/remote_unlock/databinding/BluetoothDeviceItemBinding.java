/*
 * Gives typed access to the views of the bluetooth_device_item layout: a card and two text views.
 * Instances come either from the inflate overloads, which inflate R.layout.bluetooth_device_item,
 * or from bind, which wraps a view already inflated from it. Every path ends in ViewDataBinding.
 * The fields are final and set once in the constructor.
 */
package com.gardedor.remote_unlock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardedor.remote_unlock.R;

public abstract class BluetoothDeviceItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardBLUETOOTH;

  @NonNull
  public final TextView nameBluetoothDeviceMac;

  @NonNull
  public final TextView nameBluetoothDeviceName;

  /**
   * Stores views already located by a subclass. _localFieldCount is passed through as the number
   * of observed field slots.
   */
  protected BluetoothDeviceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardBLUETOOTH, TextView nameBluetoothDeviceMac, TextView nameBluetoothDeviceName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardBLUETOOTH = cardBLUETOOTH;
    this.nameBluetoothDeviceMac = nameBluetoothDeviceMac;
    this.nameBluetoothDeviceName = nameBluetoothDeviceName;
  }

  @NonNull
  public static BluetoothDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BluetoothDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given with attachToRoot false, root only supplies layout parameters and the
    // item is not added to it.
    return ViewDataBinding.<BluetoothDeviceItemBinding>inflateInternal(inflater, R.layout.bluetooth_device_item, root, attachToRoot, component);
  }

  @NonNull
  public static BluetoothDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BluetoothDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the item view is detached.
    return ViewDataBinding.<BluetoothDeviceItemBinding>inflateInternal(inflater, R.layout.bluetooth_device_item, null, false, component);
  }

  public static BluetoothDeviceItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BluetoothDeviceItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from bluetooth_device_item.
    return (BluetoothDeviceItemBinding)bind(component, view, R.layout.bluetooth_device_item);
  }
}
