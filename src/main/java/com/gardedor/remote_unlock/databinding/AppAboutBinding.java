/*
 * Gives typed access to the views of the app_about layout: two round buttons, an image and four
 * text views. Instances come either from the inflate overloads, which inflate R.layout.app_about,
 * or from bind, which wraps a view already inflated from it. All paths end in ViewDataBinding. The
 * fields are final and set once, so they stay valid for the life of the binding.
 */
package com.gardedor.remote_unlock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardedor.remote_unlock.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public abstract class AppAboutBinding extends ViewDataBinding {
  @NonNull
  public final QMUIRoundButton btnDownloadPC;

  @NonNull
  public final QMUIRoundButton btnSettings;

  @NonNull
  public final TextView textDeveloper;

  @NonNull
  public final TextView textVersion;

  @NonNull
  public final ImageView welcomeIcon;

  @NonNull
  public final TextView welcomeText;

  @NonNull
  public final TextView welcomeTextEng;

  /**
   * Only stores views already located by a subclass. _localFieldCount goes to ViewDataBinding as
   * the number of observed field slots.
   */
  protected AppAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIRoundButton btnDownloadPC, QMUIRoundButton btnSettings, TextView textDeveloper,
      TextView textVersion, ImageView welcomeIcon, TextView welcomeText, TextView welcomeTextEng) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDownloadPC = btnDownloadPC;
    this.btnSettings = btnSettings;
    this.textDeveloper = textDeveloper;
    this.textVersion = textVersion;
    this.welcomeIcon = welcomeIcon;
    this.welcomeText = welcomeText;
    this.welcomeTextEng = welcomeTextEng;
  }

  @NonNull
  public static AppAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component from DataBindingUtil, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<AppAboutBinding>inflateInternal(inflater, R.layout.app_about, root, attachToRoot, component);
  }

  @NonNull
  public static AppAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the returned view is detached.
    return ViewDataBinding.<AppAboutBinding>inflateInternal(inflater, R.layout.app_about, null, false, component);
  }

  public static AppAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppAboutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from app_about.
    return (AppAboutBinding)bind(component, view, R.layout.app_about);
  }
}
