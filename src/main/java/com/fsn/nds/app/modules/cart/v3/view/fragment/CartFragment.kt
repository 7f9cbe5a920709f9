package com.fsn.nds.app.modules.cart.v3.view.fragment

import android.app.Activity
import android.content.Context
import com.google.gson.reflect.TypeToken
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.fsn.nds.R
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.analytics.tracker.retina.RetinaPageInfo
import com.fsn.nds.app.modules.authentication.v2.viewmodel.AuthViewModelProvider
import com.fsn.nds.app.modules.cart.v3.coupon.viewmodel.CouponViewModelApi
import com.fsn.nds.app.modules.cart.v3.model.TypedCartComponent
import com.fsn.nds.app.modules.cart.v3.model.CartMessage
import com.fsn.nds.app.modules.cart.v3.model.CartProduct
import com.fsn.nds.app.modules.cart.v3.model.mapper.ProductCartItem
import com.fsn.nds.app.modules.cart.v3.`object`.CartItem2
import com.fsn.nds.app.modules.cart.v3.`object`.CartResponse2
import com.fsn.nds.app.modules.cart.v3.view.CartViewCallbacks
import com.fsn.nds.app.modules.cart.v3.view.adapter.CartItemAdapter
import com.fsn.nds.app.modules.cart.v3.view.activity.CartActivity
import com.fsn.nds.app.modules.cart.v3.viewmodel.CartItemsSource
import com.fsn.nds.app.modules.cart.v3.viewmodel.CartMessageViewModel
import com.fsn.nds.app.modules.cart.v3.viewmodel.CartViewModel
import com.fsn.nds.app.modules.cart.v3.viewmodel.CartScreenViewModel
import com.fsn.nds.app.modules.cart.v3.viewmodel.CartViewModels
import com.fsn.nds.app.modules.cart.v3.viewmodel.implementation.CartEventsViewModel
import com.fsn.nds.app.modules.cart.v3.viewmodel.implementation.CartNdnWidgetViewModel
import com.fsn.nds.app.modules.cart.v3.viewmodel.implementation.CartWidgetViewModel
import com.fsn.nds.app.modules.dynamicoffers.model.Offer
import com.fsn.nds.app.modules.home.widgets.NdnComponentManagerHelper
import com.fsn.nds.app.modules.wishlist.viewmodel.WishlistViewModelApi
import com.fsn.nds.app.modules.wishlist.viewmodel.WishlistViewModelProvider
import com.fsn.nds.app.objects.ViewModels.ProductViewModel
import com.fsn.nds.app.paymentsdk.AppAndPaymentSdkBridge
import com.fsn.nds.app.modules.cart.fragments.CartRemoveAddWishlistBottomSheet
import com.fsn.nds.app.modules.cart.v3.edd.CartDeliveryCheckSheet
import com.fsn.nds.app.objects.ShippingAddress
import com.fsn.nds.app.objects.User
import com.fsn.nds.app.modules.pdp.edd.view.EddBottomSheet
import com.fsn.nds.infrastructure.RemoteConfigManager
import com.fsn.nds.infrastructure.api.GsonHelper
import com.fsn.payments.enums.PaymentType
import com.fsn.payments.expressCheckout.ECCallbackSharedViewModel
import com.fsn.payments.expressCheckout.ExpressCheckoutBottomSheet
import com.fsn.payments.expressCheckout.ExpressCheckoutBottomSheetParams
import com.fsn.payments.infrastructure.util.storage.NetworkParametersSharedPreference
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import com.fsn.nds.app.utils.fragments.BaseNdsFragment
import com.fsn.nds.app.widgets.BaseView
import com.fsn.nds.databinding.CartBottomBarBinding
import com.evleno.ndn_sdk.utility.WidgetItem
import com.google.firebase.perf.metrics.Trace
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * The cart page: the list of cart sections (products, coupons, offers, summary, widgets) on
 * fragment_cart_v3. The observers, listeners and delayed actions it hands out (CartFragmentObserver2,
 * CartObserver2, CartFragmentCallbacks, CartActionHandler, CartDelayedAction, ...) reach back into
 * the fields below.
 */
class CartFragment : BaseNdsFragment() {

    lateinit var binding: CartBottomBarBinding
    lateinit var cartViewModel: CartScreenViewModel
    lateinit var couponViewModel: CouponViewModelApi
    lateinit var cartMessageViewModel: CartViewModel
    lateinit var cartItemsViewModel: CartItemsSource
    lateinit var cartOffersViewModel: CartMessageViewModel
    lateinit var wishlistViewModel: WishlistViewModelApi
    @JvmField var productViewModel: ProductViewModel? = null
    @JvmField var authViewModel: Any? = null
    @JvmField var cartAdapter: CartItemAdapter? = null
    @JvmField var host: CartViewCallbacks? = null
    @JvmField var headerController: HeaderController? = null
    @JvmField var paymentSdkBridge: AppAndPaymentSdkBridge? = null
    @JvmField var couponDialog: androidx.fragment.app.DialogFragment? = null
    @JvmField var cartTooltip: Any? = null
    @JvmField var loadTimeTrace: Trace? = null
    lateinit var freeSampleLauncher: ActivityResultLauncher<Intent>

    /** Products and widgets of pending widget actions, by product id, kept until the result comes back. */
    @JvmField val productMappers = HashMap<String?, CartProduct?>()
    @JvmField val ndnWidgetMap = HashMap<String?, WidgetItem?>()
    /** Product ids the user picked to move to the wishlist after logging in. */
    @JvmField val selectedItems = ArrayList<String?>()
    @JvmField var pendingWishlistItem: CartProduct? = null
    @JvmField var pendingProductMapper: ProductCartItem? = null
    @JvmField var pendingOfferCode: String? = null
    @JvmField var pendingCouponCode: String? = null
    @JvmField var resultSource: String? = null
    @JvmField var loginReturnCount = 0
    @JvmField var shouldRefresh = true
    @JvmField var isFirstLoad = true
    @JvmField var isLoadTimeTracked = true
    @JvmField var isDnWidgetEnabled = false
    @JvmField var isDnWidgetV2Impression = false
    @JvmField var ndnComponentHelper: NdnComponentManagerHelper? = null

    private var quantityDisposable: Disposable? = null
    private var paymentSheetCallbacks: PaymentSheetLifecycleCallbacks? = null

    /** The last cart the view model delivered, or null before the first load. */
    val cartResponse: CartResponse2?
        get() = (cartViewModel.getCartState().value as Triple<*, *, *>?)?.second as CartResponse2?

    override fun getLayoutId() = R.layout.fragment_cart_v3

    override fun getCurrentPage() = EventTracker.PageType.Cart

    override fun hasToolbar() = false

    override fun getTitleResId() = 0

    override fun forwardsActivityResult() = false

    override fun onMenuItemClicked(item: MenuItem) {}

    override fun onBackPressed() = false

    override fun isHomeAsUpEnabled() = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is CartViewCallbacks) {
            host = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The free sample screen changes the cart, so the cart is loaded again when it returns.
        freeSampleLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            cartViewModel.fetchCart()
        }
    }

    override fun inflateInto(inflater: LayoutInflater, root: BaseView, layoutId: Int) {
        binding = DataBindingUtil.inflate(inflater, layoutId, root.contentView as ViewGroup, true)
    }

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        val cartViewModels = CartViewModels()
        cartViewModel = cartViewModels.getCartViewModel(activity)
        couponViewModel = cartViewModels.getCouponViewModel(activity)
        val owner = cartViewModels.getViewModelStoreOwner(activity)
        cartMessageViewModel = ViewModelProvider(owner, ViewModelProvider.AndroidViewModelFactory.getInstance(activity.application)).get(CartNdnWidgetViewModel::class.java)
        cartItemsViewModel = ViewModelProvider(owner, ViewModelProvider.AndroidViewModelFactory.getInstance(activity.application)).get(CartWidgetViewModel::class.java)
        cartOffersViewModel = ViewModelProvider(owner).get(CartEventsViewModel::class.java)
        wishlistViewModel = WishlistViewModelProvider().getWishlistViewModel(activity)
        productViewModel = ViewModelProvider(this).get(ProductViewModel::class.java)
        authViewModel = AuthViewModelProvider().getDynamicOffersViewModel(activity)
        isDnWidgetEnabled = cartMessageViewModel.isWidgetEnabled()

        val adapter = CartItemAdapter(viewLifecycleOwner)
        adapter.cartViewModel = cartViewModel
        adapter.cartItemListener = CartFragmentCallbacks(this, 0)
        adapter.giftActionListener = CartFragmentCallbacks(this, 1)
        // The coupon row: a tap opens the coupon page (its code field applies a typed coupon); its actions go to CartActionHandler.
        adapter.couponListener = CartFragmentCallbacks(this, 2)
        adapter.clickAction = { CartActionHandler(this, 1).invoke(it) }
        adapter.messageListener = CartAdapterListener(this, adapter)
        cartAdapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.setAdapter(adapter)
        binding.recyclerView.addOnScrollListener(CartScrollListener(this))
        paymentSheetCallbacks = PaymentSheetLifecycleCallbacks(this)
        parentFragmentManager.registerFragmentLifecycleCallbacks(paymentSheetCallbacks!!, false)

        observe()
        cartViewModel.fetchCart()
    }

    /** Each CartFragmentObserver2 id handles the payload of the LiveData it is bound to here. */
    private fun observe() {
        val owner = viewLifecycleOwner
        cartViewModel.getLoadingState().observe(owner, CartFragmentObserver2(this, 0))
        cartViewModel.getQuantity().observe(owner, CartFragmentObserver2(this, 1))
        cartViewModel.getStateLiveData().observe(owner, CartFragmentObserver2(this, 2))
        cartViewModel.getCartState().observe(owner, CartFragmentObserver2(this, 3))
        cartViewModel.getCartState().observe(owner, CartFragmentObserver2(this, 4))
        // The rows of the list: the repository's components, rebuilt on each cart.
        cartViewModel.getComponents().observe(owner) { cartAdapter?.submitItems(it as List<TypedCartComponent>?) }
        cartViewModel.getSelectedOfferData().observe(owner, CartFragmentObserver2(this, 18))
        cartViewModel.getReloadEvent().observe(owner, CartFragmentObserver2(this, 23))
        // The express checkout sheet's outcome, which its screens send on the activity's shared view model.
        ViewModelProvider(requireActivity()).get(ECCallbackSharedViewModel::class.java).paymentEvent.observe(owner, CartFragmentObserver2(this, 20))
        wishlistViewModel.getUpdateEvents().observe(owner, CartFragmentObserver2(this, 17))
        wishlistViewModel.getPendingItems().observe(owner, CartObserver2(this, 0))
        // The wishlist's add done (Event<LoadingState>): a product moved there from the cart leaves the cart.
        wishlistViewModel.getEditableItems().observe(owner, CartFragmentObserver2(this, 28))
        productViewModel?.getProductDetailsResponse()?.observe(owner, CartObserver2(this, 3))
    }

    override fun onResume() {
        super.onResume()
        // A cart changed elsewhere (product page, wishlist) is loaded again when the page returns.
        if (!isFirstLoad) {
            cartViewModel.reloadCart()
        }
    }

    override fun onDestroyView() {
        disposeDebounce()
        paymentSheetCallbacks?.let { parentFragmentManager.unregisterFragmentLifecycleCallbacks(it) }
        ndnComponentHelper?.onDestroy()
        ndnComponentHelper = null
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == LOGIN_REQUEST) {
            // Back from login: the cart is loaded again for the (possibly new) user.
            cartViewModel.fetchCart()
            return
        }
        if (resultCode != Activity.RESULT_OK || data == null) return
        val json = data.getStringExtra("RESULT")
        if (json.isNullOrEmpty()) return
        when (requestCode) {
            // The quantity (101) and size dialogs return one item with its new quantity.
            101 -> {
                val item = GsonHelper.getInstance().gson.fromJson(json, CartItem2::class.java) ?: return
                cartViewModel.updateItemQuantity(data.getIntExtra("Qty", item.quantity), item)
            }
            // The remove sheet (100) and the out-of-stock sheet return the item as a one-element list;
            // action 2 moves it to the wishlist, 1 removes it.
            100, OUT_OF_STOCK_REQUEST -> {
                val items: List<CartItem2> = GsonHelper.getInstance().gson.fromJson(json, object : TypeToken<ArrayList<CartItem2>?>() {}.type) ?: return
                if (items.isEmpty()) return
                if (data.getIntExtra("Action", 0) == 2) {
                    addItemToWishlist(items[0])
                } else {
                    items.forEach { cartViewModel.removeCartItem(it) }
                }
            }
        }
    }

    override fun onDetach() {
        host = null
        super.onDetach()
    }

    /** Tells the host activity whether the page has content (true) or is loading/empty (false). */
    fun setHostLoading(loaded: Boolean) {
        host?.showLoading(!loaded)
    }

    fun getHostActivity(): FragmentActivity = requireActivity()

    fun getRetinaPageInfo(): RetinaPageInfo {
        val pageInfo = RetinaPageInfo()
        pageInfo.pageType = "cart"
        pageInfo.pageName = CartFragment::class.java.name
        return pageInfo
    }

    /** Position of the widget's section in the cart list; -1 when it is not shown. */
    fun getWidgetPosition(widgetItem: WidgetItem?): Int {
        val items = cartAdapter?.items ?: return -1
        return items.indexOfFirst { it == widgetItem }
    }

    /** Redraws the widget's section after a wishlist change of one of its products. */
    fun updateWidgetViews(widgetItem: WidgetItem?, productId: String?, wishlisted: Boolean) {
        val position = getWidgetPosition(widgetItem)
        if (position >= 0) {
            cartAdapter?.notifyItemChanged(position, Pair(productId, wishlisted))
        }
    }

    fun forwardCartError(message: CartMessage) {
        (activity as? CartActivity)?.showDelayedMessage(message)
    }

    fun showError(message: String?) {
        forwardCartError(CartMessage(message, null, null, 3))
    }

    /** Offers to remove the (first) unavailable product or move it to the wishlist; the answer comes to onActivityResult. */
    fun showOutOfStockDialog(items: List<*>?) {
        val product = items?.firstOrNull() as CartProduct? ?: return
        if (!isAdded) return
        val sheet = CartRemoveAddWishlistBottomSheet()
        val args = Bundle()
        args.putString(CartRemoveAddWishlistBottomSheet.CART_ITEM, GsonHelper.getInstance().gson.toJson(product))
        sheet.arguments = args
        sheet.setTargetFragment(this, OUT_OF_STOCK_REQUEST)
        resultSource = "CartOutOfStockItemDialog"
        sheet.show(parentFragmentManager, null)
    }

    fun showEddBottomSheet(results: List<*>?) {
        if (!isAdded) return
        val sheet = CartDeliveryCheckSheet()
        val args = Bundle()
        // The sheet lists the delivery addresses the check returned for the cart's items.
        args.putParcelable("EddBottomSheet.input", EddBottomSheet.Input(skus = cartResponse?.getItemIds(),
                addresses = results?.filterIsInstance<ShippingAddress>(), interactionLocation = "cart"))
        sheet.arguments = args
        sheet.show(childFragmentManager, null)
    }

    fun addItemToWishlist(cartProduct: CartProduct) {
        pendingWishlistItem = cartProduct
        if (!User.getInstance(requireContext()).isGuestUser()) {
            selectedItems.add(cartProduct.productId)
            wishlistViewModel.addToWishlist(cartProduct.parentId ?: cartProduct.productId)
        } else {
            loginReturnCount++
            (activity as? CartActivity)?.launchLoginForResult(LOGIN_REQUEST, "cart")
        }
    }

    /**
     * Express checkout needs the remote flag, a logged-in user, a delivery address, a positive
     * amount to pay and no error on the cart.
     */
    fun isExpressCheckoutEligible(): Boolean {
        val cart = cartResponse ?: return false
        return RemoteConfigManager.getStringValue("express_checkout_revamp")?.toBoolean() == true
                && User.getInstance(requireContext()).userStatus == User.UserLoginStatus.LoggedIn
                && cart.getDeliveryAddress() != null && cart.getError() == null
                && cartViewModel.getPayableAmount() > 0.0
    }

    fun openExpressCheckout() {
        val bridge = AppAndPaymentSdkBridge(requireActivity(), PaymentType.Cart, cartResponse, cartViewModel)
        paymentSdkBridge = bridge
        bridge.initPaymentSdk()
        // The sheet's source and headers have no value anywhere: the plainest ones, "cart" (the opener) and no extra
        // headers; the tags are the cart's payment tags.
        ExpressCheckoutBottomSheet.getBottomSheet(ExpressCheckoutBottomSheetParams(cartViewModel.getPayableAmount(),
            cartResponse?.getTotalPrice()?.priceType?.totalSaved ?: 0.0, "cart",
            User.getInstance(requireContext()).getUserId(),
            NetworkParametersSharedPreference(requireContext()).appVersionCode ?: "",
            ArrayList(cartResponse?.paymentTags ?: listOf()), hashMapOf()))
            .show(parentFragmentManager, ExpressCheckoutBottomSheet.TAG)
    }

    fun dismissExpressCheckout() {
        (parentFragmentManager.findFragmentByTag(ExpressCheckoutBottomSheet.TAG) as? DialogFragment)?.dismissAllowingStateLoss()
    }

    /** Goes on to the next step of the cart flow (the address page); extras travel with it. */
    fun openCartScreen(extras: Bundle?) {
        if (!isAdded) return
        NavHostFragment.findNavController(this).navigate(R.id.addressFragment, extras)
    }

    /** Opens the coupon page; location says where it was opened from. */
    fun openCartWithLocation(location: String) {
        if (!isAdded) return
        val args = Bundle()
        args.putString("location", location)
        NavHostFragment.findNavController(this).navigate(R.id.couponFragment, args)
    }

    /** Scrolls the list to the item at position (the coupons section for 33). */
    fun handleAction(position: Int) {
        binding.recyclerView.smoothScrollToPosition(position)
    }

    /** Holds quantity changes back for delayMillis so quick taps are sent as one update; 0 sends now. */
    fun throttleQuantityUpdate(delayMillis: Long) {
        disposeDebounce()
        quantityDisposable = io.reactivex.Completable.timer(delayMillis, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { cartViewModel.reloadCart() }
    }

    fun disposeDebounce() {
        quantityDisposable?.dispose()
        quantityDisposable = null
    }

    /** Supplies the collapsing header's offset to AppBarOffsetListener. */
    interface HeaderController {
        fun getHeaderOffset(): Int
    }

    companion object {
        const val DEFAULT_LAUNCH_OPTION = 0
        const val LOGIN_REQUEST = 102
        const val OUT_OF_STOCK_REQUEST = 103
        const val DEFAULT_STATE = 0

        /** "expired" for an expired offer, "applied" when the cart carries its coupon code, else "eligible". */
        @JvmStatic
        fun getOfferStatus(offer: Offer, response: CartResponse2): String = when {
            offer.isExpired -> "expired"
            !offer.couponCode.isNullOrEmpty() && offer.couponCode.equals(response.getCouponCode(), ignoreCase = true) -> "applied"
            else -> "eligible"
        }

        @JvmStatic
        fun findCartItemByProductId(productId: String?, response: CartResponse2?): CartItem2? {
            if (productId == null || response == null) return null
            return response.getItemList()?.firstOrNull { productId == it.productId }
        }
    }
}
