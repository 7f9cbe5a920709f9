/*
 * Backs the product detail page. It fetches a product by id or SKU, then its offers, coupons, best
 * price, reviews, field-level details, EMI plans and related widgets through the inherited api.
 * Each result goes into its own LiveData for the screen to observe. Remote configuration gates
 * most features, such as expiry timers, price reveal, product highlights and dynamic best price.
 * The review, offer and product-specific completion flags and the EDD wait flag are shared by the
 * API callbacks, and setPageLoad emits the one-shot page-load event only when all four agree.
 * Recently viewed products are read from and written to a Room-backed ProductRepository.
 */
package com.fsn.nds.app.objects.ViewModels;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.clevertap.android.sdk.displayunits.model.CleverTapDisplayUnit;
import com.fsn.nds.AppUtils;
import com.fsn.nds.R;
import com.fsn.nds.app.events.Event;
import com.fsn.nds.app.modules.cart.v3.model.ProductHighlightData;
import com.fsn.nds.app.modules.cart.v3.model.ProductHighlightGridData;
import com.fsn.nds.app.modules.cart.v3.object.CartResponse2;
import com.fsn.nds.app.modules.cart.v3.view.utils.PriceFormatter;
import com.fsn.nds.app.modules.home.CouponPreferences;
import com.fsn.nds.app.modules.home.dynamichomepage.model.ProductItem;
import com.fsn.nds.app.modules.pdp.BestPriceData;
import com.fsn.nds.app.modules.pdp.OfferType;
import com.fsn.nds.app.modules.pdp.brandbook.BrandBookTagInfo;
import com.fsn.nds.app.modules.pdp.model.Attribute;
import com.fsn.nds.app.modules.pdp.model.ChildWidget;
import com.fsn.nds.app.modules.pdp.model.PdpSection;
import com.fsn.nds.app.objects.AlterationPolicy;
import com.fsn.nds.app.objects.ApiError;
import com.fsn.nds.app.objects.BestBuyDataStoreBridge;
import com.fsn.nds.app.objects.BestOffers;
import com.fsn.nds.app.objects.ErrorType;
import com.fsn.nds.app.objects.ExpiryDetails;
import com.fsn.nds.app.objects.Media;
import com.fsn.nds.app.objects.NamedProductList;
import com.fsn.nds.app.objects.Offer;
import com.fsn.nds.app.objects.PDPOffer;
import com.fsn.nds.app.objects.Product;
import com.fsn.nds.app.objects.ProductSpecificData;
import com.fsn.nds.app.objects.RemoteConfig.BestPriceTagInfo;
import com.fsn.nds.app.objects.RemoteConfig.BestPriceUIConfig;
import com.fsn.nds.app.objects.RemoteConfig.DynamicBestPriceConfig;
import com.fsn.nds.app.objects.RemoteConfig.EddConfig;
import com.fsn.nds.app.objects.RemoteConfig.ExpiryDto;
import com.fsn.nds.app.objects.RemoteConfig.ListingPrConfig;
import com.fsn.nds.app.objects.RemoteConfig.PDPPrConfig;
import com.fsn.nds.app.objects.RemoteConfig.PdpConfig;
import com.fsn.nds.app.objects.RemoteConfig.PriceRevealConfig;
import com.fsn.nds.app.objects.RemoteConfig.ProductHighlightsConfig;
import com.fsn.nds.app.objects.State;
import com.fsn.nds.app.objects.TopReviews;
import com.fsn.nds.app.objects.User;
import com.fsn.nds.app.objects.local.room.FashionDb;
import com.fsn.nds.app.objects.local.room.ProductDao;
import com.fsn.nds.app.objects.local.room.ProductRepository;
import com.fsn.nds.app.utils.RemoteConfigs;
import com.fsn.nds.app.utils.text.SpanTextUtils;
import com.fsn.nds.app.widgets.tagView.TagBinder;
import com.fsn.nds.app.widgets.widget.price.PriceRevealPatch;
import com.fsn.nds.infrastructure.RemoteConfigManager;
import com.fsn.nds.infrastructure.api.GsonHelper;
import com.fsn.nds.infrastructure.api.RequestObject.Cart.CartRequest;
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback;
import com.fsn.nds.infrastructure.api.response.BestOffersResponse;
import com.fsn.nds.infrastructure.api.response.EmiResponse;
import com.fsn.nds.infrastructure.api.response.OffersResponse;
import com.fsn.nds.infrastructure.api.response.ProductWithRelatedResponse;
import com.fsn.nds.infrastructure.api.response.SimpleMessageResponse;
import com.fsn.nds.infrastructure.utils.error.ErrorReportingHandler;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.internal.operators.completable.CompletableFromAction;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import kotlin.Pair;
import kotlin.Triple;

/**
 * ViewModel for one product page; every LiveData is set from API callbacks or from the Rx
 * main-thread observer, so observers see values on the main thread.
 */
public class ProductViewModel extends BaseViewModel {
    /**
     * Full product response from getProductById or getProductBySku; set only on a non-null
     * success, after loadingState is marked complete.
     */
    private MutableLiveData<ProductWithRelatedResponse> productDetailsResponse = new MutableLiveData<>();
    private MutableLiveData<List<NamedProductList>> relatedProducts = new MutableLiveData<>();
    private MutableLiveData<LoadingState> relatedProductsLoadingState = new MutableLiveData<>();
    private MutableLiveData<LoadingState> emiOptionsLoadingState = new MutableLiveData<>();
    private MutableLiveData<EmiResponse> emiResponse = new MutableLiveData<>();
    private MutableLiveData<Boolean> noCostEmiData = new MutableLiveData<>();
    private MutableLiveData<Boolean> enableShareClick = new MutableLiveData<>();
    private MutableLiveData<Integer> updateSimilarTextVisibility = new MutableLiveData<>();
    private MutableLiveData<List<Offer>> offersList = new MutableLiveData<>();
    private MutableLiveData<ArrayList<CleverTapDisplayUnit>> displayUnits = new MutableLiveData<>();
    private MutableLiveData<String> aPlusContent = new MutableLiveData<>();
    private MutableLiveData<TopReviews> topReviews = new MutableLiveData<>();
    private MutableLiveData<LoadingState> topReviewsLoadingState = new MutableLiveData<>();
    private MutableLiveData<ProductSpecificData> productSpecificData = new MutableLiveData<>();
    private MutableLiveData<LoadingState> productSpecificLoadingState = new MutableLiveData<>();
    private MutableLiveData<Triple<String, String, String>> ecommDetails = new MutableLiveData<>();
    /**
     * One-shot signal that the page's dependent data has arrived; only setPageLoad writes it, and
     * only with true.
     */
    private MutableLiveData<Event<Boolean>> pageLoad = new MutableLiveData<>();
    private MutableLiveData<List<PDPOffer>> pdpOffers = new MutableLiveData<>();
    private MutableLiveData<List<PDPOffer>> pdpCoupons = new MutableLiveData<>();
    /**
     * Carries the chosen size index together with the product it belongs to, wrapped in an Event
     * so each selection is consumed once.
     */
    private MutableLiveData<Event<Pair<Integer, Product>>> selectedSizePosition = new MutableLiveData<>();
    /**
     * Best price widget data, published with postValue from setBestPriceData once offers and
     * coupons have been split.
     */
    private MutableLiveData<Event<BestPriceData>> bestOffersLiveData = new MutableLiveData<>();
    private MutableLiveData<Event<LoadingState>> bestPriceLoadingState = new MutableLiveData<>();
    /**
     * Add-to-bag progress as Loading, Result or Error; a Result pairs the cart response with the
     * product that was added.
     */
    private MutableLiveData<State<Pair<CartResponse2,Product>>> addToBagState;
    /**
     * Handle to the in-flight getProductOffersV2 request, kept so a newer request can dispose the
     * older one first.
     */
    private Disposable productOfferAPIDisposable;
    /**
     * Set to true once any offers response carries a non-empty best-offer message; nothing in this
     * class resets it.
     */
    private boolean bestOfferReceived = false;
    private static final String ID_CARE_INSTRUCTIONS = "care_instructions";
    /**
     * Last best price widget data built by setBestPriceData, readable synchronously through
     * getBestPriceData.
     */
    private BestPriceData bestPriceData;
    /**
     * Live Data to observe Notify me Api
     */
    private MutableLiveData<State<SimpleMessageResponse>> notifyMeState;
    private MutableLiveData<ProductHighlightData> highlightAttributesList;
    private MutableLiveData<Event<BrandBookTagInfo>> brandBookTagInfoLiveData;
    private MutableLiveData<Event<AlterationPolicy>> alterationPolicyLiveData;
    /**
     * Completion flags for reviews, offers and product-specific fields; setPageLoad needs all
     * three true and resets them after firing.
     */
    private boolean isReviewDataApiComplete;
    private boolean isOfferDataApiComplete;
    private boolean isProductSpecificApiCompete;
    /**
     * When true, setPageLoad holds back the page-load event; changed only through
     * setShouldWaitForEddData.
     */
    private boolean shouldWaitForEdd;
    private static final String ID_PACK_CONTAINS = "pack_contains";
    /**
     * Review rating cached from the latest product-fields response that carried one; a response
     * without a rating leaves the old value.
     */
    private TopReviews.ReviewRating reviewRating;
    private final ProductRepository productRepository;
    /**
     * Set to true by markPdpLoaded; no other code in this class writes it.
     */
    private MutableLiveData<Boolean> isPdpLoaded;

    /**
     * Builds the repository on the product DAO of the Room database, so recently viewed history is
     * shared with any other user of that database.
     */
    public ProductViewModel(@NonNull Application application) {
        super(application);
        ProductDao productDao = FashionDb.Companion.getDb(application).productDao();
        productRepository = new ProductRepository(productDao);
        addToBagState = new MutableLiveData<>();
        notifyMeState = new MutableLiveData<>();
        highlightAttributesList = new MutableLiveData<>();
        brandBookTagInfoLiveData = new MutableLiveData<>();
        alterationPolicyLiveData = new MutableLiveData<>();
        isPdpLoaded = new MutableLiveData<>();
    }

    /**
     * Reconciles the first recently viewed section of the response with local history: the section
     * is removed when history is empty, otherwise its products are replaced by a copy of the
     * stored list.
     */
    private void addRecentlyViewedProducts(ProductWithRelatedResponse response) {

        final ListIterator<NamedProductList> iterator = response.getRelatedProducts().listIterator();
        // Reads the whole stored history through the no-argument get; the list is copied before
        // being handed to the section.
        final List<Product> recentlyViewedProducts = productRepository.get();

        while (iterator.hasNext()) {
            final NamedProductList namedProductList = iterator.next();
            if (namedProductList.isRecentlyViewed()) {
                // Removing through the iterator is needed here; removing from the list directly
                // while iterating would throw ConcurrentModificationException.
                if (recentlyViewedProducts.isEmpty()) {
                    iterator.remove();
                } else {
                    namedProductList.setProducts(new ArrayList<>(recentlyViewedProducts));
                }
                // Only the first recently viewed section is handled; any later one keeps its
                // server products.
                break;
            }
        }
    }

    /**
     * Appends the best price to the configured text, or falls back when that text is null or
     * empty.
     */
    private CharSequence buildBestPriceMessage(String message, double bestprice, String fallbackMsg) {
        if (message != null && !message.isEmpty()) {
            // The price is cast to int, so the fraction is dropped: a text of "Best price" with
            // 1299.75 gives "Best price ₹" followed by 1299 formatted by PriceFormatter.
            return message + " ₹" + PriceFormatter.INSTANCE.createNumberFormat().format((int) bestprice);
        }

        return fallbackMsg;
    }

    /**
     * Combines the response values with the best price tag style for the offer type; without a
     * matching tag config, the style stays null and the server message is used unchanged.
     */
    private BestPriceData createBestPriceWidget(
            String transformOffers,
            String bestOfferMsg,
            OfferType offerType,
            double offerBestPrice,
            double totalCummulativeDiscount,
            ArrayList<BestOffers> transformedBestOffers) {

        final BestPriceTagInfo bestPriceConfig = getBestPriceConfig(offerType);
        BestPriceData.Style style = null;
        final CharSequence bestPriceMsg;
        if (bestPriceConfig != null) {

            Integer textColor = AppUtils.parseColorOrNull(bestPriceConfig.getTextColor());
            List<String> gradients = bestPriceConfig.getGradient();


            // A null gradient list leaves gradientColors null rather than an empty array, so the
            // style can tell "no gradient" apart from an empty one.
            int[] gradientColors = gradients == null ? null : new int[gradients.size()];
            if (gradientColors != null) {
                for (int i = 0; i < gradients.size(); i++) {
                    final String hexColor = gradients.get(i);
                    final Integer maybeColor = AppUtils.parseColorOrNull(hexColor);
                    // Entries that fail to parse, or parse to 0, become opaque white (0xFFFFFFFF),
                    // so the array keeps one slot per configured color.
                    gradientColors[i] = maybeColor != null && maybeColor != 0 ? maybeColor : 0xFFFFFFFF;
                }
            }

            final String drawableUrl = bestPriceConfig.getIcon();
            style = new BestPriceData.Style(textColor, gradientColors, drawableUrl);

             // The configured PDP text plus the price replaces the server message, and the server
             // message is used only when that text is empty.
             bestPriceMsg = buildBestPriceMessage(
                     bestPriceConfig.getPdptext(),
                     offerBestPrice,
                    bestOfferMsg);
        } else {
            // No tag config for this offer type and segment, so the server's own best-offer
            // message is shown.
            bestPriceMsg = bestOfferMsg;
        }

        return new BestPriceData(
                transformOffers,
                bestPriceMsg,
                offerType,
                offerBestPrice,
                totalCummulativeDiscount,
                transformedBestOffers,
                style);
    }


    @Nullable
    private PdpConfig getPdpConfig() {
        // Reads the cached remote config under the key "pdpConfig"; the result may be null, unlike
        // RemoteConfigs.getPdpConfig used elsewhere.
        return (PdpConfig) RemoteConfigManager.getCachedConfig(PdpConfig.class, "pdpConfig");
    }

    /**
     * Counts the offers whose expiry details carry a positive expiry time in millis, i.e. those
     * that will show a running timer. A null list counts as zero.
     */
    private int getTimerCount(List<PDPOffer> list) {
        int count = 0;
        if(list != null) {
            for (PDPOffer item : list) {
                if (item.getExpiryDetails() != null
                        && item.getExpiryDetails().getExpiryInMillis() != null
                        && item.getExpiryDetails().getExpiryInMillis() > 0) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * True as soon as one offer with a positive expiry epoch, in seconds, ends within the given
     * number of seconds from now; already-expired offers also qualify. Example: an expiry 3600 s
     * away with a threshold of 7200 returns true.
     */
    private boolean isExpiryTimerEligible(List<PDPOffer> list, long second) {
        if(list != null) {
            for (PDPOffer item : list) {
                if (item.getExpiryEpoch() != null && item.getExpiryEpoch() > 0 && item.getExpiryEpoch() - (System.currentTimeMillis() / 1000) <= second) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A cached product with no category ids never matches.
     */
    private static boolean matchesRecentlyViewedCategory(String categoryId, ProductItem cachedProduct) throws Exception {
        final List<String> productCategoryIds = cachedProduct.getCategoryId();
        return productCategoryIds != null && productCategoryIds.contains(categoryId);
    }

    // Ids of the cached products in the given category, at most RECENTLY_VIEWED_SIZE of them, as one list.
    private static Publisher<List<String>> buildRecentlyViewedStream(String categoryId, List<ProductItem> cachedProducts) throws Exception {
        final long RECENTLY_VIEWED_SIZE = 15L;

        // The filter runs before take, so the limit counts matching products only; toList gathers
        // the ids into one emission, which is an empty list when none match.
        return Flowable.fromIterable(cachedProducts)
                .filter(cachedProduct -> matchesRecentlyViewedCategory(categoryId, cachedProduct))
                .map(ProductItem::getId)
                .take(RECENTLY_VIEWED_SIZE)
                .toList()
                .toFlowable();
    }


    /**
     * @see #getRecentlyViewedProductIds(String, Consumer)
     */
    private static void onRecentlyViewedIdsError(Consumer<List<String>> onSuccess, Throwable t) throws Exception {
        // The caller's consumer still gets an empty list first, so the UI can settle even when
        // reading the history fails; the error is then reported.
        onSuccess.accept(Collections.emptyList());
        ErrorReportingHandler.INSTANCE.reportError(t);
    }

    /**
     * Builds the product highlights card from the PDP sections and publishes it only when the
     * highlights config is enabled, the product has media and at least one highlight was found.
     */
    private void prepareHighlightAttributesList(List<PdpSection> pdpSections, List<Media> productMedia) {
        final ProductHighlightsConfig config = ProductHighlightsConfig.Companion.get();
        // The check compares with Boolean.TRUE, so a null isEnabled counts as disabled.
        if (productMedia == null || productMedia.isEmpty() || config == null || config.isEnabled() != Boolean.TRUE) {
            return;
        }

        final List<ProductHighlightGridData> highlights = new ArrayList<>();
        final Map<String, ProductHighlightGridData> plainWidgets = new HashMap<>();
        // Only the first parent_widget section is read, because the loop breaks after it; other
        // section types are skipped until then.
        for (PdpSection section : pdpSections) {
            if (!"parent_widget".equals(section.getWidgetType())) {
                continue;
            }
            // The counter spans every columnize widget of the section, so the six-attribute limit
            // applies to the section as a whole rather than to each widget.
            int attributeCount = 0;
            for (ChildWidget widget : section.getChildWidgets()) {
                final String widgetType = widget.getWidgetType();
                if (widgetType.equals("plain_widget")) {
                    plainWidgets.put(widget.getIdentifier(), new ProductHighlightGridData(widget.getTitle(), widget.getValue(), false));
                } else if (widgetType.equals("attribute_columnize_widget")) {
                    for (Attribute attribute : widget.getAttributes()) {
                        // Only the first six attributes are shown
                        if (attributeCount++ < 6) {
                            highlights.add(new ProductHighlightGridData(attribute.getLabel(), attribute.getValue(), false));
                        }
                    }
                }
            }
            // Stops after the first parent widget section, even if it produced no highlights.
            break;
        }

        // Plain widgets are collected by identifier, so a later widget with the same identifier
        // replaces an earlier one; pack contents and care instructions are then appended after the
        // attributes.
        final ProductHighlightGridData packContains = plainWidgets.get(ID_PACK_CONTAINS);
        if (packContains != null) {
            // Values longer than 25 characters take a full grid row. The value must be non-null.
            packContains.setFullRow(packContains.getSubTitle().length() > 25);
            highlights.add(packContains);
        }
        final ProductHighlightGridData careInstructions = plainWidgets.get(ID_CARE_INSTRUCTIONS);
        if (careInstructions != null) {
            careInstructions.setFullRow(careInstructions.getSubTitle().length() > 25);
            highlights.add(careInstructions);
        }

        // Turns the 1-based configured position into a 0-based index and clamps it at zero:
        // position 3 gives 2, while 0 or negative values give 0.
        final int position = Math.max(config.getPosition() - 1, 0);
        // When nothing qualifies, the LiveData keeps whatever value it already had.
        if (!highlights.isEmpty()) {
            highlightAttributesList.setValue(new ProductHighlightData(position,
                    getApplication().getString(R.string.title_product_highlights),
                    productMedia.get(0).getUrl(),
                    highlights));
        }
    }

    /**
     * Attaches expiry details to each best offer in place and returns the same list; with the
     * expiry config null or disabled, the offers are returned untouched.
     */
    private List<BestOffers> processBestOffers(List<BestOffers> offers, ExpiryDto.Expiry expiryConfig, boolean isCoupon) {
        if (expiryConfig != null && expiryConfig.isEnabled()) {
            for (BestOffers offer : offers) {
                offer.setExpiryDetails(toExpiryDetails(offer.getExpiryEpoch(),
                        expiryConfig.getTimerThresholdSeconds(), expiryConfig.getValidityThresholdDays(), isCoupon));
            }
        }
        return offers;
    }

    /**
     * Same as processBestOffers for PDP offers and coupons; isCoupon only chooses the "expired"
     * label text.
     */
    private List<PDPOffer> processOffers(List<PDPOffer> offers, ExpiryDto.Expiry expiryConfig, boolean isCoupon) {
        if (expiryConfig != null && expiryConfig.isEnabled()) {
            for (PDPOffer offer : offers) {
                offer.setExpiryDetails(toExpiryDetails(offer.getExpiryEpoch(),
                        expiryConfig.getTimerThresholdSeconds(), expiryConfig.getValidityThresholdDays(), isCoupon));
            }
        }
        return offers;
    }

    /**
     * Sends the product to the cart with the given tracking params and the "pdp_page" source, and
     * reports progress through addToBagState.
     */
    public void addToBag(Product product ,HashMap<String,String>  originalProps){

        CartRequest request = new CartRequest();
        request.setTrackingParams(originalProps);

        // The request disposable is added to compositeDisposable, tying the call to the
        // ViewModel's disposal handling in BaseViewModel.
        compositeDisposable.add(api.addToCart(new ApiCallback<CartResponse2>() {
            @Override
            public void onStart() {
                super.onStart();
                // Loading is posted in onStart, before the network call returns.
                addToBagState.setValue(new State.Loading<>());
            }

            @Override
            public void onSuccess(CartResponse2 result) {
                addToBagState.setValue(new State.Result<>(new Pair<>(result, product)));
            }

            @Override
            public void onError(ApiError error) {
                addToBagState.setValue(new State.Error<>(error.toException()));
            }
        }, product.requestObject(request), "pdp_page"));
    }

    /**
     * Loads the A+ description for the SKU into aPlusContent; the call is not added to
     * compositeDisposable.
     */
    public void getAPlusContent(String sku) {
        api.getAPlusContent(new ApiCallback<ProductWithRelatedResponse>() {

            @Override
            public void onSuccess(ProductWithRelatedResponse result) {
                aPlusContent.setValue(result.getProduct().getAplusDescription());
            }

            // Errors are ignored, so aPlusContent keeps its previous value.
            @Override
            public void onError(ApiError error) {
            }
        }, sku);
    }

    /**
     * Returns three flags in order: best offer, free gift and buy-x-get-y viewed, read from the
     * BestBuy data store.
     */
    public Triple<Boolean, Boolean, Boolean> getBestCoachData() {
        final BestBuyDataStoreBridge bestBuyBridge = new BestBuyDataStoreBridge(getApplication());
        return new Triple<>(
                bestBuyBridge.getBestOfferViewed(),
                bestBuyBridge.getFreeGiftViewed(),
                bestBuyBridge.getBxGyViewed()
        );
    }

    /**
     * Picks the tag style from the remote config, the user's Prive status and the cached coupon
     * type by delegating to the four-argument overload.
     */
    public BestPriceTagInfo getBestPriceConfig(OfferType offerType) {
        final BestPriceUIConfig bestPriceUIConfig = BestPriceUIConfig.Companion.get();
        // Fetching User Prive Status
        final User.PriveStatus priveStatus = User.getInstance(getApplication()).getPriveStatus();
        return getBestPriceConfig(bestPriceUIConfig, offerType, priveStatus, CouponPreferences.CouponCache.INSTANCE.getCachedCouponType());
    }

    /**
     * Returns null rather than 0 when the coupon timer is not eligible, so callers can tell "no
     * timer" apart from "timer with no counted coupons".
     */
    public Integer getCouponWithTimerCount() {
        if (isCouponExpiryTimerEligible()) {
            return getTimerCount(pdpCoupons.getValue());
        }

        return null;
    }

    /**
     * Maps the server's best-offer identifier to an OfferType: 3 is free gift, 2 best price, 1
     * buy-x-get-y, anything else no offer. The switch unboxes the Integer, so a null argument
     * throws NullPointerException.
     */
    public OfferType getDiscountIdentifier(Integer about) {
        switch (about) {
            case 3:
                return OfferType.freeGift;
            case 2:
                return OfferType.bestPrice;
            case 1:
                return OfferType.bxgy;
            default:
                return OfferType.NoOffer;
        }
    }


    /**
     * Loads EMI plans for the amount; emiOptionsLoadingState moves from LOADING to complete or
     * failed.
     */
    public void getEmiOptions(String amount) {
        emiOptionsLoadingState.setValue(LoadingState.LOADING);
        api.getEmiOptions(new ApiCallback<EmiResponse>() {
            @Override
            public void onSuccess(EmiResponse result) {
                emiOptionsLoadingState.setValue(LoadingState.LOADING_COMPLETE);
                // An empty plan list still completes loading but leaves emiResponse unchanged.
                if(!result.getEmiInfoForAmountDTOList().isEmpty()) {
                    emiResponse.setValue(result);
                }
            }

            @Override
            public void onError(ApiError error) {
                emiOptionsLoadingState.setValue(LoadingState.LOADING_FAILED.withError(error));
            }
        }, amount);

    }

    /**
     * Non-price-reveal listing config for the PDP, or null when that feature flag is off.
     */
    @Nullable
    public ListingPrConfig getNonPrProductConfig() {
        PriceRevealConfig priceRevealConfig = RemoteConfigs.getPriceReveal();
        return priceRevealConfig.isNonPrPdpProductEnabled() ? priceRevealConfig.getNonPrPdpConfig() : null;
    }

    /**
     * Same contract as getCouponWithTimerCount, applied to offers.
     */
    public Integer getOfferWithTimerCount() {
        if (isOfferExpiryTimerEligible()) {
            return getTimerCount(pdpOffers.getValue());
        }

        return null;
    }

    /**
     * Returns the number of offers and the number of coupons, counting a missing list as zero.
     */
    public Pair<Integer, Integer> getPdpOfferCount() {
        int offer = pdpOffers.getValue() != null ? pdpOffers.getValue().size() : 0;
        int coupon = pdpCoupons.getValue() != null ? pdpCoupons.getValue().size() : 0;
        return new Pair<>(offer, coupon);
    }

    /**
     * Loads by id with a fresh parameter map and without adding the product to recently viewed.
     */
    public void getProductById(String productId) {
        getProductById(productId, new HashMap<>(), false);
    }

    /**
     * Loads by SKU with a fresh parameter map; that path always adds the product to recently
     * viewed.
     */
    public void getProductBySku(String sku) {
        getProductBySku(sku, new HashMap<>());

    }

    /**
     * Older offers endpoint; it fills offersList only with a non-empty offer list.
     */
    public void getProductOffers(String productId) {
        // The offer flag is marked complete when the request starts, not when its response
        // arrives.
        isOfferDataApiComplete = true;
        api.getProductOffers(new ApiCallback<OffersResponse>() {
            @Override
            public void onSuccess(OffersResponse result) {
                if (result != null && result.getOffers() != null && result.getOffers().size() != 0) {
                    offersList.setValue(result.getOffers());
                }
            }

            @Override
            public void onError(ApiError error) {
            }
        }, productId);
    }

    /**
     * Loads offers, coupons and best offers for the sale price, removes expired entries, attaches
     * expiry details and then builds the best price widget or advances the page-load gate.
     * isLoading selects whether progress is shown through bestPriceLoadingState.
     */
    public void getProductOffersV2(String productId,String mrp,String sp,boolean isLoading, String origin) {
        if(isLoading){
            bestPriceLoadingState.setValue(new Event<>(LoadingState.LOADING));
        }
        // Disposing the previous request keeps a slow older response from overwriting the result
        // of a newer call.
        if(productOfferAPIDisposable != null){
            productOfferAPIDisposable.dispose();
        }

         productOfferAPIDisposable = api.getProductOffersForSale(productId, mrp, sp, new ApiCallback<BestOffersResponse>() {
            @Override
            public void onSuccess(BestOffersResponse result) {
                // A null result leaves both the offer flag and the loading state unchanged.
                if (result == null) {
                    return;
                }
                isOfferDataApiComplete = true;
                boolean isOfferExpired = false;
                // Expired entries are removed only when component expiry is enabled; an entry
                // counts as expired when its positive epoch, in seconds, is at or before now.
                ExpiryDto.ComponentExpiry componentExpiry = RemoteConfigs.getPdpConfig().getComponentExpiry();
                if(componentExpiry != null && componentExpiry.isEnabled()) {
                    final Iterator<PDPOffer> offerIterator = result.getOffers().iterator();
                    while (offerIterator.hasNext()) {
                        if (isExpiredPdpOffer(offerIterator.next())) {
                            offerIterator.remove();
                        }
                    }

                    final Iterator<PDPOffer> couponIterator = result.getCoupons().iterator();
                    while (couponIterator.hasNext()) {
                        if (isExpiredCoupon(couponIterator.next())) {
                            couponIterator.remove();
                        }
                    }

                    final Iterator<BestOffers> bestOfferIterator = result.getBestOffers().iterator();
                    while (bestOfferIterator.hasNext()) {
                        if (isExpiredBestOffer(bestOfferIterator.next())) {
                            bestOfferIterator.remove();
                            isOfferExpired = true;
                        }
                    }
                }

                // Expiry details are attached only after expired entries are gone, so every
                // remaining offer's timer points to the future.
                if(!result.getOffers().isEmpty() && componentExpiry != null && componentExpiry.isEnabled()) {
                    processOffers(result.getOffers(), componentExpiry.getOffer(), false);
                }
                pdpOffers.setValue(result.getOffers());

                if(!result.getCoupons().isEmpty() && componentExpiry != null && componentExpiry.isEnabled()) {
                    processOffers(result.getCoupons(), componentExpiry.getCoupon(), true);
                }
                pdpCoupons.setValue(result.getCoupons());

                // Records that a best-offer message arrived; only isBestOfferReceived reads the
                // flag.
                if(!TextUtils.isEmpty(result.getBestOfferMessage())){
                    bestOfferReceived = true;
                }


                // If any best offer was removed as expired, the widget is skipped so a stale best
                // price is not shown; in that case, or when dynamic best price is off, only the
                // page-load gate is advanced.
                if( !isOfferExpired && getDynamicBestPriceConfig() != null && getDynamicBestPriceConfig().getShowBestPriceOnPdp()){
                    setBestPriceData(result,sp, isLoading);
               }else{
                   setPageLoad();
                }
                // This runs right after setBestPriceData returns, while that method's split step
                // may still be running on the io scheduler.
                if(isLoading){
                    bestPriceLoadingState.setValue(new Event<>(LoadingState.LOADING_COMPLETE));
                }
            }

            private boolean isExpiredPdpOffer(PDPOffer offer) {
                return offer != null && isExpired(offer.getExpiryEpoch());
            }

            private boolean isExpiredCoupon(PDPOffer offer) {
                return offer != null && isExpired(offer.getExpiryEpoch());
            }

            private boolean isExpiredBestOffer(BestOffers offers) {
                return offers != null && isExpired(offers.getExpiryEpoch());
            }


            // On failure the offer flag still completes, so a failed offers call cannot block the
            // page-load event forever.
            @Override
            public void onError(ApiError error) {
                // With isLoading true, only the failed state is posted and setPageLoad is not
                // called.
                isOfferDataApiComplete = true;
                if(isLoading){
                    bestPriceLoadingState.setValue(new Event<>(LoadingState.LOADING_FAILED));
                }else{
                    setPageLoad();
                }
            }
        }, origin);
    }

    /**
     * Loads selected product fields for the SKU and fans the JSON out to A+ content, reviews,
     * ecomm details, alteration policy and the brand book tag named by widgetId. listFields
     * decides which parts are expected and which completion flags start out already set.
     */
    public void getProductSpecificData(String sku, String fields, List<String> listFields, String widgetId) {
        // contains matches whole list elements, so the list must hold the exact combined string
        // "review_rating_json,design_code" for reviews to be awaited.
        boolean shouldAddReviewRatingJson = listFields.contains("review_rating_json,design_code");
        boolean shouldAddAPlusDescription = listFields.contains("aplus_description");

        // Check if any of the listFields contains deliveryDetails or aplusDescription
        if (!listFields.contains("delivery_details,cash_on_delivery,return_and_exchanges") && !shouldAddAPlusDescription) {
            // Neither delivery details nor A+ content was requested, so this call is not awaited
            // for the page-load gate.
            isProductSpecificApiCompete = true;
        }

        if (!shouldAddReviewRatingJson) {
            isReviewDataApiComplete = true;
        }

        // Tried before the request so that, when neither flag is awaited, the page can load
        // without waiting for this response.
        setPageLoad();
        productSpecificLoadingState.setValue(LoadingState.LOADING);

        api.getProductFields(new ApiCallback<JsonElement>() {
            @Override
            public void onSuccess(JsonElement jsonElement) {
                // Only a JSON object with a "product" object inside is used; any other shape
                // returns early and leaves the flags and loading state as they were.
                if (jsonElement == null || !(jsonElement instanceof JsonObject)) {
                    return;
                }

                final JsonElement productElement = jsonElement.getAsJsonObject().get("product");
                if (productElement == null || !(productElement instanceof JsonObject)) {
                    return;
                }

                final JsonObject productObject = productElement.getAsJsonObject();

                ProductSpecificData productSpecificData;
                // Parse failures are caught and treated like a missing payload, so a malformed
                // body ends quietly.
                try {
                    productSpecificData = (ProductSpecificData) GsonHelper.getInstance().fromJson(ProductSpecificData.class, productObject.toString());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    productSpecificData = null;
                }

                if (productSpecificData == null) {
                    return;
                }

                // Both flags are set only after a successful parse.
                isReviewDataApiComplete = true;
                isProductSpecificApiCompete = true;
                productSpecificLoadingState.setValue(LoadingState.LOADING_COMPLETE);
                ProductViewModel.this.productSpecificData.setValue(productSpecificData);
                // An empty A+ description does not overwrite earlier content.
                if (listFields.contains("aplus_description")) {
                    if (!TextUtils.isEmpty(productSpecificData.getAplusDescription())) {
                        aPlusContent.setValue(productSpecificData.getAplusDescription());
                    }
                }

                TopReviews.ReviewRating ratingData = productSpecificData.getReviewRating();
                // ProductSpecificData is passed straight to topReviews, so it must be a kind of
                // TopReviews; the gate is tried again because the review flag has just been set.
                if (shouldAddReviewRatingJson && ratingData != null) {
                    topReviews.setValue(productSpecificData);
                    setPageLoad();
                }

                if (listFields.contains("delivery_details,cash_on_delivery,return_and_exchanges")) {
                    setEcommDetails();
                }

                if (listFields.contains("alteration")) {
                    alterationPolicyLiveData.setValue(new Event<>(productSpecificData.getAlterationPolicy()));
                }

                final BrandBookTagInfo brandBookTagInfo;
                // The brand book tag is read only when widgetId is non-empty and names a key of
                // the product object; a parse failure yields no event.
                if (TextUtils.isEmpty(widgetId) || !productObject.has(widgetId)) {
                    brandBookTagInfo = null;
                } else {
                    BrandBookTagInfo splitTextInfo;
                    try {
                        splitTextInfo = (BrandBookTagInfo) GsonHelper.getInstance().fromJson(BrandBookTagInfo.class, productObject
                                .get(widgetId)
                                .toString());
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        splitTextInfo = null;
                    }

                    brandBookTagInfo = splitTextInfo;
                }

                if (brandBookTagInfo != null) {
                    brandBookTagInfoLiveData.setValue(new Event<>(brandBookTagInfo));
                }

                // The rating is cached only when present, so an earlier rating survives a response
                // without one.
                if(productSpecificData.getReviewRating() != null) {
                    reviewRating =productSpecificData.getReviewRating();
                }
            }

            @Override
            public void onError(ApiError error) {
                // On error both flags are set, so a failed request does not hold back the
                // page-load event.
                isReviewDataApiComplete = true;
                isProductSpecificApiCompete = true;
                setPageLoad();
                productSpecificLoadingState.setValue(LoadingState.LOADING_FAILED.withError(error));
            }
        }, sku, fields);
    }
    /**
     * Emits up to 15 ids of stored products in the category, reading the history once on the io
     * scheduler and delivering on the main thread. The caller owns the returned Disposable.
     */
    public Disposable getRecentlyViewedProductIds(@NonNull String categoryId, @NonNull Consumer<List<String>> onSuccess) {
        final int bufferSize = Flowable.bufferSize();

        // take(1) stops after the first history emission, so later changes to the history do not
        // call onSuccess again; passing -1 to get is left to the repository.
        return productRepository.get(-1)
                .take(1L)
                .flatMap(history -> buildRecentlyViewedStream(categoryId, history), false, bufferSize, bufferSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSuccess, err -> onRecentlyViewedIdsError(onSuccess, err));
    }
    /**
     * Loads related products by SKU; a null or empty result is treated as a failure without an
     * error object.
     */
    public void getRelatedProducts(String sku) {
        relatedProductsLoadingState.setValue(LoadingState.LOADING);
        api.getRelatedProducts(new ApiCallback<ProductWithRelatedResponse>() {
            @Override
            public void onSuccess(ProductWithRelatedResponse result) {
                if (result == null || result.getRelatedProducts().size() == 0) {
                    relatedProductsLoadingState.setValue(LoadingState.LOADING_FAILED);
                } else {
                    relatedProductsLoadingState.setValue(LoadingState.LOADING_COMPLETE);
                    relatedProducts.setValue(result.getRelatedProducts());
                }
            }

            @Override
            public void onError(ApiError error) {
                relatedProductsLoadingState.setValue(LoadingState.LOADING_FAILED.withError(error));
            }
        }, sku);
    }

    /**
     * Like getRelatedProducts, but by id, and it also merges local recently viewed history into
     * the sections before publishing them.
     */
    public void getRelatedProductsById(String productId) {
        relatedProductsLoadingState.setValue(LoadingState.LOADING);
        api.getProductWidgetsById(new ApiCallback<ProductWithRelatedResponse>() {
            @Override
            public void onSuccess(ProductWithRelatedResponse result) {
                if (result == null || result.getRelatedProducts().size() == 0) {
                    relatedProductsLoadingState.setValue(LoadingState.LOADING_FAILED);
                } else {
                    relatedProductsLoadingState.setValue(LoadingState.LOADING_COMPLETE);
                    addRecentlyViewedProducts(result);
                    relatedProducts.setValue(result.getRelatedProducts());
                }
            }

            @Override
            public void onError(ApiError error) {
                relatedProductsLoadingState.setValue(LoadingState.LOADING_FAILED.withError(error));
            }
        }, productId);
    }

    /**
     * Returns a new mutable map that holds size_data only when the size chart revamp is enabled,
     * and an empty map otherwise.
     */
    public @NonNull Map<String, Object> getSizeChartParams() {
        final PdpConfig config = RemoteConfigs.getPdpConfig();
        final Map<String, Object> paramList = new HashMap<>();
        if (config.getSizeChartRevamp() != null && config.getSizeChartRevamp().isEnabled()) {
            paramList.put("size_data", true);
        }
        return paramList;
    }

    /**
     * Orders tags for display: the badge and REVOLVE tags first, then RESPONSIBLE, then all other
     * tags in their original order.
     */
    public List<TagBinder> getTagList(List<Product.Tag> tags, Product.Badge badge) {
        final List<TagBinder> orderedTags = new ArrayList<>();
        List<TagBinder> additionalTags = new ArrayList<>();
        Product.Tag revolveTag = null;
        Product.Tag responsibleTag = null;

        // Title matching ignores case; if several tags share the REVOLVE or RESPONSIBLE title,
        // only the last one is kept.
        if (tags != null) {
            for (Product.Tag tag : tags) {
                if (tag.getTitle().equalsIgnoreCase("RESPONSIBLE")) {
                    responsibleTag = tag;
                } else if ("REVOLVE".equalsIgnoreCase(tag.getTitle())) {
                    revolveTag = tag;
                } else {
                    additionalTags.add(tag);
                }
            }
        }

        Product.Tag luxeTag = null;
        // The badge becomes a tag whose text is the upper-cased title, with the other tag fields
        // left empty.
        if (badge != null && !TextUtils.isEmpty(badge.getTitle())) {
            final String tagText = badge.getTitle().toUpperCase();
            luxeTag = new Product.Tag(tagText, tagText, "", "", "", "");
        }

        // A LUXE badge goes before REVOLVE and any other badge after it. Example: badge "luxe"
        // with a REVOLVE tag gives LUXE, REVOLVE.
        if (revolveTag != null) {
            if (luxeTag != null) {
                if ("LUXE".equalsIgnoreCase(luxeTag.getTagText())) {
                    orderedTags.add(luxeTag);
                    orderedTags.add(revolveTag);
                } else {
                    orderedTags.add(revolveTag);
                    orderedTags.add(luxeTag);
                }
            } else {
                orderedTags.add(revolveTag);
            }
        } else if (luxeTag != null) {
            orderedTags.add(luxeTag);
        }

        // The additional tags follow RESPONSIBLE in the order the server sent them.
        if (responsibleTag != null) {
            orderedTags.add(responsibleTag);
        }
        orderedTags.addAll(additionalTags);

        return orderedTags;
    }

    /**
     * Loads the top reviews for the SKU; a response without a review rating counts as failed and
     * leaves topReviews unchanged.
     */
    public void getTopReviews(String skuId) {
        topReviewsLoadingState.setValue(LoadingState.LOADING);
        api.getTopReviews(new ApiCallback<TopReviews>() {
            @Override
            public void onSuccess(TopReviews result) {
                if (result.getReviewRating() == null) {
                    topReviewsLoadingState.setValue(LoadingState.LOADING_FAILED);
                } else {
                    topReviewsLoadingState.setValue(LoadingState.LOADING_COMPLETE);
                    topReviews.setValue(result);
                }
            }

            @Override
            public void onError(ApiError error) {
                topReviewsLoadingState.setValue(LoadingState.LOADING_FAILED.withError(error));
            }
        }, skuId);
    }
    /**
     * Loads one page of a product widget and replaces relatedProducts with it, so pages are not
     * appended here.
     */
    public void getWidgetProducts(String widgetId, String params, int pageNumber) {
        relatedProductsLoadingState.setValue(LoadingState.LOADING);
        api.getProductWidgets(widgetId, params, pageNumber, new ApiCallback<ProductWithRelatedResponse>() {
            @Override
            public void onSuccess(ProductWithRelatedResponse result) {
                // A null result fails with a blank ApiError, and an empty one with code 404, so
                // observers can tell the two apart.
                if (result == null) {
                    relatedProductsLoadingState.setValue(LoadingState.LOADING_FAILED.withError(new ApiError()));
                } else if (result.getRelatedProducts().size() == 0) {
                    relatedProductsLoadingState.setValue(LoadingState.LOADING_FAILED.withError(new ApiError().setCode(404)));
                } else {
                    relatedProductsLoadingState.setValue(LoadingState.LOADING_COMPLETE);
                    relatedProducts.setValue(result.getRelatedProducts());
                }
            }

            @Override
            public void onError(ApiError error) {
                relatedProductsLoadingState.setValue(LoadingState.LOADING_FAILED.withError(error));
            }
        });
    }

    /**
     * True when either the offer list or the coupon list holds at least one entry.
     */
    public boolean hasCouponsOrOffers() {
        return (pdpOffers.getValue() != null && !pdpOffers.getValue().isEmpty()) || (pdpCoupons.getValue() != null && !pdpCoupons.getValue().isEmpty());
    }

    /**
     * Pagination reads hasMore from the first section only.
     */
    public boolean hasMoreWidgetProducts() {
        return this.relatedProducts != null && this.relatedProducts.getValue() != null && this.relatedProducts.getValue().size() != 0 && this.relatedProducts.getValue().get(0).getHasMore();
    }

    /**
     * Uses the coupon timer threshold from component expiry; missing expiry config means no timer.
     */
    public boolean isCouponExpiryTimerEligible() {
        ExpiryDto.ComponentExpiry componentExpiry = RemoteConfigs.getPdpConfig().getComponentExpiry();
        if(componentExpiry != null && componentExpiry.getCoupon() != null) {
            return isExpiryTimerEligible(pdpCoupons.getValue(), componentExpiry.getCoupon().getTimerThresholdSeconds());
        }

        return false;
    }

    /**
     * Each call re-reads the config; both showBestPriceOnPdp and isEnabled must be exactly TRUE,
     * so null counts as off.
     */
    public boolean isDynamicBestPriceEnabled() {
        return getDynamicBestPriceConfig() != null && Boolean.TRUE.equals(getDynamicBestPriceConfig().getShowBestPriceOnPdp())
                && Boolean.TRUE.equals(getDynamicBestPriceConfig().isEnabled());
    }

    /**
     * Same check as isCouponExpiryTimerEligible, using the offer threshold and the offer list.
     */
    public boolean isOfferExpiryTimerEligible() {
        ExpiryDto.ComponentExpiry componentExpiry = RemoteConfigs.getPdpConfig().getComponentExpiry();
        if(componentExpiry != null && componentExpiry.getOffer() != null) {
            return isExpiryTimerEligible(pdpOffers.getValue(), componentExpiry.getOffer().getTimerThresholdSeconds());
        }

        return false;
    }

    /**
     * Shown only when the non-PR PDP flag is on, the product is in stock, has no price reveal data
     * and carries the live sale flag.
     */
    public boolean isSalePriceLiveShown(Product product) {
        if (product == null) {
            return false;
        }
        return RemoteConfigs.getPriceReveal().isNonPrPdpProductEnabled()
                && !product.isOOS() && product.getPriceRevealData() == null
                && product.getSalePriceLiveFlag();
    }

    /**
     * Same as isSalePriceLiveShown except that the live sale flag is not required.
     */
    public boolean isSalePriceLiveShownForWishlist(Product product) {
        if (product == null) {
            return false;
        }
        return RemoteConfigs.getPriceReveal().isNonPrPdpProductEnabled()
                && !product.isOOS() && product.getPriceRevealData() == null;
    }

    /**
     * The new bottom sheet needs both the size chart revamp and its bottom sheet flag.
     */
    public boolean isSizeSelectorBottomSheetNewUI() {
        final PdpConfig pdpConfig = RemoteConfigs.getPdpConfig();
        return pdpConfig.getSizeChartRevamp() != null && pdpConfig.getSizeChartRevamp().isEnabled()
                && pdpConfig.getSizeChartRevamp().isSizeSelectorBottomSheetNewUI();
    }

    /**
     * Requires segmentation to be enabled and the status to appear in the configured segment list;
     * a null list means no match.
     */
    public boolean isUserInSegment(String status) {
        return isUserSegmentationEnabled()
                && getDynamicBestPriceConfig().getSegments() != null
                && getDynamicBestPriceConfig().getSegments().contains(status);
    }

    /**
     * Turns off the tooltip for the given offer type; other types do nothing.
     */
    public void setBestBuyTooltipViewed(OfferType offerType) {
        final BestBuyDataStoreBridge bestBuyBridge = new BestBuyDataStoreBridge(getApplication());
        if (offerType== OfferType.bestPrice){
            bestBuyBridge.showBestOfferTooltip(false);
        }else if (offerType == OfferType.freeGift){
            bestBuyBridge.showFreeGiftTooltip(false);
        }else if (offerType == OfferType.bxgy){
            bestBuyBridge.showBxGyTooltip(false);
        }
    }

    /**
     * Splits best offers into offers and coupons off the main thread, then builds and posts the
     * best price widget on the main thread.
     */
    public void setBestPriceData(BestOffersResponse result,String sp, boolean isLoading) {

        if (result == null) {
            return;
        }

        ArrayList<BestOffers> transformCoupons = new ArrayList<>();
        ArrayList<BestOffers> transformOffers = new ArrayList<>();
        ArrayList<BestOffers> transformedBestOffers= new ArrayList<>();

        // Splits the best offers into offers and coupons and attaches their expiry details
        final Action splitBestOffers = () -> {
            // Entries with an empty discount type are dropped; "coupon" goes to coupons and any
            // other type to offers, in server order.
            if(result.getBestOffers().size() > 0){
                for(BestOffers product: result.getBestOffers()){
                    if(!TextUtils.isEmpty(product.getDiscountType())){
                        if(product.getDiscountType().equals("coupon")){
                            transformCoupons.add(product);
                        }else {
                            transformOffers.add(product);
                        }
                    }
                }
            }

            // Expiry details use the offer or coupon threshold config matching each list.
            ExpiryDto.ComponentExpiry componentExpiry = RemoteConfigs.getPdpConfig().getComponentExpiry();
            if(componentExpiry != null && componentExpiry.isEnabled()) {
                if(!transformOffers.isEmpty()) {
                    processBestOffers(transformOffers, componentExpiry.getOffer(), false);
                }

                if(!transformCoupons.isEmpty()) {
                    processBestOffers(transformCoupons, componentExpiry.getCoupon(), true);
                }
            }
        };

        // Runs as the completion callback, which observeOn places on the main thread after the
        // split has finished.
        final Action publishBestPrice = () -> {
            transformedBestOffers.addAll(transformOffers);
            // A "decorator" entry separates offers from coupons only when both are present.
            // Example: two offers and one coupon give offer, offer, decorator, coupon.
            if(transformOffers.size() > 0 && transformCoupons.size() > 0) {
                transformedBestOffers.add(new BestOffers(null, null, null, null, 0.0, 0.0, null, 0L, null, "decorator", null, null));
            }
            transformedBestOffers.addAll(transformCoupons);
            // The identifier selects the tag style, while sp is passed as the widget's first
            // value.
            OfferType offerType = getDiscountIdentifier(result.getBestOfferIdentifier());
            bestPriceData = createBestPriceWidget(sp,result.getBestOfferMessage(),
                    offerType,
                    result.getOfferBestPrice(),
                    result.getBestOfferTotalDiscount(),
                    transformedBestOffers);
            // postValue hands the value to the main thread even though this already runs there.
            bestOffersLiveData.postValue(new Event<>(bestPriceData));
            if(!isLoading) {
                setPageLoad();
            }
        };

        // subscribeOn puts the split on the io scheduler, and observeOn moves completion back to
        // the main thread.
        final Completable bestOffersTask = Completable.fromAction(splitBestOffers)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
        // Errors from the split are only printed, so no widget is published when the split fails.
        final CallbackCompletableObserver observer = new CallbackCompletableObserver(Throwable::printStackTrace, publishBestPrice);
        bestOffersTask.subscribe(observer);
        compositeDisposable.add(observer);
    }

    /**
     * Publishes COD, return/exchange and delivery details, in that order, from the latest
     * product-specific data; nothing is sent when no data has arrived yet.
     */
    public void setEcommDetails() {
        if (productSpecificData != null && productSpecificData.getValue() != null) {
            ProductSpecificData data = productSpecificData.getValue();
            ecommDetails.setValue(new Triple<>(data.getCodDetails(), data.getReturnExchangeDetails(), data.getDeliveryDetails()));
        }
    }

    /**
     * Fires the page-load event once reviews, offers and product-specific data are complete and no
     * EDD wait is pending.
     */
    public void setPageLoad() {

        if (isReviewDataApiComplete && isOfferDataApiComplete && !shouldWaitForEddData() && isProductSpecificApiCompete) {
            pageLoad.setValue(new Event<>(true));
            // Clearing the flags means the next event needs each request to complete again; the
            // EDD flag is not cleared.
            isReviewDataApiComplete = false;
            isOfferDataApiComplete = false;
            isProductSpecificApiCompete = false;
        }
    }

    /**
     * Wraps the position and product in an Event so observers handle each size selection once.
     */
    public void setSelectedSizePosition(int pos, Product product) {
        Pair<Integer, Product> itemData = new Pair<>(pos, product);
        selectedSizePosition.setValue(new Event<>(itemData));
    }

    /**
     * A null list is ignored and keeps the current widget products.
     */
    public void setWidgetProducts(List<NamedProductList> relatedProducts) {
        if (this.relatedProducts != null && relatedProducts != null)
            this.relatedProducts.setValue(relatedProducts);
    }

    /**
     * Builds timer and validity text for an expiry epoch given in seconds; null or non-positive
     * epochs give null. Example: with 3000 s left and a 3600 s threshold, the timer gets epoch
     * times 1000 in millis; with a 2-day validity threshold (172800 s), the validity text is added
     * too.
     */
    @Nullable
    public ExpiryDetails toExpiryDetails(Long expiryEpoch, long timerThreshold,
                                         long validityThresholdDays, boolean isCoupon) {
        if (expiryEpoch == null || expiryEpoch <= 0) {
            return null;
        }

        // Timer eligibility compares the seconds left with the threshold, so offers past expiry
        // also qualify.
        final boolean isEligible = expiryEpoch - (System.currentTimeMillis() / 1000) <= timerThreshold;

        // Days are converted to seconds as days times 86400 before comparing.
        final boolean isWithinValidityThreshold = expiryEpoch - (System.currentTimeMillis() / 1000) <= validityThresholdDays * 24 * 60 * 60;

        // A timer value of 0 means no countdown; a null validity string means no validity line.
        return new ExpiryDetails(isEligible ? expiryEpoch * 1000 : 0,
                isWithinValidityThreshold ? "Validity: " + SpanTextUtils.formatDate("d'$ord' MMM yyyy", expiryEpoch) : null,
                getApplication().getString(isCoupon ? R.string.label_coupon_expired : R.string.label_offer_expired),
                getApplication().getString(R.string.text_expires_in_prefix)
        );
    }

    /**
     * Copies the price reveal config into a view style; each color string goes through
     * AppUtils.parseColorOrNull, and the visibility flags are copied as they are.
     */
    @NonNull
    public PriceRevealPatch.Style toStyle(@NonNull PDPPrConfig prConfig) {
        return new PriceRevealPatch.Style(
                AppUtils.parseColorOrNull(prConfig.getWidgetBackgroundColor()),
                AppUtils.parseColorOrNull(prConfig.getWidgetBorderColor()),
                AppUtils.parseColorOrNull(prConfig.getSalePriceTextColor()),
                AppUtils.parseColorOrNull(prConfig.getDiscountTextColor()),
                AppUtils.parseColorOrNull(prConfig.getSaleTextColor()),
                prConfig.isBannerVisible(),
                prConfig.isSalePriceVisible(),
                prConfig.isDiscountVisible(),
                prConfig.isSaleTextVisible(),
                prConfig.isCTAVisible()
        );
    }

    public MutableLiveData<String> getAPlusContent() {
        return aPlusContent;
    }

    /**
     * Loads the product by id through loadingState, adds it to recently viewed only when asked,
     * publishes it and builds the highlights card. The caller's queryParams map is modified in
     * place.
     */
    public void getProductById(String productId, Map<String, Object> queryParams, boolean isAddToRecentlyViewed) {
        loadingState.setValue(LoadingState.LOADING);
        // The server is told whether price reveal is on, with "1" or "0".
        queryParams.put("enable_pr", isPriceRevealEnabled() ? "1" : "0");
        // With EDD enabled for the PDP, the updated ecomm policies are requested.
        if (EddConfig.Companion.isEnabledForPdp()) {
            queryParams.put("updatedEcomPolicies", 1);
        }
        api.getProductById(productId, queryParams, new ApiCallback<ProductWithRelatedResponse>() {
            @Override
            public void onSuccess(ProductWithRelatedResponse result) {
                if (result == null) {
                    loadingState.setValue(LoadingState.LOADING_FAILED.withError(new ApiError().setType(ErrorType.EmptyState)));
                } else {
                    loadingState.setValue(LoadingState.LOADING_COMPLETE);
                    // The product is stored before observers get the response.
                    if(isAddToRecentlyViewed) productRepository.add(result.getProduct());
                    productDetailsResponse.setValue(result);
                    prepareHighlightAttributesList(result.getProduct().getPdpSections(), result.getProduct().getProductMedia());
                }
            }

            @Override
            public void onError(ApiError error) {
                loadingState.setValue(LoadingState.LOADING_FAILED.withError(error));
            }
        });
    }

    /**
     * Same flow as getProductById, except that the product is always added to recently viewed.
     */
    public void getProductBySku(String sku, Map<String, Object> queryParams) {
        loadingState.setValue(LoadingState.LOADING);
        queryParams.put("enable_pr", isPriceRevealEnabled() ? "1" : "0");
        if (EddConfig.Companion.isEnabledForPdp()) {
            queryParams.put("updatedEcomPolicies", 1);
        }
        api.getProduct(sku, queryParams, new ApiCallback<ProductWithRelatedResponse>() {
            @Override
            public void onSuccess(ProductWithRelatedResponse result) {
                if (result == null) {
                    loadingState.setValue(LoadingState.LOADING_FAILED.withError(new ApiError().setType(ErrorType.EmptyState)));
                } else {
                    loadingState.setValue(LoadingState.LOADING_COMPLETE);
                    // Storing happens on every successful load by SKU.
                    productRepository.add(result.getProduct());
                    productDetailsResponse.setValue(result);
                    prepareHighlightAttributesList(result.getProduct().getPdpSections(), result.getProduct().getProductMedia());
                }

            }

            @Override
            public void onError(ApiError error) {
                loadingState.setValue(LoadingState.LOADING_FAILED.withError(error));
            }
        });
    }

    public LiveData<List<NamedProductList>> getRelatedProducts() {
        return relatedProducts;
    }

    public MutableLiveData<TopReviews> getTopReviews() {
        return topReviews;
    }

    /**
     * Only the best price offer type has tag styles. Users with no Prive status or NEW status get
     * the ioc style only when the coupon type is 0; MEMBER, GOLD and PLATINUM get their own
     * styles; every other case returns null.
     */
    public BestPriceTagInfo getBestPriceConfig(BestPriceUIConfig bestPriceConfig,
                                               OfferType offerType,
                                               User.PriveStatus priveStatus,
                                               int about) {
        if (bestPriceConfig != null && offerType == OfferType.bestPrice) {
            // A null status is checked first, so the enum switch below never sees null.
            if (priveStatus == null || priveStatus == User.PriveStatus.NEW) {
                switch (about) {
                    case 0:
                        return bestPriceConfig.getIoc();
                }
            } else {
                switch (priveStatus) {
                    case MEMBER:
                        return bestPriceConfig.getMember();
                    case GOLD:
                        return bestPriceConfig.getGold();
                    case PLATINUM:
                        return bestPriceConfig.getPlatinum();
                }
            }

        }
        return null;
    }

    /**
     * Epochs are in seconds, and only a positive epoch at or before now counts as expired.
     */
    private boolean isExpired(Long expiryEpoch) {
        return expiryEpoch != null && expiryEpoch > 0 && expiryEpoch <= System.currentTimeMillis() / 1000;
    }

    public LiveData<State<Pair<CartResponse2,Product>>> getAddToBagState(){ return addToBagState;}

    public LiveData<Event<AlterationPolicy>> getAlterationPolicyLiveData() {
        return alterationPolicyLiveData;
    }

    public LiveData<Event<BestPriceData>> getBestOfferLiveData() {
        return bestOffersLiveData;
    }

    /**
     * Holds null until a best price widget has been built.
     */
    public BestPriceData getBestPriceData() {
        return bestPriceData;
    }

    public LiveData<Event<LoadingState>> getBestPriceLoadingState() {
        return bestPriceLoadingState;
    }

    public LiveData<Event<BrandBookTagInfo>> getBrandBookTagInfoLiveData() {
        return brandBookTagInfoLiveData;
    }

    public LiveData<ArrayList<CleverTapDisplayUnit>> getDisplayUnit() {
        return displayUnits;
    }

    /**
     * Read from RemoteConfigs on each call; callers call it again instead of holding the result.
     */
    public DynamicBestPriceConfig getDynamicBestPriceConfig() {
        return RemoteConfigs.getDynamicBestPriceConfig();
    }

    public MutableLiveData<Triple<String, String, String>> getEcommDetails() {
        return ecommDetails;
    }

    public LiveData<LoadingState> getEmiOptionsLoadingState() {
        return emiOptionsLoadingState;
    }

    public LiveData<EmiResponse> getEmiResponse() {
        return emiResponse;
    }

    public LiveData<Boolean> getEnableShareClick() {
        return enableShareClick;
    }

    public LiveData<ProductHighlightData> getHighlightAttributesList() {
        return highlightAttributesList;
    }

    /**
     * Returns the inventory nudge only when it is non-empty, otherwise null.
     */
    public  String getInventoryMsgForTracking(Product product){
        return product != null && !TextUtils.isEmpty(product.getInventoryNudge()) ?product.getInventoryNudge() : null;
    }

    public LiveData<Boolean> getNoCostEmiData() {
        return noCostEmiData;
    }

    public LiveData<State<SimpleMessageResponse>> getNotifyMeState() {
        return notifyMeState;
    }

    public MutableLiveData<List<Offer>> getOffersList() {
        return offersList;
    }

    public MutableLiveData<Event<Boolean>> getPageLoad() {
        return pageLoad;
    }

    public LiveData<List<PDPOffer>> getPdpCoupons() {
        return pdpCoupons;
    }

    public LiveData<Boolean> getPdpLoaded() {
        return isPdpLoaded;
    }

    public LiveData<List<PDPOffer>> getPdpOffers() {
        return pdpOffers;
    }

    @Nullable
    public PDPPrConfig getPriceRevealConfig() {
        return RemoteConfigs.getPriceReveal().getPdpPrConfig();
    }

    public LiveData<ProductWithRelatedResponse> getProductDetailsResponse() {
        return productDetailsResponse;
    }

    public LiveData<LoadingState> getProductSpecificLoadingState() {
        return productSpecificLoadingState;
    }

    public LiveData<LoadingState> getRelatedProductsLoadingState() {
        return relatedProductsLoadingState;
    }

    /**
     * Holds null until a product-fields response with a rating arrives.
     */
    public TopReviews.ReviewRating getReviewRating() {
        return reviewRating;
    }

    public LiveData<LoadingState> getTopReviewsLoadingState() {
        return topReviewsLoadingState;
    }

    public LiveData<Integer> getUpdateSimilarTextVisibility() {
        return updateSimilarTextVisibility;
    }

    /**
     * Requires both price reveal data on the product and the PDP price reveal flag.
     */
    public boolean hasPriceReveal(@Nullable Product product) {
        return product != null && product.getPriceRevealData() != null && isPriceRevealEnabled();
    }

    public boolean isBestOfferReceived() {
        return bestOfferReceived;
    }

    /**
     * The product must be non-null; an empty disclaimer counts as unavailable.
     */
    public boolean isDisclaimerAvailable(Product product) {
        return product.getDisclaimer() != null && !product.getDisclaimer().isEmpty();
    }

    /**
     * Segmentation counts only when dynamic best price is fully enabled as well.
     */
    public boolean isDynamicBestPriceSegmentationEnabled() {
        return isDynamicBestPriceEnabled() && Boolean.TRUE.equals(getDynamicBestPriceConfig().isSegmentationEnabled());
    }

    public boolean isPriceRevealEnabled() {
        return RemoteConfigs.getPriceReveal().isPriceRevealOnPDPEnabled();

    }

    public boolean isStickyPriceExpEnabled() {
        PdpConfig config = getPdpConfig();
        return config != null && config.isStickyPriceExpEnabled();
    }

    public boolean isStockLogicChangeEnabled(PdpConfig pdpConfig) {
        return pdpConfig!=null ? pdpConfig.isNewInventoryLogicEnabled() : false;
    }

    /**
     * A null isSegmentationEnabled counts as false.
     */
    public boolean isUserSegmentationEnabled() {
        return Boolean.TRUE.equals(getDynamicBestPriceConfig().isSegmentationEnabled());
    }


    /**
     * Uses setValue, so it must be called on the main thread.
     */
    public void markPdpLoaded() {
        isPdpLoaded.setValue(true);
    }

    /**
     * Registers the email for back-in-stock notice on the id, reporting progress through
     * notifyMeState.
     */
    public void notifyMe(String id, String email) {
        compositeDisposable.add(api.notifyMe(new ApiCallback<SimpleMessageResponse>() {
            @Override
            public void onStart() {
                super.onStart();
                notifyMeState.setValue(new State.Loading<>());
            }

            @Override
            public void onSuccess(SimpleMessageResponse result) {
                notifyMeState.setValue(new State.Result<>(result));
            }

            @Override
            public void onError(ApiError error) {
                notifyMeState.setValue(new State.Error<>(error.toException()));
            }
        },id,email));
    }

    public MutableLiveData<Event<Pair<Integer, Product>>> selectedSizeEvent() {
        return selectedSizePosition;
    }

    public void setDisplayUnits(ArrayList<CleverTapDisplayUnit> displayUnitList) {
        displayUnits.setValue(displayUnitList);
    }

    public void setEnableShareClick(boolean shareClick) {
        // postValue lets this be called from any thread.
        enableShareClick.postValue(shareClick);
    }

    public void setNoCostEmiData(boolean isData) {
        noCostEmiData.setValue(isData);
    }

    /**
     * Stores the flag and returns the same value; it does not call setPageLoad, so clearing the
     * wait takes effect only at the next setPageLoad call.
     */
    public boolean setShouldWaitForEddData(boolean shouldWaitForEdd) {
        this.shouldWaitForEdd = shouldWaitForEdd;
        return shouldWaitForEdd;
    }

    public void setUpdateSimilarTextVisibility(Integer visibility) {
        updateSimilarTextVisibility.postValue(visibility);
    }

    /**
     * Read by setPageLoad to hold back the page-load event until EDD data is ready.
     */
    public boolean shouldWaitForEddData() {
        return shouldWaitForEdd;
    }
}
