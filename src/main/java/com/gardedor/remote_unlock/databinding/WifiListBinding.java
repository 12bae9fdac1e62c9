/*
 * Declares the binding type for the wifi_list layout: a RecyclerView, a SwipeRefreshLayout, a
 * TextView, and the nested QmuiTopbarBinding of an included top bar. A subclass maps these from
 * the layout and hands them to the protected constructor. The public fields are declared after the
 * factory methods but are still fixed at construction. All the static inflate and bind methods
 * resolve to R.layout.wifi_list.
 */
package com.gardedor.remote_unlock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gardedor.remote_unlock.R;

public abstract class WifiListBinding extends ViewDataBinding {

    /**
     * Stores the four references exactly as passed. topbar is itself a binding, not a view, so the
     * top bar's own views are reached through it.
     */
    protected WifiListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView lstWLAN,
        SwipeRefreshLayout lstWLANSwipe, TextView titleWLANStatus,
        QmuiTopbarBinding topbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lstWLAN = lstWLAN;
        this.lstWLANSwipe = lstWLANSwipe;
        this.titleWLANStatus = titleWLANStatus;
        this.topbar = topbar;
    }

    
    
    public static WifiListBinding inflate(@NonNull LayoutInflater inflater, 
      @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    

    @Deprecated
    public static WifiListBinding inflate(@NonNull 
    LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable 
    Object component) {
        return ViewDataBinding.<WifiListBinding>inflateInternal(inflater, R.layout.wifi_list, root, attachToRoot, component);
    }

    
    
    public static WifiListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    

    @Deprecated
    public static WifiListBinding inflate(@NonNull 
    LayoutInflater inflater, @Nullable 
    Object component) {
        return ViewDataBinding.<WifiListBinding>inflateInternal(inflater, R.layout.wifi_list, null, false, component);
    }

    
    
    /**
     * The view must be the root of a wifi_list layout; the cast relies on the binding produced for
     * that id.
     */
    public static WifiListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    

    @Deprecated
    public static WifiListBinding bind(@NonNull 
    View view, @Nullable 
    Object component) {
        return (WifiListBinding)bind(component, view, R.layout.wifi_list);
    }

    
    @NonNull
        public final RecyclerView lstWLAN;
    
    
    @NonNull
        public final SwipeRefreshLayout lstWLANSwipe;
    
    
        public final TextView titleWLANStatus;
    
    
    /**
     * A nested binding, not a view; the subclass runs its pending bindings as part of this
     * binding's own rebind.
     */
    @NonNull
        public final QmuiTopbarBinding topbar;
    
}
