/*
 * Abstract binding for the file_transfer_folder_show layout, whose only exposed view is the
 * TextView tvFileName. All inflate and bind overloads resolve to
 * R.layout.file_transfer_folder_show. The plain overloads supply DataBindingUtil's default
 * component, and the deprecated overloads pass a caller's component through.
 */
package com.gardedor.remote_unlock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.TextView;

import com.gardedor.remote_unlock.R;

public abstract class FileTransferFolderShowBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvFileName;

  /**
   * The subclass supplies tvFileName from its slot array, where it is the root view itself.
   */
  protected FileTransferFolderShowBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvFileName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvFileName = tvFileName;
  }

  @NonNull
  public static FileTransferFolderShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FileTransferFolderShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated TextView is added to root or only measured against
    // it.
    return ViewDataBinding.<FileTransferFolderShowBinding>inflateInternal(inflater, R.layout.file_transfer_folder_show, root, attachToRoot, component);
  }

  @NonNull
  public static FileTransferFolderShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FileTransferFolderShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<FileTransferFolderShowBinding>inflateInternal(inflater, R.layout.file_transfer_folder_show, null, false, component);
  }

  public static FileTransferFolderShowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FileTransferFolderShowBinding bind(@NonNull View view, @Nullable Object component) {
    // Only valid for a view inflated from this layout, or the cast fails.
    return (FileTransferFolderShowBinding)bind(component, view, R.layout.file_transfer_folder_show);
  }
}
