/*
 * Binds a section layout. mapBindings puts the views with ids sectionTitle, sectionDescription and
 * list_view_item_recycler into slots 1 to 3 and the LinearLayout root into slot 0, and
 * SectionBindingBase keeps them as final fields. No variables are bound, so the dirty-flag methods
 * only record whether a rebind is pending.
 */
package com.evleno.ndn_sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evleno.ndn_sdk.NdnResources;

public final class SectionBinding
    extends SectionBindingBase
    {
        public static final SparseIntArray sViewsWithIds = new SparseIntArray();
        /**
         * -1 marks every bit dirty until the first executeBindings sets it to 0.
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
            sViewsWithIds.put(NdnResources.ViewIds.sectionTitle, 1);
            sViewsWithIds.put(NdnResources.ViewIds.sectionDescription, 2);
            sViewsWithIds.put(NdnResources.ViewIds.list_view_item_recycler, 3);
        }

        public SectionBinding(View view, DataBindingComponent dataBindingComponent) {
            // Four slots: the root plus the three ids registered in sViewsWithIds.
            this(view, dataBindingComponent, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, null, sViewsWithIds));
        }

        // Receives the views collected once by mapBindings.
        private SectionBinding(View view, DataBindingComponent dataBindingComponent, Object[] bindings) {
            // Slots go to the base in its parameter order, not slot order: root (0), recycler (3),
            // description (2), then title (1).
            super(dataBindingComponent, view, (LinearLayout) bindings[0], (RecyclerView) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
            this.rootLayout.setTag(null);
            setRootTag(view);
            // Marks the bindings dirty and requests a rebind once the views are in place.
            invalidateAll();
        }
    }
