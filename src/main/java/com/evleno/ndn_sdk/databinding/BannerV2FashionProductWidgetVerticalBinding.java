/*
 * Finds the fashion tile's views by id and fills them from a product tile and the style list of
 * its widget config. The constructor lets mapBindings collect the views into the slots that
 * sViewsWithIds assigns, hands them to the base class and schedules a first bind. Each typed
 * setter stores its value, sets one dirty bit and requests a rebind. executeBindings then clears
 * the flags and reapplies all views from the current tile, styles and positions, whichever bit was
 * set. Views are styled and filled through NdnBindingAdapter, each call keyed by a WidgetElement
 * name so that a server style entry reaches the matching view.
 */
package com.evleno.ndn_sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.ng.enums.WidgetElement;
import com.evleno.ndn_sdk.ng.utility.NdnBindingAdapter;

/**
 * Maps the fashion product tile views of ndn_banner_v2_fashion_product_widget_vertical_layout by id.
 */
public final class BannerV2FashionProductWidgetVerticalBinding
    extends FashionProductWidgetV2Binding
    {
        /**
         * Maps each layout view id to its slot in the array that mapBindings fills. Slot 0 is the
         * root, which has no entry here. The private constructor casts slot n to the n-th view
         * argument, so changing a slot here without changing the constructor passes the wrong
         * view, and a view of another type fails the cast.
         */
        public static final SparseIntArray sViewsWithIds = new SparseIntArray();
        /**
         * One bit per variable setter; all bits are set until the first executeBindings.
         */
        public long mDirtyFlags = -1;

        public final void executeBindings() {
            // Reads the two model fields once, so the whole pass binds a single tile and a single
            // style list even if setProductInfo or setProductDetail runs midway.
            com.evleno.ndn_sdk.server_response.ProductTile tile = this.productInfo;
            com.evleno.ndn_sdk.server_response.WidgetConfig detail = this.productDetail;
            // The flags are cleared before any view work, so a setter called while the views are
            // being filled sets its bit again and requestRebind schedules one more pass.
            synchronized(this) {
                this.mDirtyFlags = 0L;
            }
            // The widget hands over the tile's place in its row (rank), the row's position, the picture's size
            // (itemCount by pageIndex: the adapter's width and width * 0.75) and the wishlist state (sponsored).
            int itemPosition = safeUnbox(this.rank);
            // safeUnbox maps null to 0, so an unset rank or position makes the adapters see item 0
            // of section 0.
            int sectionPosition = safeUnbox(this.position);
            // Without a widget config the adapters receive null in place of the style list.
            java.util.ArrayList<com.evleno.ndn_sdk.server_response.StyleEntry> styles = detail != null ? detail.getStyles() : null;
            // A null tile skips all view work, so the views keep whatever the last non-null tile
            // put there, while the flags above are still cleared.
            if (tile != null) {
                // The symbol is put in front of both price strings as plain text. A discounted
                // price of 499 shows as the symbol followed by 499.
                String rupee = this.priceText.getResources().getString(R.string.ndn_rupee_symbol);
                // Any positive discount shows both the struck-through full price and the percent
                // caption, and 0 or less hides both. For example, a discount of 20 shows both, and
                // the caption is built by R.string.discount from "20".
                boolean discounted = tile.getDiscountValue() > 0;
                String rating = tile.getRawRatingText();
                // A null rating, an empty one or one of only spaces counts as missing and hides
                // the rating row and its value. A rating of "4.2" shows both.
                boolean rated = rating != null && !rating.trim().isEmpty();
                // The image view is styled from the IMAGE_UI entry. The tile's image URL is then
                // loaded with the sizing inputs from itemCount and pageIndex, each of which
                // unboxes to 0 when null.
                NdnBindingAdapter.applyImageTemplateStyle(this.imageView, styles, WidgetElement.IMAGE_UI.getElementName(), false, View.VISIBLE, itemPosition, sectionPosition);
                NdnBindingAdapter.loadBannerImage(itemPosition, sectionPosition, safeUnbox(this.itemCount), safeUnbox(this.pageIndex), this.imageView, tile.getImageUrl());
                // The wishlist icon is the arrowImage view. A null sponsored value unboxes to
                // false.
                NdnBindingAdapter.applyWishlistIcon(this.arrowImage, safeUnbox(this.sponsored), styles, WidgetElement.WISHLIST_BUTTON.getElementName(), itemPosition, sectionPosition);
                // Brand and product name are set to GONE when the tile has no text for them, so
                // they take no space in the tile.
                NdnBindingAdapter.applyBrandAndProductName(this.brandText, tile.getBrandNameText(), styles, WidgetElement.BRAND_NAME_TEXT.getElementName(), false, false,
                        tile.getBrandNameText() != null ? View.VISIBLE : View.GONE, itemPosition, sectionPosition);
                NdnBindingAdapter.applyBrandAndProductName(this.titleText, tile.getName(), styles, WidgetElement.PRODUCT_NAME_TEXT.getElementName(), false, false,
                        tile.getName() != null ? View.VISIBLE : View.GONE, itemPosition, sectionPosition);
                // The three price views share the PRICE_UNIT element name and differ by key. The
                // discounted_price view is always visible, while the strike-through and percent
                // views follow the discount check above.
                NdnBindingAdapter.applyTextTemplateStyle(this.priceText, styles, WidgetElement.PRICE_UNIT.getElementName(), false, false, false, true, "discounted_price", false,
                        rupee + tile.getDiscountedPriceValue(), View.VISIBLE, null, null, null, itemPosition, sectionPosition, null);
                // The full price comes from getPriceAsInt, while the shown price comes from
                // getDiscountedPriceValue.
                NdnBindingAdapter.applyTextTemplateStyle(this.labelText, styles, WidgetElement.PRICE_UNIT.getElementName(), false, false, false, true, "strike_through_price", true,
                        rupee + tile.getPriceAsInt(), discounted ? View.VISIBLE : View.GONE, null, null, null, itemPosition, sectionPosition, null);
                NdnBindingAdapter.applyTextTemplateStyle(this.captionText, styles, WidgetElement.PRICE_UNIT.getElementName(), false, false, false, true, "discounted_percent", false,
                        this.captionText.getResources().getString(R.string.discount, String.valueOf(tile.getDiscountValue())), discounted ? View.VISIBLE : View.GONE,
                        null, null, null, itemPosition, sectionPosition, null);
                // The rating container's visibility is set directly rather than through an
                // adapter, so the whole row goes with the value when there is no rating.
                this.ratingLayout.setVisibility(rated ? View.VISIBLE : View.GONE);
                NdnBindingAdapter.applyTextTemplateStyle(this.ratingValue, styles, WidgetElement.RATING.getElementName(), false, false, false, true, "avg_rating", false,
                        rating, rated ? View.VISIBLE : View.GONE, null, null, null, itemPosition, sectionPosition, null);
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
         * Only bit 0 is set, which is enough for hasPendingBindings to report true.
         * executeBindings rebinds everything regardless of which bits are set.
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
         * Returns true for any id without storing the value, so only the typed setters below
         * change what executeBindings reads.
         */
        public final boolean setVariable(int i, Object obj) {
            return true;
        }

        // Stores the value and schedules a rebind, as the generated setters do.
        private void markDirty(int bit) {
            // Bits 1 to 9 belong to the setters below in declaration order. The lock keeps the
            // read-modify-write of the flags atomic against executeBindings clearing them, and
            // requestRebind runs outside the lock.
            synchronized(this) {
                this.mDirtyFlags |= 1L << bit;
            }
            requestRebind();
        }

        public final void setWidgetConfig(com.evleno.ndn_sdk.server_response.WidgetModel value) {
            this.widgetConfig = value;
            markDirty(1);
        }

        /**
         * Setting null leaves the views unchanged on the next pass.
         */
        public final void setProductInfo(com.evleno.ndn_sdk.server_response.ProductTile value) {
            this.productInfo = value;
            markDirty(2);
        }

        public final void setProductDetail(com.evleno.ndn_sdk.server_response.WidgetConfig value) {
            this.productDetail = value;
            markDirty(3);
        }

        public final void setPageIndex(Integer value) {
            this.pageIndex = value;
            markDirty(4);
        }

        public final void setItemCount(Integer value) {
            this.itemCount = value;
            markDirty(5);
        }

        public final void setListener(com.evleno.ndn_sdk.ng.view.widget.NdnFashionProductWidgetV2.FashionBindingHandler value) {
            this.mListener = value;
            markDirty(6);
        }

        public final void setSponsored(Boolean value) {
            this.sponsored = value;
            markDirty(7);
        }

        /**
         * A null rank is bound as 0.
         */
        public final void setRank(Integer value) {
            this.rank = value;
            markDirty(8);
        }

        public final void setPosition(Integer value) {
            this.position = value;
            markDirty(9);
        }

        static {
            // Slots 1 to 39, together with the root at 0, fill the 40-slot array requested in the
            // public constructor.
            sViewsWithIds.put(R.id.titleText, 1);
            sViewsWithIds.put(R.id.subtitleText, 2);
            sViewsWithIds.put(R.id.cardView, 3);
            sViewsWithIds.put(R.id.imageView, 4);
            sViewsWithIds.put(R.id.labelText, 5);
            sViewsWithIds.put(R.id.captionText, 6);
            sViewsWithIds.put(R.id.rowLayout, 7);
            sViewsWithIds.put(R.id.overlayLayout, 8);
            sViewsWithIds.put(R.id.bodyText, 9);
            sViewsWithIds.put(R.id.priceText, 10);
            sViewsWithIds.put(R.id.frameCard, 11);
            sViewsWithIds.put(R.id.chipText, 12);
            sViewsWithIds.put(R.id.countText, 13);
            sViewsWithIds.put(R.id.badgeText, 14);
            sViewsWithIds.put(R.id.footerLayout, 15);
            sViewsWithIds.put(R.id.contentLayout, 16);
            sViewsWithIds.put(R.id.guideline, 17);
            sViewsWithIds.put(R.id.tileCard, 18);
            sViewsWithIds.put(R.id.logoImage, 19);
            sViewsWithIds.put(R.id.actionText, 20);
            sViewsWithIds.put(R.id.actionLayout, 21);
            sViewsWithIds.put(R.id.arrowImage, 22);
            sViewsWithIds.put(R.id.hintText, 23);
            sViewsWithIds.put(R.id.hintLayout, 24);
            sViewsWithIds.put(R.id.divider, 25);
            sViewsWithIds.put(R.id.dataLayout, 26);
            sViewsWithIds.put(R.id.detailLayout, 27);
            sViewsWithIds.put(R.id.sizeText, 28);
            sViewsWithIds.put(R.id.colorText, 29);
            sViewsWithIds.put(R.id.brandText, 30);
            sViewsWithIds.put(R.id.brandLayout, 31);
            sViewsWithIds.put(R.id.brandIcon, 32);
            sViewsWithIds.put(R.id.brandLabel, 33);
            sViewsWithIds.put(R.id.ratingLayout, 34);
            sViewsWithIds.put(R.id.ratingText, 35);
            sViewsWithIds.put(R.id.ratingIcon, 36);
            sViewsWithIds.put(R.id.ratingValue, 37);
            sViewsWithIds.put(R.id.priceLayout, 38);
            sViewsWithIds.put(R.id.bottomLayout, 39);
        }

        public BannerV2FashionProductWidgetVerticalBinding(View view, DataBindingComponent dataBindingComponent) {
            // There are 40 slots: the root at 0 plus the 39 mapped views. Passing null for the
            // included layouts means none are mapped.
            this(view, dataBindingComponent, ViewDataBinding.mapBindings(dataBindingComponent, view, 40, null, sViewsWithIds));
        }

        private BannerV2FashionProductWidgetVerticalBinding(View view, DataBindingComponent dataBindingComponent, Object[] bindings) {
            // Each cast must match the view type in the layout, or inflation fails with a
            // ClassCastException.
            super(dataBindingComponent, view, (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[2], (androidx.cardview.widget.CardView) bindings[3], (android.widget.ImageView) bindings[4], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[6], (android.widget.LinearLayout) bindings[7], (android.widget.RelativeLayout) bindings[8], (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[10], (androidx.cardview.widget.CardView) bindings[11], (androidx.appcompat.widget.AppCompatTextView) bindings[12], (androidx.appcompat.widget.AppCompatTextView) bindings[13], (androidx.appcompat.widget.AppCompatTextView) bindings[14], (android.widget.RelativeLayout) bindings[15], (android.widget.LinearLayout) bindings[16], (androidx.constraintlayout.widget.Guideline) bindings[17], (com.google.android.material.card.MaterialCardView) bindings[18], (android.widget.ImageView) bindings[19], (androidx.appcompat.widget.AppCompatTextView) bindings[20], (android.widget.RelativeLayout) bindings[21], (android.widget.ImageView) bindings[22], (android.widget.TextView) bindings[23], (android.widget.LinearLayout) bindings[24], (android.view.View) bindings[25], (android.widget.LinearLayout) bindings[26], (android.widget.LinearLayout) bindings[27], (android.widget.TextView) bindings[28], (android.widget.TextView) bindings[29], (android.widget.TextView) bindings[30], (android.widget.LinearLayout) bindings[31], (android.widget.ImageView) bindings[32], (android.widget.TextView) bindings[33], (android.widget.LinearLayout) bindings[34], (android.widget.TextView) bindings[35], (android.widget.ImageView) bindings[36], (android.widget.TextView) bindings[37], (android.widget.LinearLayout) bindings[38], (android.widget.LinearLayout) bindings[39]);
            ((LinearLayout) bindings[0]).setTag(null);
            // Tags the root with this binding so the binding can be found again from the view.
            setRootTag(view);
            // Replaces the all-set initial flags with bit 0 and requests a rebind, so a first
            // executeBindings runs before any setter is called.
            invalidateAll();
        }
    }
