/*
 * Declares the binding type for the unlock_status layout, exposing a LinearLayout and two
 * TextViews from it. The protected constructor stores the three views a subclass supplies. The
 * static inflate and bind methods produce instances for R.layout.unlock_status, and the forms
 * without a component argument use DataBindingUtil's default component.
 */
package com.gardedor.remote_unlock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardedor.remote_unlock.R;

public abstract class UnlockStatusBinding extends ViewDataBinding {

    
        public final LinearLayout appwidget;
    
    
        /**
         * These TextView references are fixed at construction, so reading them never searches the
         * view tree again.
         */
        public final TextView appwidgetMethod;
    
    
        public final TextView appwidgetUser;
    
    

    protected UnlockStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout appwidget, TextView appwidgetMethod, TextView appwidgetUser) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appwidget = appwidget;
        this.appwidgetMethod = appwidgetMethod;
        this.appwidgetUser = appwidgetUser;
    }

    
    
    /**
     * A true attachToRoot adds the inflated tree to root; false uses root only for layout
     * parameters.
     */
    public static UnlockStatusBinding inflate(@NonNull LayoutInflater inflater, 
      @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    

    @Deprecated
    public static UnlockStatusBinding inflate(@NonNull 
    LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable 
    Object component) {
        return ViewDataBinding.<UnlockStatusBinding>inflateInternal(inflater, R.layout.unlock_status, root, attachToRoot, component);
    }

    
    
    public static UnlockStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    

    @Deprecated
    public static UnlockStatusBinding inflate(@NonNull 
    LayoutInflater inflater, @Nullable 
    Object component) {
        return ViewDataBinding.<UnlockStatusBinding>inflateInternal(inflater, R.layout.unlock_status, null, false, component);
    }

    
    
    public static UnlockStatusBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    

    /**
     * Casts the result of the base bind for the unlock_status id; the view passed in must be the
     * root of that layout.
     */
    @Deprecated
    public static UnlockStatusBinding bind(@NonNull 
    View view, @Nullable 
    Object component) {
        return (UnlockStatusBinding)bind(component, view, R.layout.unlock_status);
    }

    
}
