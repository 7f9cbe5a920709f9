/*
 * Finds the product card's views by id and hands them to ProductCardBindingBase. The two views the
 * base constructor does not take are kept as fields. Each typed setter stores its value, sets one
 * dirty bit and requests a rebind, but executeBindings only clears the bits, so none of the stored
 * values reach the views through this class. The constructor maps the views, tags the root and
 * calls invalidateAll to schedule the first pass.
 */
package com.evleno.ndn_sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evleno.ndn_sdk.R;

/**
 * Maps the product card views of ndn_banner_v2_product_widget_vertical_layout by id.
 */
public final class BannerV2ProductWidgetVerticalBinding
    extends ProductCardBindingBase
    {
        /**
         * Maps each view id to its slot in the bindings array, with slot 0 for the root. Slots 1
         * to 30 go to the base constructor in order, and slots 31 and 32 go to the fields assigned
         * after it.
         */
        public static final SparseIntArray sViewsWithIds = new SparseIntArray();
        /**
         * One bit per variable setter; all bits are set until the first executeBindings.
         */
        public long mDirtyFlags = -1;

        /**
         * Clears every pending bit without touching a view, so hasPendingBindings turns false
         * after one pass, whatever was set.
         */
        public final void executeBindings() {
            synchronized(this) {
                this.mDirtyFlags = 0L;
            }
        }

        /**
         * This is true from construction until the first executeBindings, and again after any
         * setter or invalidateAll.
         */
        public final boolean hasPendingBindings() {
            synchronized(this) {
                return this.mDirtyFlags != 0L;
            }
        }

        /**
         * Only bit 0 is set. Because executeBindings ignores which bits are set, this only forces
         * one more pass.
         */
        public final void invalidateAll() {
            synchronized(this) {
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }

        /**
         * Returns false for every field, so an observable change never marks this binding dirty.
         */
        public final boolean onFieldChange(int i, Object obj, int i2) {
            return false;
        }

        /**
         * Returns true for any id without storing the value. Values arrive only through the typed
         * setters.
         */
        public final boolean setVariable(int i, Object obj) {
            return true;
        }

        // Stores the value and schedules a rebind, as the generated setters do.
        private void markDirty(int bit) {
            // Bits 1 to 9 go to the setters below in declaration order. The lock guards the
            // read-modify-write of the flags against executeBindings clearing them.
            synchronized(this) {
                this.mDirtyFlags |= 1L << bit;
            }
            requestRebind();
        }

        public final void setCount(Integer value) {
            this.count = value;
            markDirty(1);
        }

        public final void setIndex(Integer value) {
            this.index = value;
            markDirty(2);
        }

        public final void setPosition(Integer value) {
            this.position = value;
            markDirty(3);
        }

        public final void setSelected(Boolean value) {
            this.selected = value;
            markDirty(4);
        }

        public final void setStyle(com.evleno.ndn_sdk.ng.view.widget.NdnProductWidgetV2.ProductBindingHandler value) {
            this.style = value;
            markDirty(5);
        }

        public final void setTotal(Integer value) {
            this.total = value;
            markDirty(6);
        }

        public final void setWidgetData(com.evleno.ndn_sdk.server_response.ProductTile value) {
            this.widgetData = value;
            markDirty(7);
        }

        public final void setWidgetImage(com.evleno.ndn_sdk.server_response.WidgetModel value) {
            this.widgetImage = value;
            markDirty(8);
        }

        public final void setWidgetMeta(com.evleno.ndn_sdk.server_response.WidgetConfig value) {
            this.widgetMeta = value;
            markDirty(9);
        }

        static {
            // Slot numbers here must line up with the casts in the private constructor.
            sViewsWithIds.put(R.id.image, 1);
            sViewsWithIds.put(R.id.reviewText, 2);
            sViewsWithIds.put(R.id.reviewTitle, 3);
            sViewsWithIds.put(R.id.badgeCard, 4);
            sViewsWithIds.put(R.id.priceCard, 5);
            sViewsWithIds.put(R.id.imageTag, 6);
            sViewsWithIds.put(R.id.brandName, 7);
            sViewsWithIds.put(R.id.ratingLayout, 8);
            sViewsWithIds.put(R.id.imageContainer, 9);
            sViewsWithIds.put(R.id.subtitle, 10);
            sViewsWithIds.put(R.id.title, 11);
            sViewsWithIds.put(R.id.discountCard, 12);
            sViewsWithIds.put(R.id.discountText, 13);
            sViewsWithIds.put(R.id.ageText, 14);
            sViewsWithIds.put(R.id.ratingText, 15);
            sViewsWithIds.put(R.id.footer, 16);
            sViewsWithIds.put(R.id.actions, 17);
            sViewsWithIds.put(R.id.bottomContainer, 18);
            sViewsWithIds.put(R.id.bottomLayout, 19);
            sViewsWithIds.put(R.id.shareText, 20);
            sViewsWithIds.put(R.id.cartText, 21);
            sViewsWithIds.put(R.id.arrowText, 22);
            sViewsWithIds.put(R.id.productActionView, 23);
            sViewsWithIds.put(R.id.icon, 24);
            sViewsWithIds.put(R.id.wishlistText, 25);
            sViewsWithIds.put(R.id.titleH3, 26);
            sViewsWithIds.put(R.id.arrowIcon, 27);
            sViewsWithIds.put(R.id.wishList, 28);
            sViewsWithIds.put(R.id.dynamicLayout, 29);
            sViewsWithIds.put(R.id.tagLayout, 30);
            sViewsWithIds.put(R.id.tagLabel, 31);
            sViewsWithIds.put(R.id.tagSubtitle, 32);
        }

        public BannerV2ProductWidgetVerticalBinding(View view, DataBindingComponent dataBindingComponent) {
            // There are 33 slots: the root plus the 32 mapped views. No included layouts are
            // mapped.
            this(view, dataBindingComponent, ViewDataBinding.mapBindings(dataBindingComponent, view, 33, null, sViewsWithIds));
        }

        private BannerV2ProductWidgetVerticalBinding(View view, DataBindingComponent dataBindingComponent, Object[] bindings) {
            // Each cast must match the layout's view type, or inflation fails with a
            // ClassCastException.
            super(dataBindingComponent, view, (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3], (androidx.cardview.widget.CardView) bindings[4], (androidx.cardview.widget.CardView) bindings[5], (android.widget.ImageView) bindings[6], (android.widget.TextView) bindings[7], (android.widget.LinearLayout) bindings[8], (android.widget.RelativeLayout) bindings[9], (android.widget.TextView) bindings[10], (android.widget.TextView) bindings[11], (androidx.cardview.widget.CardView) bindings[12], (androidx.appcompat.widget.AppCompatTextView) bindings[13], (androidx.appcompat.widget.AppCompatTextView) bindings[14], (androidx.appcompat.widget.AppCompatTextView) bindings[15], (android.widget.RelativeLayout) bindings[16], (android.widget.LinearLayout) bindings[17], (android.widget.LinearLayout) bindings[18], (android.widget.LinearLayout) bindings[19], (android.widget.TextView) bindings[20], (android.widget.TextView) bindings[21], (android.widget.TextView) bindings[22], (android.widget.LinearLayout) bindings[23], (android.widget.ImageView) bindings[24], (android.widget.TextView) bindings[25], (android.widget.TextView) bindings[26], (android.widget.ImageView) bindings[27], (android.widget.TextView) bindings[28], (android.widget.LinearLayout) bindings[29], (android.widget.LinearLayout) bindings[30]);
            // These two views come from the last two slots and are assigned after super returns.
            this.tagLabel = (android.widget.TextView) bindings[31];
            this.tagSubtitle = (android.widget.TextView) bindings[32];
            ((LinearLayout) bindings[0]).setTag(null);
            // Tags the root with this binding so the binding can be found again from the view.
            setRootTag(view);
            // Replaces the all-set initial flags with bit 0 and requests the first rebind.
            invalidateAll();
        }
    }
