/*
 * Abstract binding for the data_management layout, exposing two QMUI round buttons and a
 * RecyclerView as public final fields filled by a concrete subclass. Each inflate and bind
 * overload ends in a call tied to R.layout.data_management. The overloads without a component
 * argument fill in DataBindingUtil's default component, and the deprecated overloads take an
 * explicit one.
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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import com.gardedor.remote_unlock.R;

public abstract class DataManagementBinding extends ViewDataBinding {
  @NonNull
  public final QMUIRoundButton btnFiles;

  @NonNull
  public final QMUIRoundButton btnP2p;

  @NonNull
  public final RecyclerView lstData;

  /**
   * The subclass pulls these views out of its slot array; the local field count tells the base
   * class how many observable objects the subclass tracks.
   */
  protected DataManagementBinding(Object _bindingComponent, View _root, int _localFieldCount, QMUIRoundButton btnFiles, QMUIRoundButton btnP2p, RecyclerView lstData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFiles = btnFiles;
    this.btnP2p = btnP2p;
    this.lstData = lstData;
  }

  @NonNull
  public static DataManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component so that every path reaches inflateInternal the same
    // way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DataManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; otherwise root only supplies
    // layout parameters, and the binding of the new view is returned.
    return ViewDataBinding.<DataManagementBinding>inflateInternal(inflater, R.layout.data_management, root, attachToRoot, component);
  }

  @NonNull
  public static DataManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DataManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the view is left detached and takes no layout parameters from a
    // container.
    return ViewDataBinding.<DataManagementBinding>inflateInternal(inflater, R.layout.data_management, null, false, component);
  }

  public static DataManagementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DataManagementBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from data_management, since the lookup is keyed by
    // that layout id.
    return (DataManagementBinding)bind(component, view, R.layout.data_management);
  }
}
