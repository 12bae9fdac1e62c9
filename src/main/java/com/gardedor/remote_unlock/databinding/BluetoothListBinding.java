/*
 * Gives typed access to the views of the bluetooth_list layout: a RecyclerView, a
 * SwipeRefreshLayout and the binding of the included top bar. Instances come either from the
 * inflate overloads on R.layout.bluetooth_list or from bind on an already inflated view, all
 * through ViewDataBinding. The fields are final and set once in the constructor, so they stay
 * valid for the life of the binding.
 */
package com.gardedor.remote_unlock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gardedor.remote_unlock.R;

public abstract class BluetoothListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView lstBLUETOOTH;

  @NonNull
  public final SwipeRefreshLayout lstBLUETOOTHSwipe;

  /**
   * This is a nested binding, so the top bar's own views are reached through its fields rather
   * than directly.
   */
  @NonNull
  public final QmuiTopbarBinding topbar;

  /**
   * Stores views already located by a subclass. _localFieldCount goes to ViewDataBinding
   * unchanged.
   */
  protected BluetoothListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView lstBLUETOOTH, SwipeRefreshLayout lstBLUETOOTHSwipe, QmuiTopbarBinding topbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lstBLUETOOTH = lstBLUETOOTH;
    this.lstBLUETOOTHSwipe = lstBLUETOOTHSwipe;
    this.topbar = topbar;
  }

  @NonNull
  public static BluetoothListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BluetoothListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<BluetoothListBinding>inflateInternal(inflater, R.layout.bluetooth_list, root, attachToRoot, component);
  }

  @NonNull
  public static BluetoothListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BluetoothListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view is detached.
    return ViewDataBinding.<BluetoothListBinding>inflateInternal(inflater, R.layout.bluetooth_list, null, false, component);
  }

  public static BluetoothListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BluetoothListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from bluetooth_list.
    return (BluetoothListBinding)bind(component, view, R.layout.bluetooth_list);
  }
}
