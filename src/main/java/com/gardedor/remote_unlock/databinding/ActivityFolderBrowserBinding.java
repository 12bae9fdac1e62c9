/*
 * Holds typed references to the RecyclerView and the included top bar of activity_folder_browser,
 * and offers static methods to inflate or bind that layout. Every overload ends in
 * ViewDataBinding.inflateInternal or bind with that layout id. The forms without a component pass
 * DataBindingUtil's default component.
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

import com.gardedor.remote_unlock.R;

public abstract class ActivityFolderBrowserBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView lstFolderFiles;

  @NonNull
  public final QmuiTopbarBinding topbar;

  /**
   * Stores the views handed over by a concrete subclass; the class is abstract, so instances come
   * from the inflate and bind methods.
   */
  protected ActivityFolderBrowserBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView lstFolderFiles, QmuiTopbarBinding topbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lstFolderFiles = lstFolderFiles;
    this.topbar = topbar;
  }

  @NonNull
  public static ActivityFolderBrowserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFolderBrowserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFolderBrowserBinding>inflateInternal(inflater, R.layout.activity_folder_browser, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFolderBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFolderBrowserBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the layout_ attributes on the root in the XML
    // are not applied until the caller adds the view to a parent.
    return ViewDataBinding.<ActivityFolderBrowserBinding>inflateInternal(inflater, R.layout.activity_folder_browser, null, false, component);
  }

  public static ActivityFolderBrowserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFolderBrowserBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_folder_browser.
    return (ActivityFolderBrowserBinding)bind(component, view, R.layout.activity_folder_browser);
  }
}
