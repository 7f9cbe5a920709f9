/*
 * Adds a new address. On save, a guest's address goes to the shared cart view model, while a
 * signed-in user's goes through submitAddress. onViewCreated wires AddAddressObserver instances to
 * the coupon, cart and import view models. For signed-in users with import enabled, it also loads
 * import data on the IO dispatcher. A true import loading event then posts
 * ImportSheetSetupFunction after one second, which shows the import bottom sheet and can launch
 * the import list through startActivityLauncher. Order and cart loading events both funnel into
 * handleLoadingEvent.
 */
package com.fsn.nds.app.modules.address.v3.view.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import butterknife.OnClick
import com.fsn.nds.app.events.Event
import com.fsn.nds.app.modules.address.importaddress.presentation.importbottomsheet.ImportAddressListViewModel
import com.fsn.nds.app.modules.cart.v3.coupon.view.dialog.CouponAcknowledgementDialog
import com.fsn.nds.app.modules.cart.v3.viewmodel.CartScreenViewModel
import com.fsn.nds.app.modules.cart.v3.viewmodel.CartViewModels
import com.fsn.nds.app.objects.User
import com.fsn.nds.app.objects.ViewModels.LoadingState
import com.fsn.nds.app.utils.RemoteConfigs
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AddAddressV2Fragment : HiltBaseFragment() {

    private var cartScreenViewModel: CartScreenViewModel? = null
    var startActivityLauncher: ActivityResultLauncher<Intent>? = null

    @OnClick
    override fun onSaveAddress() {
        // When validation fails nothing is saved, and buildShippingAddress is not called.
        if (validateFields()) {
            if (User.getInstance(context).isGuestUser()) {
                cartScreenViewModel?.setShippingAddress(buildShippingAddress())
            } else {
                submitAddress(buildShippingAddress())
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cartScreenViewModel = CartViewModels().getCartViewModel(requireActivity())

        // The coupon-applied observer is registered only when the fragment has arguments. The
        // bag-update dialog is shown only when "cart_quantity_update" is true.
        arguments?.let {
            if (it.containsKey("cart_quantity_update") && it.getBoolean("cart_quantity_update")) {
                CouponAcknowledgementDialog.Factory.create(CouponAcknowledgementDialog.DialogState.BAG_UPDATE, "checkoutPage").show(parentFragmentManager, null)
            }

            CartViewModels().getCouponViewModel(requireActivity()).couponAppliedEvent.observe(viewLifecycleOwner, AddAddressObserver(this, 0))
        }

        cartScreenViewModel?.orderState?.observe(viewLifecycleOwner, AddAddressObserver(this, 1))
        // Guests never get address import, whatever the remote config says.
        val shouldImportAddress = if (User.getInstance(requireContext()).isGuestUser()) {
            false
        } else {
            // import is offered only when remote config enables it for the add/edit address page
            val addressImportConfig = RemoteConfigs.getAppConfig()?.addressImportConfig
            addressImportConfig != null &&
                true == addressImportConfig.isEnabled &&
                true == addressImportConfig.enabledOnAddEditAddressPage
        }
        if (shouldImportAddress) {
            importAddressViewModel.run {
                // The load runs in the view model's own scope on the IO dispatcher, not in the
                // view's lifecycle.
                viewModelScope.launch(dispatcherProvider.ioDispatcher()) {
                    loadImportAddressDataStore()
                }
            }
        }
        // This is observed even when import is disabled, so the sheet is posted only if the view
        // model emits true.
        importAddressViewModel.loading.observe(viewLifecycleOwner, AddAddressObserver(this, 4))
    }

    /**
     * Scoped to this fragment through viewModels(), unlike the activity-level cart and coupon
     * models.
     */
    private val importAddressViewModel: ImportAddressListViewModel by viewModels()
    /**
     * Built on the main looper, so posted runnables run on the UI thread.
     */
    val handler: Handler? by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Built lazily once, so every delayed post reuses the same ImportSheetSetupFunction.
     */
    val setUpImportSheetAction: () -> Unit by lazy {
        ImportSheetSetupFunction(this)
    }

    /**
     * Fetches the cart and observes its state. The cart observer finishes the activity once the
     * response has an address, and the loading observer feeds handleLoadingEvent.
     */
    override fun updateCart() {
        cartScreenViewModel?.run {
            fetchCart()
            cartState.observe(viewLifecycleOwner, AddAddressObserver(this@AddAddressV2Fragment, 2))
            loadingState.observe(viewLifecycleOwner, AddAddressObserver(this@AddAddressV2Fragment, 3))
        }
    }

    fun handleLoadingEvent(event: Event<*>) {
        // Each event is consumed once. Already handled or null content returns without changes.
        val state = event.contentIfNotHandled as LoadingState? ?: return
        when (state) {
            LoadingState.LOADING -> showLoading()
            LoadingState.LOADING_COMPLETE -> {
                onComplete()
                // A completed load hides the loading view and returns a null address result.
                returnAddressResult(null)
            }

            LoadingState.LOADING_FAILED -> {
                onComplete()

                // Errors that ask to be shown over content get the fallback error view. All
                // others, including a null error, go to showError.
                val exception = state.error
                if (exception?.showOverContent() == true) {
                    onComplete()
                    showFallbackError(exception)
                } else {
                    showError(exception)
                }
            }

            else -> {}
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered in onAttach against the activity's result registry. ImportSheetSetupFunction
        // uses it to open the import list.
        startActivityLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            requireActivity().activityResultRegistry
        ) {
        }
    }

    override fun onDestroyView() {
        // drops the pending delayed import sheet setup posted on this handler
        handler?.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }
}
