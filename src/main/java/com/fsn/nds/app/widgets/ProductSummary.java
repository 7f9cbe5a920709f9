/*
 * Fills one product row from a CartItem for cart and order screens. bind loads the image and sets
 * the title, size and quantity. It then picks free, rupee or other-currency pricing, chooses
 * between the price view and the plain price row by display context, and shows either a supplied
 * delivery message or a date built from lead times. The constructor inflates the layout and binds
 * its children into the annotated fields, and bind and the setters rely on that. The two public
 * flags are read only by bind, so they must be set before it runs.
 */
package com.fsn.nds.app.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fsn.nds.AppUtils;
import com.fsn.nds.R;
import com.fsn.nds.app.objects.CartItem;
import com.fsn.nds.infrastructure.imageloader.ImageLoader;
import com.fsn.nds.infrastructure.imageloader.ImageLoaderHolder;
import com.fsn.nds.infrastructure.imageloader.provider.glide.GlideImageLoader;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;

public class ProductSummary extends LinearLayout {

    /**
     * Java DecimalFormat uses only the last grouping interval, so this pattern groups by threes:
     * 1234567 becomes "1,234,567", and fractions are rounded away. The instance is static and
     * shared, so every format call locks on it.
     */
    public static final DecimalFormat priceFormat = new DecimalFormat("#,##,###,###");
    @BindView(R.id.img_product)
    ImageView imgProduct;
    @BindView(R.id.txt_designer_name)
    TextView txtDesignerName;
    @BindView(R.id.txt_product_title)
    TextView txtProductTitle;
    @BindView(R.id.txt_size)
    TextView txtSize;
    @BindView(R.id.txt_sp)
    TextView txtPrice;
    @BindView(R.id.txt_qty)
    TextView txtQty;
    @BindView(R.id.txt_status_tile)
    TextView txtCartStatus;
    @BindView(R.id.price_view)
    PriceView priceView;
    @BindView(R.id.txt_status)
    TextView txtStatus;
    @BindView(R.id.txt_color)
    TextView txtColor;
    @BindView(R.id.layout_color)
    View layoutColor;
    @BindView(R.id.layout_price)
    View layoutPrice;

    @BindView(R.id.txt_free_gift_tag)
    TextView txtFreeGiftTag;

    @BindView(R.id.txt_estimated_delivery)
    TextView estimatedDelivery;
    @BindView(R.id.txt_edd_msg)
    TextView txtEddMsg;

    /**
     * Passed to both AppUtils.formatTimestamp and AppUtils.addDaysToDate when bind builds the
     * estimated date.
     */
    public final String dateFormat = "dd MMM yyyy";
    /**
     * When true, bind shows eddMsg and hides the computed date, and showEstimatedDelivery is not
     * consulted.
     */
    public boolean showEddMessage;

    public boolean showEstimatedDelivery;

    public ProductSummary(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // In the layout editor preview, inflation and binding are skipped, so the bound fields
        // stay null there.
        if (!isInEditMode()) {
            final int layoutId = getLayoutId();
            LayoutInflater.from(context).inflate(layoutId, this, true);
            ButterKnife.bind(this, this);

            new ArrayList<>();
        }
    }

    public ProductSummary(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            final int layoutId = getLayoutId();
            LayoutInflater.from(context).inflate(layoutId, this, true);
            ButterKnife.bind(this, this);

            new ArrayList<>();
        }
    }

    /**
     * It is called during construction, so an override must not rely on subclass fields, and its
     * layout must contain every bound id.
     */
    @LayoutRes
    public int getLayoutId() {
        return R.layout.layout_product_summary;
    }

    /**
     * txtCartStatus is only ever hidden here, so whether it ends up shown depends on whether
     * setEstimatedDelivery runs after bind.
     */
    public final void bind(final CartItem item, final long deliveryTime, final int leadTimeFast,
                     final int leadTimeBlk, final String eddMsg, DisplayContext displayContext) {

        ImageLoader imageLoader =
                ImageLoaderHolder.getImageLoader();
        ((GlideImageLoader) imageLoader).loadWithSize(imgProduct, item.getImageUrl(), R.drawable.ic_placeholder_even_grid,
                R.drawable.ic_placeholder_even_grid);

        // For the other contexts, this method leaves the status line's visibility unchanged.
        if (displayContext == DisplayContext.ORDER_CONFIRMATION) {
            txtCartStatus.setVisibility(GONE);
        } else if (displayContext == DisplayContext.ORDER_DETAILS) {
            txtCartStatus.setVisibility(GONE);
        }

        txtDesignerName.setText(item.getTitle());
        txtProductTitle.setText(item.getSubTitle());
        txtSize.setText(item.getSelectedSize());
        txtQty.setText(getContext().getString(R.string.qty, item.getQuantity()));

        // A free item shows "FREE" in both price displays with the discount hidden, whichever
        // context applies below.
        if (item.isFreeProduct()) {
            txtFreeGiftTag.setVisibility(VISIBLE);
            txtPrice.setText("FREE");
            priceView.resetPriceLayout();
            priceView.priceView.setText("FREE");
            priceView.discountView.setVisibility(GONE);
        } else {
            // A null or empty currency falls back to the rupee sign. Otherwise the currency string
            // is prefixed as given, so "$" with a price of 1500 shows "$1,500".
            if (TextUtils.isEmpty(item.getOrderCurrency())) {
                txtFreeGiftTag.setVisibility(GONE);
                String formattedPrice;
                // DecimalFormat is not thread-safe
                synchronized (priceFormat) {
                    formattedPrice = priceFormat.format(Float.valueOf(item.getDiscountedPrice()));
                }
                txtPrice.setText("₹" + formattedPrice);
                priceView.setPriceWithRupee(item.getDiscount(), item.getPrice(), item.getDiscountedPrice());
            } else {
                txtFreeGiftTag.setVisibility(GONE);
                String formattedPrice;
                synchronized (priceFormat) {
                    formattedPrice = priceFormat.format(Float.valueOf(item.getDiscountedPrice()));
                }
                txtPrice.setText(item.getOrderCurrency() + formattedPrice);
                priceView.setPrice(item.getDiscount(), item.getPrice(), item.getDiscountedPrice(), item.getOrderCurrency());
            }
        }

        // Only shipment details uses the price view and the colour row; every other context shows
        // the plain price row with colour hidden.
        if (displayContext == DisplayContext.SHIPMENT_DETAILS) {
            priceView.setVisibility(VISIBLE);
            layoutPrice.setVisibility(GONE);
            setColorProperty(item);
        } else {
            priceView.setVisibility(GONE);
            layoutPrice.setVisibility(VISIBLE);
            layoutColor.setVisibility(GONE);
        }

        // If eddMsg is empty, txtEddMsg keeps whatever visibility it already had.
        if (showEddMessage) {
            estimatedDelivery.setVisibility(View.GONE);
            if(!TextUtils.isEmpty(eddMsg)){
                txtEddMsg.setVisibility(View.VISIBLE);
                txtEddMsg.setText(eddMsg);
            }

        } else if (showEstimatedDelivery) {
            String eddString = null;
            // A positive fast lead time wins over the other. If neither is positive, eddString
            // stays null and the line is hidden. For example, fast 0 and blk 4 pick the shipping
            // string with four days added to the formatted deliveryTime.
            if (leadTimeFast > 0) {
                eddString = getContext().getString(R.string.order_confirmation_estimated_delivery,
                        AppUtils.addDaysToDate(leadTimeFast,
                                AppUtils.formatTimestamp(dateFormat, deliveryTime),
                                dateFormat));
            } else if (leadTimeBlk > 0) {
                eddString = getContext().getString(R.string.order_confirmation_estimated_shipping,
                        AppUtils.addDaysToDate(leadTimeBlk,
                                AppUtils.formatTimestamp(dateFormat, deliveryTime),
                                dateFormat));
            }
            estimatedDelivery.setText(eddString);
            estimatedDelivery.setVisibility(
                    TextUtils.isEmpty(eddString)
                            ? View.GONE
                            : View.VISIBLE);
        } else {
            estimatedDelivery.setVisibility(View.GONE);
        }
    }

    private void setColorProperty(CartItem item) {
        if (!TextUtils.isEmpty(item.getSelectedColor())) {
            layoutColor.setVisibility(VISIBLE);
            txtColor.setText(item.getSelectedColor());

        } else {
            layoutColor.setVisibility(GONE);
        }
    }

    public void setOnProductImageClick(View.OnClickListener clickListener) {
        imgProduct.setOnClickListener(clickListener);
    }

    /**
     * deliveryDate is in epoch milliseconds. Zero or less hides the status line; a positive value
     * is shown in "MMM dd, yyyy" form.
     */
    public void setEstimatedDelivery(long estimatedDeliveryDate) {
        if (estimatedDeliveryDate > 0) {
            txtCartStatus.setText(getContext().getString(
                    R.string.order_confirmation_estimated_delivery,
                    AppUtils.formatDateWithPattern(
                            new Date(estimatedDeliveryDate),
                            "MMM dd, yyyy")));
            txtCartStatus.setVisibility(VISIBLE);
        } else {
            txtCartStatus.setVisibility(GONE);
        }
    }

    /**
     * bind treats SHIPMENT_DETAILS, ORDER_CONFIRMATION and ORDER_DETAILS specially; CART and
     * ORDER_LIST take the default branches.
     */
    public enum DisplayContext {
        CART, ORDER_CONFIRMATION, ORDER_DETAILS, ORDER_LIST, SHIPMENT_DETAILS
    }
}
