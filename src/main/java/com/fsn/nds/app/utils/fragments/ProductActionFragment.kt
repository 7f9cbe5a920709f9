/*
 * Supplies product screens with shared handling of wishlist, cart, notify-me and brand-follow
 * actions, plus navigation to product detail screens. Actions that need a signed-in user start a
 * login sheet or login activity with a request code and keep the product, brand id and callback in
 * fields. onActivityResult later reads those fields back to finish the action. Cart and notify-me
 * requests go through the API layer, and their disposables are collected in disposables. Tracking
 * picks a path from getPageType() and currentPage, while open hooks with empty or null defaults
 * let subclasses supply page data and react to results.
 */
package com.fsn.nds.app.utils.fragments

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.fsn.nds.R
import com.fsn.nds.EventBus2
import com.fsn.nds.app.NDSApplication
import com.fsn.nds.app.LoginPopupHelper
import com.fsn.nds.app.analytics.CleverTap.CleverTapEvents
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.analytics.pages.PageTrackingData
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.analytics.tracker.provider.TrackerProvider
import com.fsn.nds.app.analytics.tracker.provider.common.CommonAnalyticsTracker
import com.fsn.nds.app.analytics.tracker.retina.RetinaPageInfo
import com.fsn.nds.app.analytics.tracker.retina.RetinaPageProductInfo
import com.fsn.nds.app.events.CartAction
import com.fsn.nds.app.events.ProductBatchEvent
import com.fsn.nds.app.events.SearchEvent
import com.fsn.nds.app.modules.authentication.v2.view.dialogs.revampcontainer.LoginBottomSheetFactory
import com.fsn.nds.app.modules.authentication.v2.viewmodel.AuthViewModelProvider
import com.fsn.nds.app.modules.cart.v3.`object`.CartResponse2
import com.fsn.nds.app.modules.pdp.dialogs.v2.NotifyMeDialogFragment
import com.fsn.nds.app.modules.pdp.fragments.NotifyMeFragment
import com.fsn.nds.app.modules.pdp.fragments.ProductByIdFragment
import com.fsn.nds.app.modules.plp.follow.view.fragment.ConfirmationDialogFragment
import com.fsn.nds.app.modules.plp.follow.viewmodel.FollowActions
import com.fsn.nds.app.modules.plp.follow.viewmodel.PlpFollowViewModel
import com.fsn.nds.app.modules.plp.follow.FollowViewModelAccessor
import com.fsn.nds.app.modules.plp.fragments.CallbackDispatcher
import com.fsn.nds.app.modules.wishlist.viewmodel.WishlistViewModelApi
import com.fsn.nds.app.modules.wishlist.viewmodel.WishlistViewModelProvider
import com.fsn.nds.app.objects.Product
import com.fsn.nds.app.objects.RemoteConfig.AppConfig
import com.fsn.nds.app.objects.State
import com.fsn.nds.app.objects.User
import com.fsn.nds.app.routes.AppScreen
import com.fsn.nds.app.routes.ScreenRouter
import com.fsn.nds.app.utils.BooleanCallback
import com.fsn.nds.app.utils.ProductActionListener
import com.fsn.nds.app.utils.RemoteConfigs
import com.fsn.nds.app.utils.activities.NdsBaseActivity
import com.fsn.nds.infrastructure.RemoteConfigManager
import com.fsn.nds.infrastructure.api.RequestObject.Cart.CartItemRequest
import com.fsn.nds.infrastructure.api.RequestObject.Cart.CartRequest
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback
import com.fsn.nds.infrastructure.api.provider.retrofit.ApiObserver
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitApiProvider
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitClient
import com.fsn.nds.infrastructure.api.response.CartResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import java.lang.ref.WeakReference

/**
 * Subclasses override the open hooks below; the final overrides fix how search, query and
 * wishlist-toggle events are handled for every subclass.
 */
abstract class ProductActionFragment : BaseNdsFragment(), ProductActionListener {


    /**
     * Stores the product so a successful REQUEST_CODE_WISHLIST result can add it to the wishlist.
     * A null callback leaves any earlier callbackRef in place, so an older caller may still be
     * notified.
     */
    fun requestWishlistLogin(
        selectedProduct: Product?,
        resultCallback: BooleanCallback<*>?
    ) {
        product = selectedProduct
        resultCallback?.let {
            // Held weakly so this fragment does not keep the caller alive; a callback that has
            // been collected is skipped when the result arrives.
            callbackRef = WeakReference(it)
        }
        val (requestCode, feature) = REQUEST_CODE_WISHLIST to "wishlist"
        launchAuthForResult(requestCode, feature)
    }

    /**
     * Created on first use and cached in the field; requireActivity() throws if the fragment is
     * not attached at that moment.
     */
    fun getWishlistViewModel(): WishlistViewModelApi {
        if (wishlistViewModel == null) {
            wishlistViewModel = WishlistViewModelProvider().getWishlistViewModel(requireActivity())
        }
        return wishlistViewModel!!
    }

    fun requestPdpLogin() {
        val (requestCode, feature) = REQUEST_CODE_PDP to "pdp"
        launchAuthForResult(requestCode, feature)
    }

    /**
     * Shows a login bottom sheet targeted at this fragment when the app config is present and
     * popup login is enabled; otherwise it starts the login activity. Both paths return through
     * onActivityResult with the given request code, which selects the follow-up work.
     */
    private fun launchAuthForResult(requestCode: Int, feature: String) {
        val appConfig = RemoteConfigManager.fetchObject(AppConfig::class.java, "appConfig")
        if (appConfig != null && LoginPopupHelper.isPopupLoginEnabled("wishlist")) {
            val loginSheet = LoginBottomSheetFactory.createLoginSheet(feature)
            // Setting the target fragment with the request code is what routes the sheet's result
            // back to onActivityResult here.
            loginSheet.setTargetFragment(this, requestCode)
            loginSheet.show(parentFragmentManager, "")
        } else {
            val intent = ScreenRouter.createDisposableLoginIntent(
                activity,
                getCurrentPage() as EventTracker.PageType?,
                feature
            )
            startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Request codes must stay distinct, since onActivityResult tells the flows apart by these
     * values alone.
     */
    companion object {
        const val DEFAULT_CODE = 0
        private const val REQUEST_CODE_FOLLOW = 4560
        private const val REQUEST_CODE_WISHLIST = 456
        private const val REQUEST_CODE_FOLLOW_BRAND = 1452
        private const val REQUEST_CODE_PDP = 319
        private const val REQUEST_CODE_SELECT_SIZE = 315
    }

    /**
     * followBrandId, brandName and pdpId are written by followBrand and read back in
     * onActivityResult once login or the confirmation dialog returns.
     */
    @JvmField
    var followBrandId: String? = null
    @JvmField
    var brandName: String? = null
    /**
     * Set by onAddToCart to the caller's id and used as the list source in tracking; the
     * PlpViewAll tracking paths require it to be non-null.
     */
    @JvmField
    var listSource: String? = null
    @JvmField
    var product: Product? = null
    @JvmField
    var callbackRef: WeakReference<BooleanCallback<*>>? = null
    @JvmField
    var wishlistViewModel: WishlistViewModelApi? = null
    @JvmField
    var followViewModel: FollowActions? = null
    /**
     * Result callback for the follow-brand flows, held strongly, unlike callbackRef.
     */
    @JvmField
    var pendingCallback: BooleanCallback<*>? = null
    @JvmField
    var pdpId: String? = null

    /**
     * Keyed by product id; adding a product whose id is already present replaces the earlier
     * entry.
     */
    @JvmField
    val productsById = HashMap<String, Product>()

    /**
     * Stores the cart count from the response, then posts events so other screens refresh.
     * getDeltaConfig() must return non-null, or this throws.
     */
    open fun onAddToBagSuccess(apiResponse: Int, product: Product?) {
        User.getInstance(context).setCartQuantity(requireContext(), apiResponse)
        EventBus.getDefault().post(SearchEvent())

        // Posted sticky, so an EventBus subscriber that registers later still receives the latest
        // batch event.
        EventBus.getDefault().postSticky(ProductBatchEvent<Product>(product, currentPage as EventTracker.PageType?, CartAction.ADD_TO_BAG))
        if (RemoteConfigs.getDeltaConfig()!!.enable) {
            EventBus2.emitEvent()
        }
    }

    /**
     * Attaches the page's site-navigation map as tracking params and sends the item to the cart
     * API. CartItemCallback gets the activity, message, product and source to handle the response,
     * and the returned disposable is kept in disposables.
     */
    fun addToCart(selectedProduct: Product, from: String?, requestSaveforLater: String?) {
        val request = CartRequest().apply {
            setTrackingParams(getSiteNavigation())
        }
        val provider = RetrofitApiProvider(context)
        val activity = activity
        val string = getString(R.string.add_to_bag_message)
        // Accessed for its attached-state check
        childFragmentManager
        disposables.add(
            provider
                .addToCart(
                    CartItemCallback(this, activity, string, selectedProduct, from),
                    selectedProduct.requestObject(request),
                    requestSaveforLater
                )
        )
    }

    /**
     * A null product is ignored. Guests are sent to the wishlist login flow with this product and
     * callback. Other users get fetchPage called and the callback told whether quantity == 1, so a
     * quantity of 1 reports true and any other value reports false.
     */
    override fun onAddToCart(
        id: String?,
        selectedProduct: Product?,
        quantity: Int,
        callback: BooleanCallback<*>?
    ) {
        if (selectedProduct == null) return

        productsById[selectedProduct.id] = selectedProduct

        listSource = id

        if (User.getInstance(context).userStatus == User.UserLoginStatus.LoggedInAsGuest) {
            requestWishlistLogin(selectedProduct, callback)
        } else {
            getWishlistViewModel().fetchPage(quantity, selectedProduct.id)
            callback?.onResult(quantity == 1)
        }
    }

    /**
     * Same cart-count update and event posts as onAddToBagSuccess, using itemQuantity from the
     * response, but without the delta-config emit.
     */
    open fun onCartResponse(cartResponse: CartResponse, cartSelectedProduct: Product?) {
        User.getInstance(context).setCartQuantity(requireContext(), cartResponse.itemQuantity)
        EventBus.getDefault().post(SearchEvent())
        EventBus.getDefault()
            .postSticky(ProductBatchEvent<Product>(cartSelectedProduct, currentPage as EventTracker.PageType?, CartAction.ADD_TO_BAG))
    }

    open fun isAddToBagEnabled(): Boolean {
        return false
    }

    /**
     * Default tracking map with both keys set to "unknown path"; subclasses override it to report
     * their real navigation.
     */
    open fun getSiteNavigation(): HashMap<String, String> {
        val map = HashMap<String, String>()
        map["site_navigation"] = "unknown path"
        map["site_sub_navigation"] = "unknown path"

        return map
    }

    /**
     * There are three routes. No id with notify enabled opens the size sheet, and no id otherwise
     * shows NotifyMeFragment. With an id, the click is tracked and then either the
     * app-unsubscribed branch runs or the notify-me API is called.
     */
    final override fun onWishlistToggled(
        pdpId: String?,
        product: Product,
        id: String?,
        isAppUnSubscribed: Boolean
    ) {
        val selectedProduct = product
        // TextUtils.isEmpty treats null and "" alike, so either value takes one of the first two
        // branches.
        if (TextUtils.isEmpty(id) && isNotifyEnabled()) {
            showSelectSizeSheet(selectedProduct)
        } else if (TextUtils.isEmpty(id)) {
            val notifyMeFragment = NotifyMeFragment()
            notifyMeFragment.proceedListener =
                CallbackDispatcher(7, this, selectedProduct)
            notifyMeFragment.show(childFragmentManager, "")
        } else {

            trackProductClick(selectedProduct)

            // Branches on whether POST_NOTIFICATIONS is granted. Each branch calls a different
            // subclass hook, and only the granted branch shows the notify-me message and tracks
            // the event.
            if (isAppUnSubscribed) {
                if (ContextCompat.checkSelfPermission(
                        requireContext(),
                        "android.permission.POST_NOTIFICATIONS"
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    onNotificationPermissionDenied(selectedProduct)
                    onMessage(getString(R.string.notify_me_msg))
                    EventTracker.trackNotifyMe(
                        context, selectedProduct,
                        currentPage, previousPage
                    )
                } else {
                    onPermissionGranted(selectedProduct)
                }
            } else {
                val provider = RetrofitApiProvider(context)
                val productId = selectedProduct.id
                val activity = activity
                // Accessed for its attached-state check
                childFragmentManager
                // ProductDetailCallback receives the notify-me response for this product; the
                // disposable is kept in disposables.
                disposables.add(
                    provider
                        .notifyMe(
                            ProductDetailCallback(
                                this,
                                activity,
                                selectedProduct
                            ), productId, id
                        )
                )
            }
        }
    }


    /**
     * Unregistered users are sent to login with REQUEST_CODE_FOLLOW, and the callback is kept for
     * onActivityResult. Registered users with status 1 are unfollowed at once, and callback must
     * then be non-null. Any other status logs a popup-visible event and shows a confirmation
     * dialog whose result arrives as REQUEST_CODE_FOLLOW_BRAND.
     */
    fun followBrand(id: String?, brandName: String?, status: Int, pdpId: String?, callback: BooleanCallback<*>?) {
        followBrandId = id
        this.pdpId = pdpId
        this.brandName = brandName
        val user = User.getInstance(context)
        if (!user.isRegisteredUser) {
            pendingCallback = callback
            launchAuthForResult(REQUEST_CODE_FOLLOW, "follow brand")
        } else if (status == 1) {
            getFollowViewModel().unfollow(id)
            callback!!.onResult(true)
        } else {
            val screenName = getScreenName2()
            val plpId = followBrandId


            val appContext = NDSApplication.getAppContext()
            appContext?.let { context ->
                val map = HashMap<String, Any?>()
                CleverTapEvents.addCommonProperties(context, "", map)
                // A non-empty pdpId tags the event as PDP; for example, pdpId "123" gives
                // "&&product" = ";123". Otherwise the event is tagged PLP, with the brand id as
                // plp_id.
                if (!TextUtils.isEmpty(pdpId)) {
                    map["pdp_id"] = pdpId
                    map["page_type"] = "PDP"
                    map["&&product"] = ";$pdpId"
                    map["fTBUnfollowPopup"] = 1
                } else {
                    map["page_type"] = "PLP"
                    map["plp_id"] = plpId
                }
                map["brandname"] = brandName
                map["screenName"] = screenName
                CleverTapEvents.pushEvent(context, "App:fTB:unfollowPopupVisible", map)
            }

            // Stored before the dialog is shown, so the OK or cancel result can answer it in
            // onActivityResult.
            pendingCallback = callback
            val dialogParams = ConfirmationDialogFragment.Arguments()
            dialogParams.title = getString(R.string.title_unfollow_brand_dialog, brandName)
            dialogParams.message = getString(R.string.message_unfollow_brand_dialog)
            dialogParams.actionTitle = getString(R.string.action_confirm_follow_brand_dialog)
            val secondaryActionTitle = getString(R.string.action_cancel_follow_brand_dialog)
            val title = dialogParams.title
            val message = dialogParams.message
            val actionTitle = dialogParams.actionTitle
            val fragment = ConfirmationDialogFragment()
            val bundle = Bundle()
            bundle.putString("ConfirmationDialogFragment.title", title)
            bundle.putString("ConfirmationDialogFragment.message", message)
            bundle.putString("ConfirmationDialogFragment.primaryActionTitle", actionTitle)
            bundle.putString("ConfirmationDialogFragment.secondaryActionTitle", secondaryActionTitle)
            fragment.arguments = bundle
            // Targeting this fragment with REQUEST_CODE_FOLLOW_BRAND routes the dialog's confirm
            // or cancel result back here.
            fragment.setTargetFragment(this, REQUEST_CODE_FOLLOW_BRAND)
            fragment.show(parentFragmentManager, null)
        }
    }

    /**
     * Empty or constant defaults from here down are hooks for subclasses; onMessage receives
     * user-facing text such as the notify-me confirmation.
     */
    open fun onMessage(message: String?) {}

    open fun onStateChanged(state: State<*>?) {}

    open fun onFollowUpdated() {}

    open fun onPermissionGranted(product: Product?) {}

    /**
     * When true, an empty id in onWishlistToggled opens the size sheet instead of
     * NotifyMeFragment.
     */
    open fun isNotifyEnabled(): Boolean {
        return false
    }

    open fun onRefresh2() {}

    open fun trackProductClick(product: Product?) {
        EventTracker.trackNotifyMeClick(product, currentPage, previousPageMeta)
    }

    /**
     * Picks the tracking call by getPageType(). PdpRecoWidgets uses getPositionTriple, PlpViewAll
     * uses the common tracker, and any other value uses getPositionPair with the PLP follow
     * payload. All paths then post a sticky ADD_TO_WISHLIST event.
     */
    open fun trackWishlistAdd(product: Product?) {
        if (getPageType() == "PdpRecoWidgets") {
            val plpTrackingPosition = getPositionTriple()

            // The triple's middle value is the position string, and its first and third values
            // form the position pair; with the default Triple(-1, "", -1) these are "" and (-1,
            // -1).
            val positionString = plpTrackingPosition.second
            val positionObject = plpTrackingPosition.first to plpTrackingPosition.third
            getScreenName2()
            getPageType()


            EventTracker.trackAddToWishlist(
                context,
                product,
                positionString,
                positionObject,
                currentPage,
                previousPageMeta,
                getPageInfo(),
                getCategoryId(),
                getPageTag(),
                getProductPageInfo(),
                null
            )
        } else if (getPageType() == "PlpViewAll") {
            val tracker = TrackerProvider.getTracker()
            tracker?.let {
                val listSource1 = listSource
                // Takes the pair's first value as the position, so the default pair (-1, -1) gives
                // -1. product and listSource must be non-null here.
                val position = getPositionPair(product).first as Int
                val brandFilter = getBrandFilter()
                // This cast throws ClassCastException if the provided tracker is not a
                // CommonAnalyticsTracker.
                val commonTracker = it as CommonAnalyticsTracker
                commonTracker.trackAddToWishlistWidget(position, product!!, listSource1!!, brandFilter)
            }
        } else {
            val positionObject = getPositionPair(product)
            getScreenName2()
            getPageType()


            EventTracker.trackAddToWishlist(
                context,
                product,
                listSource, positionObject,
                currentPage,
                previousPageMeta,
                getPageInfo(),
                getCategoryId(),
                getPageTag(),
                null,
                buildPlpFollowData(product)
            )
        }

        EventBus.getDefault()
            .postSticky(ProductBatchEvent<Product>(product, currentPage as EventTracker.PageType?, CartAction.ADD_TO_WISHLIST))

        // Mixpanel is sent only outside product detail, brand listing, product listing and search
        // list pages. In that case product must be non-null and currentPage a PageType.
        if (currentPage != EventTracker.PageType.ProductDetailPage) {
            if (currentPage != EventTracker.PageType.BrandListing) {
                if (currentPage != EventTracker.PageType.ProductListing) {
                    if (currentPage != EventTracker.PageType.SearchListPage) {
                        MixpanelEvents.trackAddToWishlistForProduct(
                            product!!,
                            currentPage as EventTracker.PageType,
                            previousPageMeta as PageTrackingData.PageState?,
                            -1
                        )
                    }
                }
            }
        }
    }

    /**
     * Mirrors trackWishlistAdd's page-type routing with the remove variants, then posts a sticky
     * event carrying REMOVE_FROM_WISHLIST.
     */
    open fun trackRemoveFromWishlist(product: Product?, action: CartAction?) {
        if (getPageType() == "PdpRecoWidgets") {
            val plpTrackingPosition = getPositionTriple()
            getScreenName2()
            getPageType()
            EventTracker.trackProductClick(
                context,
                product,
                plpTrackingPosition.second,
                plpTrackingPosition.first to plpTrackingPosition.third,
                currentPage,
                previousPageMeta,
                getPageInfo(),
                getCategoryId(),
                getPageTag(),
                getProductPageInfo(),
                null
            )
        } else if (getPageType() == "PlpViewAll") {
            val tracker = TrackerProvider.getTracker()
            tracker?.let {
                val listSource1 = listSource
                val position = getPositionPair(product).first as Int
                val brandFilter = getBrandFilter()
                val commonTracker = it as CommonAnalyticsTracker
                commonTracker.trackRemoveFromWishlistWidget(
                    position,
                    product!!,
                    listSource1!!,
                    brandFilter
                )
            }
        } else {
            val positionObject = getPositionPair(product)
            getScreenName2()
            getPageType()
            EventTracker.trackProductClick(
                context,
                product,
                listSource,
                positionObject,
                currentPage,
                previousPageMeta,
                getPageInfo(),
                getCategoryId(),
                getPageTag(),
                null,
                buildPlpFollowData(product)
            )
        }

        EventBus.getDefault()
            .postSticky(ProductBatchEvent<Product>(product, currentPage as EventTracker.PageType?, CartAction.REMOVE_FROM_WISHLIST))

        // Unlike the add path, brand listing pages are not excluded here, so they do get the
        // Mixpanel remove event.
        if (currentPage != EventTracker.PageType.ProductDetailPage &&
            currentPage != EventTracker.PageType.SearchListPage &&
            currentPage != EventTracker.PageType.ProductListing) {
            trackRemoveFromWishlistMixpanel(product)

        }
    }

    /**
     * Kept as its own open method so subclasses can change or drop the Mixpanel remove call;
     * product must be non-null.
     */
    open fun trackRemoveFromWishlistMixpanel(product: Product?) {
        MixpanelEvents.trackRemoveFromWishlistForProduct(product!!, currentPage as EventTracker.PageType, previousPageMeta as PageTrackingData.PageState?, -1)
    }


    open fun getBrandFilter(): String {
        return ""
    }

    /**
     * (-1, -1) means no position is known; subclasses return the product's real position.
     */
    open fun getPositionPair(product: Product?): Pair<Int?, Int?> {
        return Pair<Int?, Int?>(-1, -1)
    }

    open fun getPositionTriple(): Triple<Int, String?, Int?> {
        return Triple(-1, "", -1)
    }

    /**
     * Passes the product to the size sheet; its OK result returns as REQUEST_CODE_SELECT_SIZE with
     * the product and a "Result" extra.
     */
    fun showSelectSizeSheet(product: Product) {
        val dialog = NotifyMeDialogFragment().apply {
            arguments = Bundle().apply {
                putParcelable("SelectSizeBottomSheet.product", product)
            }
        }
        dialog.setTargetFragment(this, REQUEST_CODE_SELECT_SIZE)
        dialog.show(parentFragmentManager, null)
    }

    open fun getCategoryId(): String? {
        return null
    }

    /**
     * Sends the Retina add-to-cart event, then the Mixpanel one. addtocartProduct must be non-null
     * and currentPage a PageType, or the casts throw.
     */
    open fun trackAddToCartEvent(
        apiResponse: CartResponse2?,
        from: String?,
        addtocartProduct: Product?
    ) {
        EventTracker.trackAddToCartRetina(
            context, addtocartProduct,
            currentPage, previousPageMeta, getPageInfo(), getCategoryId(), getPageTag()
        )
        MixpanelEvents.trackAddToCartForProduct(addtocartProduct!!, currentPage as EventTracker.PageType, previousPageMeta as PageTrackingData.PageState?)

    }

    open fun onNotificationPermissionDenied(product: Product?) {}

    /**
     * Moves a wishlist item to the cart. The request map carries the product's parentId and its
     * cart item. The call runs on the io scheduler, and results return on the main thread to
     * MoveToCartCallback. product must be non-null.
     */
    override fun onProductSelected(product: Product?) {
        val context = context
        val id = product!!.parentId
        val cartItem = product.requestObject(CartItemRequest())
        val activity = activity
        val string = getString(R.string.add_to_bag_message)
        // Accessed for its attached-state check
        childFragmentManager
        val callback = MoveToCartCallback(
            this,
            activity,
            string,
            product
        )
        val hashMap = HashMap<String, Any?>()
        hashMap["productId"] = id
        hashMap["cartItem"] = cartItem
        // The disposable is kept in disposables alongside those of the other requests.
        disposables.add(
            RetrofitClient.getService(context)
                .moveWishlistToCart(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(ApiObserver<CartResponse, CartResponse>(context, "moveToBag", callback as ApiCallback<CartResponse>))
        )
    }


    /**
     * Sends the product to the add-to-bag API, with CartAddCallback holding fromScreen for the
     * response; product must be non-null.
     */
    final override fun onProductViewed(product: Product?, fromScreen: String?) {
        val provider = RetrofitApiProvider(context)
        val activity = activity
        val string = getString(R.string.add_to_bag_message)
        // Accessed for its attached-state check
        childFragmentManager

        disposables.add(
            provider.addToBag(
                CartAddCallback(
                    this,
                    activity,
                    string,
                    product,
                    fromScreen
                ), product!!.requestObject(CartItemRequest())
            )
        )
    }

    /**
     * Each request code is checked
     * in its own block, so one result can only match the block for its code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After a wishlist login, marks login success and adds the saved product if there is one.
        // It then answers the weak callback if it is still alive and refreshes wishlist and follow
        // state.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_WISHLIST) {
            AuthViewModelProvider().getAuthViewModel(requireActivity()).onLoginSuccess()

            val product = product
            if (product != null) {
                getWishlistViewModel().addToWishlist(product.id)
                onFollowUpdated()
            }
            val ref = callbackRef
            if (ref != null && ref.get() != null) {
                ref.get()!!.onResult(true)
            }
            getWishlistViewModel().postUpdateEvent(true)
            getFollowViewModel().refresh()
        }
        // REQUEST_CODE_PDP shares the login-success step and wishlist sync, but only
        // REQUEST_CODE_FOLLOW follows the saved brand and reports true to pendingCallback.
        if (resultCode == Activity.RESULT_OK && (REQUEST_CODE_FOLLOW == requestCode || REQUEST_CODE_PDP == requestCode)) {
            AuthViewModelProvider().getAuthViewModel(requireActivity()).onLoginSuccess()
            getWishlistViewModel().syncWishlist(0, 0L)
            followBrandId?.let {
                if (REQUEST_CODE_FOLLOW == requestCode) {
                    getFollowViewModel().follow(it)
                }
            }
            pendingCallback?.let {
                if (REQUEST_CODE_FOLLOW == requestCode) {
                    it.onResult(true)
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED && REQUEST_CODE_FOLLOW == requestCode) {
            pendingCallback?.onResult(false)
        }
        // Confirmation dialog result: OK tracks via trackBrandFollow, selects the brand and
        // reports true, but only when followBrandId is set; cancel reports false.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_FOLLOW_BRAND) {
            followBrandId?.let { brandId ->
                trackBrandFollow(brandId, brandName, pdpId)
                getFollowViewModel().selectBrand(brandId)
                pendingCallback?.onResult(true)
            }
        } else if (resultCode == Activity.RESULT_CANCELED && REQUEST_CODE_FOLLOW_BRAND == requestCode) {
            pendingCallback?.onResult(false)
        }
        // Re-enters onWishlistToggled with the returned key as id. A non-empty key takes the
        // tracking and notify path, while an empty key routes back to the size sheet or
        // NotifyMeFragment.
        if (resultCode == Activity.RESULT_OK && REQUEST_CODE_SELECT_SIZE == requestCode) {
            val product = data?.getParcelableExtra<Product>("SelectSizeBottomSheet.product")
            val notifyKey = data?.getStringExtra("Result")
            // This return only skips the size-sheet step, since it is the last block in the
            // method.
            if (product == null || notifyKey == null) return
            onWishlistToggled("", product, notifyKey, false)
        }
    }

    /**
     * Called when the confirmation dialog returns OK; the default sends
     * EventTracker.trackBrandUnfollow with the screen name, brand and pdp id.
     */
    open fun trackBrandFollow(brandId: String?, brandName: String?, pdpId: String?) {
        EventTracker.trackBrandUnfollow(getScreenName2(), brandId, brandName, pdpId)
    }

    /**
     * Both observers bind to viewLifecycleOwner, so they stop when the view is destroyed and are
     * added again on the next onViewCreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeWishlist()
        getFollowViewModel().followStatus.observe(viewLifecycleOwner, StateObserver(this, 0))
    }

    /**
     * Fetched on first use and cached in the field; the first call needs an attached activity.
     */
    fun getFollowViewModel(): FollowActions {
        if (followViewModel == null) {
            followViewModel = FollowViewModelAccessor().getViewModel(requireActivity())
        }
        return followViewModel!!
    }

    /**
     * Open so subclasses can observe wishlist items differently or not at all.
     */
    open fun observeWishlist() {
        getWishlistViewModel().wishlistItems.observe(viewLifecycleOwner, StateObserver(this, 1))
    }

    /**
     * relatedId is passed for both of the last two intent arguments.
     */
    final override fun onSearchSubmitted(query: String?, relatedId: String?) {
        startActivity(
            ScreenRouter.createProductDescriptionDefaultIntent(
                activity, currentPageMeta, query, relatedId, relatedId
            )
        )
    }

    /**
     * Builds ProductByIdFragment arguments from the id and page tag, and adds the current page
     * meta as the previous page of the opened screen.
     */
    final override fun onQueryChanged(productId: String?, pageTag: String?) {
        val bundle = ProductByIdFragment.newArguments(
            productId, "", "", 0, "", -1, pageTag
        )
        val activity = activity
        val currentPageMeta = currentPageMeta
        startActivity(
            AppScreen.ProductDescriptionByIdScreen.getIntent(activity)
                .putExtras(bundle)
                .putExtras(NdsBaseActivity.addPreviousPageMeta(currentPageMeta))
        )
    }

    /**
     * Position is sent one-based; for example, list position 0 is sent as 1.
     */
    override fun onProductClicked(position: Int, product: Product, source: String?) {
        val activity = activity
        val sku = product.sku
        val subTitle = product.subTitle
        startActivity(
            ScreenRouter.createProductDescriptionIntent(
                position + 1, activity, currentPageMeta, sku, source, subTitle
            )
        )
    }

    /**
     * Null by default; it is used as the screen name in follow events and brand tracking.
     */
    open fun getScreenName2(): String? {
        return null
    }

    /**
     * Returns null outside product listing and search list pages.
     */
    fun buildPlpFollowData(product: Product?): com.google.gson.JsonElement? {
        // currentPage is read once into a local. On product listing and search list pages, product
        // must be non-null.
        val currentPage = currentPage
        if (currentPage != EventTracker.PageType.ProductListing &&
            currentPage != EventTracker.PageType.SearchListPage
        ) {
            return null
        }
        return PlpFollowViewModel.buildPlpTrackingPayload(
            product!!,
            RemoteConfigs.getPlpConfig(),
            RemoteConfigs.getDynamicBestPriceConfig(),
            RemoteConfigs.getPriceReveal()
        )
    }

    /**
     * Values equal to "PdpRecoWidgets" or "PlpViewAll" choose a special wishlist tracking path;
     * null and any other value take the default path.
     */
    open fun getPageType(): String? {
        return null
    }

    open fun getPageInfo(): RetinaPageInfo? {
        return null
    }

    open fun getPageTag(): String? {
        return null
    }

    open fun getProductPageInfo(): RetinaPageProductInfo? {
        return null
    }

}
