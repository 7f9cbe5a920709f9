/*
 * Handles taps on a product card in a HorizontalListWidgetAdapter: the wishlist heart, the
 * wishlist label or the add-to-bag button, as chosen by variant. The wishlist variants toggle the
 * tapped item's id in the adapter's shared wishlistIds list, creating the list when it is null.
 * They also set a filled or default heart drawable picked by AppConfig2.storeType, call
 * notifyItemChanged and report the add or removal through trackClick. The add-to-bag variant
 * changes no state and only reports a click type chosen from the button's current text.
 */
package com.evleno.ndn_sdk.view.adapter;

import android.view.View;

import com.evleno.ndn_sdk.NdnResources;
import com.evleno.ndn_sdk.config.AppConfig2;
import com.evleno.ndn_sdk.config.StoreType;
import com.evleno.ndn_sdk.utility.WidgetItem;
import com.evleno.ndn_sdk.view.view_holders.ProductCardViewHolder;

import java.util.ArrayList;
import java.util.List;

public final class ProductActionClickListener implements View.OnClickListener {
    // 0 and 1 toggle the wishlist state (1 also updates its label), otherwise the add-to-bag button
    public final int variant;
    public final HorizontalListWidgetAdapter adapter;

    public final int position;
    public final ProductCardViewHolder holder;

    public ProductActionClickListener(HorizontalListWidgetAdapter adapter, int position, ProductCardViewHolder holder, int variant) {
        this.variant = variant;
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    /**
     * This constructor always yields variant 2, the add-to-bag behaviour. The holder comes before
     * position here, the reverse of the four-argument form.
     */
    public ProductActionClickListener(HorizontalListWidgetAdapter adapter, ProductCardViewHolder holder, int position) {
        this.variant = 2;
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        HorizontalListWidgetAdapter horizontalListWidgetAdapter = this.adapter;
        ProductCardViewHolder productCardViewHolder = this.holder;
        int position = this.position;
        switch (this.variant) {
            case 0: {
                ArrayList wishlistIds = horizontalListWidgetAdapter.wishlistIds;
                // Whether the id is already listed decides the direction. With wishlistIds ["A"]
                // and item id "A", the id is removed and RemoveProductFromWishList is tracked; an
                // empty or null list, or an absent id, leads to the add path.
                if (wishlistIds != null && wishlistIds.size() > 0 && horizontalListWidgetAdapter.wishlistIds.contains(horizontalListWidgetAdapter.items.get(position).getId())) {
                    List items = horizontalListWidgetAdapter.items;
                    if (items != null && items.size() > position && horizontalListWidgetAdapter.items.get(position) != null) {
                        horizontalListWidgetAdapter.wishlistIds.remove(horizontalListWidgetAdapter.items.get(position).getId());
                    }
                    // The MEN store type selects the men's drawables. AppConfig2.storeType must be
                    // non-null, since equals is called on it.
                    if (AppConfig2.storeType.equals(StoreType.MEN.getStoreType())) {
                        productCardViewHolder.wishlistImage.setImageResource(NdnResources.DrawableRes2.ndn_ic_heart_default_men);
                    } else {
                        productCardViewHolder.wishlistImage.setImageResource(NdnResources.DrawableRes2.ndn_ic_heart_default);
                    }
                    // Marks the row as changed so the adapter rebinds it after the icon was set
                    // directly on the holder.
                    horizontalListWidgetAdapter.notifyItemChanged(position);
                    horizontalListWidgetAdapter.trackClick(horizontalListWidgetAdapter.widget, position, false, WidgetItem.ActionType.RemoveProductFromWishList);
                } else {
                    // The list is created lazily on the first add and kept on the adapter, so
                    // later taps share it.
                    if (horizontalListWidgetAdapter.wishlistIds == null) {
                        horizontalListWidgetAdapter.wishlistIds = new ArrayList<>();
                    }
                    List items = horizontalListWidgetAdapter.items;
                    if (items != null && items.size() > position && horizontalListWidgetAdapter.items.get(position) != null) {
                        // The add only happens for an in-range, non-null item, but the icon
                        // change, notification and tracking below run either way.
                        horizontalListWidgetAdapter.wishlistIds.add(horizontalListWidgetAdapter.items.get(position).getId());
                    }
                    if (AppConfig2.storeType.equals(StoreType.MEN.getStoreType())) {
                        productCardViewHolder.wishlistImage.setImageResource(NdnResources.DrawableRes2.ndn_ic_heart_filled_men);
                    } else {
                        productCardViewHolder.wishlistImage.setImageResource(NdnResources.DrawableRes2.ndn_ic_heart_filled);
                    }
                    horizontalListWidgetAdapter.notifyItemChanged(position);
                    horizontalListWidgetAdapter.trackClick(horizontalListWidgetAdapter.widget, position, false, WidgetItem.ActionType.AddProductIntoWishList);
                }
                return;
            }
            case 1: {
                ArrayList wishlistIds = horizontalListWidgetAdapter.wishlistIds;
                // Variant 1 removes only when the list is non-empty, position is in range, the
                // item is non-null and its id is listed; every other case falls through to the add
                // path below. Besides the icon, it also swaps the label text between the add and
                // added strings.
                if (wishlistIds != null && wishlistIds.size() > 0) {
                    List items = horizontalListWidgetAdapter.items;
                    if (items != null && items.size() > position && horizontalListWidgetAdapter.items.get(position) != null
                            && horizontalListWidgetAdapter.wishlistIds.contains(horizontalListWidgetAdapter.items.get(position).getId())) {
                        horizontalListWidgetAdapter.wishlistIds.remove(horizontalListWidgetAdapter.items.get(position).getId());
                        if (AppConfig2.storeType.equals(StoreType.MEN.getStoreType())) {
                            productCardViewHolder.wishlistImage.setImageResource(NdnResources.DrawableRes2.ndn_ic_heart_default_men);
                        } else {
                            productCardViewHolder.wishlistImage.setImageResource(NdnResources.DrawableRes2.ndn_ic_heart_default);
                        }
                        productCardViewHolder.addToWishlistText.setText(productCardViewHolder.addToWishlistText.getContext().getString(NdnResources.StringIds.ndn_add_to_wishlist));
                        horizontalListWidgetAdapter.notifyItemChanged(position);
                        horizontalListWidgetAdapter.trackClick(horizontalListWidgetAdapter.widget, position, false, WidgetItem.ActionType.RemoveProductFromWishList);
                        // Returns early so the removal is not followed by the add path.
                        return;
                    }
                }
                if (horizontalListWidgetAdapter.wishlistIds == null) {
                    horizontalListWidgetAdapter.wishlistIds = new ArrayList<>();
                }
                List items = horizontalListWidgetAdapter.items;
                // Unlike variant 0, an out-of-range position or a null item here leaves the icon,
                // label and tracking untouched.
                if (items != null && items.size() > position && horizontalListWidgetAdapter.items.get(position) != null) {
                    horizontalListWidgetAdapter.wishlistIds.add(horizontalListWidgetAdapter.items.get(position).getId());
                    if (AppConfig2.storeType.equals(StoreType.MEN.getStoreType())) {
                        productCardViewHolder.wishlistImage.setImageResource(NdnResources.DrawableRes2.ndn_ic_heart_filled_men);
                    } else {
                        productCardViewHolder.wishlistImage.setImageResource(NdnResources.DrawableRes2.ndn_ic_heart_filled);
                    }
                    productCardViewHolder.addToWishlistText.setText(productCardViewHolder.addToWishlistText.getContext().getString(NdnResources.StringIds.ndn_added_to_wishlist));
                    horizontalListWidgetAdapter.notifyItemChanged(position);
                    horizontalListWidgetAdapter.trackClick(horizontalListWidgetAdapter.widget, position, false, WidgetItem.ActionType.AddProductIntoWishList);
                }
                return;
            }
            default:
                // The click type comes from the button's visible text, compared without regard to
                // case; for example, "select size" gives SelectSize. Any other text is tracked as
                // AddToBagButton.
                if ("Select Shade".equalsIgnoreCase(productCardViewHolder.addToBagButton.getText().toString())) {
                    horizontalListWidgetAdapter.trackClick(horizontalListWidgetAdapter.widget, position, false, WidgetItem.ActionType.SelectShade);
                    return;
                } else if ("Select Size".equalsIgnoreCase(productCardViewHolder.addToBagButton.getText().toString())) {
                    horizontalListWidgetAdapter.trackClick(horizontalListWidgetAdapter.widget, position, false, WidgetItem.ActionType.SelectSize);
                    return;
                } else if ("Notify Me".equalsIgnoreCase(productCardViewHolder.addToBagButton.getText().toString())) {
                    horizontalListWidgetAdapter.trackClick(horizontalListWidgetAdapter.widget, position, false, WidgetItem.ActionType.NotifyMe);
                    return;
                } else {
                    horizontalListWidgetAdapter.trackClick(horizontalListWidgetAdapter.widget, position, false, WidgetItem.ActionType.AddToBagButton);
                    return;
                }
        }
    }
}
