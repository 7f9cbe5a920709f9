/*
 * Shows the cart's coupon list and connects it to the cart, coupon and auth view models. In
 * onViewCreated it obtains those view models, attaches the list adapter, and registers observers
 * whose CouponFragmentObserver kinds 0–3 handle coupon details, cart details, cart data and
 * applied-coupon events. It collects coupon navigation actions: Apply and Remove go to the cart
 * view model, and other actions go to ScreenRouter. A login sheet shown with request code 314
 * triggers a full refetch when it returns RESULT_OK. Fragment results keyed "open_offers_plp" open
 * the offer listing. A back callback registered in onAttach stays in place until navigateBack
 * removes it.
 */
package com.fsn.nds.app.modules.cart.v3.view.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.Navigation
import com.fsn.nds.R
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.analytics.pages.LoginLocation
import com.fsn.nds.app.analytics.pages.LoginLocationStore
import com.fsn.nds.app.modules.authentication.v2.view.dialogs.revampcontainer.LoginBottomSheetFactory
import com.fsn.nds.app.modules.authentication.v2.view.fragments.DispatchingObserver
import com.fsn.nds.app.modules.authentication.v2.viewmodel.AuthViewModelProvider
import com.fsn.nds.app.modules.authentication.v2.viewmodel.CouponDataSource
import com.fsn.nds.app.modules.cart.v3.coupon.model.Action
import com.fsn.nds.app.modules.cart.v3.coupon.model.Coupon
import com.fsn.nds.app.modules.cart.v3.coupon.view.CouponItemDecoration
import com.fsn.nds.app.modules.cart.v3.coupon.view.dialog.CouponAcknowledgementDialog
import com.fsn.nds.app.modules.cart.v3.coupon.view.adapter.CouponListAdapter
import com.fsn.nds.app.modules.cart.v3.coupon.viewmodel.CouponViewModelApi
import com.fsn.nds.app.modules.cart.v3.viewmodel.CartScreenViewModel
import com.fsn.nds.app.modules.cart.v3.viewmodel.CartViewModels
import com.fsn.nds.app.objects.RemoteConfig.CouponConfig
import com.fsn.nds.app.routes.ScreenRouter
import com.fsn.nds.app.utils.fragments.BaseNdsFragment
import com.fsn.nds.app.widgets.BaseView
import com.fsn.nds.databinding.CouponBinding
import kotlinx.coroutines.launch

class CouponFragment : BaseNdsFragment(), FragmentResultListener {
    /**
     * A fresh composite is created in each onViewCreated and disposed in onDestroyView, so each
     * view instance has its own.
     */
    var disposables15: io.reactivex.disposables.CompositeDisposable? = null
    /**
     * Both this and couponDetailsViewModel are fetched through CartViewModels with the activity as
     * argument, in onViewCreated.
     */
    lateinit var mainViewModel: CartScreenViewModel

    lateinit var binding: CouponBinding
    lateinit var couponDetailsViewModel: CouponViewModelApi
    /**
     * Set in onAttach and removed in navigateBack.
     */
    var backPressedCallback: CouponBackPressedCallback? = null
    var loaded = false
    /**
     * Nullable, so the post-login reload uses a safe call.
     */
    var authViewModel: CouponDataSource? = null
    /**
     * Starts from the cart's item count when the view is created.
     */
    var lastTotalItems = 0

    override fun getLayoutId() = R.layout.fragment_coupon_v2

    fun isBottomNavVisible() = false

    fun getPageType() = 0

    override fun getCurrentPage() = EventTracker.PageType.Coupon

    /**
     * binding is lateinit and read in onViewCreated and resizeCouponList, so any read before this
     * inflation throws. Passing true attaches the layout to contentView at once.
     */
    override fun inflateInto(inflater: LayoutInflater, baseView: BaseView, layoutId: Int) {
        binding = CouponBinding.inflate(inflater, baseView.contentView, true)
    }

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?) {}

    override fun hasToolbar() = false

    /**
     * Retry attaches a new observer to the LiveData that fetchCoupons returns.
     */
    override fun onRetryAction() = observeCouponDetails()

    override fun onBackPressed() = false

    override fun onMenuItemClicked(item: MenuItem) {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val callback = CouponBackPressedCallback(this)
        backPressedCallback = callback

        // The callback is bound to this fragment's lifecycle, so it stays registered until
        // navigateBack removes it or the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 314 is the request code the login sheet is shown with
        if (resultCode == Activity.RESULT_OK && requestCode == 314) {
            // Each successful login re-observes coupon details, refetches the cart and reloads the
            // auth view model's coupons.
            observeCouponDetails()
            mainViewModel.fetchCart()
            authViewModel?.loadCoupons()
        }
    }

    override fun onDestroyView() {
        // Disposed before super so the subscriptions of this view instance end together with it.
        disposables15?.dispose()
        super.onDestroyView()
    }

    fun isSwipeEnabled() = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        disposables15 = io.reactivex.disposables.CompositeDisposable()
        val cartViewModels = CartViewModels()
        // Must come before observeCouponDetails, which reads the lateinit couponDetailsViewModel.
        couponDetailsViewModel = cartViewModels.getCouponViewModel(requireActivity())
        mainViewModel = cartViewModels.getCartViewModel(requireActivity())
        // Taken when the view is created; CouponFragmentObserver updates it when the item count changes.
        lastTotalItems = mainViewModel.getTotalItems()

        authViewModel = AuthViewModelProvider().getAuthViewModel(requireActivity())
        observeCouponDetails()

        binding.applyButton.setOnClickListener(CouponActionClickListener(this@CouponFragment, 0))
        binding.couponList.addOnScrollListener(CouponScrollListener(this@CouponFragment))
        // Every action picked in the list goes to the coupon view model.
        val screenWidget: CouponListAdapter = CouponListAdapter { couponDetailsViewModel.action = it }
        val couponListAdapter = screenWidget
        // Uses the view's lifecycle, not the fragment's, so work bound to it ends with this view.
        couponListAdapter.lifecycleOwner = viewLifecycleOwner
        binding.setCouponAdapter(screenWidget)

        mainViewModel.apply {
            // Two observers share the same loading-state LiveData: the dispatching one receives
            // the fragment and the cart view model, and CouponLoadingObserver consumes each event.
            getLoadingState().observe(
                viewLifecycleOwner,
                DispatchingObserver(3, this@CouponFragment, this)
            )

            getLoadingState().observe(viewLifecycleOwner, CouponLoadingObserver())
            getCartDetails().observe(viewLifecycleOwner, CouponFragmentObserver(this@CouponFragment, 1))
        }
        // Kinds 1, 2 and 3 route cart details, cart data and the coupon-applied event to different
        // branches of the same observer class.
        mainViewModel.getCartLiveData().observe(viewLifecycleOwner, CouponFragmentObserver(this, 2))
        binding.couponList.addItemDecoration(CouponItemDecoration(requireContext()))
        binding.fallbackView.setActionListener(this)
        couponDetailsViewModel.couponAppliedEvent.observe(viewLifecycleOwner, CouponFragmentObserver(this, 3))

        // This uses the view's scope, so collection stops when the view is destroyed and a new
        // collector starts with the next view.
        viewLifecycleOwner.lifecycleScope.launch {
            couponDetailsViewModel.couponNav.collect {
                // Apply and Remove go to the cart view model as the cart's own coupon actions do
                // (CartActionHandler kind 1); the loading state observer then goes back or shows the error.
                when {
                    // With a coupon already applied, the user confirms the swap in the replace dialog.
                    it is Action.Apply && !TextUtils.isEmpty(mainViewModel.appliedCouponCode) ->
                        CouponAcknowledgementDialog.createRemoveApplyCoupon((it.coupon.discount ?: 0.0).toString(),
                            mainViewModel.appliedCouponCode, it.coupon.couponCode, it.source).show(childFragmentManager, "")
                    // Reached only when TextUtils.isEmpty reports no applied code, either null or
                    // "", so the coupon is applied directly without the replace dialog.
                    it is Action.Apply -> mainViewModel.applyCoupon(it.coupon.couponCode)
                    it is Action.Remove -> mainViewModel.removeCoupon()
                    else -> ScreenRouter.invoke(requireActivity(), it)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED; it is cancelled on stop and
            // restarted on start. Each collected value is discarded.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                couponDetailsViewModel.couponList.collect { }
            }
        }
        // Bound to viewLifecycleOwner, so the listener is cleared with the view and registered
        // again for the next one.
        parentFragmentManager.setFragmentResultListener("open_offers_plp", viewLifecycleOwner, this)
    }

    /**
     * The callback is removed first so that when navigateUp fails, the activity's back dispatch
     * cannot route into this fragment's callback again.
     */
    fun navigateBack() {
        backPressedCallback?.remove()

        when (view == null) {
            false -> if (!Navigation.findNavController(requireView()).navigateUp()) requireActivity().onBackPressed()
            else -> Unit
        }
    }

    fun resizeCouponList() {
        // Only when the remote config helper returns true does the list wrap its content and drop
        // its bottom constraint. Reassigning layoutParams makes the change take effect.
        if(CouponConfig.Helper.handleErrorFix()) {
            val couponListLayoutParams = binding.couponList.layoutParams as ConstraintLayout.LayoutParams
            couponListLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            couponListLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            binding.couponList.layoutParams = couponListLayoutParams
        }
    }

    /**
     * The target request code 314 is the one that onActivityResult checks before it reloads.
     */
    fun showLoginDialog(kCode: Int, authToken: String) {
        LoginLocationStore.lastLocation = LoginLocation(
            "cartPage",
            "login_from_coupon",
            null
        )
        val loginSheet = LoginBottomSheetFactory.createLoginSheet("coupon_list")
        loginSheet.setTargetFragment(this@CouponFragment, 314)
        loginSheet.show(parentFragmentManager, "")
    }

    fun observeCouponDetails() {
        couponDetailsViewModel.fetchCoupons().observe(
            viewLifecycleOwner,
            CouponFragmentObserver(this, 0)
        )
    }

    /**
     * The key is checked again ignoring case. Nothing happens when no Coupon is stored under
     * "result".
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        if (requestKey.equals("open_offers_plp", ignoreCase = true)) {
            val parcelable = result.getParcelable<Coupon>("result")
            // -1 when the sender put no position.
            val position = result.getInt("position", -1)
            if (parcelable != null) {
                val currentPageMeta = getCurrentPageMeta()
                MixpanelEvents.setCouponOffersNavigation(currentPageMeta, "coupons_page_widget_see_details")

                // A missing offerId is sent as 0. The navigation event is logged before the
                // activity starts, and the click event is logged after it.
                startActivity(
                    ScreenRouter.createCouponOfferListingIntent(
                    activity,
                    parcelable.offerId ?: 0,
                    false,
                    getCurrentPageMeta(),
                    previousPages,
                    "couponpage:BS"
                ))

                EventTracker.trackCouponEvent(
                    "coupon_shop_more_click",
                    parcelable,
                    position,
                    "couponpage:BS"
                )
            }
        }
    }
}
