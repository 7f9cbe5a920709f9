/*
 * Binds the list widget layout. mapBindings fills a two-slot array: slot 0 holds the LinearLayout
 * root and slot 1 the view whose id is ndnListViewWidget, which ListBindingBase keeps as
 * listWidget. With no bound variables, the dirty-flag methods only track whether a rebind is
 * pending.
 */
package com.evleno.ndn_sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evleno.ndn_sdk.NdnResources;
import com.evleno.ndn_sdk.ng.view.widget.NdnListWidget;

public final class ListBinding
    extends ListBindingBase
    {
        public static final SparseIntArray sViewsWithIds = new SparseIntArray();
        /**
         * Starts at -1, with all bits set. invalidateAll sets it to 1, executeBindings resets it
         * to 0, and hasPendingBindings tests for nonzero.
         */
        public long mDirtyFlags = -1;

        public final void executeBindings() {
            synchronized(this) {
                this.mDirtyFlags = 0L;
            }
        }

        public final boolean hasPendingBindings() {
            synchronized(this) {
                long l = this.mDirtyFlags;
                if (l != 0L) {
                    return true;
                }
            }
            return false;
        }

        public final void invalidateAll() {
            synchronized(this) {
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }

        public final boolean onFieldChange(int i, Object obj, int i2) {
            return false;
        }

        public final boolean setVariable(int i, Object obj) {
            // Returns true for every id without storing the value.
            return true;
        }

        static {
            sViewsWithIds.put(NdnResources.ViewIds.ndnListViewWidget, 1);
        }

        public ListBinding(View view, DataBindingComponent dataBindingComponent) {
            this(view, dataBindingComponent, ViewDataBinding.mapBindings(dataBindingComponent, view, 2, null, sViewsWithIds));
        }

        // Receives the views collected once by mapBindings.
        private ListBinding(View view, DataBindingComponent dataBindingComponent, Object[] bindings) {
            // Slot 1 holds the list widget. The root in slot 0 has its tag cleared next, before
            // setRootTag links the view to this binding.
            super(dataBindingComponent, view, (NdnListWidget) bindings[1]);
            ((LinearLayout) bindings[0]).setTag(null);
            setRootTag(view);
            invalidateAll();
        }
    }
