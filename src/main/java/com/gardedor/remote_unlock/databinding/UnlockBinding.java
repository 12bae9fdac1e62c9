/*
 * Declares the binding type for the unlock layout, holding final references to five of its views:
 * a FrameLayout, a QMUIRoundButton, a LottieAnimationView and two TextViews. A subclass locates
 * these views and passes them to the protected constructor. Callers obtain an instance through the
 * static inflate and bind methods, which all resolve to R.layout.unlock. The overloads without a
 * component argument use DataBindingUtil's default component.
 */
package com.gardedor.remote_unlock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.gardedor.remote_unlock.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public abstract class UnlockBinding extends ViewDataBinding {

    
        /**
         * Each view field is set once in the constructor and never reassigned, so callers read the
         * view directly instead of searching the tree.
         */
        public final FrameLayout FingerMessage;
    
    
        public final QMUIRoundButton btnFingerTip;
    
    
        public final LottieAnimationView lavFingerPrint;
    
    
        public final TextView textView2;
    
    
        public final TextView tvFingerWarn;
    
    

    /**
     * The five view references are stored exactly as given after the base class records the root
     * and local field count, so argument order must match what the subclass passes.
     */
    protected UnlockBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout FingerMessage,
        QMUIRoundButton btnFingerTip, LottieAnimationView lavFingerPrint, TextView textView2,
        TextView tvFingerWarn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.FingerMessage = FingerMessage;
        this.btnFingerTip = btnFingerTip;
        this.lavFingerPrint = lavFingerPrint;
        this.textView2 = textView2;
        this.tvFingerWarn = tvFingerWarn;
    }

    
    
    public static UnlockBinding inflate(@NonNull LayoutInflater inflater, 
      @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    

    @Deprecated
    public static UnlockBinding inflate(@NonNull 
    LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable 
    Object component) {
        return ViewDataBinding.<UnlockBinding>inflateInternal(inflater, R.layout.unlock, root, attachToRoot, component);
    }

    
    
    /**
     * Inflates with no parent, giving a detached view tree that the caller adds wherever it is
     * needed.
     */
    public static UnlockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    

    @Deprecated
    public static UnlockBinding inflate(@NonNull 
    LayoutInflater inflater, @Nullable 
    Object component) {
        return ViewDataBinding.<UnlockBinding>inflateInternal(inflater, R.layout.unlock, null, false, component);
    }

    
    
    public static UnlockBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    

    @Deprecated
    public static UnlockBinding bind(@NonNull 
    View view, @Nullable 
    Object component) {
        // The view must come from the unlock layout; the cast relies on the binding produced for
        // that id.
        return (UnlockBinding)bind(component, view, R.layout.unlock);
    }

    
}
