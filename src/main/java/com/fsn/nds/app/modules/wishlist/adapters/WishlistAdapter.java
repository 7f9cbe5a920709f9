/*
 * Adapts the shared listing adapter to the wishlist screen. Each card gets a cross in place of the
 * wishlist toggle icon, an optional move-to-bag or notify-me button and an optional price-drop
 * row. bindProduct sets the title lines before it calls the parent bind, then overrides the stock,
 * button, price and price-drop views after it. Clicks go through WishlistClickListener, which
 * reads items, tagFormatter and listener2 from this adapter. Paging assumes pages of 10 products,
 * and addItems merges each new page without duplicates.
 */
package com.fsn.nds.app.modules.wishlist.adapters;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.fsn.nds.AppUtils;
import com.fsn.nds.R;
import com.fsn.nds.app.modules.plp.adapter.PlpProductAdapter;
import com.fsn.nds.app.modules.plp.adapter.ProductListAdapter;
import com.fsn.nds.app.objects.Product;
import com.fsn.nds.app.objects.RemoteConfig.ListingPrConfig;

import java.util.ArrayList;
import java.util.List;

public class WishlistAdapter extends PlpProductAdapter {

    /**
     * Receives the cross-button tap (WishlistClickListener code 1) with the tapped product;
     * WishlistFragment assigns itself here in onCreateContent.
     */
    public ProductActionListener listener2;
    /**
     * When set, WishlistFragment.trackRemoveFromWishlist keeps the removed product in the list.
     */
    public boolean removalDisabled;
    public boolean showMoveToBag;
    public boolean showPrice;
    public boolean showPriceDrop;
    /**
     * When true, it switches off both price-reveal checks below, whatever the remote config says.
     */
    public boolean prMode;

    /**
     * Leaves every display flag false, so cards hide the bag button, the price view and the
     * price-drop row.
     */
    public WishlistAdapter(Context context, LayoutType layoutType) {
        super(context, layoutType);
    }

    public WishlistAdapter(Context context, LayoutType layoutType, boolean showMoveToBag, boolean showPrice,
                           boolean showPriceDrop, int bannerRepeatCount, boolean prMode) {
        super(context, layoutType);
        this.showMoveToBag = showMoveToBag;
        this.showPrice = showPrice;
        this.showPriceDrop = showPriceDrop;
        // bannerRepeatCount is an inherited field that createProductViewHolder uses as the repeat
        // count of the price-drop animation.
        this.bannerRepeatCount = bannerRepeatCount;
        this.prMode = prMode;
    }

    @Override
    public void bindProduct(ProductListAdapter.ProductViewHolder holder, Product product, int position) {
        String subTitle = product.getSubTitle();
        // Without a subtitle, the designer name may wrap to two lines and the title row is hidden.
        // With a subtitle, the designer name gets one line and the title shows.
        if (null == subTitle) {
            holder.getTxtDesignerName().setSingleLine(false);
            holder.getTxtDesignerName().setMaxLines(2);
            holder.getTxtProductTitle().setVisibility(View.GONE);

        } else {
            holder.getTxtDesignerName().setMaxLines(1);
            holder.getTxtDesignerName().setSingleLine(true);
            holder.getTxtProductTitle().setVisibility(View.VISIBLE);
        }

        // Everything set after this call overrides whatever the parent bind set on the same views.
        super.bindProduct(holder, product, position);

        // The generic stock label is always hidden here; the wishlist's own stock label follows
        // product.showStockLabel().
        if (null != holder.getTxtStockStatus()) {
            holder.getTxtStockStatus().setVisibility(View.GONE);
        }

        if (null != holder.getTxtStockStatusWishList()) {
            holder.getTxtStockStatusWishList().setVisibility(product.showStockLabel() ? View.VISIBLE : View.GONE);
        }

        if (null != holder.getBtnAddToBag()) {
            // Out-of-stock products get the notify-me text. WishlistClickListener checks isOOS the
            // same way to pick the action.
            int stringId = product.isOOS() ? R.string.notify_me : R.string.move_to_bag;
            holder.getBtnAddToBag().setText(context.getString(stringId));
            holder.getBtnAddToBag().setVisibility(showMoveToBag ? View.VISIBLE : View.GONE);
        }

        if (null != holder.getBtnWishlistToggle()) {
            // Applied again after the parent bind, so the cross icon is the one that shows.
            holder.getBtnWishlistToggle().setImageResource(R.drawable.ic_wishlist_cross);
        }

        holder.getPriceView().setVisibility(showPrice ? View.VISIBLE : View.GONE);

        // All four views must exist; a layout missing any of them leaves the price-drop row as it
        // was.
        if (holder.getLayoutPriceDrop() != null && holder.getTxtDropPrice() != null && holder.getImgProduct() != null && holder.getTvPriceDropLabel() != null) {
            // The row shows only for a price-dropped product that has no stock label and no
            // price-reveal data.
            if (showPriceDrop && product.getPriceDropFlag() && !product.showStockLabel() && product.getPriceRevealData() == null) {
                holder.getLayoutPriceDrop().setVisibility(View.VISIBLE);
                if (product.getPriceDropDifference() != null) {
                    String dropPrice = AppUtils.formatNumber(product.getPriceDropDifference());
                    holder.getTxtDropPrice().setText(String.format("₹%s", dropPrice));

                    // Screen width in dp. For example, 1080px at density 3 gives 360dp, which is
                    // 370 or less, so the narrow branch is taken.
                    int width = Math.round(AppUtils.screenWidth / AppUtils.density);
                    boolean isLess370 = width <= 370;

                    // On narrow screens the icon is removed and the amount text takes the rest of
                    // the row (width 0, weight 1).
                    if (isLess370) {
                        holder.getImgPriceDrop().setVisibility(View.GONE);
                        LinearLayout.LayoutParams txtDropPriceLayoutParams = (LinearLayout.LayoutParams) holder.getTxtDropPrice().getLayoutParams();
                        txtDropPriceLayoutParams.width = 0;
                        txtDropPriceLayoutParams.weight = 1;
                        holder.getTxtDropPrice().setLayoutParams(txtDropPriceLayoutParams);
                    } else {
                        holder.getImgPriceDrop().setVisibility(View.VISIBLE);
                        holder.getImgPriceDrop().startLottie();
                        // On wider screens the icon animates, and PriceDropLayoutListener hides it
                        // before drawing if the row turns out too narrow.
                        holder.itemView.getViewTreeObserver().addOnPreDrawListener(new PriceDropLayoutListener(holder));
                    }
                }

            } else {
                holder.getLayoutPriceDrop().setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final boolean showsUrgencyTag() {
        // Urgency tags never show on wishlist cards.
        return false;
    }

    @Override
    public ProductListAdapter.ProductViewHolder createProductViewHolder(View view) {
        // Listeners are attached once per holder. They find the bound product from the holder's
        // adapter position at click time, so a rebind needs no new listener.
        ProductListAdapter.ProductViewHolder holder = super.createProductViewHolder(view);
        if (null != holder.getBtnAddToBag()) {
            // Code 0 routes the tap to move-to-bag or notify-me. The cast assumes the parent
            // creates PlpViewHolder instances.
            holder.getBtnAddToBag().setOnClickListener(new WishlistClickListener(this, (PlpProductAdapter.PlpViewHolder) holder, 0));
        }

        if (null != holder.getBtnWishlistToggle()) {
            holder.getBtnWishlistToggle().setBackground(null);
            // The cast assumes the toggle sits in a RelativeLayout. The margins put the cross 6dp
            // from the top and right edges.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.getBtnWishlistToggle().getLayoutParams();
            layoutParams.setMargins(0, AppUtils.dpToPx(6), AppUtils.dpToPx(6), 0);
            holder.getBtnWishlistToggle().setPadding(0, 0, 0, 0);
            holder.getBtnWishlistToggle().setImageResource(R.drawable.ic_wishlist_cross);
            // Code 1 sends the cross tap to listener2.onMoveToBag.
            holder.getBtnWishlistToggle().setOnClickListener(new WishlistClickListener(this, (PlpProductAdapter.PlpViewHolder) holder, 1));
        }
        if (holder.getImgPriceDrop() != null) {
            // Only the seven-argument constructor sets bannerRepeatCount.
            holder.getImgPriceDrop().setRepeatCount(bannerRepeatCount);
        }

        return holder;
    }

    @Override
    public final boolean isPriceRevealEnabled() {
        // Each remote-config switch applies only while prMode is false.
        return !prMode && getPriceRevealConfig().isPriceRevealOnWishlistEnabled();
    }

    @Override
    public final boolean isNonPrEnabled() {
        return !prMode && getPriceRevealConfig().isNonPrWishlistProductEnabled();
    }

    @Override
    public final boolean shouldShowLivePrice() {
        return true;
    }

    @Override
    public final long getNextPageKey() {
        // Pages hold 10 products, and an enabled banner takes one item slot that is not counted.
        // For example, 21 items with a banner give 20, then ceil(2.0) = 2, so the next page is 3;
        // with no items the next page is 1.
        int itemCount = items == null ? 0 : items.size();

        if (itemCount > 0 && bannerEnabled) {
            itemCount--;
        }

        double nextPage = Math.ceil(itemCount / 10.d);

        return (long) (nextPage + 1);
    }

    @Override
    public final ListingPrConfig getNonPrListingConfig() {
        return getPriceRevealConfig().getNonPrWishlistConfig();
    }

    @Override
    public final ListingPrConfig getPlpListingConfig() {
        return getPriceRevealConfig().getWishlistPrConfig();
    }

    @Override
    public final void addItems(List items) {
        // A null page is ignored. Items from the raw list are cast to Product.
        if (null == items)
            return;

        // Builds a new list rather than changing the current one in place. this.items must already
        // be non-null here, unlike in getNextPageKey, which treats null as empty.
        ArrayList<Product> currentItems = new ArrayList<>(this.items);
        for (Object item : items) {
            // Products already present (by equals) are skipped, so an overlapping page adds no
            // duplicates. contains scans the whole list, so each merge costs time in proportion to
            // both lists' sizes.
            if (!currentItems.contains(item))
                currentItems.add((Product) item);
        }

        this.items = currentItems;

        // Refreshes every row, since the list object itself was replaced.
        notifyDataSetChanged();
    }

    @Override
    public final boolean isProductRestricted(Product p) {
        // A price-dropped product counts as restricted only when the price-drop row is enabled.
        return showPriceDrop && p.getPriceDropFlag();
    }

    /**
     * Callback for the card's cross button; WishlistFragment implements it.
     */
    public interface ProductActionListener {
        void onMoveToBag(Product product);
    }
}
