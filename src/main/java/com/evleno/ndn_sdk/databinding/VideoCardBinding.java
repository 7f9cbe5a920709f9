/*
 * Binds the video card layout. mapBindings fills fifteen slots, the LinearLayout root at 0 and
 * fourteen id-mapped views at 1 to 14. The private constructor casts each slot to its view type
 * and passes them to VideoCardBindingBase. No variables are bound: executeBindings only clears
 * mDirtyFlags, which invalidateAll sets before it requests a rebind.
 */
package com.evleno.ndn_sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evleno.ndn_sdk.NdnResources;
import com.evleno.ndn_sdk.view.video_widget.NdnVideoWidget;

public final class VideoCardBinding
    extends VideoCardBindingBase
    {
        public static final SparseIntArray sViewsWithIds = new SparseIntArray();
        /**
         * All bits are set at the start, so hasPendingBindings reports true until executeBindings
         * runs.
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
            // Slot numbers must stay unique and below the array size of 15. Two ids mapped to one
            // slot would compete for the same array entry.
            sViewsWithIds.put(NdnResources.ViewIds.unitArea, 1);
            sViewsWithIds.put(NdnResources.ViewIds.imageArea, 2);
            sViewsWithIds.put(NdnResources.ViewIds.image, 3);
            sViewsWithIds.put(NdnResources.ViewIds.v2VideoWidget, 4);
            sViewsWithIds.put(NdnResources.ViewIds.callout, 5);
            sViewsWithIds.put(NdnResources.ViewIds.textArea, 6);
            sViewsWithIds.put(NdnResources.ViewIds.tagParentLayout, 7);
            sViewsWithIds.put(NdnResources.ViewIds.tagLayout, 8);
            sViewsWithIds.put(NdnResources.ViewIds.unitTagTimer, 9);
            sViewsWithIds.put(NdnResources.ViewIds.unitTag, 10);
            sViewsWithIds.put(NdnResources.ViewIds.unitTitle, 11);
            sViewsWithIds.put(NdnResources.ViewIds.unitDescription, 12);
            sViewsWithIds.put(NdnResources.ViewIds.trailingIcon, 13);
            sViewsWithIds.put(NdnResources.ViewIds.separator, 14);
        }

        public VideoCardBinding(View view, DataBindingComponent dataBindingComponent) {
            // 15 is the fourteen id-mapped slots plus slot 0 for the root.
            this(view, dataBindingComponent, ViewDataBinding.mapBindings(dataBindingComponent, view, 15, null, sViewsWithIds));
        }

        // Receives the views collected once by mapBindings.
        private VideoCardBinding(View view, DataBindingComponent dataBindingComponent, Object[] bindings) {
            // Each cast must match the view's class in the layout, or it throws ClassCastException
            // here. Arguments follow the base constructor's order: slot 5 (callout) comes first
            // and slot 4 (v2VideoWidget) comes last.
            super(dataBindingComponent, view, (TextView) bindings[5], (ImageView) bindings[3], (ConstraintLayout) bindings[2], (View) bindings[14], (RelativeLayout) bindings[8], (RelativeLayout) bindings[7], (LinearLayout) bindings[6], (ImageView) bindings[13], (RelativeLayout) bindings[1], (TextView) bindings[12], (TextView) bindings[10], (TextView) bindings[9], (TextView) bindings[11], (NdnVideoWidget) bindings[4]);
            ((LinearLayout) bindings[0]).setTag(null);
            // Tags the root with this binding after its layout tag is cleared, so the view maps
            // back to this instance.
            setRootTag(view);
            // The first invalidate: mDirtyFlags becomes 1 and a rebind is requested.
            invalidateAll();
        }
    }
