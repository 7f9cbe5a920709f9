/*
 * Drives the cart screen by delegating nearly all state to one CartMainRepository. That repository
 * holds the LiveData streams, the shared requestParams map, cached config flags and the container
 * of Rx subscriptions. Network actions either call the repository's apiService wrappers or build a
 * Retrofit call directly. A direct call adds token and serviceability headers, applies a retry
 * mapping or a ResponseMapper, subscribes on the IO scheduler and observes on the main thread,
 * then hands the result to a callback built around the repository and an API tag. Getters about
 * the cart unwrap the Triple held in cartLiveData and treat its second element as a CartResponse2,
 * while UI actions just post Event-wrapped values to repository streams.
 */
package com.fsn.nds.app.modules.cart.v3.viewmodel.implementation

import android.app.Application
import android.util.Pair

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.fsn.nds.app.events.Event
import com.fsn.nds.app.explore.TaggedCallback
import com.fsn.nds.app.modules.address.v2.`object`.AddressData
import com.fsn.nds.app.modules.address.v3.view.adapter.AddressAdapterUtils
import com.fsn.nds.app.modules.cart.v3.coupon.model.Coupon
import com.fsn.nds.app.modules.cart.v3.coupon.model.Coupons
import com.fsn.nds.app.modules.cart.v3.edd.EddPrefetchCoroutine
import com.fsn.nds.app.modules.cart.v3.model.TypedCartComponent
import com.fsn.nds.app.modules.cart.v3.model.CartProduct
import com.fsn.nds.app.modules.cart.v3.model.CartSelectableItem
import com.fsn.nds.app.modules.cart.v3.model.CouponItem
import com.fsn.nds.app.modules.cart.v3.`object`.CartItem2
import com.fsn.nds.app.modules.cart.v3.`object`.CartResponse2
import com.fsn.nds.app.modules.cart.v3.repository.ShippingAddressCallback
import com.fsn.nds.app.modules.cart.v3.repository.CartMainRepository
import com.fsn.nds.app.modules.cart.v3.repository.CartModeCallback
import com.fsn.nds.app.modules.cart.v3.repository.SyncCartCallback
import com.fsn.nds.app.modules.cart.v3.repository.GuestEddCallback
import com.fsn.nds.app.modules.cart.v3.repository.AddToWishlistCallback
import com.fsn.nds.app.modules.cart.v3.repository.CartAddressEddCallback
import com.fsn.nds.app.modules.cart.v3.repository.PincodeEddCallback
import com.fsn.nds.app.modules.cart.v3.view.adapter.PriceBreakupType
import com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders.CartSectionType
import com.fsn.nds.app.modules.cart.v3.viewmodel.CartScreenViewModel
import com.fsn.nds.app.modules.dynamicoffers.data.local.DynamicOfferTrackingData
import com.fsn.nds.app.modules.dynamicoffers.model.Offer
import com.fsn.nds.app.modules.home.ClearPrefsCoroutine
import com.fsn.nds.app.modules.home.PersonaPreferences
import com.fsn.nds.app.modules.pdp.edd.repository.provider.EddRepository
import com.fsn.nds.app.modules.wishlist.WishlistFlags
import com.fsn.nds.app.objects.AddToBagPayload
import com.fsn.nds.app.objects.ExpiryDetails
import com.fsn.nds.app.objects.RemoteConfig.AppConfig
import com.fsn.nds.app.objects.RemoteConfig.CartConfig
import com.fsn.nds.app.objects.RemoteConfig.EddConfig
import com.fsn.nds.app.objects.RemoteConfig.ExpiryDto
import com.fsn.nds.app.objects.RemoteConfig.WishlistConfig
import com.fsn.nds.app.objects.ShippingAddress
import com.fsn.nds.app.objects.State
import com.fsn.nds.app.objects.ViewModels.LifeCycleOwnerViewModel
import com.fsn.nds.app.objects.ViewModels.LoadingState
import com.fsn.nds.app.utils.text.SpanTextUtils
import com.fsn.nds.infrastructure.RemoteConfigManager
import com.fsn.nds.infrastructure.api.ApiConfig
import com.fsn.nds.infrastructure.api.RequestObject.Cart.CartRequest
import com.fsn.nds.infrastructure.api.RequestObject.Cart.ProductIdsRequest
import com.fsn.nds.infrastructure.api.RequestObject.Cart.ReplaceCartRequest
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitApiProvider
import com.fsn.nds.infrastructure.api.provider.retrofit.ApiObserver
import com.fsn.nds.infrastructure.api.provider.retrofit.EddCancelAction
import com.fsn.nds.infrastructure.api.provider.retrofit.ResponseMapper
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitClient
import com.fsn.nds.app.objects.User

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashSet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The repository is built from this instance and the application, so callbacks that receive the
 * repository write into the same streams this view model exposes through its getters.
 */
class CartViewModelImpl(application: Application) : LifeCycleOwnerViewModel(application),
    CartScreenViewModel {
    /**
     * Created in the constructor, so every method can use it without a null check. All shared
     * state lives here; boundProductIds is the only other field.
     */
    val repository = CartMainRepository(this, application)

    /**
     * Returns 0.0 when cartLiveData has no value or the cart has no price details; otherwise it
     * returns the grand total amount of the cart stored as the Triple's second element.
     */
    override fun getPayableAmount(): Double {
        val liveData = repository.cartLiveData
        return if (liveData != null && liveData.value != null
            && ((liveData.value as kotlin.Triple<*, *, *>).second as CartResponse2).getPriceDetails() != null
        ) ((liveData.value as kotlin.Triple<*, *, *>).second as CartResponse2).getPriceDetails()!!.grandTotal!!.amount else 0.0
    }

    /**
     * Counts the out-of-stock items and the items whose price changed or that carry an MRP rule.
     */
    override fun getItemCounts(cart: CartResponse2): Pair<Int, Int> {
        var outOfStockCount = 0
        var changedCount = 0
        // Each item is cast to CartProduct. Example: A is out of stock with null labels, B has a
        // first price value of 450.0 against an original 500.0 with a non-null label list, and C
        // has equal prices but an MRP_RULES label; the result is Pair(1, 2).
        for (index in 0 until cart.getItems().size) {
            val product = cart.getItems()[index] as CartProduct
            if (product.isOutOfStock()) {
                outOfStockCount++
            }
            // Only the first element of the price range takes part in the comparison below, as a
            // Double.
            val price = product.getPriceRange()
            // An item counts as changed only when its discount label list is non-null. Without labels
            // it is never counted, even if its price moved.
            if (product.getImages() != null) {
                var hasMrpRule = false
                for (rule in product.getImages()) {
                    // Each label is cast to CartItem2.DiscountLabel, and the scan stops at the
                    // first one whose type equals the MRP rules key.
                    if (PriceBreakupType.MRP_RULES.key == (rule as CartItem2.DiscountLabel).getType()) {
                        hasMrpRule = true
                        break
                    }
                }
                // This is an exact equality test with no tolerance, so 499.99 against 500.0 counts
                // as changed.
                if (!(price.first as Double).equals(product.getOriginalPrice()) || hasMrpRule) {
                    changedCount++
                }
            }
        }
        return Pair(outOfStockCount, changedCount)
    }

    /**
     * The flag is computed once and cached on the repository. A missing CartConfig caches false,
     * and later config changes are not read while the cached value is set.
     */
    override fun getShowSimilarProductView(): Boolean {
        if (repository.similarProductViewEnabled == null) {
            val config = CartConfig.getConfig()
            repository.similarProductViewEnabled = config != null && config.showSimilarProductView()
        }
        return repository.similarProductViewEnabled!!
    }

    /**
     * Uses the same once-per-repository caching as getShowSimilarProductView, with false cached
     * when no CartConfig exists.
     */
    override fun isRevampedUi(): Boolean {
        if (repository.revampedUiEnabled == null) {
            val config = CartConfig.getConfig()
            repository.revampedUiEnabled = config != null && config.isRevampedUi
        }
        return repository.revampedUiEnabled!!
    }

    /**
     * Cancels any in-flight pincode cart and pincode EDD requests before starting, so a response
     * for an older pincode can no longer reach its callback. The new disposable is kept in
     * pincodeCartDisposable, so the next call here or in fetchEddForPincode can cancel it.
     */
    override fun fetchCartForPincode(pincode: String) {
        val cartDisposable = repository.pincodeCartDisposable
        if (cartDisposable != null && !cartDisposable.isDisposed) {
            cartDisposable.dispose()
        }
        val eddDisposable = repository.pincodeEddDisposable
        if (eddDisposable != null && !eddDisposable.isDisposed) {
            eddDisposable.dispose()
        }
        // rewardsLiveData is the stream getPincodeCartState exposes. The Loading state carries the
        // pincode being fetched.
        repository.rewardsLiveData.value = Event(State.Loading<Any?>(pincode))
        val callback = CartAddressEddCallback(repository, pincode)
        val disposable = repository.apiService.getCartWithEdd(callback, pincode, "cart_page")
        repository.pincodeCartDisposable = disposable
        repository.disposables!!.add(disposable)
    }

    override fun isCouponWidgetV3Enabled(): Boolean {
        val config = CartConfig.getConfig()
        return config != null && config.isCouponWidgetV3Enabled
    }

    override fun getShowEcomPolicy(): Boolean {
        if (repository.ecomPolicyEnabled == null) {
            val config = CartConfig.getConfig()
            repository.ecomPolicyEnabled = config != null && config.showEcomPolicy()
        }
        return repository.ecomPolicyEnabled!!
    }

    override fun removeCartItem(cartItem: CartItem2) {
        // Kept so the response handler knows which item was removed
        repository.requestParams["singleItem"] = cartItem
        // The API tag is removeFromCartOOS for an out-of-stock item and removeFromCart otherwise.
        // getItemsFromParams turns the stored singleItem into a one-element list.
        val callback = CartModeCallback(repository, if (cartItem.isOutOfStock()) "removeFromCartOOS" else "removeFromCart", 0)
        val request = ProductIdsRequest()
        request.addCartProduct(cartItem)
        repository.disposables!!.add(repository.apiService.removeFromBag(callback, request))
    }

    /**
     * Posts LOADING before the request is sent, unlike reloadCart, which sends the same getCart
     * call without a loading event.
     */
    override fun fetchCart() {
        repository.cartEventLiveData.value = Event(LoadingState.LOADING)
        val callback = CartModeCallback(repository, "getCart", 1)
        repository.disposables!!.add(repository.apiService.getCart(callback))
    }

    /**
     * Example: components [A(1), C(5), D(24), E(3)] with items [X] yield [A, C, D, X, E]. The
     * type-5 component sits at index 1, the type-24 component after it moves index to 2, and
     * insertion happens at 3. If the list has no type 5, the items go at the end.
     */
    override fun insertComponentsAfterCoupon(items: List<TypedCartComponent>) {
        if (repository.extraItems == null) {
            repository.extraItems = LinkedHashSet()
        }
        val components = repository.components
        val value = components.value as MutableList<TypedCartComponent>?
        if (value != null) {
            // Find the coupon component (type 5); step past the following one when it is of type 24
            val iterator = value.iterator()
            var index = 0
            // Counts the components ahead of the first type-5 component. When none has type 5,
            // index ends equal to the list size.
            while (iterator.hasNext() && iterator.next().componentType != 5) {
                index++
            }
            val next = index + 1
            if (next < value.size && value[next].componentType == 24) {
                index = next
            }
            // The insertion position was found on the list as it was before this removal, so items
            // already present are moved rather than duplicated.
            value.removeAll(items)
            // Removing before adding moves already-present items to the end of the set's insertion
            // order, so extraItems keeps the latest move last.
            repository.extraItems!!.removeAll(items)
            repository.extraItems!!.addAll(items)
            val size = value.size
            // Insertion is one past the found position. Math.min clamps it to the list end, which
            // covers the case where no coupon component was found.
            index++
            value.addAll(Math.min(size, index), items)
            // The list was edited in place. Assigning it back is what notifies observers, because
            // LiveData dispatches on every setValue even with the same reference.
            components.value = value
        }
    }

    override fun refreshCartForPincode(pincode: String) {
        // The flag is set before the request, so the flow handling the response can see that this
        // is a pincode-driven refresh.
        repository.isPincodeRefresh = true
        val state = repository.refreshCartState
        // refreshCartState is exposed through getRefreshCartState. GuestEddCallback receives the
        // same stream, along with the repository and the getCart tag.
        state.value = Event(LoadingState.LOADING.withApiTag("getCart"))
        val callback = GuestEddCallback(state, repository, "getCart")
        val api = repository.apiService
        val params = HashMap<String, Any>()
        params["domain"] = "EXAMPLE_STORE"
        params["deviceType"] = "ANDROID"
        params["appVersion"] = "2.8.9"
        // Surrounding whitespace is dropped, so " 110001 " is sent as "110001".
        params["pincode"] = pincode.trim()
        params["originSource"] = "cart_page"
        val headers = HashMap<String, String>()
        RetrofitApiProvider.addTokenHeader("token", headers)
        RetrofitApiProvider.addServiceabilityHeaders(headers)
        val context = api.context
        // The subscription goes only into the repository's container and is not kept in a pincode
        // field, so fetchCartForPincode and fetchEddForPincode cannot cancel it.
        repository.disposables!!.add(
            AddressAdapterUtils.mapWithRetry(
                api, 25,
                RetrofitClient.getService(context)
                    .refreshCart(ApiConfig.getApiUrl() + "cartapi/v1/cart/refresh", params, headers)
            )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(ApiObserver<Any, com.fsn.nds.infrastructure.api.response.ResponsePayload<Any>>(context, "getCart", callback) as io.reactivex.Observer<Any>) as Disposable
        )
    }

    override fun prefetchEddData() {
        // Does nothing unless EDD v2 is enabled in remote config.
        if (EddConfig.isEddV2Enabled()) {
            val personaManager = PersonaPreferences(getApplication<Application>())
            val dispatcher = Dispatchers.IO
            // The two coroutines are launched in separate new scopes on the IO dispatcher. They
            // are not tied to this view model's lifecycle, and the shown code sets no order
            // between clearing preferences and prefetching.
            CoroutineScope(dispatcher).launch { ClearPrefsCoroutine(personaManager).invoke() }
            val application = getApplication<Application>()
            val eddRepository = EddRepository(application, this)
            CoroutineScope(dispatcher).launch { EddPrefetchCoroutine(eddRepository).invoke() }
        }
    }

    override fun proceedToCheckout() {
        // Delegates entirely to the repository's cart state check with false.
        repository.checkCartState(false)
    }

    override fun onAddressChanged(addressId: String?) {
        // Loading is signalled on the main cart event stream. changeShippingAddress reports on
        // addressEddState instead.
        repository.cartEventLiveData.value = Event(LoadingState.LOADING)
        val callback = CartModeCallback(repository, "setCartAddress", 0)
        // A null addressId is passed through to setCartAddress unchanged, with the cart_page
        // origin.
        repository.disposables!!.add(repository.apiService.setCartAddress(callback, addressId, "cart_page"))
    }

    /**
     * Returns the same stream as getGuestAddressState, which setShippingAddress writes to.
     */
    override fun getOrderState(): LiveData<*> = repository.guestAddressState

    override fun clearErrors() {
        // This sets a plain null rather than an Event. The same stream is exposed by getQuantity.
        repository.errorStateLiveData.value = null
    }

    /**
     * Returns 0.0 when there is no cart, no price details or no discount entry. This reads the
     * cart's price details, while getDiscount reads savingsLiveData.
     */
    override fun getDiscountValue(): Double? {
        val liveData = repository.cartLiveData
        if (liveData != null && liveData.value != null && (liveData.value as kotlin.Triple<*, *, *>).second != null
            && ((liveData.value as kotlin.Triple<*, *, *>).second as CartResponse2).getPriceDetails() != null
        ) {
            val discount = ((liveData.value as kotlin.Triple<*, *, *>).second as CartResponse2).getPriceDetails()!!.discount
            return if (discount != null) discount.amount else 0.0
        }
        return 0.0
    }

    override fun isDynamicCouponApplied(): Boolean {
        val coupon = repository.dynamicCoupon
        // Returns false when no dynamic coupon is stored on the repository.
        return if (coupon != null) coupon.isApplied else false
    }

    override fun reloadCart() {
        // Clearing isFirstLoad before the request lets the response path tell a reload apart from
        // the first load.
        repository.isFirstLoad = false
        val callback = CartModeCallback(repository, "getCart", 0)
        repository.disposables!!.add(repository.apiService.getCart(callback))
    }

    override fun getShowProductOffers(): Boolean {
        val config = CartConfig.getConfig()
        return config != null && config.showProductOffers()
    }

    /**
     * A null cart config gives false through the safe call.
     */
    override fun isAnyOfferWidgetEnabled(): Boolean = repository.getCartConfig()?.isEnableCouponOffersGratification == true

    override fun setShippingAddress(address: ShippingAddress) {
        // guestAddressState is the stream exposed by both getOrderState and getGuestAddressState.
        val state = repository.guestAddressState
        state.value = Event(LoadingState.LOADING.withApiTag("addGuestAddress"))
        // The request is sent as a guest address add with is_guest set to 1, and the callback
        // reports on guestAddressState under the addGuestAddress tag.
        val callback = GuestEddCallback(state, repository, "addGuestAddress")
        val api = repository.apiService
        val params = HashMap<String, Any?>()
        params["addressLine1"] = address.addressLineOne
        params["addressLine2"] = address.addressLineTwo
        params["appVersion"] = "2.8.9"
        params["domain"] = "EXAMPLE_STORE"
        params["deviceType"] = "ANDROID"
        params["is_guest"] = 1
        params["country"] = address.countryId
        params["email"] = address.email
        params["postcode"] = address.pincode
        params["firstName"] = address.fullName
        params["contactNumber"] = address.mobileNumber
        params["city"] = address.city
        // The street joins both address lines with one space, so "12 Park Road" and "Flat 3"
        // become "12 Park Road Flat 3".
        params["street"] = address.addressLineOne + " " + address.addressLineTwo
        params["state"] = address.state
        val headers = HashMap<String, String>()
        RetrofitApiProvider.addTokenHeader("token", headers)
        RetrofitApiProvider.addServiceabilityHeaders(headers)
        val context = api.context
        repository.disposables!!.add(
            AddressAdapterUtils.mapWithRetry(
                api, 11,
                RetrofitClient.getService(context)
                    .addGuestAddress(ApiConfig.getApiUrl() + "cartapi/v1/address/add", params, headers)
            )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(ApiObserver<Any, com.fsn.nds.infrastructure.api.response.ResponsePayload<Any>>(context, "addGuestAddress", callback) as io.reactivex.Observer<Any>) as Disposable
        )
    }

    override fun showOffers() {
        // offersLiveData is the stream getCartOffers exposes.
        repository.offersLiveData.value = Event(true)
    }

    override fun getShowPriceDropStrip(): Boolean {
        val config = CartConfig.getConfig()
        return config != null && config.showPriceDropStrip()
    }

    override fun getCheckoutButtonTitle(defaultTitle: String?): String? {
        // The remote config object is fetched on every call. The default title is replaced only
        // when mandatory guest signup is on and a login action title is set.
        val appConfig = RemoteConfigManager.fetchObject(AppConfig::class.java, "appConfig") as AppConfig?
        return if (appConfig != null && appConfig.mandatoryGuestSignupOnCheckout()
            && appConfig.mandatoryLoginActionTitle != null
        ) appConfig.mandatoryLoginActionTitle else defaultTitle
    }

    /**
     * True only when a cart address exists and it has a non-null id.
     */
    override fun getHasSelectedAddress(): Boolean = repository.cartAddress?.addressId != null

    override fun openQuickView(item: CartSectionType?) {
        // The event carries true together with the section, which may be null.
        repository.quickViewEvent.value = Event(Pair(true, item))
    }

    override fun showProgress() {
        repository.showLoaderLiveData.value = Event(true)
    }

    override fun addToBag(payload: AddToBagPayload, source: String?) {
        // The call does nothing when there is no product id, and nothing is posted in that case.
        if (payload.productId != null) {
            repository.requestParams["productId"] = payload.productId
            val request = CartRequest()
            // For a quantity of zero or less, the request is still sent but with no item added.
            if (payload.quantity > 0) {
                request.addItem(payload.quantity, payload.productId!!)
            }
            val navigationParams = payload.navigationParams
            val trackingParams = HashMap<String, Any?>()
            if (navigationParams != null) {
                trackingParams["site_navigation"] = navigationParams.siteNavigation
                trackingParams["site_sub_navigation"] = navigationParams.siteSubNavigation
            }
            // The cast is unchecked, and any null navigation values stay in the map.
            request.setTrackingParams(trackingParams as HashMap<String, String>)
            repository.cartEventLiveData.value = Event(LoadingState.LOADING)
            // The caller's source becomes the callback's API tag.
            val callback = CartModeCallback(repository, source, 2)
            repository.disposables!!.add(repository.apiService.addToCart(callback, request, "cart_page"))
        }
    }

    override fun getAppliedCouponCode(): String? {
        val liveData = repository.cartLiveData
        // Returns an empty string when no cart is loaded. Otherwise it returns the cart's coupon
        // code, which may itself be null.
        return if (liveData != null && liveData.value != null && (liveData.value as kotlin.Triple<*, *, *>).second != null)
            ((liveData.value as kotlin.Triple<*, *, *>).second as CartResponse2).getCouponCode() else ""
    }

    override fun triggerReload() {
        repository.reloadEvent.value = Event(true)
    }

    /**
     * Returns 0 before any cart is loaded. Otherwise it returns the cart's quantity value, not the
     * number of entries in its item list.
     */
    override fun getTotalItems(): Int {
        val liveData = repository.cartLiveData
        return if (liveData != null && liveData.value != null)
            ((liveData.value as kotlin.Triple<*, *, *>).second as CartResponse2).getQuantityValue() else 0
    }

    override fun fetchInitialCart() {
        // The loader stream first gets an event with a null payload. Then the main event stream
        // gets a LOADING state with loading type 1 and the initCartFetch tag.
        repository.showLoaderLiveData.value = Event(null)
        repository.cartEventLiveData.value =
            Event(LoadingState.LOADING.withLoadingType(1).withApiTag("initCartFetch"))
        // This is the only cart fetch here that uses TaggedCallback instead of CartModeCallback.
        val callback = TaggedCallback(repository, 7)
        repository.disposables!!.add(repository.apiService.getCart(callback))
    }

    override fun updateItemQuantity(quantity: Int, cartItem: CartItem2) {
        val params = repository.requestParams
        // The product id and previous quantity go into the repository's shared requestParams map
        // before the request is sent. The callback is built with that repository.
        params["productId"] = cartItem.productId
        params["oldQty"] = cartItem.quantity
        val callback = CartModeCallback(repository, "updateCartForQty", 0)
        val request = CartRequest()
        // The request carries only the new quantity. The old one lives in requestParams.
        request.addItem(quantity, cartItem.productId)
        val api = repository.apiService
        val headers = HashMap<String, String>()
        RetrofitApiProvider.addTokenHeader("token", headers)
        RetrofitApiProvider.addServiceabilityHeaders(headers)
        val context = api.context
        // The device id and origin are set on the request body, while token and serviceability
        // data go in the headers.
        request.deviceId = AppUtils.getAndroidId(context)
        request.originSource = "cart_page"
        repository.disposables!!.add(
            AddressAdapterUtils.mapWithRetry(
                api, 17,
                RetrofitClient.getService(context)
                    .updateItem(ApiConfig.getApiUrl() + "cartapi/v1/item/update", request, headers)
            )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(ApiObserver<Any, com.fsn.nds.infrastructure.api.response.ResponsePayload<Any>>(context, "updateCartForQty", callback) as io.reactivex.Observer<Any>) as Disposable
        )
    }

    override fun updateComponentData(data: Map<*, *>?) {
        // The cast is unchecked. The section map is stored even when no cart is loaded, and in
        // that case the components are not rebuilt.
        repository.sectionItems = data as Map<String, List<String>>?
        val value = repository.cartLiveData.value
        if (value != null) {
            val cart = (value as kotlin.Triple<*, *, *>).second
            if (cart != null) {
                // Rebuilds the whole component list from the current cart, so any order
                // insertComponentsAfterCoupon had made is replaced by what buildCartItems
                // produces.
                repository.components.value = repository.buildCartItems(cart as CartResponse2)
            }
        }
    }

    override fun isLoginNudgeEnabled(): Boolean {
        val config = CartConfig.getConfig()
        return config != null && config.isEnableLoginNudgeOnCart
    }

    override fun isFreeGiftSelectionEnabled(): Boolean {
        val config = repository.getCartConfig()
        // Enabled only for users who are not authenticated, and only when the repository's cart
        // config turns the bottom sheet on.
        return config != null && config.isEnableFreeGiftSelectionBottomSheet && !User.getInstance(getApplication<Application>()).isAuthenticatedUser
    }

    override fun handleOutOfStockItems() {
        // Does nothing when no cart is loaded, the cart has no items or none of them is out of
        // stock.
        val value = repository.cartLiveData.value
        if (value != null) {
            val cart = (value as kotlin.Triple<*, *, *>).second
            if (cart != null) {
                val items = (cart as CartResponse2).getItems()
                if (!items.isEmpty()) {
                    val outOfStockItems = ArrayList<CartSelectableItem>()
                    for (item in items) {
                        // Every item is cast to CartProduct, so the list is expected to hold only
                        // products.
                        val selectableItem: CartSelectableItem = item as CartProduct
                        if (selectableItem.isOutOfStock()) {
                            outOfStockItems.add(selectableItem)
                        }
                    }
                    if (!outOfStockItems.isEmpty()) {
                        // Passes action 1 to processItems, which hands it on to
                        // repository.removeFromCart.
                        processItems(1, outOfStockItems)
                    }
                }
            }
        }
    }

    override fun getEmailId(): String? {
        val liveData = repository.cartLiveData
        // The email comes from the User instance, not from the cart. The cart only decides whether
        // it is returned or replaced by an empty string.
        return if (liveData != null && liveData.value != null && (liveData.value as kotlin.Triple<*, *, *>).second != null)
            User.getInstance(getApplication<Application>()).getEmail() else ""
    }

    override fun removeCoupon() {
        val params = repository.requestParams
        val liveData = repository.cartLiveData
        // The coupon being removed is recorded in requestParams before the call, or an empty
        // string when no cart is loaded.
        params["coupon"] = if (liveData != null && liveData.value != null)
            ((liveData.value as kotlin.Triple<*, *, *>).second as CartResponse2).getCouponCode() else ""
        val callback = CartModeCallback(repository, "removeCoupon", 0)
        val api = repository.apiService
        val body = HashMap<String, Any>()
        body["domain"] = "EXAMPLE_STORE"
        body["deviceType"] = "ANDROID"
        body["appVersion"] = "2.8.9"
        val headers = HashMap<String, String>()
        RetrofitApiProvider.addTokenHeader("token", headers)
        RetrofitApiProvider.addServiceabilityHeaders(headers)
        // The pincode parameter is added to the body last, next to the domain, device type and app
        // version fields.
        RetrofitApiProvider.addPincodeParam(body)
        val context = api.context
        repository.disposables!!.add(
            AddressAdapterUtils.mapWithRetry(
                api, 29,
                RetrofitClient.getService(context)
                    .removeCoupon(ApiConfig.getApiUrl() + "cartapi/v1/coupon/remove", body, headers)
            )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(ApiObserver<Any, com.fsn.nds.infrastructure.api.response.ResponsePayload<Any>>(context, "removeCoupon", callback) as io.reactivex.Observer<Any>) as Disposable
        )
    }

    /**
     * singleItem wins when both keys are set. For example, params holding singleItem X and
     * multipleItems [Y, Z] give [X]. An empty list comes back when neither is set.
     */
    override fun getItemsFromParams(params: HashMap<String, Any?>): List<*> {
        if (params["singleItem"] != null) {
            val items = ArrayList<CartItem2>()
            items.add(params["singleItem"] as CartItem2)
            return items
        }
        if (params["multipleItems"] != null) {
            // The stored list is returned as is, without copying.
            return params["multipleItems"] as List<*>
        }
        return Collections.emptyList<Any>()
    }

    override fun updateItemOption(quantity: Int, updatedProductId: String?, previousProductId: String?) {
        val request = ReplaceCartRequest()
        val params = repository.requestParams
        // The previous id, new id and quantity are recorded in requestParams before the replace
        // call.
        params["prevProductId"] = previousProductId
        params["updatedProductId"] = updatedProductId
        params["qty"] = quantity
        val callback = CartModeCallback(repository, "updateCartForSize", 0)
        // Both product ids are dereferenced with !!, so callers must pass non-null ids.
        request.addReplacement(quantity, updatedProductId!!, previousProductId!!)
        val api = repository.apiService
        val headers = HashMap<String, String>()
        RetrofitApiProvider.addTokenHeader("token", headers)
        RetrofitApiProvider.addServiceabilityHeaders(headers)
        val context = api.context
        repository.disposables!!.add(
            AddressAdapterUtils.mapWithRetry(
                api, 7,
                RetrofitClient.getService(context)
                    .replaceItem(ApiConfig.getApiUrl() + "cartapi/v1/item/replace", request, headers)
            )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(ApiObserver<Any, com.fsn.nds.infrastructure.api.response.ResponsePayload<Any>>(context, "updateCartForSize", callback) as io.reactivex.Observer<Any>) as Disposable
        )
    }

    /**
     * Compares the offer's expiry against the current time in epoch seconds. An expiry of 100
     * against a current 101 is expired, and an equal time is not. With no coupon or no expiry, the
     * result is false.
     */
    override fun isDynamicCouponExpired(): Boolean {
        val coupon = repository.dynamicCoupon
        if (coupon != null) {
            val expiresAt = coupon.offer.expiryTimestamp
            if (expiresAt != null && expiresAt < System.currentTimeMillis() / 1000L) {
                return true
            }
        }
        return false
    }

    /**
     * Disposes a pending fetchCartForPincode request first, then stores this request in
     * pincodeEddDisposable. fetchCartForPincode can then cancel it.
     */
    override fun fetchEddForPincode(pincode: String) {
        val cartDisposable = repository.pincodeCartDisposable
        if (cartDisposable != null && !cartDisposable.isDisposed) {
            cartDisposable.dispose()
        }
        // couponLiveData is the stream getPincodeEddState exposes. The Loading state carries the
        // getCartWithPincodeEdd tag.
        repository.couponLiveData.value = Event(State.Loading<Any?>("getCartWithPincodeEdd"))
        val callback = PincodeEddCallback(repository)
        val api = repository.apiService
        val params = HashMap<String, Any>()
        params["domain"] = "EXAMPLE_STORE"
        params["deviceType"] = "ANDROID"
        params["appVersion"] = "2.8.9"
        params["originSource"] = "cart_page"
        params["pincode"] = pincode.trim()
        val headers = HashMap<String, String>()
        RetrofitApiProvider.addTokenHeader("token", headers)
        RetrofitApiProvider.addServiceabilityHeaders(headers)
        val context = api.context
        // This uses the same cart refresh endpoint as refreshCartForPincode, but with its own
        // callback and a stored disposable.
        val disposable = AddressAdapterUtils.mapWithRetry(
            api, 10,
            RetrofitClient.getService(context)
                .refreshCart(ApiConfig.getApiUrl() + "cartapi/v1/cart/refresh", params, headers)
        )
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .doOnDispose(EddCancelAction(callback, pincode, 1))
            .subscribeWith(ApiObserver<Any, com.fsn.nds.infrastructure.api.response.ResponsePayload<Any>>(context, "getCart", callback) as io.reactivex.Observer<Any>) as Disposable
        // When this disposable is disposed, for example by fetchCartForPincode, doOnDispose runs
        // EddCancelAction with the callback and the pincode.
        repository.pincodeEddDisposable = disposable
        repository.disposables!!.add(disposable)
    }

    /**
     * Creates the per-product stream on first request, and returns the same instance to later
     * callers. addToWishlist writes into that same entry, so observers see its loading and result
     * states.
     */
    override fun getWishlistLiveData(productId: String?): MutableLiveData<*> {
        val states = repository.wishlistStates
        var data = states[productId]
        if (data == null) {
            data = MutableLiveData()
            states[productId] = data
        }
        return data
    }

    override fun changeShippingAddress(address: ShippingAddress) {
        // Loading is reported together with the chosen address on addressEddState. The main cart
        // event stream is left untouched.
        repository.addressEddState.value =
            Event(kotlin.Pair(LoadingState.LOADING.withApiTag("setCartAddressEdd"), address))
        val callback = ShippingAddressCallback(repository, address)
        val addressId = address.addressId
        // The request uses the address_page origin, unlike onAddressChanged, which sends
        // cart_page.
        repository.disposables!!.add(repository.apiService.setCartAddress(callback, addressId, "address_page"))
    }

    override fun isFinalPriceLabelEnabled(): Boolean {
        val config = CartConfig.getConfig()
        return config != null && config.isEnableFinalPriceLabel
    }

    /**
     * Only the first type-5 component is replaced. With an empty coupon list, nothing changes, but
     * the list is still reassigned, so observers are notified anyway.
     */
    override fun updateCouponComponent(coupons: Coupons) {
        val components = repository.components
        val value = components.value as MutableList<TypedCartComponent>?
        if (value != null) {
            var index = 0
            for (component in value) {
                if (component.componentType != 5 || coupons.allCoupons.isEmpty()) {
                    index++
                    continue
                }
                // Replace the coupon component (type 5) with the first coupon
                value.removeAt(index)
                // The cart is read only after the component is removed. When no cart is loaded,
                // findCoupon gets null for both the cart's coupon code and its applied coupons.
                val liveData = repository.cartLiveData
                val cart: CartResponse2? = if (liveData != null && liveData.value != null) {
                    (liveData.value as kotlin.Triple<*, *, *>).second as CartResponse2?
                } else {
                    null
                }
                val coupon = CartMainRepository.findCoupon(
                    cart?.getCouponCode(), cart?.appliedCoupons,
                    coupons.allCoupons[0] as Coupon
                )
                // The chosen coupon is also kept on the repository, where resetCouponState clears
                // it.
                repository.appliedCoupon = coupon
                value.add(index, CouponItem(coupon))
                // The list was changed while the for loop's iterator was live, so leaving at once
                // is required. Another iteration step would throw ConcurrentModificationException.
                break
            }
            components.value = value
        }
    }

    override fun removeReward() {
        val callback = CartModeCallback(repository, "removeReward", 0)
        val api = repository.apiService
        val params = HashMap<String, Any>()
        params["domain"] = "EXAMPLE_STORE"
        params["deviceType"] = "ANDROID"
        params["appVersion"] = "2.8.9"
        val headers = HashMap<String, String>()
        RetrofitApiProvider.addTokenHeader("token", headers)
        RetrofitApiProvider.addServiceabilityHeaders(headers)
        RetrofitApiProvider.addPincodeParam(params)
        val context = api.context
        // This call is mapped with ResponseMapper instead of the retry mapping that the coupon
        // calls use.
        repository.disposables!!.add(
            RetrofitClient.getService(context)
                .removeReward(ApiConfig.getApiUrl() + "cartapi/v1/reward/remove", params, headers)
                .map(ResponseMapper(api, 1))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(ApiObserver<Any, com.fsn.nds.infrastructure.api.response.ResponsePayload<Any>>(context, "removeCoupon", callback) as io.reactivex.Observer<Any>) as Disposable
        )
    }

    override fun getDiscount(): Double {
        val liveData = repository.savingsLiveData
        // Returns 0.0 until savings are posted. The stored value is cast to Double without a
        // check.
        return if (liveData != null && liveData.value != null) liveData.value as Double else 0.0
    }

    /** Ids of the product cards bound so far, in first-bind order. */
    val boundProductIds = LinkedHashSet<String>()

    override fun onProductBound(productId: String?) {
        // Null ids are skipped. A repeated id keeps its first position because the set keeps
        // insertion order.
        if (productId != null) boundProductIds.add(productId)
    }

    override fun getShowQuickView(): Boolean {
        // Uses the same lazy caching on the repository as the other show flags.
        if (repository.quickViewEnabled == null) {
            val config = CartConfig.getConfig()
            repository.quickViewEnabled = config != null && config.showQuickView()
        }
        return repository.quickViewEnabled!!
    }

    /**
     * expiryTime is in epoch seconds, and a null, zero or negative value returns null. Example:
     * 100000 seconds left, a 3600-second timer threshold and a two-day validity threshold (172800
     * seconds) give a validity text but a timer value of 0.
     */
    override fun getExpiryDetails(expiryTime: Long?, expiry: ExpiryDto.Expiry, isCoupon: Boolean): ExpiryDetails? {
        var validity: String? = null
        if (expiryTime != null) {
            val longValue: Long = expiryTime
            val noTimer = 0L
            if (longValue > 0L) {
                // An expiry already passed gives a negative remainder, which is within both
                // thresholds, so both the timer and the validity are shown.
                val secondsLeft = expiryTime - System.currentTimeMillis() / 1000L
                val timerThresholdSeconds = expiry.getTimerThresholdSeconds()
                val showTimer = secondsLeft <= timerThresholdSeconds
                val showValidity = expiryTime - System.currentTimeMillis() / 1000L <=
                        expiry.getValidityThresholdDays() * 24L * 60L * 60L
                if (showValidity) {
                    validity = "Validity: " + SpanTextUtils.formatDate("d'\$ord' MMM yyyy", expiryTime)
                }
                // The timer value is converted to milliseconds, or 0 when no timer is shown. The
                // expired label differs for coupons and offers.
                return ExpiryDetails(
                    if (showTimer) expiryTime * 1000L else noTimer,
                    validity,
                    getApplication<Application>().getString(
                        if (isCoupon) R.string.label_coupon_expired else R.string.label_offer_expired
                    ),
                    getApplication<Application>().getString(R.string.text_expires_in_prefix)
                )
            }
        }
        return null
    }

    override fun addToWishlist(productId: String?) {
        val states = repository.wishlistStates
        var data = states[productId]
        if (data == null) {
            data = MutableLiveData()
            states[productId] = data
        }
        // The per-product stream is created if needed and set to LOADING before the API choice is
        // made.
        data.value = Event(LoadingState.LOADING)
        // The flag is cached globally in WishlistFlags after the first read. A missing wishlist
        // config selects the new API.
        if (WishlistFlags.enabled == null) {
            val config = WishlistConfig.getConfig()
            WishlistFlags.enabled = config == null || config.isNewApi
        }
        val useNewApi: Boolean = WishlistFlags.enabled!!
        val api = repository.apiService
        if (useNewApi) {
            repository.disposables!!.add(api.addToWishlist(AddToWishlistCallback(data, repository, productId), productId))
        } else {
            // The older path toggles the wishlist state, and SyncCartCallback reports into the
            // same per-product stream.
            repository.disposables!!.add(api.toggleWishlist(SyncCartCallback(repository, data), productId))
        }
    }

    override fun updateFilters(filters: HashMap<String, Any?>?) {
        if (filters != null) {
            // The filters are stored before the re-emit, so observers read the new filters when
            // they get the same cart again.
            repository.cartFilters = filters
            val cartLiveData = repository.cartLiveData
            // Re-emit the current cart so observers apply the new filters
            cartLiveData.value = cartLiveData.value
        }
    }

    override fun applyCoupon(couponCode: String?) {
        val callback = CartModeCallback(repository, "applyCoupon", 0)
        val api = repository.apiService
        // A null coupon code is sent as a null map value. The pincode is added to the same map by
        // addPincodeParam.
        val params = HashMap<String, String?>()
        params["domain"] = "EXAMPLE_STORE"
        params["deviceType"] = "ANDROID"
        params["couponCode"] = couponCode
        params["appVersion"] = "2.8.9"
        val headers = HashMap<String, String>()
        RetrofitApiProvider.addTokenHeader("token", headers)
        RetrofitApiProvider.addServiceabilityHeaders(headers)
        RetrofitApiProvider.addPincodeParam(params)
        val context = api.context
        repository.disposables!!.add(
            AddressAdapterUtils.mapWithRetry(
                api, 26,
                RetrofitClient.getService(context)
                    .applyCoupon(ApiConfig.getApiUrl() + "cartapi/v1/coupon/apply", params, headers)
            )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(ApiObserver<Any, com.fsn.nds.infrastructure.api.response.ResponsePayload<Any>>(context, "applyCoupon", callback) as io.reactivex.Observer<Any>) as Disposable
        )
    }

    override fun applyReward(points: String?) {
        val callback = CartModeCallback(repository, "applyReward", 0)
        val api = repository.apiService
        val params = HashMap<String, Any?>()
        params["domain"] = "EXAMPLE_STORE"
        params["deviceType"] = "ANDROID"
        // The points string goes in the used field as given, including null.
        params["used"] = points
        params["appVersion"] = "2.8.9"
        val headers = HashMap<String, String>()
        RetrofitApiProvider.addTokenHeader("token", headers)
        RetrofitApiProvider.addServiceabilityHeaders(headers)
        RetrofitApiProvider.addPincodeParam(params)
        val context = api.context
        // Like removeReward, this call uses ResponseMapper instead of the retry mapping.
        repository.disposables!!.add(
            RetrofitClient.getService(context)
                .applyReward(ApiConfig.getApiUrl() + "cartapi/v1/reward/apply", params, headers)
                .map(ResponseMapper(api, 0))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(ApiObserver<Any, com.fsn.nds.infrastructure.api.response.ResponsePayload<Any>>(context, "applyCoupon", callback) as io.reactivex.Observer<Any>) as Disposable
        )
    }

    override fun isCouponWidgetEnabled(): Boolean {
        val config = CartConfig.getConfig()
        return config != null && config.isCouponWidgetEnabled
    }

    override fun applyOffer(selectedOffer: Offer?) {
        // Only stores the offer on the repository. No request is sent and no stream is notified.
        repository.dynamicOffer = selectedOffer
    }

    override fun getPaymentMode(): String? = repository.paymentMode

    override fun getAddressEddState(): LiveData<*> = repository.addressEddState

    override fun getBannerState(): LiveData<*> = repository.bannerLiveData

    /**
     * getCartState returns this same stream.
     */
    override fun getCartLiveData(): LiveData<*> = repository.cartLiveData

    override fun getCartDetails(): LiveData<*> = repository.freeGiftLiveData

    override fun getCartState(): LiveData<*> = repository.cartLiveData

    override fun getAddressMap(): HashMap<*, *>? = repository.addressMap

    override fun getOfferMessageState(): LiveData<*> = repository.offerMessageState

    override fun getReloadEvent(): MutableLiveData<*> = repository.reloadEvent

    /**
     * Takes the items out of the cart; action is the removeFromCart position: 1 for a plain
     * removal, anything else (-1 from the wishlist flows) for the wishlist one.
     */
    override fun processItems(action: Int, items: ArrayList<*>) {
        repository.removeFromCart(action, items as ArrayList<Any>)
    }

    override fun getQuickViewEvent(): MutableLiveData<*> = repository.quickViewEvent

    override fun resetCouponState() {
        repository.appliedCoupon = null
    }

    override fun getSelectedOfferData(): MutableLiveData<*> = repository.selectedOfferData

    override fun getCartOffers(): LiveData<*> = repository.offersLiveData

    override fun getItemCount(): Int = repository.getItemCount(false)

    override fun isGuestCart(): Boolean = repository.isGuestCart()

    override fun isLoggedIn(): Boolean = repository.isUserLoggedIn()

    /**
     * True once any value has been set on cartLiveData, even before a response.
     */
    override fun isReady(): Boolean = repository.cartLiveData.value != null

    /**
     * Requires both the repository's save-for-later flag and a logged-in user.
     */
    override fun isSaveForLaterEnabled(): Boolean = repository.isSFLEnabled() && repository.isUserLoggedIn()

    override fun getRecommendationState(): LiveData<*> = repository.recommendationState

    override fun getCartTimestamp(): Long = repository.lastUpdateTime

    override fun markCartViewed() {
        // Stores wall-clock milliseconds, which getCartTimestamp returns.
        repository.lastUpdateTime = System.currentTimeMillis()
    }

    override fun isWalletEnabled(): Boolean = repository.isWalletEnabled()

    override fun isCheckoutLocked(): Boolean = repository.checkoutLocked

    override fun setCheckoutLocked(value: Boolean) {
        repository.checkoutLocked = value
    }

    /**
     * Reads the same repository count as getItemCount, but with true instead of false.
     */
    override fun getBagCount(): Int = repository.getItemCount(true)

    /**
     * Always false, independent of the checkoutLocked flag.
     */
    override fun isCartLocked(): Boolean = false

    override fun getOfferTrackingData(): DynamicOfferTrackingData? = repository.offerTrackingData

    override fun setOfferTrackingData(value: DynamicOfferTrackingData?) {
        repository.offerTrackingData = value
    }

    override fun getAddress(): AddressData? = repository.cartAddress

    override fun getComponents(): LiveData<*> = repository.components

    /**
     * This stream is the error state that clearErrors resets to null.
     */
    override fun getQuantity(): MutableLiveData<*> = repository.errorStateLiveData

    override fun getLoadingState(): LiveData<*> = repository.cartEventLiveData

    /**
     * Exposes the stream that fetchEddForPincode writes to.
     */
    override fun getPincodeEddState(): LiveData<*> = repository.couponLiveData

    override fun getGuestAddressState(): LiveData<*> = repository.guestAddressState

    /**
     * Exposes the stream that fetchCartForPincode writes to.
     */
    override fun getPincodeCartState(): MutableLiveData<*> = repository.rewardsLiveData

    override fun getRefreshCartState(): LiveData<*> = repository.refreshCartState

    override fun getCartCount(): MutableLiveData<*> = repository.cartCount

    override fun getProgressState(): LiveData<*> = repository.showLoaderLiveData

    override fun getStateLiveData(): LiveData<*> = repository.bagStateLiveData

    // The cart's amount to pay (an OfferSummary), posted with each cart by CartChangeObserver.
    override fun getCouponState(): LiveData<*> = repository.couponDiscountLiveData

    /**
     * Returns the same stream as getCouponState, but typed as mutable.
     */
    override fun getTotalLiveData(): MutableLiveData<*> = repository.couponDiscountLiveData

    override fun getDiscountLiveData(): LiveData<*> = repository.savingsLiveData

    /**
     * Exposes the repository's price mismatch stream as mutable, so the screen can also write to
     * it.
     */
    override fun getPriceMisMatchLiveData(): MutableLiveData<*> = repository.priceMisMatchLiveData
}
