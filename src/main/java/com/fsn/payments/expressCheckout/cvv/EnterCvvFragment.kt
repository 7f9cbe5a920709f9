/*
 * Shows a saved card so the user can enter its CVV for express checkout, then hands the CVV on to
 * the quick-pay flow. The card's view is owned by the grandparent bottom sheet, which this
 * fragment reaches through CardExpressCheckoutListener. This fragment moves that view into its own
 * container and asks the listener to focus the CVV field and to validate it. Clicks become intents
 * for EnterCvvViewModel, and the states it emits are observed. Success forwards the CVV to the
 * shared QuickPayViewModel and pops back. Error opens an error screen whose result is relayed to
 * ECCallbackSharedViewModel.
 */
package com.fsn.payments.expressCheckout.cvv

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.fsn.nykaa.swatch.infrastructure.extensions.showView
import com.fsn.payments.R
import com.fsn.payments.callbacks.analytics.mixpanel.PaymentsMixpanelTracker
import com.fsn.payments.callbacks.analytics.mixpanel.model.GenericEvent
import com.fsn.payments.databinding.CardBinding
import com.fsn.payments.databinding.QuickPayOtpBinding
import com.fsn.payments.expressCheckout.CardExpressCheckoutListener
import com.fsn.payments.expressCheckout.ECCallbackSharedViewModel
import com.fsn.payments.expressCheckout.ExpressCheckoutBottomSheet
import com.fsn.payments.expressCheckout.PaymentEvent
import com.fsn.payments.expressCheckout.checkoutError.ExpressErrorType
import com.fsn.payments.expressCheckout.quickPay.presentation.QuickPayViewModel
import com.fsn.payments.expressCheckout.quickPay.presentation.intent.ExpressCheckoutIntent
import com.fsn.payments.infrastructure.imageprovider.ImageProviderHolder
import com.fsn.payments.infrastructure.util.CommonUtils
import com.fsn.payments.infrastructure.util.RemoteConfigHelper
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import org.json.JSONObject

@AndroidEntryPoint
class EnterCvvFragment: Hilt_EnterCvvFragment() {

    private val mViewModel: EnterCvvViewModel by viewModels()
    private val sharedViewModel: ECCallbackSharedViewModel by activityViewModels()
    /**
     * Scoped to the grandparent ExpressCheckoutBottomSheet, so this instance is shared with that
     * sheet; the cast throws ClassCastException if the grandparent is another type.
     */
    private val mQuickPayViewModel: QuickPayViewModel by viewModels({requireParentFragment().parentFragment as ExpressCheckoutBottomSheet })
    private var mBinding: CardBinding? = null
    /**
     * Assigned in setSavedCardLayout, which onViewCreated calls before any other use of this
     * listener.
     */
    private lateinit var cardExpressCheckoutListener: CardExpressCheckoutListener
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates fragment_enter_cvv and keeps the binding in mBinding for the lifecycle
        // callbacks below.
        return QuickPayOtpBinding(null, inflater.inflate(R.layout.fragment_enter_cvv, container, false)).apply {
            mBinding = this
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the borrowed card view so it has no parent here and can be added to another
        // container later.
        mBinding?.contentContainer?.removeAllViews()
    }

    override fun onStop() {
        super.onStop()
        mBinding?.contentContainer?.let { CommonUtils.hideKeyboard(it) }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        PaymentsMixpanelTracker.track(GenericEvent("express_checkout_enter_cvv", JSONObject()))
        observeState()
        setSavedCardLayout()
        val args = EnterCvvFragmentArgs.fromBundle(requireArguments())
        mBinding?.titleText?.text = "${args.cardName} ${args.cardType}"
        mBinding?.subtitleText?.text = args.maskedCardNo
        mBinding?.iconImage?.let {
            context?.let { it1 ->
                (ImageProviderHolder.imageLoader)?.loadWithPlaceholder(
                    it,
                    args.cardImageUrl,
                    R.drawable.ic_square_placeholder,
                    R.drawable.ic_square_placeholder
                )
            }
        }

        mBinding?.actionButton?.setOnClickListener {
            // The CVV is checked by the listener that owns the card view, keyed by the card token;
            // nothing is submitted when it returns false.
            val isSavedView = cardExpressCheckoutListener.isValidCvvEntered(EnterCvvFragmentArgs.fromBundle(requireArguments()).token)
            if(isSavedView) {
                triggerIntent(
                    ExpressCvvIntent.SubmitCardDetails(""))
            }
        }
        cardExpressCheckoutListener.setFocusOnCvv(args.token)

        val cardView = cardExpressCheckoutListener.getCardView(args.token)
        // Open the keyboard once the card view has been laid out
        cardView?.post {
            // The safe cast yields null when the fragment has no context, and the toggle is then
            // skipped.
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
        }
    }


    /**
     * toIntOrNull passes null when the text is not a plain integer, for example an empty string.
     */
    private fun initiateCardPayment(cvv: String){
        triggerIntent(
            ExpressCheckoutIntent.OnProceedToPayNowWithCvv(
                cvv.toIntOrNull()
            ))
    }

    private fun setSavedCardLayout(){
        val args = EnterCvvFragmentArgs.fromBundle(requireArguments())
        var isCardAdded = false
        // Must run before any other use of cardExpressCheckoutListener in this fragment.
        cardExpressCheckoutListener = requireParentFragment().parentFragment as CardExpressCheckoutListener
        val tempCardView = cardExpressCheckoutListener.getCardView(args.token)
        // Move the saved card view from its current parent into this screen's container
        tempCardView?.apply {
            // A view can only be added to one parent, so it is removed from its old parent first;
            // without this, addView throws IllegalStateException.
            if (this.parent is ViewGroup) {
                val parentGroup = (this.parent as ViewGroup)
                if (parentGroup.childCount > 0)
                    parentGroup.removeView(this)
            }
            mBinding?.contentContainer?.addView(this)
            isCardAdded = true
        }

        if (!isCardAdded)
            mBinding?.contentContainer?.showView()

        // Sets the final visibility whatever showView did above: GONE when no CVV is needed.
        mBinding?.contentContainer?.visibility =
            if(isCvvRequired()) View.VISIBLE else View.GONE
        cardExpressCheckoutListener.consumePaymentCreationApiResponse(args.token)

    }

    private fun isCvvRequired(): Boolean {
        // With CVV-less payment off, a CVV is always required. With it on, the nav argument
        // isCvvRequire decides: false gives false, true gives true.
        if (RemoteConfigHelper.isCvvLessPaymentEnabled().not()) return true
        return !(RemoteConfigHelper.isCvvLessPaymentEnabled() && EnterCvvFragmentArgs.fromBundle(requireArguments()).isCvvRequire.not())
    }

    /**
     * Both overloads launch in lifecycleScope, so a pending call is cancelled when the fragment is
     * destroyed. This one goes to EnterCvvViewModel and the next to QuickPayViewModel.
     */
    private fun triggerIntent(intent: ExpressCvvIntent) = lifecycleScope.launch {
        mViewModel.triggerIntent(intent)
    }
    private fun triggerIntent(intent: ExpressCheckoutIntent) = lifecycleScope.launch {
        mQuickPayViewModel.triggerIntent(intent)
    }

    /**
     * Observed with viewLifecycleOwner so it stops with the view; null states and states other
     * than OnError and OnSuccess are ignored.
     */
    private fun observeState() = mViewModel.observeState().observe(viewLifecycleOwner) {
        it?.let {
             when(it){
                 is ExpressCvvState.OnError -> {
                     redirectToErrorFragment()
                 }
                 is ExpressCvvState.OnSuccess -> {
                     initiateCardPayment(it.cvv)
                     popBackStack(0)
                 }
                 else -> Unit
             }
        }
    }

    private fun redirectToErrorFragment() {

     // Registered before navigating so the error screen's "ERROR" result reaches this fragment. It
     // is cleared on first delivery, so it fires once. RETRY wins over UPDATE_CART, and a bundle
     // with neither flag sends no event.
     setFragmentResultListener("ERROR") { _, bundle ->
        clearFragmentResultListener("ERROR")
            if (bundle.getBoolean("RETRY",false)){
                sharedViewModel.sendEvent(PaymentEvent.RetryPayment)
            }else if (bundle.getBoolean("UPDATE_CART",false)){
                sharedViewModel.sendEvent(PaymentEvent.UpdateCart)
            }
        }
        // Passes the current root height, or 0 when the binding is null.
        findNavController().navigate(EnterCvvFragmentDirections.actionEnterCvvFragmentToErrorFragment(ExpressErrorType.GENERIC_ERROR, mBinding?.root?.height ?: 0))

    }

    private fun checkOrderStatus() {
        popBackStack(ORDER_STATUS)
    }
    private fun popBackStack(action: Int) {
        // The action is stored in the previous entry's saved state before popping so that
        // destination can read it. With no previous entry nothing is stored, but the pop still
        // happens.
        findNavController().previousBackStackEntry?.savedStateHandle?.set(ORDER_ACTION, action)
        findNavController().popBackStack()
    }

    /**
     * ORDER_ACTION is the saved-state key that popBackStack writes its action code under.
     */
    companion object{
        const val ORDER_ACTION = "order_action"
        const val ORDER_STATUS = 1
        const val ORDER_CREATE_FAIL = 2
    }
}
