/*
 * Abstract binding type for activity_shorcut with no view fields, so only the root is available
 * through the base class. The static helpers pair up: the overloads without a component use
 * DataBindingUtil's default and call the deprecated overloads, which inflate or bind against
 * R.layout.activity_shorcut.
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

public abstract class ActivityShorcutBinding extends ViewDataBinding {
  /**
   * Just forwards the component, root and local field count; nothing else is stored.
   */
  protected ActivityShorcutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityShorcutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShorcutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new view to root.
    return ViewDataBinding.<ActivityShorcutBinding>inflateInternal(inflater, R.layout.activity_shorcut, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShorcutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShorcutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false return the view detached.
    return ViewDataBinding.<ActivityShorcutBinding>inflateInternal(inflater, R.layout.activity_shorcut, null, false, component);
  }

  public static ActivityShorcutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShorcutBinding bind(@NonNull View view, @Nullable Object component) {
    // The result comes back as the general binding type and is cast.
    return (ActivityShorcutBinding)bind(component, view, R.layout.activity_shorcut);
  }
}
