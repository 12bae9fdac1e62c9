/*
 * Declares the binding type for the settings_menu layout, which exposes no view fields, along with
 * the static ways to obtain one. Each inflate overload ends in inflateInternal with
 * R.layout.settings_menu, and each bind overload passes an existing view to ViewDataBinding.bind.
 * The non-deprecated forms only fill in DataBindingUtil's default component.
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

public abstract class SettingsMenuBinding extends ViewDataBinding {

    protected SettingsMenuBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    
    
    /**
     * With attachToRoot false, root only supplies layout parameters, and the inflated view is not
     * added to it.
     */
    public static SettingsMenuBinding inflate(@NonNull LayoutInflater inflater, 
      @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    

    @Deprecated
    public static SettingsMenuBinding inflate(@NonNull 
    LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable 
    Object component) {
        return ViewDataBinding.<SettingsMenuBinding>inflateInternal(inflater, R.layout.settings_menu, root, attachToRoot, component);
    }

    
    
    /**
     * Passes a null parent and attachToRoot false, so the inflated tree gets no parent layout
     * parameters and stays detached.
     */
    public static SettingsMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    

    @Deprecated
    public static SettingsMenuBinding inflate(@NonNull 
    LayoutInflater inflater, @Nullable 
    Object component) {
        return ViewDataBinding.<SettingsMenuBinding>inflateInternal(inflater, R.layout.settings_menu, null, false, component);
    }

    
    
    /**
     * The view must be the root of a settings_menu layout; the cast relies on the binding produced
     * for that layout id.
     */
    public static SettingsMenuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    

    @Deprecated
    public static SettingsMenuBinding bind(@NonNull 
    View view, @Nullable 
    Object component) {
        return (SettingsMenuBinding)bind(component, view, R.layout.settings_menu);
    }

    
}
