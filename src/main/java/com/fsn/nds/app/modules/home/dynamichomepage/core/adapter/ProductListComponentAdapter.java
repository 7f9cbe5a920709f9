/*
 * Turns a home-page component's items into product cards in a RecyclerView. onCreateViewHolder
 * picks a grid or list card from the fixed layout type. The ProductViewHolder constructor binds
 * the views and sizes horizontal cards, and onBindViewHolder fills each card from either a
 * ProductItem or a HomeWidget taken from the HomeComponent data source. onViewRecycled clears a
 * card's image load. wishlistEnabled is read only when a holder is created, so it must be set
 * before holders are built.
 */
package com.fsn.nds.app.modules.home.dynamichomepage.core.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fsn.nds.AppUtils;
import com.fsn.nds.R;
import com.fsn.nds.app.modules.home.dynamichomepage.core.PlaceholderImagePicker;
import com.fsn.nds.app.modules.home.dynamichomepage.core.model.HomeComponent;
import com.fsn.nds.app.modules.home.dynamichomepage.core.model.HomeItem;
import com.fsn.nds.app.modules.home.dynamichomepage.listeners.ProductActionListener;
import com.fsn.nds.app.modules.home.dynamichomepage.model.HomeWidget;
import com.fsn.nds.app.modules.home.dynamichomepage.model.ProductItem;
import com.fsn.nds.app.modules.plp.adapter.ProductListAdapter;
import com.fsn.nds.app.modules.wishlist.pricereveal.PriceRevealViewModel;
import com.fsn.nds.app.objects.Product;
import com.fsn.nds.app.widgets.DynamicHeightImageView;
import com.fsn.nds.app.widgets.PriceView;
import com.fsn.nds.infrastructure.imageloader.ImageLoaderHolder;
import com.fsn.nds.infrastructure.imageloader.provider.glide.GlideImageLoader;

import in.pellalor.dynamicwidgets.adapter.BaseWidgetAdapter;
import in.pellalor.dynamicwidgets.listener.WidgetActionListener;

/**
 * onCreateViewHolder always returns a ProductViewHolder, which keeps the casts in the bind and
 * recycle methods valid.
 */
public class ProductListComponentAdapter extends DynamicComponentAdapter<DynamicComponentAdapter.ComponentViewHolder> {
    public ProductActionListener componentListener;
    /**
     * Fixed at construction; it decides both the card layout and whether cards get a fixed width.
     */
    public final ProductListAdapter.LayoutType layoutType;
    public PriceRevealViewModel priceRevealHelper;
    /**
     * Read in each ProductViewHolder constructor; holders that already exist keep the toggle state
     * they started with.
     */
    public boolean wishlistEnabled;

    public ProductListComponentAdapter(Context context, WidgetActionListener widgetActionListener, ProductListAdapter.LayoutType layoutType) {
        super(context, widgetActionListener);
        this.layoutType = layoutType;
    }

    /**
     * Requires dataSource to be a HomeComponent whose items are HomeItem; otherwise the casts
     * throw ClassCastException.
     */
    public HomeItem getItemAt(int position) {
        return (HomeItem) ((HomeComponent) this.dataSource).getItem(position);
    }

    /**
     * Reached through the base-signature override below, with a holder built by
     * onCreateViewHolder.
     */
    public void onBindViewHolder(ProductViewHolder productViewHolder, int position) {
        // The base binding runs before any item-specific text, tag, stock or image state is
        // written.
        super.onBindViewHolder(productViewHolder, position);
        HomeItem itemAt = getItemAt(position);
        boolean isProductItem = itemAt instanceof ProductItem;
        // The placeholder chosen for this position is passed to both drawable arguments of each
        // image load below.
        PlaceholderImagePicker placeholderImagePicker = this.modelHelper;
        if (isProductItem) {
            ProductItem productItem = (ProductItem) itemAt;
            productViewHolder.txtDesignerName.setText(productItem.getTitle());
            productViewHolder.txtProductTitle.setText(productItem.getSubTitle());
            // Full-width components hide the tag when there is no token or when the token title is
            // BESTSELLER in any letter case; in every other case the token decides visibility in
            // the else branch.
            if (((HomeComponent) this.dataSource).isFullWidth() && (productItem.getToken() == null || "BESTSELLER".equalsIgnoreCase(productItem.getToken().getTitle()))) {
                productViewHolder.layoutTag.setVisibility(View.GONE);
            } else {
                Product.Tag tag = productItem.getToken();
                if (productViewHolder.layoutTag != null && productViewHolder.txtTag != null) {
                    // A token with a null or empty title hides the tag, just as a missing token
                    // does.
                    if (tag != null && !TextUtils.isEmpty(tag.getTitle())) {
                        productViewHolder.layoutTag.setVisibility(View.VISIBLE);
                        productViewHolder.txtTag.setText(tag.getTitle());
                        productViewHolder.txtTag.setTextColor(tag.getTitleColor());
                        // Tint the tag's rounded background with the tag's own colours
                        if (productViewHolder.layoutTag.getBackground() instanceof GradientDrawable) {
                            GradientDrawable background = (GradientDrawable) productViewHolder.layoutTag.getBackground();
                            background.setColor(tag.getBgColor());
                            // The stroke width comes from the holder's tagBorderWidth, read once
                            // from resources when the holder was built.
                            background.setStroke(productViewHolder.tagBorderWidth, tag.getBorderColor());
                        }
                    } else {
                        productViewHolder.layoutTag.setVisibility(View.GONE);
                    }
                }
            }
            // Checked after the tag logic so that an out-of-stock item always hides the tag, even
            // one that was just made visible above.
            if (productItem.isOOS()) {
                productViewHolder.layoutTag.setVisibility(View.GONE);
                productViewHolder.txtStockStatus.setVisibility(View.VISIBLE);
            } else {
                productViewHolder.txtStockStatus.setVisibility(View.GONE);
            }
            // The same ratio turns the requested width into a height further down.
            productViewHolder.imgProduct.setHeightRatio(1.3333333333333333d);
            int columnCount = ((HomeComponent) this.dataSource).getColumnCount();
            GlideImageLoader glideLoader = ImageLoaderHolder.getImageLoader();
            // Request the image at the width of one column
            int imageWidth = AppUtils.screenWidth;
            // A column count of zero or less skips the division and keeps the full screen width,
            // which avoids dividing by zero.
            if (columnCount > 0) {
                imageWidth /= columnCount;
            }
            // Example: a screenWidth of 1080 with two columns gives an image width of 540 and a
            // height of 540 × 1.3333, truncated to 720.
            int heightRatio = (int) (((double) imageWidth) * productViewHolder.imgProduct.getHeightRatio());
            // The size is encoded through getImageUrl here, while the HomeWidget branch passes its
            // URL unchanged.
            ImageLoaderHolder.getImageLoader().loadWithSize(productViewHolder.imgProduct, productItem.getImageUrl(imageWidth, heightRatio), placeholderImagePicker.placeholderAt(position), placeholderImagePicker.placeholderAt(position));
            productViewHolder.priceView.setPriceWithRupee(productItem.getDiscount(), productItem.getPrice(), productItem.getDiscountedPrice());
            // Returning here stops a ProductItem from also running the HomeWidget branch.
            return;
        }
        // HomeWidget cards never show a tag or a stock status, and they use the raw title for the
        // designer line.
        if (itemAt instanceof HomeWidget) {
            HomeWidget homeWidget = (HomeWidget) itemAt;
            productViewHolder.imgProduct.setHeightRatio(1.3333333333333333d);
            productViewHolder.txtStockStatus.setVisibility(View.GONE);
            productViewHolder.layoutTag.setVisibility(View.GONE);
            productViewHolder.txtDesignerName.setText(homeWidget.getRawTitle());
            productViewHolder.txtProductTitle.setText(homeWidget.getSubTitle());
            productViewHolder.priceView.setPriceWithRupee(homeWidget.getDiscount(), homeWidget.getPrice(), homeWidget.getDiscountedPrice());
            ImageLoaderHolder.getImageLoader().loadWithSize(productViewHolder.imgProduct, homeWidget.getImageUrl(), placeholderImagePicker.placeholderAt(position), placeholderImagePicker.placeholderAt(position));
        }
    }

    @Override
    public final DynamicComponentAdapter.ComponentViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType is ignored because every card is a ProductViewHolder; HORIZONTAL and GRID share
        // the grid card, and every other layout type uses the list card.
        int layoutId;
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        switch (this.layoutType) {
            case HORIZONTAL:
            case GRID:
                layoutId = R.layout.grid_item_plp;
                break;
            default:
                layoutId = R.layout.list_item_plp;
                break;
        }
        // attachToRoot is false because RecyclerView attaches the view itself; the parent is still
        // passed so the layout params resolve against it.
        return new ProductViewHolder(from.inflate(layoutId, viewGroup, false));
    }

    @Override
    public final void onViewRecycled(DynamicComponentAdapter.ComponentViewHolder viewHolder) {
        ProductViewHolder productViewHolder = (ProductViewHolder) viewHolder;
        super.onViewRecycled(productViewHolder);
        // Clearing the load on recycle stops an in-flight image from landing in a card that has
        // been rebound to another item.
        if (productViewHolder.imgProduct != null) {
            ImageLoaderHolder.getImageLoader().clear(productViewHolder.imgProduct);
        }
    }

    /**
     * Routes to the typed method; the compiler's bridges send the base signatures here, so binding
     * runs the same code whichever base signature is called.
     */
    @Override
    public void onBindViewHolder(DynamicComponentAdapter.ComponentViewHolder componentViewHolder, int position) {
        onBindViewHolder((ProductViewHolder) componentViewHolder, position);
    }

    public class ProductViewHolder extends DynamicComponentAdapter.ComponentViewHolder {
        public static final int DEFAULT_FLAG = 0;
        @BindView(R.id.img_wishlist_toggle)
        @Nullable
        public ImageView btnWishlistToggle;
        @BindView(R.id.img_product)
        DynamicHeightImageView imgProduct;
        @BindView(R.id.layout_tag)
        View layoutTag;
        @BindView(R.id.price_view)
        PriceView priceView;
        public int position = 0;
        public final ProductListComponentAdapter owner = ProductListComponentAdapter.this;
        /**
         * Pixel width of the tag outline, read once per holder so that each bind avoids a resource
         * lookup.
         */
        public final int tagBorderWidth;
        @BindView(R.id.txt_designer_name)
        TextView txtDesignerName;
        @BindView(R.id.txt_product_title)
        TextView txtProductTitle;
        @BindView(R.id.txt_size)
        TextView txtSize;
        @BindView(R.id.txt_stock_status)
        TextView txtStockStatus;
        @BindView(R.id.txt_tag)
        TextView txtTag;

        public ProductViewHolder(View view) {
            super(view);
            // Fills the @BindView fields; it must run before the lines below that read txtSize and
            // btnWishlistToggle.
            ButterKnife.bind(this, view);
            // Horizontal rows show a little over two items per screen width
            if (ProductListComponentAdapter.this.layoutType == ProductListAdapter.LayoutType.HORIZONTAL) {
                // Screens wider than 720 px divide by 2.5 and others by 2.2, so 1080 px gives 432
                // px cards and 720 px gives 327 px; a height of -2 is WRAP_CONTENT. The width uses
                // the system display metrics, not AppUtils.screenWidth.
                this.view.setLayoutParams(new RecyclerView.LayoutParams((int) (((double) Resources.getSystem().getDisplayMetrics().widthPixels) / (((double) Resources.getSystem().getDisplayMetrics().widthPixels) > 720.0d ? 2.5d : 2.2d)), -2));
            }
            // The size line is always hidden on these cards.
            this.txtSize.setVisibility(View.GONE);
            this.tagBorderWidth = view.getContext().getResources().getDimensionPixelSize(R.dimen.product_tag_border_width);
            ImageView imageView = this.btnWishlistToggle;
            // The toggle is shown and given a click listener only when the layout has it and
            // wishlistEnabled was true when the holder was created.
            if (imageView != null && ProductListComponentAdapter.this.wishlistEnabled) {
                imageView.setVisibility(View.VISIBLE);
                this.btnWishlistToggle.setOnClickListener(new ClickActionListener(this, 3));
            }
        }

        @Override
        public final void bind(BaseWidgetAdapter.ClickTag clickTag) {
            // Stores the click tag on the card's root view, replacing any tag left by an earlier
            // bind.
            this.view.setTag(clickTag);
        }
    }
}
