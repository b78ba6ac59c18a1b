/*
 * Declares the data-binding holder for the contractor network screen, exposing its RecyclerView as
 * a final field, with no bound variables. The subclass supplies the list through the protected
 * constructor. Every static inflate or bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the content_contractor_network layout, cast to this type.
 */
package com.caldanor.estimateon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caldanor.estimateon.R;

public abstract class ContentContractorNetworkBinding extends ViewDataBinding  {

    @NonNull
    public final RecyclerView contractorNetworkList;

    protected ContentContractorNetworkBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView contractorNetworkList) {
        // _localFieldCount is passed through to ViewDataBinding; the implementation gives 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.contractorNetworkList = contractorNetworkList;
    }

    @NonNull
    public static ContentContractorNetworkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Non-deprecated overloads use DataBindingUtil.getDefaultComponent() as the component. The deprecated ones accept one
        // from the caller.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ContentContractorNetworkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates into root, attaching only when attachToRoot is true; the binder chooses the
        // binding class from the layout id.
        return (ContentContractorNetworkBinding) ViewDataBinding.inflateInternal(inflater, R.layout.content_contractor_network, root, attachToRoot, component);
    }

    @NonNull
    public static ContentContractorNetworkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ContentContractorNetworkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and without attaching, so the caller adds getRoot() to the
        // hierarchy.
        return (ContentContractorNetworkBinding) ViewDataBinding.inflateInternal(inflater, R.layout.content_contractor_network, null, false, component);
    }

    @NonNull
    public static ContentContractorNetworkBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ContentContractorNetworkBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from content_contractor_network instead of inflating a new
        // one.
        return (ContentContractorNetworkBinding)bind(component, view, R.layout.content_contractor_network);
    }
}
