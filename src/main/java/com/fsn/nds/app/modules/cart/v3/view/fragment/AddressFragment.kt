/*
 * Runs the address step of the cart checkout: it inflates a data-bound recycler list, gives it a
 * CartItemAdapter whose listeners call back into this fragment, and observes address, cart,
 * banner, recommendation and progress LiveData through AddressFragmentObserver instances told
 * apart by an integer kind. Address changes are made by launching address-list or edit screens
 * with request codes 123 or 345; their results come back through onActivityResult, which pushes
 * the chosen address into the shared cart view model. The host activity must implement
 * CartViewCallbacks: it is captured in onAttach, cleared in onDetach, and receives loading changes
 * through setHostLoading. The static companion helpers take the fragment and an Event, so code
 * outside the class can route back and address-result events here.
 */
package com.fsn.nds.app.modules.cart.v3.view.fragment

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.fsn.nds.R
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.analytics.pages.CartPageData
import com.fsn.nds.app.analytics.tracker.models.PageLoadPojo
import com.fsn.nds.app.analytics.tracker.provider.TrackerProvider
import com.fsn.nds.app.analytics.tracker.provider.common.CommonAnalyticsTracker
import com.fsn.nds.app.events.Event
import com.fsn.nds.app.modules.address.v2.model.AddressItem
import com.fsn.nds.app.modules.address.v2.model.ShippingAddressMapper
import com.fsn.nds.app.modules.address.v2.viewmodel.AddressViewModel
import com.fsn.nds.app.modules.address.v2.viewmodel.implementation.AddressViewModelImpl
import com.fsn.nds.app.modules.authentication.profile.view.fragment.DispatchingCallback
import com.fsn.nds.app.modules.cart.v3.`object`.CartItem2
import com.fsn.nds.app.modules.cart.v3.`object`.CartResponse2
import com.fsn.nds.app.modules.cart.v3.view.CartViewCallbacks
import com.fsn.nds.app.modules.cart.v3.view.adapter.CartItemAdapter
import com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders.AddressViewHolder
import com.fsn.nds.app.modules.cart.v3.viewmodel.CartMessageViewModel
import com.fsn.nds.app.modules.cart.v3.viewmodel.CartScreenViewModel
import com.fsn.nds.app.modules.cart.v3.viewmodel.CartViewModels
import com.fsn.nds.app.modules.cart.v3.viewmodel.implementation.CartEventsViewModel
import com.fsn.nds.app.objects.RemoteConfig.EddConfig
import com.fsn.nds.app.objects.ShippingAddress
import com.fsn.nds.app.objects.User
import com.fsn.nds.app.objects.ViewModels.LoadingState
import com.fsn.nds.app.routes.AppScreen
import com.fsn.nds.app.routes.CartScreenRouter
import com.fsn.nds.app.routes.ScreenRouter
import com.fsn.nds.app.utils.activities.NdsBaseActivity
import com.fsn.nds.app.utils.fragments.BaseNdsFragment
import com.fsn.nds.app.utils.scroll.ScrollFilter
import com.fsn.nds.app.widgets.BaseView
import com.fsn.nds.databinding.CoordinatorRecyclerAdapterBinding
import com.fsn.nds.infrastructure.CrashlyticsLog
import com.fsn.nds.infrastructure.api.GsonHelper
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

/**
 * Acts as the scroll target for ScrollFilter and as the AddressViewHolder action receiver wired
 * into the adapter in onViewCreated.
 */
open class AddressFragment : BaseNdsFragment(), ScrollFilter,
    AddressViewHolder.AddressActions {

    /**
     * Static helpers receive the fragment explicitly and reach its state only through its public
     * fields and methods.
     */
    companion object{

        /**
         * Serves both as the top scroll position and as the item count that marks an empty list.
         */
        const val NO_OFFSET = 0

        /**
         * Acts only on an event not yet handled, and only reads the flag, so it never marks the
         * event handled. When the nav graph starts at the cart fragment it navigates up; otherwise
         * it finishes the activity.
         */
        @JvmStatic
        fun handleBackEvent(
            fragment: AddressFragment,
            event: Event<*>
        ) {
            if (!event.handled) {
                try {
                    // Any exception thrown while getting the controller or its graph, such as
                    // requireView failing before the view exists, falls to the catch below.
                    if (fragment.getNavController()
                            .graph != null && fragment.getNavController()
                            .graph.startDestinationId == R.id.cartFragment
                    ) {
                        fragment.getNavController().navigateUp()
                    } else if (fragment.activity != null) {
                        fragment.requireActivity().finish()
                    }
                } catch (ex: Exception) {
                    // Fallback after logging: a fresh cart screen is started and this activity is
                    // then finished, so the cart replaces the current screen.
                    CrashlyticsLog.recordException(ex)
                    if (fragment.activity != null) {
                        fragment.startActivity(
                            CartScreenRouter.createCartIntent(
                                fragment.activity,
                                EventTracker.PageType.CheckoutAddress
                            )
                        )
                        fragment.activity!!.finish()
                    }
                }
            }
        }

        /**
         * Expects the event to hold a Pair of a LoadingState and an argument; contentIfNotHandled
         * takes the content, so a repeated delivery yields null and nothing happens.
         */
        @JvmStatic
        fun handleAddressResult(
            fragment: AddressFragment,
            event: Event<*>
        ) {
            val result = event.contentIfNotHandled as Pair<*, *>?
            if (result != null) {
                val loadingState = result.first as LoadingState?
                val arg = result.second
                // Cases that cannot open an address screen go to the plain loading handler: a null
                // state, or a failure with no error, with requestCode -1 or with no argument. A
                // new Event is built so handleLoadingState can still take its content; a null
                // first value makes it return at once.
                if (loadingState == null || (loadingState == LoadingState.LOADING_FAILED &&
                            (loadingState.error == null ||
                                    loadingState.error!!.requestCode == -1 || arg == null))
                ) {
                    fragment.handleLoadingState(Event(result.first))
                    return
                }
                // Cannot be null here, because the null case returned above.
                when (loadingState!!) {
                    LoadingState.LOADING_COMPLETE -> {
                        fragment.setHostLoading(true)
                        fragment.onComplete()
                        // trackSavedPayment reads cartState.value, so it is called only when a
                        // cart state exists.
                        if (fragment.cartViewModel != null && fragment.cartViewModel!!.cartState.value != null)
                            fragment.trackSavedPayment(fragment.interactionLocation)
                    }

                    LoadingState.LOADING -> {
                        fragment.setHostLoading(false)
                        fragment.onStart2()
                    }

                    LoadingState.LOADING_FAILED -> {
                        fragment.setHostLoading(true)
                        fragment.onComplete()
                        // Arg is known to be non-null by this point, but it must be a
                        // ShippingAddress or this cast throws.
                        val address = arg as ShippingAddress
                        val error = loadingState.error
                        // For a registered user with error code 1011 or 28, the error is rewritten
                        // before the address list opens. The old message becomes the title and the
                        // message names the pincode, e.g. pincode 110001 gives "Currently we do
                        // not deliver to 110001".
                        if (!User.getInstance(fragment.context)
                                .isGuestUser() && (error!!.code == 1011 || error.code == 28)
                        ) {
                            val message = error.message
                            error.message = ("Currently we do not " +
                                    "deliver to " + address.pincode)
                            error.title = message
                            fragment.startActivityForResult(
                                ScreenRouter.createAddressListIntent(
                                    fragment.activity,
                                    address.addressId.toString(),
                                    error,
                                    fragment.cartViewModel!!.payableAmount,
                                    EventTracker.PageType.Payment
                                ), 345
                            )
                        } else {
                            // Otherwise the error's requestCode picks the form: 123 opens the
                            // error address form titled for adding, 345 opens it titled for
                            // editing. Each form is launched with the same code, so its result
                            // comes back through the matching onActivityResult branch. Any other
                            // code does nothing beyond onComplete.
                            if (error!!.requestCode == 123) {
                                fragment.startActivityForResult(
                                    ScreenRouter.createErrorShippingAddressIntent(
                                        fragment.activity,
                                        address,
                                        error,
                                        R.string.title_add_address,
                                        EventTracker.PageType.CheckoutAddress

                                    ), 123
                                )
                            } else if (error.requestCode == 345) {
                                fragment.startActivityForResult(
                                    ScreenRouter.createErrorShippingAddressIntent(
                                        fragment.activity,
                                        address,
                                        error,
                                        R.string.edit_address,
                                        EventTracker.PageType.CheckoutAddress
                                    ),

                                    345
                                )
                            }
                        }
                    }

                    else -> {}
                }

            }
        }
    }

    /**
     * Posted elsewhere and removed in onDestroyView. With n items it targets position n, and with
     * an empty adapter it targets 0. The binding's adapter must be set before the runnable runs.
     */
    @JvmField
    val scrollRunnable = Runnable {
        binding?.apply {
            recyclerView.smoothScrollToPosition(
                when (adapter!!.itemCount) {
                    NO_OFFSET -> NO_OFFSET
                    else -> adapter!!.itemCount
                }
            )
        }
    }

    /**
     * Main view object to set from.
     */
    @JvmField
    var binding: CoordinatorRecyclerAdapterBinding? = null

    /**
     * Addresses come from this instance view model.
     */
    @JvmField
    var addressViewModel: AddressViewModel? = null

    /**
     * Cart view model primary object.
     */
    @JvmField
    var cartViewModel: CartScreenViewModel? = null

    /**
     * To handle navigation.
     */
    @JvmField
    var navController: NavController? = null
    /**
     * Adapter that sets up the view along with its listeners.
     */
    @JvmField
    var cartAdapter: CartItemAdapter? = null

    /**
     * This reference is for sending events from view to host. Each host may have its own way of
     * handling events. So we use this callbacks to provide events which then may forward to local
     * view models.
     */
    @JvmField
    var cartFragmentHost: CartViewCallbacks? = null

    /**
     * Set when an address screen returns a shipping address.
     */
    @JvmField
    var shippingResultReceived = false

    /**
     * Whether checkout widget is not last
     */
    @JvmField
    var checkoutWidgetNotLast = false

    /**
     * Set when an address screen returns a shipping address.
     */
    @JvmField
    var shippingSelected = false

    /**
     * Where the address interaction came from, sent with analytics.
     */
    @JvmField
    var interactionLocation: String? = null


    /**
     * Caches the controller on first use; calling it before the view exists throws from
     * requireView.
     */
    fun getNavController(): NavController {
        if (navController == null) {
            navController = Navigation.findNavController(requireView())
        }
        return navController!!
    }

    override fun hasToolbar(): Boolean {
        return false
    }

    override fun onMenuItemClicked(item: MenuItem) {

    }

    override fun isHomeAsUpEnabled(): Boolean {
        return false
    }

    /**
     * Returning false means this fragment does not ask for activity results to be forwarded to it.
     */
    override fun forwardsActivityResult(): Boolean {
        return false
    }

    /**
     * Returning false leaves back presses unconsumed, so the host handles them.
     */
    override fun onBackPressed(): Boolean {
        return false
    }

    /**
     * Invoked for the LOADING state by both loading handlers to show the base view's loader.
     */
    override fun onStart2() {
        baseView.showLoader()
    }

    override fun getTitleResId(): Int {
        return 0
    }

    override fun getCurrentPage(): Any {
        return EventTracker.PageType.CheckoutAddress
    }

    /**
     * inflateInto ignores its layoutId parameter and inflates this same layout directly.
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_cart_address_v3
    }

    /**
     * Left empty because inflateInto creates the content.
     */
    override fun onCreateContent(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {

    }

    /**
     * Inflates with attachToParent true, so the bound layout is added straight into the base
     * view's content container.
     */
    override fun inflateInto(inflater: LayoutInflater, container: BaseView, layoutId: Int) {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_cart_address_v3,
            container.contentView,
            true
        )
        binding?.root
    }

    /**
     * FOCUS_UP scrolls to the top; any other value scrolls to the adapter's item count. Returns
     * true only when a binding exists, meaning the scroll was taken.
     */
    override fun accept(value: Int): Boolean {
        binding?.apply {
            recyclerView.smoothScrollToPosition(
                when (value) {
                    View.FOCUS_UP -> NO_OFFSET
                    else -> adapter!!.itemCount
                }
            )
        }

        return binding != null
    }

    /**
     * Branches are checked in order. Request 100 is matched first whatever its result code, so the
     * cancel branch at the end applies only to other codes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The list screen returns the cart items as a JSON array string under "RESULT". An empty
        // string, or a JSON array with no items, changes nothing; otherwise the items are passed
        // to processItems with -1.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK && data != null) {
                val jsonArray = data.getStringExtra("RESULT")
                if (jsonArray != null && jsonArray.isNotEmpty()) {
                    // retrieve the returned cart item list
                    val cartItemList: ArrayList<CartItem2> =
                        ArrayList(
                            GsonHelper.getInstance().gson.fromJson<Collection<CartItem2>>(
                                jsonArray,
                                object : TypeToken<ArrayList<CartItem2>?>() {}.type
                            )
                        )
                    if (cartItemList.isNotEmpty()) {
                        cartViewModel!!.processItems(-1, cartItemList)
                    }
                }
            }
        } else if (resultCode == RESULT_OK && (requestCode == 345 || requestCode == 123 ||
                    requestCode == 567) && data!!.hasExtra("shipping_address")
        ) {
            // result from an address screen with the address to be selected
            interactionLocation = if (data.hasExtra("address_interaction_location"))
                // An explicit location extra wins. Otherwise the code decides it: 123 gives
                // addNewAddress, 345 gives savedAddress and 567 gives cartPage.
                data.getStringExtra("address_interaction_location")
            else when (requestCode) {
                    123 -> "addNewAddress"
                    345 -> "savedAddress"
                    else -> "cartPage"
                }

            // Both flags are set as soon as such a result arrives, even if the address it carries
            // is null.
            shippingResultReceived = true
            shippingSelected = true
            if (data.hasExtra("shipping_address") &&
                data.getParcelableExtra<Parcelable?>("shipping_address") != null
            ) {
                // Guests set the address directly, while registered users go through
                // changeShippingAddress. If the address is null, only a guest gets the
                // saved-payment event, with the same code-to-location mapping as above.
                if (User.getInstance(context).isGuestUser()) {
                    cartViewModel!!.setShippingAddress(
                        data.getParcelableExtra<ShippingAddress?>(
                            "shipping_address"
                        )
                    )
                } else {
                    val address =
                        data.getParcelableExtra<ShippingAddress?>("shipping_address")
                    cartViewModel!!.changeShippingAddress(address)
                }
            } else if (User.getInstance(context).isGuestUser()) {
                trackSavedPayment(
                    when (requestCode) {
                        123 -> "addNewAddress"
                        345 -> "savedAddress"
                        else -> "cartPage"
                    }
                )
            }
        } else if (resultCode == RESULT_OK && requestCode == 123 && data!!.hasExtra("address_ids")) {
            // Call address API for reset
            addressViewModel!!.loadAddresses()
        } else if (resultCode == RESULT_CANCELED && activity != null) {
            // go upward navigation first, if that is not possible then go back press
            if (cartViewModel != null &&
                !cartViewModel!!.isCheckoutLocked() &&
                !getNavController().navigateUp()
            ) {
                // Runs only when the cart model exists, checkout is not locked and navigateUp
                // finds nothing to pop. If the model is null or checkout is locked, navigateUp is
                // not even tried.
                requireActivity().onBackPressed()
            }
        }
    }

    /**
     * Checks the host context, not the parameter, and fails fast when it does not implement
     * CartViewCallbacks, so later host calls can rely on it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (this.context !is CartViewCallbacks) {
            throw RuntimeException("Host activity must implement CartFragmentHost")
        }
        cartFragmentHost = this.context as CartViewCallbacks
    }

    /**
     * Removes any pending scroll so it cannot run against a destroyed view.
     */
    override fun onDestroyView() {
        if (binding != null) {
            binding?.recyclerView?.removeCallbacks(scrollRunnable)
        }
        super.onDestroyView()
    }

    /**
     * After this, setHostLoading does nothing because the host is null.
     */
    override fun onDetach() {
        cartFragmentHost = null
        super.onDetach()
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so all of them are dropped when the view is
     * destroyed and added again on re-creation.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        checkoutWidgetNotLast = !EddConfig.checkoutWidgetAtLast()
        // This model is scoped to the fragment, unlike the cart event model below, which is scoped
        // to the activity.
        addressViewModel = ViewModelProvider(this)[AddressViewModelImpl::class.java]
        addressViewModel!!.getAddressList().observe(
            viewLifecycleOwner,
            AddressFragmentObserver(
                this,
                0
            )
        )
        addressViewModel!!.getSaveResult().observe(
            viewLifecycleOwner,
            AddressFragmentObserver(
                this,
                1
            )
        )
        addressViewModel!!.getLoadingState().observe(
            viewLifecycleOwner,
            AddressFragmentObserver(
                this,
                2
            )
        )
        addressViewModel!!.getSelectedAddress().observe(
            viewLifecycleOwner,
            AddressFragmentObserver(
                this,
                3
            )
        )
        // No saved address (the list's empty state): kind 3 opens the add form, as for an empty list.
        addressViewModel!!.getErrorState().observe(viewLifecycleOwner) {
            if ((it as Event<*>).consume() != null) AddressFragmentObserver(this, 3).onChanged(null)
        }

        //Cart and wallet Observations
        cartViewModel = CartViewModels().getCartViewModel(requireActivity())
        cartViewModel!!.bannerState.observe(
            viewLifecycleOwner,
            AddressFragmentObserver(
                this,
                4
            )
        )
        cartViewModel!!.addressEddState.observe(
            viewLifecycleOwner,
            AddressFragmentObserver(
                this,
                5
            )
        )
        cartViewModel!!.stateLiveData.observe(
            viewLifecycleOwner,
            AddressFragmentObserver(
                this,
                6
            )
        )
        cartViewModel!!.loadingState.observe(
            viewLifecycleOwner,
            AddressFragmentObserver(
                this,
                7
            )
        )
        // The back event (kind 8) has no source that is ever set; bannerState holds kind 4's Triple.
        cartViewModel!!.priceMisMatchLiveData.observe(
            viewLifecycleOwner,
            AddressFragmentObserver(
                this,
                8
            )
        )
        cartViewModel!!.recommendationState.observe(
            viewLifecycleOwner,
            AddressFragmentObserver(
                this,
                9
            )
        )
        // An activity-scoped model is shared by every fragment of the same activity that asks for
        // it.
        val messageProvider = ViewModelProvider(
            requireActivity()
        )[CartEventsViewModel::class.java] as CartMessageViewModel
        messageProvider.progressLiveData.observe(
            viewLifecycleOwner,
            AddressFragmentObserver(
                this,
                10
            )
        )
        // The adapter gets two separate AddressPriceBreakUpListener instances, one for price
        // breakup and one for edd. Address actions come back to this fragment through
        // onAddressSelected and onChangeAddress.
        cartAdapter = CartItemAdapter(viewLifecycleOwner)
        cartAdapter?.apply {
            useCollapsibleSummary = true
            paymentBreakUpListener = AddressPriceBreakUpListener(this@AddressFragment)
            paymentBreakUpCallback = DispatchingCallback(16)
            addressListener = this@AddressFragment
            eddListener = AddressPriceBreakUpListener(this@AddressFragment)
            cartListener = AddressEddToggleListener(this@AddressFragment)
        }
        // Needs inflateInto to have run first; binding is null otherwise.
        binding!!.setAdapter(cartAdapter)
        if (cartViewModel != null && cartViewModel!!.cartState != null) {
            // cartState holds a Triple whose second value is the CartResponse2. With no response
            // yet, no page-load or saved-payment event is sent.
            val response = cartViewModel!!.cartState.value as Triple<*, *, *>?
            if (response != null && response.second != null) {
                val cartResponse = response.second as CartResponse2
                val pageData = PageLoadPojo()
                pageData.pageName = "payment_page1"
                pageData.pageType = "cart"
                val commonTracker = TrackerProvider.getTracker()
                if (commonTracker != null) {
                    (commonTracker as CommonAnalyticsTracker).trackPageLoadWithCart(pageData, cartResponse, 0)
                }
                if (cartResponse.getAddressDto() != null) {
                    // A cart that already has an address logs the saved-payment view with location
                    // cartPage.
                    trackSavedPayment("cartPage")
                }
            }
        }
        if (arguments != null && arguments!!.containsKey("address_list_from_ec") &&
            arguments!!.getBoolean("address_list_from_ec")
        ) {
            // When opened with this flag, the address list starts at once with an empty item list
            // under code 345, so its result takes the savedAddress path.
            startActivityForResult(
                ScreenRouter.createAddressListWithItemsIntent(
                    activity, ArrayList<Any>(),
                    cartViewModel!!.payableAmount,
                    EventTracker.PageType.CheckoutAddress,
                    hasCartQuantityUpdate()
                ), 345
            )
        }
        // The host is told the view is ready only after all observers and the adapter are in
        // place.
        if (cartFragmentHost != null) {
            cartFragmentHost!!.onViewReady()
        }
    }

    /**
     * Returns an empty string when there are no arguments or the key is missing.
     */
    fun getExtraMessage(): String {
        if (arguments != null) {
            return arguments!!.getString("extra_message", "")
        }
        return ""
    }

    /**
     * Shared by the observers and handleAddressResult; any non-LoadingState content is ignored.
     */
    fun handleLoadingState(event: Event<*>) {
        // Returns without doing anything if the event was already handled or holds null.
        // CartChangeObserver also posts Event(true) here once a cart is rebuilt: only loading states count.
        val loadingState = (event.contentIfNotHandled ?: return) as? LoadingState ?: return
        when (loadingState) {
            LoadingState.LOADING_COMPLETE -> {
                setHostLoading(true)
                onComplete()
            }

            LoadingState.LOADING -> {
                setHostLoading(false)
                onStart2()
            }

            // A failure always clears host loading. An error that asks to show over content gets
            // the fallback error view; otherwise showError is called, even with a null error.
            LoadingState.LOADING_FAILED -> {
                onComplete()
                val error = loadingState.error
                if (error != null && error.showOverContent()) {
                    setHostLoading(false)
                    showFallbackError(error)
                } else {
                    setHostLoading(false)
                    showError(error)
                }
            }

            else -> {}
        }
    }

    /**
     * Passes the flag straight to the host. The handlers here pass true on completion and false
     * while loading or after a failure.
     */
    fun setHostLoading(loading: Boolean) {
        if (cartFragmentHost != null) {
            cartFragmentHost!!.showLoading(loading)
        }
    }

    /**
     * Opens the address list with the tapped address preselected and no error, under code 345.
     */
    override fun onAddressSelected(addressItem: AddressItem) {
        startActivityForResult(
            ScreenRouter.createAddressListIntent(
                activity, addressItem.addressId,
                null, cartViewModel!!.payableAmount, EventTracker.PageType.CheckoutAddress
            ), 345
        )
    }

    /**
     * Needs a non-null cart model whose state value is a Triple holding a non-null CartResponse2
     * as its second value. A null interaction location is sent as an empty string.
     */
    fun trackSavedPayment(interactionLocation: String?) {
        if (cartViewModel!!.cartState.value != null) {
            val cartResponse = (cartViewModel!!.cartState.value as Triple<*, *, *>).second as CartResponse2?
            val data = CartPageData.Factory.create(cartResponse!!, 0)
            val eventData = JSONObject()
            eventData.put("page", "savedPayment")
            eventData.put("page_type", "paymentPage")
            eventData.put("cart_product_count", data.productCount)
            eventData.put("cart_total_qty", data.totalQuantity)
            eventData.put("currency", "INR")
            eventData.put("cart_total", data.cartTotal)
            eventData.put("cart_subtotal", data.cartSubTotal)
            eventData.put("cart_value_bucket", data.valueBucket)
            eventData.put("cart_discount_applied", data.cartDiscount)
            eventData.put("interaction_location", interactionLocation ?: "")

            // Common properties are merged into the payload before the event is sent.
            MixpanelEvents.addCommonProperties(eventData)
            MixpanelEvents.sendEvent(
                "saved_payment_loads",
                eventData
            )
        }
    }

    /**
     * Opens the edit screen with the current address, mapped to a ShippingAddress, and the payable
     * amount under shipping_charges. It uses code 345, so the result is handled like a
     * saved-address pick.
     */
    override fun onChangeAddress() {
        val address = cartViewModel!!.address
        startActivityForResult(
            AppScreen.EditAddressScreenV2NewUX.getIntent(activity)
                .putExtras(ScreenRouter.createStepTrackerBundle())
                .putExtras(
                    Bundle().apply {
                        putParcelable("SHIPPING_ADDRESS", ShippingAddressMapper.toShippingAddress(address))
                        putDouble("shipping_charges", cartViewModel!!.payableAmount)
                    }
                )
                .putExtras(NdsBaseActivity.addPreviousPage(EventTracker.PageType.CheckoutAddress)),
            345
        )
    }

    /**
     * False when there are no arguments, the key is absent, or its value is false.
     */
    fun hasCartQuantityUpdate(): Boolean {
        return (arguments != null) &&
            (arguments!!.containsKey("cart_quantity_update")) &&
            (arguments!!.getBoolean("cart_quantity_update"))
    }
}
