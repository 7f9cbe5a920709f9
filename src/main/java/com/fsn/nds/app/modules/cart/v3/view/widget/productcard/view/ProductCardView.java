/*
 * Renders one cart product as a card: bindItem takes a CartProduct and fills the image, title,
 * price, a composed size and quantity line, the delivery promise, the error or stock state,
 * offers, the countdown amount and the price-rule row, switching each section's visibility. The
 * public show and enable flags are read inside bindItem, so they must be set before it runs. Both
 * constructors call initView, which inflates the binding and wires click handlers. Card actions
 * reach the outside through onProductAction, which forwards to actionListener. bindItem hides or
 * resets the sections it may show before deciding, so binding a new item does not keep the
 * previous item's state.
 */
package com.fsn.nds.app.modules.cart.v3.view.widget.productcard.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.fsn.nds.AppUtils;
import com.fsn.nds.R;
import com.fsn.nds.app.modules.cart.v3.model.CartProduct;
import com.fsn.nds.app.modules.cart.v3.model.ProductActionData;
import com.fsn.nds.app.modules.cart.v3.object.CartItem2;
import com.fsn.nds.app.modules.cart.v3.view.ProductActionListener;
import com.fsn.nds.app.modules.cart.v3.view.adapter.CartActionHandler;
import com.fsn.nds.app.modules.cart.v3.view.adapter.PriceBreakupType;
import com.fsn.nds.app.modules.cart.v3.view.utils.BackgroundStyler;
import com.fsn.nds.app.modules.cart.v3.view.utils.OfferState;
import com.fsn.nds.app.modules.cart.v3.view.utils.PriceFormatter;
import com.fsn.nds.app.modules.cart.v3.view.utils.TouchFeedbackListener;
import com.fsn.nds.app.modules.cart.v3.view.widget.productcard.ProductCardListener;
import com.fsn.nds.app.objects.ExpiryDetails;
import com.fsn.nds.app.utils.TextSpanUtils;
import com.fsn.nds.app.utils.text.style.TextAppearanceSpanCompat;
import com.fsn.nds.databinding.CartItemBinding3;
import com.fsn.nds.infrastructure.imageloader.ImageLoader;
import com.fsn.nds.infrastructure.imageloader.ImageLoaderHolder;
import com.fsn.nds.infrastructure.imageloader.provider.glide.GlideImageLoader;

public class ProductCardView extends LinearLayout implements ProductCardListener, ProductActionListener {
  public static final int DEFAULT_FLAGS = 0;
  /**
   * Pixel width read from resources and passed to getImageAt to choose the image for this slot.
   */
  public final int imageWidth;
  public CartItemBinding3 binding;
  public CartProduct item;
  /**
   * This flag and the other show flags are read only in bindItem, so a change takes effect on the
   * next bind.
   */
  public boolean showCountdown;
  public boolean showDropdown = true;
  public boolean quickViewEnabled = false;
  public boolean showStockWarning = false;
  /**
   * bindItem recomputes this from the item's min quantity, delivery days and position, overwriting
   * any value set from outside.
   */
  public boolean showQuantitySelector;
  public boolean showOffers;
  public boolean showPriceRule;
  public boolean showPolicy = false;
  public boolean animateCountdown;
  /**
   * Target for forwarded product actions; may be null, in which case onProductAction drops them.
   */
  public ProductActionListener actionListener;
  public boolean enableQuickView = false;
  /** Feature flags the adapter copies from the view model when it creates the card. */
  public boolean isDeliveryTimerSupported;
  public boolean isTtsSupported;
  public boolean isVbSupported;
  public boolean isTaxLabelActive;
  public boolean isPrimeLabelActive;
  public boolean isAnimationEnabled;

  public ProductCardView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    // Both constructors set imageWidth and then call initView, so binding exists before any setter
    // or bindItem runs.
    imageWidth = getResources().getDimensionPixelSize(R.dimen.cart_product_item_image_width);
    initView(attrs);
  }

  public ProductCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    imageWidth = getResources().getDimensionPixelSize(R.dimen.cart_product_item_image_width);
    initView(attrs);
  }

  @NonNull
  public View getTopRightActionView() {
    return binding.topRightAction;
  }

  public void setActionListener(@Nullable final ProductActionListener listener) {
    this.actionListener = listener;
  }

  @Override
  public final void onProductAction(CartProduct item, int actionId, ProductActionData bundle, String widgetId) {
    if (actionListener != null) actionListener.onProductAction(item, actionId, bundle, widgetId);
  }

  @Override
  @NonNull
  public View getView() {
    return this;
  }

  private void setExclusionCommunication(CartProduct item){
    // The exclusion text is hidden when price info is missing or its offer or coupon message is
    // empty.
    if(item.getPriceInfo()==null){
      binding.exclusionText.setVisibility(GONE);
      return;
    }
    String exclusion = item.getPriceInfo().getOfferOrCouponMessage();
    if(TextUtils.isEmpty( exclusion )){
      binding.exclusionText.setVisibility(GONE);
    } else {
      binding.exclusionText.setVisibility(VISIBLE);
      binding.exclusionText.setText(exclusion);
    }
  }
  
  public final void setViewsDimmed(boolean dimmed) {
    // Dimmed views drop to 36 percent opacity; passing false restores full opacity, which bindItem
    // does for available items.
    final float alpha = dimmed ? .36f : 1f;
    final View[] views = new View[] {binding.titleText, binding.subTitleText, binding.priceView};
    for (View v : views) v.setAlpha(alpha);
  }

  public final void bindItem(final CartProduct item) {
    this.item = item;

    // The held loader must be a GlideImageLoader, or the cast throws; the crop uses the card
    // corner radius.
    final ImageLoader imageLoader = ImageLoaderHolder.getImageLoader();
    ((GlideImageLoader) imageLoader).loadCropped(binding.productImage, item.getImageAt(imageWidth),  getResources().getDimensionPixelSize(R.dimen.cart_item_corner_radius));
    binding.titleText.setText(item.getTitle());
    binding.subTitleText.setText(item.getSubTitle());
    if (TextUtils.isEmpty(item.getTitle())) binding.titleText.setVisibility(GONE);
    else  binding.titleText.setVisibility(VISIBLE);

    if (TextUtils.isEmpty(item.getSubTitle())) binding.subTitleText.setVisibility(GONE);
    else binding.subTitleText.setVisibility(VISIBLE);
    // bind action buttons
    AppUtils.setVisibilityForAll(GONE, binding.primaryActionButton, binding.secondaryActionButton);
    // Primary and secondary buttons start hidden and nothing later in bindItem shows them; the
    // top-right action is always shown.
    binding.topRightAction.setVisibility(VISIBLE);

    if (showPolicy) {
      // The last argument is true when the product id equals the parent id, so getProductId must
      // not be null; a null label hides the policy text.
      CharSequence exchangeLabel = PriceFormatter.INSTANCE.buildExchangeLabel(getContext(), item.isAvailable(), item.isOutOfStock(), item.getOfferCount(), R.style.CartEcomPolicyHighlightTextAppearance, false,item.getProductId().equals(item.getParentId()) );
      binding.policyText.setText(exchangeLabel);
      binding.policyText.setVisibility(exchangeLabel == null ? GONE : VISIBLE);
    } else {
      binding.policyText.setVisibility(GONE);
    }

    // create the size + qty span
    final SpannableStringBuilder span = new SpannableStringBuilder();
    // Falls back to "Free Size" when the size name is empty.
    final String sizeText = getContext().getString(R.string.cart_product_size, TextUtils.isEmpty(item.getSizeName()) ? "Free Size" : item.getSizeName());
    span.append(sizeText);
    // Min quantity 6 or 7 forces the selector on; otherwise the smaller of delivery days
    // (truncated to int) and position must exceed 1 and min quantity must not be 21. For example,
    // days 3.5 and position 2 give min(3, 2) = 2, so the selector shows.
    if (item.getMinQuantity() == 6 || item.getMinQuantity() == 7) {
      showQuantitySelector = true;
    } else {
      showQuantitySelector = Math.min((int) item.getDeliveryDays(), item.getPosition()) > 1
          && item.getMinQuantity() != 21;
    }

    binding.priceView.showPrice(
        AppUtils.formatDecimal(item.getShippingFee()),
        AppUtils.formatDecimal(item.getOriginalPrice()),
        AppUtils.formatDecimal(item.getSalePrice()),
        "\u20B9" // Rupee sign
    );

    binding.infoText.setVisibility(GONE);

    // bind delivery promise based on priority
    binding.deliveryText.setVisibility(GONE);
    // Priority is promo text, then the estimated delivery date, then a day count from the creation
    // time; when neither timestamp is positive the text stays hidden.
    if (!TextUtils.isEmpty(item.getPromoText())) {
      binding.deliveryText.setText(item.getPromoText());
      binding.deliveryText.setVisibility(VISIBLE);
    } else if (item.getEstimatedDelivery() <= 0 && item.getCreatedAt() <= 0) {
      // do nothing
    } else if (item.getEstimatedDelivery() > 0) {
      binding.deliveryText.setText(getContext().getString(R.string.cart_estimated_delivery,
          AppUtils.formatTimestamp("dd MMM", item.getEstimatedDelivery())
      ));
      binding.deliveryText.setVisibility(VISIBLE);
    } else if (item.getCreatedAt() > 0) {
      // createdAt is multiplied by 1000 before formatting, unlike the estimated delivery value; a
      // day count of zero or less leaves the text hidden.
      final int days = AppUtils.daysSince(
          AppUtils.formatTimestamp("dd MMM, yyyy", item.getCreatedAt() * 1000));
      if (days > 0) {
        binding.deliveryText.setText(getResources().getQuantityString(R.plurals.usually_ships_in, days, days));
        binding.deliveryText.setVisibility(VISIBLE);
      }
    }

    final boolean oos;
    String buyInfoText = getContext().getString(R.string.cart_qty, item.getQuantity());
    String stockText = "";
    int stockTextColorRes = -1;
    // Foreground, error text and unavailable button are reset before the checks, so an item bound
    // after an unavailable one does not keep the negative foreground.
    binding.productImage.setForeground(ResourcesCompat.getDrawable(getResources(), R.drawable.bg_rounded_gray, null));
    binding.unavailableActionButton.setVisibility(GONE);
    binding.errorText.setVisibility(GONE);
    // Seller info being present, or min quantity 13, puts the card into the unavailable state,
    // which sets oos.
    if (item.getSellerInfo() != null || item.getMinQuantity() == 13) {
      setViewsDimmed(true);
      String errorMsg = null;
      if (item.getSellerInfo() != null && !TextUtils.isEmpty(item.getSellerInfo().getErrorMessage())) {
        errorMsg = item.getSellerInfo().getErrorMessage();
      }
      // A non-empty seller error message takes precedence; otherwise the message depends on min
      // quantity, with the out-of-stock string as the default.
      if (errorMsg == null) {
        if (item.getMinQuantity() == 13) errorMsg = getContext().getString(R.string.cart_error_message_non_serviceable);
        else if (item.getMinQuantity() == 6) errorMsg = getContext().getString(R.string.inadequate_qty);
        else errorMsg = getContext().getString(R.string.oos);
      }
      if(quickViewEnabled && showStockWarning && item.getSellerInfo() != null){
        binding.unavailableActionButton.setVisibility(VISIBLE);
      }
      binding.productImage.setForeground(ResourcesCompat.getDrawable(getResources(), R.drawable.bg_rounded_negative, null));
      binding.errorText.setText(errorMsg);
      binding.errorText.setVisibility(VISIBLE);
      // Policy and delivery texts set earlier are hidden again for unavailable items.
      binding.policyText.setVisibility(GONE);
      binding.deliveryText.setVisibility(GONE);
      oos = true;
      // Clearing buyInfoText removes the quantity part, and its dropdown, from the line built
      // below.
      buyInfoText = "";
    } else if (!TextUtils.isEmpty(item.getStockWarning())) {
      setViewsDimmed(false);
      oos = false;
      // A stock warning keeps the card at full opacity but appends the warning in warning red.
      stockText = String.format("%s", item.getStockWarning());
      stockTextColorRes = R.color.warning_red;
    } else {
      setViewsDimmed(false);
      oos = false;
    }

    if (!TextUtils.isEmpty(buyInfoText)) {
      // The separator is three characters, so the dot spans run from sizeText.length() to three
      // past it; with a 7-character size text they cover indices 7 to 10.
      span.append(" \u00B7 ");
      // apply span to middle dot
      span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.dark_navy_blue_64)),
          sizeText.length(), sizeText.length() + 3,
          Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
      span.setSpan(new TextAppearanceSpanCompat(getContext(), R.style.App_bodyMedium),
          sizeText.length(), sizeText.length() + 3,
          Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

      final int buyInfoIndex = span.length(); // non-colored text starts here
      // Non-breaking spaces keep the quantity text from wrapping across lines.
      buyInfoText = buyInfoText.replace(" ", "\u00A0"); // non-breaking spaces
      span.append(buyInfoText);
      if (showDropdown && showQuantitySelector) {
        final Drawable dropdownDrawable =
            ContextCompat.getDrawable(getContext(),
                R.drawable.ic_cart_v3_dropdown_filled_trimmed);
        if (dropdownDrawable != null) {
          dropdownDrawable.setBounds(
              0, 0, dropdownDrawable.getIntrinsicWidth(), dropdownDrawable.getIntrinsicHeight());
          // From Android Q the platform ImageSpan supports ALIGN_CENTER; older versions use
          // VerticalCenteredImageSpan instead.
          final ImageSpan imageSpan =
              Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ?
                  new ImageSpan(dropdownDrawable, ImageSpan.ALIGN_CENTER) :
                  new VerticalCenteredImageSpan(this, dropdownDrawable, 0);
          span.append("\u00A0"); // Non-breaking space
          final int len = span.length();
          span.append("\u00A0"); // Non-breaking space
          span.setSpan(imageSpan, len, len + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
          span.append("\u00A0"); // Non-breaking space
          // The layout is text, space, image character, space, and the link span ends just after
          // the image character. For example, with text at 10 to 16, the spaces sit at 16 and 18,
          // the image at 17, and the link covers 10 to 18, so both the quantity and the arrow are
          // tappable.
          span.setSpan(new NoUnderlineLinkSpan(this), buyInfoIndex, buyInfoIndex + buyInfoText.length() + 2,
              Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
      }
    }

    if (!TextUtils.isEmpty(stockText)) {
      // A warning after the quantity gets a plain space; without quantity text it gets its own
      // middle-dot separator, styled like the first.
      if (!buyInfoText.isEmpty()) {
        span.append(" ");
      } else {
        final int stockTextIndex = span.length(); // non-colored text starts here
        span.append(" \u00B7 ");
        // apply span to middle dot
        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.dark_navy_blue_64)),
            stockTextIndex, stockTextIndex + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new TextAppearanceSpanCompat(getContext(), R.style.App_bodyMedium),
            stockTextIndex, stockTextIndex + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      }

      final int stockTextIndex = span.length();
      span.append(stockText);
      // stockTextColorRes stays -1 only when stockText is empty, so this lookup always resolves
      // warning_red.
      span.setSpan(new ForegroundColorSpan(getResources().getColor(stockTextColorRes)),
          stockTextIndex, stockTextIndex + stockText.length(),
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    if (oos) {
      // Replaces the color's alpha byte with Math.round(0.36 * 255) = 92 (0x5C), the same 36
      // percent used for dimmed views.
      final int txtColor = (ContextCompat.getColor(
          getContext(), R.color.dark_navy_blue_92) & 0x00ffffff)
          | (Math.round(0.36f * 255) << 24);
      // In the unavailable state stockText is always empty, so this fades the whole line.
      span.setSpan(new ForegroundColorSpan(txtColor), 0,
          span.length() - stockText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    binding.sizeQuantityText.setText(span);
    // Without LinkMovementMethod the NoUnderlineLinkSpan would not receive taps.
    binding.sizeQuantityText.setMovementMethod(LinkMovementMethod.getInstance());

    // set offers, if any
    binding.offerTimer.setVisibility(GONE);
    final CartItem2.OfferCommunication offers = item.getDeliveryInfo();
    // Offers are hidden when the flag is off, offer communication is missing, or there are no
    // available offer ids.
    if (offers == null||!this.showOffers || offers.getAvailableOfferIds() == null || offers.getAvailableOfferIds().isEmpty()) {
      binding.offerLayout.setVisibility(GONE);
    } else {
      // show the offer layout
      if (offers.getAppliedOfferIds() != null || offers.getOfferState() != OfferState.NONE) {
        BackgroundStyler.applyRoundedBorder(binding.offerBackground,
            2, R.color.kelly_green_8,
            1, R.color.kelly_green_16,
            binding.offerBackground.getContext());
        binding.offerIcon.setImageResource(R.drawable.ic_success_filled);
      } else {
        BackgroundStyler.applyRoundedBorder(binding.offerBackground,
            2, R.color.bright_blue_8,
            1, R.color.bright_blue_16,
            binding.offerBackground.getContext());
        binding.offerIcon.setImageResource(R.drawable.ic_offer_blue_filled);
      }
      binding.offerLayout.setVisibility(VISIBLE);
      binding.offerText.setText(offers.getOfferText());
      binding.offerClickArea.setOnClickListener(new ProductCardActionClickListener(this, item, 0));
      ExpiryDetails expiry = offers.expiryDetails;
      // getExpiryInMillis returns a Long that may be null; the null check below guards the
      // unboxing comparison.
      Long expiryTime = expiry == null ? 0L : expiry.getExpiryInMillis();
      // The timer appears only for a positive expiry; otherwise it stays hidden from the reset
      // above.
      if (expiry != null && expiryTime != null && expiryTime > 0) {
        binding.offerTimer.setPrefixText(expiry.getPrefixText());
        binding.offerTimer.setExpiryText(expiry.getExpiryText());
        binding.offerTimer.startCountDown(expiryTime, 1000L);
        binding.offerTimer.setVisibility(VISIBLE);
        binding.offerTimer.startTimer();
      }
    }

    // When countdown is on and max quantity is positive, that value is shown through the rupee
    // string; without animation, progress jumps straight to 1.
    if (showCountdown && item.getMaxQuantity() > 0) {
      binding.amountLayout.setVisibility(VISIBLE);
      binding.amountText.setText(getContext().getString(R.string.rupee_symbol_, item.getMaxQuantity()));
      if (animateCountdown) binding.amountAnimation.playAnimation();
      else binding.amountAnimation.setProgress(1f);
    } else {
      binding.amountLayout.setVisibility(GONE);
    }

    // price rules
    boolean priceRuleAvailable = false;
    boolean promoCommunicationAvailable = false;

    Pair<Double, String> priceRuleBand = item.getPriceRange();
    // A rule applies when the band price is non-negative, its label is non-empty, and the price is
    // below the sale price, e.g. 499.0 against a 599 sale price. priceRuleBand.second must not be
    // null.
    if (priceRuleBand.first >= 0 && !priceRuleBand.second.isEmpty() && priceRuleBand.first < item.getSalePrice()) {
      priceRuleAvailable = true;
    }
    // Any image label whose type equals the MRP_RULES key also enables the row, even without a
    // price band.
    if (item.getImages() != null) {
      for (CartItem2.DiscountLabel label : item.getImages()) {
        if (PriceBreakupType.MRP_RULES.getKey().equals(label.getType())) {
          promoCommunicationAvailable = true;
          break;
        }
      }
    }
    if (this.showPriceRule && (priceRuleAvailable || promoCommunicationAvailable)) {
      String priceText = getContext().getString(R.string.price, "\u20B9", AppUtils.formatNumber(priceRuleBand.first));
      // Builds label plus price, with only the price part set in bold.
      String textToSpan = priceRuleBand.second+ " " + priceText;
      TextSpanUtils.applyFontSpan(getContext(), binding.priceRuleText, textToSpan, priceText, "TEXT_BOLD");
      binding.priceRuleLayout.setOnClickListener(new ProductCardActionClickListener(this, item, 1));
    }
    // Text and click are set whenever the flag and a rule hold, but the row is also hidden for
    // unavailable items.
    binding.priceRuleLayout.setVisibility((this.showPriceRule && !oos && (priceRuleAvailable || promoCommunicationAvailable)) ? VISIBLE : GONE);

    // enableQuickView gates this button, while quickViewEnabled gates the unavailable button; min
    // quantity 4 hides it regardless.
    binding.quickViewButton.setVisibility(enableQuickView && item.getMinQuantity() != 4 ? VISIBLE : GONE);
    // Runs last and depends only on the item's price info.
    setExclusionCommunication(this.item);
  }

  public void setEnableQuickView(boolean enable){
    // Takes effect on the next bindItem.
    enableQuickView = enable;
  }

  public final void initView(AttributeSet attrs) {
    // Passing true attaches the inflated layout to this LinearLayout.
    binding = CartItemBinding3.inflate(LayoutInflater.from(getContext()), this, true);
    binding.topRightAction.setOnTouchListener(new TouchFeedbackListener(0));
    // Each ProductCardClickListener gets this card and a per-control index from 0 to 4.
    binding.productImage.setOnClickListener(new ProductCardClickListener(this, 0));
    binding.primaryActionButton.setOnClickListener(new ProductCardClickListener(this, 1));
    binding.secondaryActionButton.setOnClickListener(new ProductCardClickListener(this, 2));
    // These are defaults; setTopRightActionIcon and setTopRightAction can replace the icon and the
    // index-3 listener later.
    setTopRightActionIcon(R.drawable.ic_cross_filled_white);
    setTopRightAction(new ProductCardClickListener(this, 3));
    binding.unavailableActionButton.setOnClickListener(new ProductCardClickListener(this, 4));
    binding.priceView.priceView.setTypeface(TextSpanUtils.getFont(getContext(), "TEXT_MEDIUM"));
    binding.priceView.setDiscountTextColor(R.color.kelly_green);
    // Offer timer completion is handled by a CartActionHandler built with this card and 1.
    binding.offerTimer.setOnCompletionListener(new CartActionHandler(this, 1));
  }

  public void setTopRightAction(@Nullable final View.OnClickListener listener) {
    binding.topRightAction.setOnClickListener(listener);
  }

  public void setTopRightActionIcon(@DrawableRes int resId) {
    binding.topRightAction.setImageResource(resId);
  }
}
