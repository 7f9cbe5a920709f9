/*
 * Binds a layout of four views. The constructor collects them by id through mapBindings, hands
 * them to IconRowBinding and marks all bindings dirty. No variables are bound, so a rebind only
 * clears the dirty flags.
 */
package com.evleno.ndn_sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evleno.ndn_sdk.NdnResources;

public final class CancelOverlayBinding
    extends IconRowBinding
    {
        /**
         * Maps view ids to slots in the mapBindings array. Slot 0 is left for the root, so the ids
         * start at 1.
         */
        public static final SparseIntArray sViewsWithIds = new SparseIntArray();
        /**
         * -1 sets every bit, so hasPendingBindings reports true even before the first
         * invalidateAll.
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
            return true;
        }

        static {
            sViewsWithIds.put(NdnResources.ViewIds.middle, 1);
            sViewsWithIds.put(NdnResources.ViewIds.top_layer, 2);
            sViewsWithIds.put(NdnResources.ViewIds.cancel, 3);
        }

        public CancelOverlayBinding(View view, DataBindingComponent dataBindingComponent) {
            // The array size 4 is one more than the highest slot, 3, in sViewsWithIds.
            this(view, dataBindingComponent, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, null, sViewsWithIds));
        }

        // Receives the views collected once by mapBindings.
        private CancelOverlayBinding(View view, DataBindingComponent dataBindingComponent, Object[] bindings) {
            super(dataBindingComponent, view, (AppCompatImageView) bindings[3], (LinearLayout) bindings[1], (ConstraintLayout) bindings[0], (LinearLayout) bindings[2]);
            // Clears the root's layout tag once mapBindings has matched it, before setRootTag tags
            // the view with this binding.
            this.rootLayout.setTag(null);
            setRootTag(view);
            // Sets mDirtyFlags to 1 and requests the first rebind; executeBindings then resets the
            // flags to 0.
            invalidateAll();
        }
    }
