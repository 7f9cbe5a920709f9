/*
 * Base binding that keeps the layout's list widget as a final field and passes zero observable
 * fields to ViewDataBinding.
 */
package com.evleno.ndn_sdk.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.evleno.ndn_sdk.ng.view.widget.NdnListWidget;

public abstract class ListBindingBase
    extends ViewDataBinding
    {
        public final NdnListWidget listWidget;

        public ListBindingBase(Object obj, View view, NdnListWidget ndnListWidget) {
            super(obj, view, 0);
            this.listWidget = ndnListWidget;
        }
    }
