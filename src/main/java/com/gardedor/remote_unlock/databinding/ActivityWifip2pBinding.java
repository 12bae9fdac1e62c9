/*
 * Gives typed access to the views of the activity_wifip2p layout: four round buttons, two cards,
 * two text labels, a discovery switch and the binding of the included top bar. Callers get an
 * instance in one of two ways: by inflating the layout through one of the inflate overloads, or by
 * wrapping an already inflated view with bind. Every overload ends in ViewDataBinding with
 * R.layout.activity_wifip2p. The fields are final and set once in the constructor, so they stay
 * valid for the life of the binding.
 */
package com.gardedor.remote_unlock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardedor.remote_unlock.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public abstract class ActivityWifip2pBinding extends ViewDataBinding {
  @NonNull
  public final QMUIRoundButton btnLook;

  @NonNull
  public final QMUIRoundButton btnQrTransfer;

  @NonNull
  public final QMUIRoundButton btnReceive;

  @NonNull
  public final QMUIRoundButton btnTransfer;

  @NonNull
  public final CardView cvSelectDevice;

  @NonNull
  public final CardView cvSelectFile;

  @NonNull
  public final TextView labelSelectedDevices;

  @NonNull
  public final Switch shEnableDiscovery;

  /**
   * The included top bar is held as its own binding object rather than as a plain view, so its
   * child views are reached through topbar's fields.
   */
  @NonNull
  public final QmuiTopbarBinding topbar;

  @NonNull
  public final TextView tvSelectedDevices;

  @NonNull
  public final TextView tvSelectedFiles;

  /**
   * The views arrive already located by a subclass, and this constructor only stores them.
   * _localFieldCount is passed through to ViewDataBinding as the number of observed field slots.
   */
  protected ActivityWifip2pBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIRoundButton btnLook, QMUIRoundButton btnQrTransfer, QMUIRoundButton btnReceive,
      QMUIRoundButton btnTransfer, CardView cvSelectDevice, CardView cvSelectFile,
      TextView labelSelectedDevices, Switch shEnableDiscovery, QmuiTopbarBinding topbar,
      TextView tvSelectedDevices, TextView tvSelectedFiles) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLook = btnLook;
    this.btnQrTransfer = btnQrTransfer;
    this.btnReceive = btnReceive;
    this.btnTransfer = btnTransfer;
    this.cvSelectDevice = cvSelectDevice;
    this.cvSelectFile = cvSelectFile;
    this.labelSelectedDevices = labelSelectedDevices;
    this.shEnableDiscovery = shEnableDiscovery;
    this.topbar = topbar;
    this.tvSelectedDevices = tvSelectedDevices;
    this.tvSelectedFiles = tvSelectedFiles;
  }

  @NonNull
  public static ActivityWifip2pBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component from DataBindingUtil, which may be null when none
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWifip2pBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters; with attachToRoot true, the inflated view is also added to
    // root.
    return ViewDataBinding.<ActivityWifip2pBinding>inflateInternal(inflater, R.layout.activity_wifip2p, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWifip2pBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWifip2pBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view is detached and has no parent layout parameters until
    // the caller adds it somewhere.
    return ViewDataBinding.<ActivityWifip2pBinding>inflateInternal(inflater, R.layout.activity_wifip2p, null, false, component);
  }

  public static ActivityWifip2pBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWifip2pBinding bind(@NonNull View view, @Nullable Object component) {
    // Maps an existing hierarchy; the cast holds only if the view was inflated from
    // activity_wifip2p.
    return (ActivityWifip2pBinding)bind(component, view, R.layout.activity_wifip2p);
  }
}
