package com.fsn.payments.expressCheckout.checkoutError

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import com.fsn.payments.R
import com.fsn.payments.databinding.ExpressErrorBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * The express checkout's error screen: a generic error offers a retry, an out-of-stock item an
 * update of the cart. The choice goes back to the screen that opened it as the "ERROR" fragment
 * result (RETRY or UPDATE_CART).
 */
@AndroidEntryPoint
class ExpressCheckoutErrorFragment : Hilt_ExpressCheckoutErrorFragment() {

    private var mBinding: ExpressErrorBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_error_express_checkout, container, false)
        return ExpressErrorBinding(null, root).apply { mBinding = this }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        val errorType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getSerializable(ERROR_TYPE, ExpressErrorType::class.java)
        } else {
            args.getSerializable(ERROR_TYPE) as? ExpressErrorType
        } ?: ExpressErrorType.GENERIC_ERROR
        // Keeps the height of the screen it replaces, so the sheet does not jump.
        val height = args.getInt(HEIGHT, 0)
        if (height > 0) view.minimumHeight = height
        mBinding?.setErrorType(errorType)
        mBinding?.executePendingBindings()
        mBinding?.retryButton?.setOnClickListener {
            val key = if (errorType == ExpressErrorType.GENERIC_ERROR) RETRY else UPDATE_CART
            setFragmentResult(ERROR, bundleOf(key to true))
            findNavController().popBackStack()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBinding = null
    }

    companion object {
        const val ERROR = "ERROR"
        const val RETRY = "RETRY"
        const val UPDATE_CART = "UPDATE_CART"
        private const val ERROR_TYPE = "errorType"
        private const val HEIGHT = "height"
    }
}
