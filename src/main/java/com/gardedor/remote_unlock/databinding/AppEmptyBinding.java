/*
 * Typed binding for the app_empty layout, which exposes no views beyond the root. The inflate
 * overloads inflate R.layout.app_empty, and bind wraps a view already inflated from it; all of
 * them go through ViewDataBinding.
 */
package com.gardedor.remote_unlock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardedor.remote_unlock.R;

public abstract class AppEmptyBinding extends ViewDataBinding {
  /**
   * Holds no fields of its own. _localFieldCount is passed to ViewDataBinding as is.
   */
  protected AppEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static AppEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AppEmptyBinding>inflateInternal(inflater, R.layout.app_empty, root, attachToRoot, component);
  }

  @NonNull
  public static AppEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the view is detached.
    return ViewDataBinding.<AppEmptyBinding>inflateInternal(inflater, R.layout.app_empty, null, false, component);
  }

  public static AppEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from app_empty.
    return (AppEmptyBinding)bind(component, view, R.layout.app_empty);
  }
}
