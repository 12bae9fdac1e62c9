/*
 * Abstract binding for activity_welcome2 that gives typed fields for an enter button, an agreement
 * checkbox and two text views, one for the privacy text and one for the user agreement text. The
 * static inflate and bind helpers pair up. Those without a component use DataBindingUtil's default
 * and call the deprecated ones, which resolve the binding against R.layout.activity_welcome2.
 */
package com.gardedor.remote_unlock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import com.gardedor.remote_unlock.R;

public abstract class ActivityWelcome2Binding extends ViewDataBinding {
  @NonNull
  public final QMUIRoundButton btnEnter;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvUserAgreement;

  /**
   * The subclass supplies the four views already found in the tree. They are stored in parameter
   * order: button, checkbox, privacy text, agreement text.
   */
  protected ActivityWelcome2Binding(Object _bindingComponent, View _root, int _localFieldCount, QMUIRoundButton btnEnter, CheckBox cbAgree, TextView tvPrivacy, TextView tvUserAgreement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEnter = btnEnter;
    this.cbAgree = cbAgree;
    this.tvPrivacy = tvPrivacy;
    this.tvUserAgreement = tvUserAgreement;
  }

  @NonNull
  public static ActivityWelcome2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWelcome2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root.
    return ViewDataBinding.<ActivityWelcome2Binding>inflateInternal(inflater, R.layout.activity_welcome2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWelcome2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWelcome2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false return the view detached.
    return ViewDataBinding.<ActivityWelcome2Binding>inflateInternal(inflater, R.layout.activity_welcome2, null, false, component);
  }

  public static ActivityWelcome2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWelcome2Binding bind(@NonNull View view, @Nullable Object component) {
    // The result is the general binding type and is cast.
    return (ActivityWelcome2Binding)bind(component, view, R.layout.activity_welcome2);
  }
}
