/*
 * Abstract binding for the qmui_topbar layout, exposing its QMUITopBarLayout as topbar. This
 * binding is what BluetoothListBindingImpl receives for its included top bar. Every inflate and
 * bind overload ends at R.layout.qmui_topbar, using DataBindingUtil's default component unless a
 * deprecated overload passes one in.
 */
package com.gardedor.remote_unlock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import com.gardedor.remote_unlock.R;

public abstract class QmuiTopbarBinding extends ViewDataBinding {
  @NonNull
  public final QMUITopBarLayout topbar;

  /**
   * The subclass passes the layout's root, which is the top bar view itself.
   */
  protected QmuiTopbarBinding(Object _bindingComponent, View _root, int _localFieldCount, QMUITopBarLayout topbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topbar = topbar;
  }

  @NonNull
  public static QmuiTopbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component and defers to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QmuiTopbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflated into root only when attachToRoot is true; otherwise root just lends layout
    // parameters.
    return ViewDataBinding.<QmuiTopbarBinding>inflateInternal(inflater, R.layout.qmui_topbar, root, attachToRoot, component);
  }

  @NonNull
  public static QmuiTopbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QmuiTopbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, leaving the top bar detached.
    return ViewDataBinding.<QmuiTopbarBinding>inflateInternal(inflater, R.layout.qmui_topbar, null, false, component);
  }

  public static QmuiTopbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QmuiTopbarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view built from qmui_topbar.
    return (QmuiTopbarBinding)bind(component, view, R.layout.qmui_topbar);
  }
}
