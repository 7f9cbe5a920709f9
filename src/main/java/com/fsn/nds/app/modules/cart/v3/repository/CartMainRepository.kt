/*
 * Turns a loaded cart response into the ordered list of items the cart screen shows, and works out
 * whether the bag can move on to checkout. The repository observes its owner's lifecycle and
 * exposes many LiveData streams. The current cart sits in cartLiveData as a Triple whose second
 * value is a CartResponse2; buildCartItems, checkCartState, hasCartData, cartAddress and
 * getItemCount all read it from there. buildCartItems also depends on mutable fields set elsewhere
 * (cartInStock, dynamicOffer, extraItems, sectionItems, appliedCoupon), and it posts banner and
 * savings values as side effects. removeFromCart sends its request through disposables, which
 * onCreate creates and onDestroy disposes, so requests belong between those two lifecycle events.
 */
package com.fsn.nds.app.modules.cart.v3.repository

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.fsn.nds.app.events.Event
import com.fsn.nds.app.modules.address.v2.`object`.AddressData
import com.fsn.nds.app.modules.cart.v3.CouponMapper
import com.fsn.nds.app.modules.cart.v3.coupon.model.Coupon
import com.fsn.nds.app.modules.cart.v3.coupon.model.DynamicCoupon
import com.fsn.nds.app.modules.cart.v3.coupon.model.PaymentOffers
import com.fsn.nds.app.modules.cart.v3.coupon.model.Reward
import com.fsn.nds.app.modules.cart.v3.edd.PincodeStore
import com.fsn.nds.app.modules.cart.v3.model.DnWidgetItem
import com.fsn.nds.app.modules.cart.v3.model.CartProduct
import com.fsn.nds.app.modules.cart.v3.model.CartPromoItem
import com.fsn.nds.app.modules.cart.v3.model.CartStateResult
import com.fsn.nds.app.modules.cart.v3.model.CartSummaryItem
import com.fsn.nds.app.modules.cart.v3.model.CouponItem
import com.fsn.nds.app.modules.cart.v3.model.EddCartWidget
import com.fsn.nds.app.modules.cart.v3.model.FreeSampleComponent
import com.fsn.nds.app.modules.cart.v3.model.NotificationMessageItem
import com.fsn.nds.app.modules.cart.v3.model.OfferLabelDetails
import com.fsn.nds.app.modules.cart.v3.model.OutOfStockData
import com.fsn.nds.app.modules.cart.v3.`object`.CartBreakup
import com.fsn.nds.app.modules.cart.v3.`object`.CartData
import com.fsn.nds.app.modules.cart.v3.`object`.CartItem2
import com.fsn.nds.app.modules.cart.v3.`object`.CartResponse2
import com.fsn.nds.app.modules.cart.v3.view.utils.PriceFormatter
import com.fsn.nds.app.modules.dynamicoffers.data.local.DynamicOfferTrackingData
import com.fsn.nds.app.modules.dynamicoffers.model.Offer
import com.fsn.nds.app.modules.home.CouponPreferences
import com.fsn.nds.app.objects.ApiError
import com.fsn.nds.app.objects.ErrorType
import com.fsn.nds.app.objects.ExpiryDetails
import com.fsn.nds.app.objects.RemoteConfig.CartConfig
import com.fsn.nds.app.objects.RemoteConfig.CommunicationMessageConfig
import com.fsn.nds.app.objects.RemoteConfig.CouponConfig
import com.fsn.nds.app.objects.RemoteConfig.CouponGamificationConfig
import com.fsn.nds.app.objects.RemoteConfig.EddConfig
import com.fsn.nds.app.objects.RemoteConfig.RewardsConfig
import com.fsn.nds.app.objects.User
import com.fsn.nds.app.objects.ViewModels.LoadingState
import com.fsn.nds.app.utils.text.SpanTextUtils
import com.fsn.nds.app.widgets.gamification.CouponUtils
import com.fsn.nds.app.paymentsdk.AppAndPaymentSdkBridge
import com.fsn.nds.infrastructure.api.RequestObject.Cart.ProductIdsRequest
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitApiProvider
import com.fsn.nds.infrastructure.utils.AppFlags
import java.text.DecimalFormat
import java.text.Format
import java.util.Objects
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking

/**
 * Registers itself as an observer of the owner's lifecycle in init, so onCreate and onDestroy
 * follow the screen that created it.
 */
class CartMainRepository(owner: LifecycleOwner, application: Application?) : LifecycleObserver {

    /**
     * buildCartItems matches these values against each product's getMinQuantity() when the
     * offer-exclusion message is enabled in the cart config.
     */
    val excludedOfferTypes: Set<Int> = setOf(4, 21, 5, 13)
    var cartFilters: HashMap<String, Any?>? = null
    val addressMap = HashMap<Any?, Any?>()
    @JvmField
    var disposables: io.reactivex.disposables.CompositeDisposable? = null
    @JvmField
    val apiService: RetrofitApiProvider
    @JvmField
    val application: Application?

    //LiveData
    val components: MutableLiveData<Any?> = MutableLiveData()
    val couponDiscountLiveData: MutableLiveData<Any?> = MutableLiveData()
    val bannerLiveData: MutableLiveData<Any?> = MutableLiveData()
    val savingsLiveData: MutableLiveData<Any?> = MutableLiveData()
    val errorStateLiveData: MutableLiveData<Any?> = MutableLiveData()
    @JvmField
    val cartLiveData: MutableLiveData<Any?> = MutableLiveData()
    @JvmField
    val cartEventLiveData: MutableLiveData<Any?> = MutableLiveData()
    @JvmField
    val loadingLiveData: MutableLiveData<Any?> = MutableLiveData()
    @JvmField
    val couponLiveData: MutableLiveData<Any?> = MutableLiveData()
    @JvmField
    val rewardsLiveData: MutableLiveData<Any?> = MutableLiveData()
    val offerMessageState: MutableLiveData<Any?> = MutableLiveData()
    val bagStateLiveData: MutableLiveData<Any?> = MutableLiveData()
    val priceLiveData: MutableLiveData<Any?> = MutableLiveData()
    @JvmField
    val paymentOffersLiveData: MutableLiveData<Any?> = MutableLiveData()
    val refreshCartState: MutableLiveData<Any?> = MutableLiveData()
    val guestAddressState: MutableLiveData<Any?> = MutableLiveData()
    @JvmField
    val freeGiftLiveData: MutableLiveData<Any?> = MutableLiveData()
    /**
     * removeFromCart stores the list being removed here under "multipleItems" before it sends the
     * request.
     */
    @JvmField
    val requestParams: HashMap<String?, Any?> = HashMap()
    @JvmField
    val freeSampleLiveData: MutableLiveData<Any?> = MutableLiveData()
    @JvmField
    val showLoaderLiveData: MutableLiveData<Any?> = MutableLiveData()
    @JvmField
    val addressEddState: MutableLiveData<Any?> = MutableLiveData()
    val offersLiveData: MutableLiveData<Any?> = MutableLiveData()
    val selectedOfferData: MutableLiveData<Any?> = MutableLiveData()
    val gamificationLiveData: MutableLiveData<Any?> = MutableLiveData()
    val reloadEvent: MutableLiveData<Any?> = MutableLiveData()
    val quickViewEvent: MutableLiveData<Any?> = MutableLiveData()
    val cartCount: MutableLiveData<Any?> = MutableLiveData()
    val recommendationState: MutableLiveData<Any?> = MutableLiveData()
    val priceMisMatchLiveData: MutableLiveData<Any?> = MutableLiveData()
    val wishlistStates = HashMap<String?, MutableLiveData<Any?>>()

    //Fields
    var similarProductViewEnabled: Boolean? = null
    var revampedUiEnabled: Boolean? = null
    var ecomPolicyEnabled: Boolean? = null
    var quickViewEnabled: Boolean? = null
    var pincodeCartDisposable: io.reactivex.disposables.Disposable? = null
    var pincodeEddDisposable: io.reactivex.disposables.Disposable? = null
    @JvmField
    var isLoading = false
    /**
     * Maps a section name ("top", "productCard", "applyCoupon", "priceBreakup") to widget ids;
     * addSectionItems turns each id into a DnWidgetItem at that point of the list.
     */
    var sectionItems: Map<String, List<String>>? = null
    var eddDate: String? = null
    @JvmField
    var cartConfig: CartConfig? = null
    /**
     * Cache for isFreeSampleEnabled; it stays null until that getter first runs, and is never null
     * after that.
     */
    var freeSampleEnabled: Boolean? = null
    /**
     * Three-state switch for stock handling in buildCartItems and its list of products: TRUE hides
     * out-of-stock products and shows a stock-issue card, FALSE shows a "remove items"
     * notification, and null does neither.
     */
    var cartInStock: Boolean? = null

    // Dynamic Coupon fields
    var isPendingUpdate = false
    /** Set before a coupon change reloads the cart, so that reload's getCart success emits the delta event. */
    @JvmField
    var hasCouponFlag = false
    var isFirstLoad = true
    var isPincodeRefresh = false
    var checkoutLocked = false
    var paymentMode: String? = null
    /**
     * When set, buildCartItems adds a DynamicCoupon built from it and refreshes offerTrackingData
     * on every build.
     */
    var dynamicOffer: Offer? = null
    var dynamicCoupon: DynamicCoupon? = null
    @JvmField
    var lastUpdateTime: Long = 0
    /**
     * Carried from one build to the next so findCoupon can return the same Coupon object while the
     * cart's coupon code stays the same.
     */
    var appliedCoupon: Coupon? = null
    /**
     * Appended in insertion order after the payment offers and before the price breakup on every
     * build.
     */
    var extraItems: LinkedHashSet<Any>? = null
    /**
     * Cleared at the start of each buildCartItems, then filled by addSectionItems with widget id
     * mapped to its running section counter.
     */
    val cachedValues: HashMap<String?, Any> = HashMap()
    var offerTrackingData: DynamicOfferTrackingData? = null
    val couponMapper: CouponMapper = CouponMapper()


    init {
        owner.lifecycle.addObserver(this)
        apiService = RetrofitApiProvider(application)
        MutableLiveData<Any?>()
        this.application = application
        val cacheEvents = io.reactivex.subjects.PublishSubject.create<Any>()
        disposables!!.add(
            cacheEvents
                .delay(2, TimeUnit.SECONDS)
                .subscribe({ event: Any? -> })
            { throwable: Throwable? -> })
        // The two observers differ only by the int passed to CartChangeObserver, one for cart
        // values and one for loading values.
        cartLiveData.observe(owner, CartChangeObserver(this, 0))
        loadingLiveData.observe(owner, CartChangeObserver(this, 1))
    }

    /**
     * Returns the next counter value so successive sections keep counting. Example: starting at 0
     * with "top" holding ["a","b"], two widget items are added, a maps to 0 and b maps to 1, and 2
     * is returned for the next section. With no map or no ids for the section, the counter comes
     * back unchanged.
     */
    fun addSectionItems(i: Int, section: String, items: ArrayList<Any>): Int {
        var i = i
        if (sectionItems != null && !sectionItems!!.isEmpty()) {
            val stringList = sectionItems!![section]
            if (stringList != null && !stringList.isEmpty()) {
                for (str in stringList) {
                    items.add(DnWidgetItem(str))
                    // The counter counts only section widgets, so it is not the item's position in
                    // the whole list.
                    cachedValues[str] = i
                    i++
                }
            }
        }
        return i
    }

    /**
     * Sets expiryDetails on every coupon that has a positive expiry, and returns the details of
     * the earliest one. Null coupons, and coupons with a missing or non-positive epoch, are
     * skipped. A null list returns null, and so does a list with no usable expiry.
     */
    fun computeExpiry(expiryList: Collection<CartItem2.OfferDetail2?>?, thresholdSeconds: Long, validityDays: Long, isBurst: Boolean): ExpiryDetails? {
        // Pick the earliest expiring coupon in the list to display
        if (expiryList == null) return null
        var earliest: ExpiryDetails? = null
        var earliestTs: Long = 0
        for (coupon in expiryList) {
            if (coupon == null) continue
            // Expiry is read as epoch seconds, because it is compared with currentTimeMillis
            // divided by 1000.
            val ts: Long = coupon.getExpiryEpoch() ?: 0L
            if (ts <= 0) continue
            val remainingSeconds = ts - (System.currentTimeMillis() / 1000)
            val showTimer = remainingSeconds <= thresholdSeconds
            // Example with thresholdSeconds 3600 and validityDays 2: a coupon ending in 1800 s
            // shows a timer; one ending in 86400 s shows the validity date, since 86400 ≤ 172800;
            // one ending in 5 days shows neither. A coupon already expired still counts as
            // remaining ≤ threshold, so it shows the timer.
            val showValidity = !showTimer && (ts - (System.currentTimeMillis() / 1000)) <= 24L * validityDays * 60L * 60L
            // The timer field takes milliseconds, which is why ts is multiplied by 1000; the
            // expired label and the expires-in label are chosen by isBurst.
            val details = ExpiryDetails(
                    if (showTimer) ts * 1000L else 0L,
                    if (showValidity) "Validity: " + SpanTextUtils.formatDate("d'\$ord' MMM yyyy", ts) else null,
                    application!!.getString(com.fsn.nds.R.string.label_offer_expired),
                    application.getString(if (isBurst) com.fsn.nds.R.string.label_applied_offer_expires_in else com.fsn.nds.R.string.label_offer_expires_in))
            coupon.expiryDetails = details
            // With equal expiries, the first coupon seen stays the earliest, because only a
            // strictly smaller ts replaces it.
            if (earliestTs != 0L && ts >= earliestTs) continue
            earliestTs = ts
            earliest = details
        }
        return earliest
    }

    /**
     * Computes a trigger point and hides the widget when that point is 3 or more, or when the
     * config has no coupon name for it. The default point is -1, a guest gets -2, and a cached
     * coupon type overrides both.
     */
    val isGamificationVisible: Boolean
        get() {
            val config = CouponGamificationConfig.get()
            val instance = CouponPreferences.CouponRepository(application!!)
            var triggerPoint: Int = -1
            val isGuestUser: Boolean = User.getInstance(application).isGuestUser()
            if (isGuestUser) triggerPoint = -2

            //if cached data is available use it instead.
            val cachedType = instance.getCouponType()
            // Example: with a reset time greater than 0 and a cached type of 2, the trigger point
            // becomes 3, so the widget is hidden whatever the config holds.
            if (instance.getResetTime() > 0L && cachedType != null && cachedType >= 0) triggerPoint =
                cachedType + 1
            return if (triggerPoint >= 3 || !CouponUtils.hasCouponName(triggerPoint, config)) {
                false
            } else {
                true
            }
        }


    /**
     * All three conditions must hold: a config exists, it has a cart mapping with isEnabled true,
     * and one of the two widget flags is true. A null Boolean counts as off.
     */
    val isCouponGamificationEnabled: Boolean
        get() {
            val config = CouponGamificationConfig.get()
            return (config != null && config.cartMapping != null
                    && (true == config.isCouponGamificationWidgetEnable || true == config.isCouponGamificationV2WidgetEnable)
                    && true == config.cartMapping?.isEnabled)
        }

    /**
     * Null unless hasCartData confirms a CartResponse2 with an address is loaded.
     */
    val cartAddress: AddressData?
        get() = if (hasCartData()) {
            ((cartLiveData.value as Triple<*, *, *>).second as CartResponse2).address
        } else null

    /**
     * Posts a LOADING event tagged with apiTag, then returns the callback that the request should
     * report back to; callers start loading before they send the request.
     */
    fun startLoading(apiTag: String?): CartModeCallback {
        loadingLiveData.setValue(Event(LoadingState.LOADING.withApiTag(apiTag)))
        return CartModeCallback(this, apiTag, 0)
    }

    /**
     * An empty cart yields an empty list. Otherwise the order is: top section widgets, login
     * nudge, promo messages, EDD widget, rewards, stock issue card, free samples, productCard
     * widgets, dynamic coupon, products, applyCoupon widgets, gamification, applied coupon,
     * payment offers, extras, priceBreakup widgets, summary and the fixed total component.
     */
    fun buildCartItems(cart: CartResponse2): ArrayList<Any> {
        val result = ArrayList<Any>()
        // Cleared even for an empty cart, so stale widget positions never survive a rebuild.
        cachedValues.clear()
        if (cart.getItems().isEmpty()) {
            return result
        }
        var index = addSectionItems(0, "top", result)
        // The login nudge is shown only to users who are not registered, and only when the cart
        // config turns it on.
        if (CartConfig.getConfig()?.isEnableLoginNudgeOnCart == true && !User.getInstance(application).isRegisteredUser) {
            result.add(FixedComponentType(0))
        }

        //Build Communication Messages
        val promoItem = CartPromoItem()
        val promotionList = ArrayList<Any>()
        val messages = CommunicationMessageConfig.getConfig()?.cartMessages?.let { configMessageList ->
            ArrayList<NotificationMessageItem>().apply {
                configMessageList.forEach {
                    if (it != null && !TextUtils.isEmpty(it.attributedMessage)) {
                        add(NotificationMessageItem(it.attributedMessage, it.type, "", 3))
                    }
                }
            }
        }
        // Only config messages with a non-empty attributed text are turned into notification
        // items.
        if (messages?.isEmpty() == false) promotionList.addAll(messages)
        val outOfStockItems: MutableList<CartProduct> = ArrayList()
        for (product in cart.getItems()) {
            // For offer exclusion logic
            var showSpecialOffer = true
            // When the exclusion message is on, it is kept only for products with an error whose
            // code is in excludedOfferTypes; the others have their exclusion messages cleared.
            // When it is off, every message is kept.
            if (getCartConfig()?.shouldShowOfferExclusionMsg() == true) {
                // With the exclusion message on, a product with no seller info, or one whose
                // min-quantity value is outside excludedOfferTypes, has its price-info messages
                // cleared.
                if (product.getSellerInfo() == null) {
                    showSpecialOffer = false
                } else if (!excludedOfferTypes.contains(product.getMinQuantity())) {
                    showSpecialOffer = false
                }
            }
            val special_offer = product.getPriceInfo()
            if (!showSpecialOffer && special_offer != null) {
                special_offer.clearMessages()
            }
            // When cartInStock is TRUE, out-of-stock free samples and free products are left out
            // of outOfStockItems; they also skip the expiry step below because of the continue.
            if (product.isOutOfStock()) {
                //Free Samples are not included in the outOfStock Items List
                if (java.lang.Boolean.TRUE == cartInStock && (product.isFreeSample() || product.isFreeProduct())) {
                    continue
                }
                outOfStockItems.add(product)
            }
            val cartOffer: CartItem2.OfferCommunication? = product.getDeliveryInfo()
            val helper = CouponConfig.Helper
            val offerExpiry = helper.getOfferExpiry()
            // Expiry details are computed only when the product has offer communication, an
            // offer-expiry config exists and that feature is enabled.
            if (cartOffer == null || offerExpiry == null || !helper.isOfferExpiryEnabled()) {
                continue
            }
            val fselCoupons = cartOffer.getAppliedOfferDetails()
            val nonFselCoupons = cartOffer.getAvailableOfferDetails()
            var finalExpiry: ExpiryDetails? = null
            if (fselCoupons != null) {
                finalExpiry = computeExpiry(fselCoupons.values, offerExpiry.getTimerThresholdSeconds().toLong(), offerExpiry.getValidityThresholdDays().toLong(), true)
            }
            if (nonFselCoupons != null) {
                val nf: ExpiryDetails? = computeExpiry(nonFselCoupons.values, offerExpiry.getTimerThresholdSeconds().toLong(), offerExpiry.getValidityThresholdDays().toLong(), false)
                // Expiry from available offers is used only when there are no applied offers at
                // all; if applied offers exist but none has a usable expiry, the result stays
                // null.
                if (finalExpiry == null && fselCoupons.isNullOrEmpty()) {
                    finalExpiry = nf
                }
            }
            cartOffer.expiryDetails = finalExpiry

        }
        // Example: with cartInStock FALSE and 2 out-of-stock products, the promo item gains a
        // message whose action text is "Remove 2 items".
        if (!outOfStockItems.isEmpty() && java.lang.Boolean.FALSE == cartInStock) {
            val quantity: String = "Remove " + outOfStockItems.size + " items"
            val outOfStockMsgItem: NotificationMessageItem = NotificationMessageItem("A few item(s) in your bag seem to be out of stock. Kindly remove from bag to proceed.", 3, quantity, 1)
            promotionList.add(outOfStockMsgItem)
        }
        promoItem.items.addAll(promotionList)
        result.add(promoItem)

        //EDD Widget
        if (EddConfig.isEnabledForCart()) {
            // With no saved pincode, the widget comes from the cart's standard delivery fields;
            // eddDate is kept on the repository for later reads.
            val postalCode: String? = PincodeStore.PincodeUtils.getPincode(application!!)
            if (TextUtils.isEmpty(postalCode)) {
                val title: String? = if (cart.deliveryInfo == null) null else cart.deliveryInfo.title
                val date: String? = cart.eddDate
                val tagLine: String? = cart.eddTagLine
                result.add(EddCartWidget(title, date, tagLine, "", "", "", ""))
                eddDate = cart.eddDate
            } else if (cart.expressDelivery != null) {
                // The express widget is shown only when the saved pincode equals the pincode of
                // the express-delivery data; any other pincode falls back to the standard widget.
                val postalCodeEqual: Boolean = Objects.equals(PincodeStore.PincodeUtils.getPincode(application!!), cart.expressDelivery.pincode)
                if (postalCodeEqual) {
                    var title: String? = ""
                    if (cart.deliveryInfo != null) {
                        title = cart.deliveryInfo.title
                    } else if (cart.expressDelivery.location != null) {
                        title = cart.expressDelivery.location.title
                    }
                    val pinCode: String? = cart.expressDelivery.pincode
                    val time: String = cart.expressDelivery.deliveryDuration.toString() + " " + cart.expressDelivery.deliveryUnit
                    val tagLine: String? = cart.expressDelivery.tagLine
                    val deliveryDate: String? = cart.expressDelivery.deliveryDate
                    result.add(EddCartWidget(title, null, null, pinCode, time, tagLine, deliveryDate))
                    eddDate = cart.expressDelivery.deliveryDate
                } else {
                    val title: String? = if (cart.deliveryInfo == null) null else cart.deliveryInfo.title
                    val date: String? = cart.eddDate
                    val tagLine: String? = cart.eddTagLine
                    result.add(EddCartWidget(title, date, tagLine, "", "", "", ""))
                    eddDate = cart.eddDate
                }
            } else {
                // A saved pincode with no express-delivery data gives an empty widget and clears
                // eddDate.
                result.add(EddCartWidget(null, null, null, null, null, null, null))
                eddDate = null
            }
        }

        // for rewards
        val decimalFormat: Format = DecimalFormat("#.##")
        // DecimalFormat "#.##" keeps at most two decimals and drops trailing zeros; for example,
        // 250.0 prints as "250" and 12.5 as "12.5".
        val rewards: CartResponse2.Rewards? = cart.getRewards()
        val availablePoints: Float? = rewards?.getRewardsAvailable()
        val conversionRate: Float = rewards?.getConversionMultiplier() ?: 0F
        // The rewards card needs the config flag and a positive number of available points.
        if (RewardsConfig.showApplyRewardCta()
            && rewards != null
            && availablePoints != null
            && availablePoints > 0F) {
            // Example: 250 available points with a multiplier of 2 give the long message with
            // "250" and the money value 125. A multiplier of 0 or less gives the short message,
            // which avoids dividing by zero.
            val subText: String = if (conversionRate > 0F) {
                application!!.getString(com.fsn.nds.R.string.cart_rewards_message,
                    decimalFormat.format(availablePoints.toDouble()),
                    PriceFormatter.createNumberFormat().format(availablePoints.toDouble() / conversionRate)
                )
            } else {
                application!!.getString(
                    com.fsn.nds.R.string.cart_rewards_message_short, decimalFormat.format(
                        availablePoints.toDouble()
                    )
                )
            }
            result.add(Reward(availablePoints, rewards.getRewardPointsReceive(), rewards.getRewardsApplied(), subText))
        }


        // These lists feed the stock-issue card below and are built on every build, but they are
        // used only when cartInStock is TRUE.
        val cartProduct1: MutableList<CartProduct> = ArrayList()
        for (product in cart.getItems()) {
            if (product.hasInsufficientQuantity()) cartProduct1.add(product)
        }

        val cartProduct2: MutableList<CartProduct> = ArrayList()
        for (product in cart.getItems()) {
            if (product.exceedsMaxSaleableQuantity()) cartProduct2.add(product)
        }
        // items in bag
        if (java.lang.Boolean.TRUE == cartInStock && !outOfStockItems.isEmpty()) {
            // Only one stock-issue card is added, in this order of precedence: out of stock, then
            // insufficient quantity, then above the maximum saleable quantity. COMPLETE_OOS is
            // used when every item counted by the cart is out of stock.
            val oosType: OutOfStockData.OutOfStockType = if (cart.getItemCount() == outOfStockItems.size) OutOfStockData.OutOfStockType.COMPLETE_OOS else OutOfStockData.OutOfStockType.FEW_OOS
            result.add(OutOfStockData(oosType, outOfStockItems))
        } else if (java.lang.Boolean.TRUE == cartInStock && !cartProduct1.isEmpty()) {
            result.add(OutOfStockData(OutOfStockData.OutOfStockType.INSUFFICIENT_QTY, cartProduct1))
        } else if (java.lang.Boolean.TRUE == cartInStock && !cartProduct2.isEmpty()) {
            result.add(OutOfStockData(OutOfStockData.OutOfStockType.MAX_SALEABLE_QTY, cartProduct2))
        }

        val freeSampleCount: Int? = cart.getFreeSampleEligibleCount()
        val freeSampleInfo = cart.getFreeSampleData()
        // The free-sample component needs the feature enabled, sample data present and an eligible
        // count above zero.
        if (isFreeSampleEnabled && freeSampleInfo != null && freeSampleCount != null && freeSampleCount > 0
        ) {
            val freeSampleComponent: FreeSampleComponent = FreeSampleComponent(freeSampleInfo)
            result.add(freeSampleComponent)
        }

        index = addSectionItems(index, "productCard", result)
        if (dynamicOffer != null) {
            var isOfferApplied: Boolean = false
            // The offer counts as applied when the cart's coupon code matches its coupon code
            // (ignoring case), or when any applied coupon's offerId equals the offer's id as text.
            if (!TextUtils.isEmpty(cart.couponCode) && cart.couponCode.equals(dynamicOffer!!.couponCode, ignoreCase = true)) isOfferApplied =
                true
            if (!isOfferApplied && cart.appliedCoupons != null) {
                for (coupon in cart.appliedCoupons) {
                    if (dynamicOffer!!.offerId != null && dynamicOffer!!.offerId.toString() == coupon.offerId) {
                        isOfferApplied = true
                        break
                    }
                }
            }
            // A new DynamicCoupon replaces the previous one on every build, and the tracking data
            // records "applied" or "eligible" to match it.
            dynamicCoupon = DynamicCoupon(dynamicOffer!!, isOfferApplied)
            result.add(dynamicCoupon!!)
            offerTrackingData = DynamicOfferTrackingData(
                    true,
                    true,
                    dynamicOffer!!.offerId,
                    dynamicOffer!!.title,
                    dynamicOffer!!.type,
                    dynamicOffer!!.description,
                    if (dynamicCoupon!!.isApplied) "applied" else "eligible")
        }
        // With cartInStock TRUE, out-of-stock products are left out, but free and sample items
        // stay. Otherwise every product, in stock or not, is listed.
        if (java.lang.Boolean.TRUE == cartInStock) {
            // Here an out-of-stock product stays only if it is a free product or a free sample;
            // everything else out of stock is dropped.
            val inStockItems: MutableList<Any> = ArrayList()
            for (s in cart.getItems()) {
                if (!s.isOutOfStock() || s.isFreeProduct() || s.isFreeSample()) {
                    inStockItems.add(s)
                }
            }
            result.addAll(inStockItems)
        } else {
            result.addAll(cart.getItems())
        }
        index = addSectionItems(index, "applyCoupon", result)

        // add coupon here
        if (isCouponGamificationEnabled && isGamificationVisible) {
            result.add(FixedComponentType(1))
        }

        // Reuses the previous Coupon object when the cart's code is unchanged; the CouponItem is
        // added even when the result is null.
        appliedCoupon = findCoupon(cart.couponCode, cart.appliedCoupons, appliedCoupon)
        result.add(CouponItem(appliedCoupon))

        // Payment offers are built only when the payment SDK bridge reports "hybrid_cod_widget" as
        // false, the server has not hidden them, and the cart config enables them.
        if (!AppAndPaymentSdkBridge.getBooleanConfig("hybrid_cod_widget")) {
            val paymentOffers = cart.paymentOffers
            if (paymentOffers != null && !paymentOffers.isHidden) {
                val cartConfig = getCartConfig()
                if (cartConfig != null && cartConfig.enablePaymentOffers()) {
                    // Map models
                    val offers = ArrayList<PaymentOffers.Offer>()
                    for (serverOffer in paymentOffers.offers) {
                        val offerSummaryList = ArrayList<PaymentOffers.OfferSummary>()
                        // Add Rules Summary
                        if (serverOffer.minOrderValue != null && serverOffer.minOrderValue > 0.0) {
                            // Each summary row is added only when its value is present and
                            // positive, so an offer may show no rows at all.
                            offerSummaryList.add(PaymentOffers.OfferSummary.create(
                                    application!!.getString(com.fsn.nds.R.string.cart_payment_offers_min_order_value),
                                    "\u20B9" + PriceFormatter.createNumberFormat().format(serverOffer.minOrderValue)))
                        }
                        if (serverOffer.maxDiscount != null && serverOffer.maxDiscount > 0.0) {
                            offerSummaryList.add(PaymentOffers.OfferSummary.create(
                                    application!!.getString(com.fsn.nds.R.string.cart_payment_offers_max_discount_cashback),
                                    "\u20B9" + PriceFormatter.createNumberFormat().format(serverOffer.maxDiscount)))
                        }
                        if (serverOffer.maxUsagePerAccount != null && serverOffer.maxUsagePerAccount.toInt() > 0) {
                            offerSummaryList.add(PaymentOffers.OfferSummary.create(
                                    application!!.getString(com.fsn.nds.R.string.cart_payment_offers_max_usage_per_account),
                                    serverOffer.maxUsagePerAccount.toString()))
                        }
                        // validTill is divided by 1000 because formatDate is given epoch seconds
                        // here, as it is in computeExpiry.
                        if (serverOffer.validTill != null && serverOffer.validTill > 0L) {
                            offerSummaryList.add(PaymentOffers.OfferSummary.create(
                                    application!!.getString(com.fsn.nds.R.string.cart_payment_offers_valid_till),
                                    SpanTextUtils.formatDate("d MMMM yyyy", serverOffer.validTill / 1000L)))
                        }
                        if (serverOffer.benefitAmount != null && serverOffer.benefitAmount > 0.0) {
                            offerSummaryList.add(PaymentOffers.OfferSummary(
                                    application!!.getString(com.fsn.nds.R.string.cart_payment_offers_you_get),
                                    "\u20B9" + PriceFormatter.createNumberFormat().format(serverOffer.benefitAmount),
                                    true))
                        }
                        // Example: terms ["Valid once.\n", "  ", "Min 500"] become "  • Valid
                        // once. \n  • Min 500": tabs and line breaks turn into spaces, blank lines
                        // are dropped, and each line gets a bullet. A null or empty terms list
                        // gives null.
                        val tncText: String? = if (serverOffer.terms != null && !serverOffer.terms
                                        .isEmpty()) serverOffer.terms
                                .map { str: String ->
                                    str.replace(
                                            """[\t\n\r]""".toRegex(),
                                            " ")
                                }
                                .filter { line: String -> !line.isBlank() }
                                .joinToString("\n  \u2022 ",
                                        "  \u2022 ") else null
                        offers.add(PaymentOffers.Offer(
                                serverOffer.title,
                                serverOffer.description,
                                serverOffer.code,
                                serverOffer.imageUrl,
                                offerSummaryList,
                                tncText,
                                if (TextUtils.isEmpty(serverOffer.deeplink)) null else serverOffer.deeplink))
                    }
                    // One PaymentOffers item holds every mapped offer, in server order.
                    result.add(PaymentOffers(offers))
                }
            }
        }

        //Add any new extras.
        if (extraItems != null && !extraItems!!.isEmpty()) {
            // extraItems are added as they are, so the caller controls their types and order.
            result.addAll(extraItems!!)
        }

        // The returned counter is not kept, because no section comes after priceBreakup.
        addSectionItems(index, "priceBreakup", result)

        //Cart Summary
        val summaryList = ArrayList<Any>()
        // Without a breakup, no summary is added and neither the banner nor the savings LiveData
        // is posted on this build.
        if (cart.breakup != null) {
            val breakupItems = java.util.ArrayList<Any?>()
            breakupItems.add(cart.breakup.paymentBreakup)
            breakupItems.add(
                cart.breakup.subtotalBreakup
            )
            breakupItems.add(cart.breakup.totalBreakup)

            // Breakup rows go in this order: payment, subtotal, total, then the coupons row when
            // present, then the offers row from collectOfferBreakup.
            val rewardBreakup: CartBreakup.BreakupItem? = buildRewardBreakup(cart)

            if (rewardBreakup != null) {
                breakupItems.add(rewardBreakup)
            }

            collectOfferBreakup(cart, breakupItems)
            // The banner row is taken from the breakup and posted on its own, outside the returned
            // list.
            val banner: CartBreakup.BreakupItem? = cart.breakup.getBreakupItem(7)
            bannerLiveData.value = banner
            val cartSummaryItem: CartSummaryItem = CartSummaryItem()
            cartSummaryItem.paymentBreakupItems = breakupItems
            // The summary's amount to pay (the breakup's total) and shipping, as CartChangeObserver's summary has them.
            cartSummaryItem.grandTotal = cart.breakup.totalBreakup
            cartSummaryItem.shippingCharges = cart.getShippingData()?.getAppliedShippingCharge()
            cartSummaryItem.shippingLimit = cart.getShippingData()?.getShippingChargeLimit()
            //Savings Text
            if (cart.breakup != null) {
                // Savings of 0 or less post 0.0 and leave totalSaving unset on the summary.
                if (cart.breakup.savings.amount > 0.0) {
                    cartSummaryItem.totalSaving = cart.breakup.savings.amount
                    savingsLiveData.value = cart.breakup.savings.amount
                } else {
                    savingsLiveData.value = 0.0
                }
            } else {
                savingsLiveData.value = 0.0
            }
            cartSummaryItem.rewardMessage = buildRewardSummary(cart.getRewards())

            summaryList.add(cartSummaryItem)
        }
        result.addAll(summaryList)

        //Total
        if (cart.getItems().size > 0) {
            // The fixed total component always closes the list of a non-empty cart.
            result.add(FixedComponentType(2))
        }
        return result
    }

    /**
     * Loads the config lazily and caches it; while CartConfig.getConfig() returns null, every call
     * tries again.
     */
    fun getCartConfig(): CartConfig? {
        when (cartConfig) {
            null -> cartConfig = CartConfig.getConfig()
        }
        return cartConfig
    }

    /**
     * Returns 0 when no value has been posted; any posted value must be an Int, or the cast fails.
     */
    fun getEmptyStateValue(): Int {
        return if (errorStateLiveData != null && errorStateLiveData.value != null) {
            errorStateLiveData.value as Int
        } else 0
    }

    /**
     * Reward breakup that will contain the values for coupons and offers
     */
    fun buildRewardBreakup(cartServer: CartResponse2): CartBreakup.BreakupItem? {
        // Uses the server's coupons breakup object itself, so the title and labels set here change
        // the response held in cartLiveData.
        var rewardBreakup: CartBreakup.BreakupItem? = null
        if (cartServer.breakup != null && cartServer.breakup.couponsBreakup != null) {
            // The title is overwritten only when the coupon-offers gratification flag is on.
            if (getCartConfig()?.isEnableCouponOffersGratification() == true) {
                cartServer.breakup.couponsBreakup.setTitle("Coupons & Offers")
            }
            rewardBreakup = cartServer.breakup.couponsBreakup
        }
        if (rewardBreakup != null) {

            var mOfferLabelDetails: MutableList<OfferLabelDetails>? = null
            // Without applied coupons the label list starts as null; it stays null unless a reward
            // discount row is added.
            if (cartServer.appliedCoupons != null) {
                mOfferLabelDetails = couponMapper.mapToList(cartServer.appliedCoupons) as MutableList<OfferLabelDetails>?
            }

            // show the rewards discount to user
            if (RewardsConfig.showRewardDiscountDetail()) {

                // The reward row needs the config flag and a discount amount above zero.
                val discount: CartBreakup.BreakupItem? = cartServer.breakup.rewardDiscount
                if (discount != null && discount.amount > 0.0) {
                    if (mOfferLabelDetails == null) {
                        mOfferLabelDetails = ArrayList()
                    }
                    val rewards: CartResponse2.Rewards? = cartServer.getRewards()
                    var rewardCoCategory: String? = null
                    // The subtext stays null unless the conversion multiplier is positive.
                    if (rewards != null && rewards.getConversionMultiplier() > 0F) {
                        rewardCoCategory = application!!.getString(
                                com.fsn.nds.R.string.reward_subtext,
                                PriceFormatter.formatNumber(rewards.getConversionMultiplier()))
                    }
                    var amount: Double = 0.0
                    val redeemedPoints: Float? = rewards?.getRewardsApplied()
                    if (redeemedPoints != null) {
                        amount = redeemedPoints.toDouble()
                    }
                    // Example: 150 applied points give "Reward Points (150 points)"; with 0 or
                    // missing points the text is just "Reward Points".
                    var text: String = "Reward Points"
                    if (amount > 0.0) {
                        text = "Reward Points (${PriceFormatter.formatNumber(amount)} points)"
                    }
                    mOfferLabelDetails.add(OfferLabelDetails(discount.amount, "", text, rewardCoCategory))
                }
            }
            // Replaces any labels on the breakup, and may set them to null when there is nothing
            // to show.
            rewardBreakup.offerLabels = mOfferLabelDetails
        }
        return rewardBreakup
    }

    /**
     * Returns text only when the summary flag is on and the points to be earned are positive;
     * otherwise the summary gets null.
     */
    fun buildRewardSummary(rewards: CartResponse2.Rewards?): String? {
        val earnablePoints: Float? = rewards?.getRewardPointsReceive()
        if (RewardsConfig.showRewardSummary()
            && earnablePoints != null
            && earnablePoints > 0F) {
            return application!!.getString(
                com.fsn.nds.R.string.cart_rewards_recieve_message,
                PriceFormatter.formatNumber(earnablePoints))
        }
        return null
    }

    /**
     * Read once: if the config is missing on the first call, false is cached and later calls do
     * not check the config again.
     */
    val isFreeSampleEnabled: Boolean
        get() {
            if (freeSampleEnabled == null) {
                val cartConfig = CartConfig.getConfig()
                freeSampleEnabled = cartConfig != null && cartConfig.isEnableFreeSample
            }
            return freeSampleEnabled!!
        }

    /**
     * list must be non-null and hold only CartProduct items, or the cast fails before any request
     * is sent.
     */
    fun removeFromCart(position: Int, list: ArrayList<Any>?) {
        requestParams["multipleItems"] = list

        val jsonRemoveFromCart = ProductIdsRequest()

        var hasOOSItem = false
        for (cartProd in list as List<CartProduct>) {
            jsonRemoveFromCart.addProductId(cartProd.productId)
            if (cartProd.isOutOfStock) {
                hasOOSItem = true
            }
        }
        // Example: removing an out-of-stock item from position 1 uses "removeFromCartOOS";
        // removing in-stock items from any other position uses "removeFromCartWishlist".
        val apiTag = if (hasOOSItem) {
            if (1 == position) {
                "removeFromCartOOS"
            } else {
                "removeFromCartWishlistOOS"
            }
        } else {
            if (1 == position) {
                "removeFromCart"
            } else {
                "removeFromCartWishlist"
            }
        }
        // Loading is posted first, and the returned callback goes into AddItemCallback with the
        // same position and list.
        val loading: CartModeCallback = startLoading(apiTag)
        disposables!!.add(
            apiService.removeFromBag(AddItemCallback(this, loading, position, list), jsonRemoveFromCart)
        )
    }

    /**
     * Posts exactly one CartStateResult to bagStateLiveData and returns the same code. The first
     * match wins: 1 out of stock, 2 min-quantity value of 6 or 7, 4 category not eligible, 5
     * quantity not eligible, 3 non-Indian address with items not available internationally, 6 free
     * gifts left to claim, and 0 otherwise or when no cart or no items are loaded.
     */
    fun checkCartState(errorOnly: Boolean): Int {
        val resource = cartLiveData.value as Triple<*, *, *>?
        val state: MutableLiveData<Event<CartStateResult?>> =
            bagStateLiveData as MutableLiveData<Event<CartStateResult?>>
        if (resource != null && resource.second != null) {
            val cart: CartResponse2 = resource.second as CartResponse2
            if (!cart.getItems().isEmpty()) {
                val cartProductList: List<CartItem2> =
                    ArrayList<CartItem2>(cart.getItems())
                val in_stockItems: MutableList<CartProduct?> =
                    ArrayList<CartProduct?>()
                val interShipSupported: MutableList<CartProduct?> =
                    ArrayList()
                var inValidQuantityPresent: Boolean =
                    false
                val alternateList: MutableList<CartProduct?> =
                    ArrayList<CartProduct?>()
                // domesticAddress is true when the address is missing or is in India, so only a
                // known foreign address can trigger code 3.
                val d: AddressData? = cart.address
                val domesticAddress: Boolean = !(d != null && !d.isIndianCountry())
                for (item in cartProductList) {
                    // With errorOnly, only free samples are checked, and the only outcomes are 1
                    // or 0.
                    if (errorOnly) {
                        if (!item.isFreeSample()) {
                            continue
                        }
                    }
                    if (item.isOutOfStock()) {
                        in_stockItems.add(item)
                    }
                    if (!item.isInternationalAvailable()) {
                        interShipSupported.add(item)
                    }
                    if (item.getMinQuantity() == 6 || item.getMinQuantity() == 7) {
                        alternateList.add(item)
                        inValidQuantityPresent = true
                    }
                }
                // in_stockItems holds the items found out of stock in the loop above.
                if (!in_stockItems.isEmpty()) {
                    val instock: CartStateResult = CartStateResult(1, in_stockItems)
                    state.value = Event<CartStateResult?>(instock)
                    return 1
                }

                // exit here for error only
                if (errorOnly) {
                    return 0
                }

                // if user has to change items to alternate products
                if (inValidQuantityPresent) {
                    val compatList: CartStateResult = CartStateResult(2, alternateList)
                    state.value = Event<CartStateResult?>(compatList)
                    return 2
                }
                // Both eligibility checks are skipped when the cart has no eligibility data.
                if (cart.eligibility != null && !cart.eligibility.isCategoryEligible) {
                    val errorCategoryName: CartData.DeliveryInfo? = cart.deliveryInfo
                    val categoryError: CartStateResult = CartStateResult(errorCategoryName, 4)
                    state.value = Event<CartStateResult?>(categoryError)
                    return 4
                }
                if (cart.eligibility != null && !cart.eligibility.isQuantityEligible) {
                    val errorCategoryName: CartData.DeliveryInfo? = cart.deliveryInfo
                    val categoryError: CartStateResult = CartStateResult(errorCategoryName, 5)
                    state.value = Event<CartStateResult?>(categoryError)
                    return 5
                }
                if (!domesticAddress && !interShipSupported.isEmpty()) {
                    val international: CartStateResult = CartStateResult(3, interShipSupported)
                    state.value = Event<CartStateResult?>(international)
                    return 3
                }

                val cartConfig = getCartConfig()
                val isFreeGiftSelectionEnabled: Boolean = cartConfig != null
                        && cartConfig.isEnableFreeGiftSelectionBottomSheet
                        && !AppFlags.isLiteMode
                val freeSampleInfo = cart.getFreeSampleData()
                // Example: claimedCount 1 and eligibleCount 2 give code 6; if either count is
                // null, or nothing is left to claim, the check passes. The bottom sheet flag must
                // be on, and lite mode off.
                if (isFreeGiftSelectionEnabled && (freeSampleInfo != null && freeSampleInfo
                        .claimedCount != null && freeSampleInfo.eligibleCount != null
                            && freeSampleInfo.claimedCount!!.toInt() < freeSampleInfo.eligibleCount!!.toInt())
                ) {
                    val freeGift: CartStateResult = CartStateResult(6, null)
                    state.value = Event<CartStateResult?>(freeGift)
                    return 6
                }
            }
        }
        // Reached both for a valid cart and for a missing cart, so observers get 0 in both cases.
        val valid: CartStateResult = CartStateResult(0, null)
        state.value = Event<CartStateResult?>(valid)
        return 0
    }

    fun hasCartData(): Boolean {
        // True only when cartLiveData holds a Triple whose second value is a CartResponse2 with
        // an address.
        return if (cartLiveData != null && cartLiveData.value != null) {
            val resource = cartLiveData.value as Triple<*, *, *>?
            resource != null && resource.second != null && (resource.second as CartResponse2).address != null
        } else false
    }

    /**
     * Items in the loaded cart; with [freeOnly] only the free ones (samples and gifts) in the bag.
     */
    fun getItemCount(freeOnly: Boolean): Int {
        // Returns 0 when no Triple, or no cart inside it, is loaded.
        val cart = (cartLiveData.value as Triple<*, *, *>?)?.second as com.fsn.nds.app.modules.cart.v3.`object`.CartResponse2?
            ?: return 0
        // Example: a bag with 3 items, one of them a free sample, returns 1 with freeOnly and the
        // cart's own item count otherwise.
        return if (freeOnly) cart.getItemList()?.count { it.isFreeSample() || it.isFreeProduct() } ?: 0 else cart.getItemCount()
    }

    fun isSFLEnabled(): Boolean = getCartConfig()?.isEnableSaveForLater == true

    fun isWalletEnabled(): Boolean = getCartConfig()?.isEnableWallet == true

    fun isGuestCart(): Boolean = User.getInstance(application).isGuestUser()

    fun isUserLoggedIn(): Boolean = User.getInstance(application).isRegisteredUser

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // A new CompositeDisposable is created on each ON_CREATE, replacing any earlier one.
        disposables = io.reactivex.disposables.CompositeDisposable()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Cancels every request still running in disposables when the owner is destroyed.
        disposables!!.dispose()
    }

    companion object {
        @JvmStatic
        fun handleEmptyCart(repository: CartMainRepository, other: ApiError?) {
            // Only an error with code 3 is turned into the empty state; it posts 0, which is also
            // what getEmptyStateValue returns when nothing has been posted.
            if (other != null && other.code == 3) {
                other.type = ErrorType.EmptyState
                repository.errorStateLiveData.value = 0
            }
        }

        @JvmStatic
        fun findCoupon(code: String?, appliedCoupons: List<CartData.AppliedCoupon>?, previous: Coupon?): Coupon? {
            // An empty or null code returns previous unchanged, which may itself be null.
            if (!TextUtils.isEmpty(code)) {
                // The comparison with the previous coupon ignores case, while the search in
                // appliedCoupons below needs an exact match.
                if (previous != null && code.equals(previous.couponCode, ignoreCase = true)) {
                    return previous
                }
                if (appliedCoupons != null) {
                    for (appliedCoupon in appliedCoupons) {
                        // Example: code "SAVE10" with an applied coupon "SAVE10" gives a new
                        // applied Coupon carrying that coupon's discount.
                        if (code == appliedCoupon.code) {
                            return Coupon().apply {
                                couponApplied = true
                                couponCode = code
                                discount = appliedCoupon.discount
                            }
                        }
                    }
                }
                // A code that matches nothing still returns a new default Coupon rather than null.
                return Coupon()
            }
            return previous
        }

        @JvmStatic
        fun collectOfferBreakup(cartServer: CartResponse2, breakupItems: ArrayList<Any?>) {
            // Does nothing without a breakup; otherwise it changes the server's offers breakup in
            // place.
            if (cartServer.breakup == null) return
            //Add Coupons, offers... and its savings
            val offersBreakup: CartBreakup.BreakupItem? = cartServer.breakup.offersBreakup
            if (offersBreakup != null && cartServer.offerSummary != null) {
                val couponsOfferDetails: List<CartData.OfferDetail>? = cartServer.offerSummary.offerDetails
                if (couponsOfferDetails != null) {
                    var mOfferLabelDetails: ArrayList<OfferLabelDetails>? = null
                    // An empty details list sets the offer labels to null, and a null details list
                    // leaves the labels as they were.
                    if (!couponsOfferDetails.isEmpty()) {
                        mOfferLabelDetails = ArrayList()
                        for (breakup in couponsOfferDetails) {
                            val couponCode: String? = breakup.couponCode
                            val price: String? = breakup.price
                            val description: String? = breakup.description
                            val amount: Double = breakup.amount
                            val offerLabelDetails: OfferLabelDetails =
                                OfferLabelDetails(amount, couponCode, price, description)
                            mOfferLabelDetails.add(offerLabelDetails)
                        }
                    }
                    offersBreakup.offerLabels = mOfferLabelDetails
                }
            }
            // The subtitle is replaced only by a non-empty offers label.
            if (offersBreakup != null && cartServer.offerSummary != null && !TextUtils.isEmpty(
                    cartServer.offerSummary.offersLabel
                )
            ) {
                offersBreakup.setSubtitle(cartServer.offerSummary.offersLabel)
            }
            // The offers row is added whenever it exists, even with no offer summary.
            if (offersBreakup != null) {
                breakupItems.add(offersBreakup)
            }
        }
    }
}
