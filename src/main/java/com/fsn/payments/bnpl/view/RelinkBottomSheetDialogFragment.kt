/*
 * Bottom sheet offering to relink and pay. The Relink button calls the onConfirm of a callback
 * assigned by the caller and then dismisses the sheet, while the cancel label only dismisses it.
 * All visible text comes from PaymentLanguageHelper when the view is created, and the heading and
 * the cancel label get the bold typeface.
 */
package com.fsn.payments.bnpl.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.fsn.payments.PaymentLanguageHelper
import com.fsn.payments.R
import com.fsn.payments.databinding.RelinkBinding
import com.fsn.payments.infrastructure.util.CommonUtils
import com.fsn.payments.utils.setOnClickAction
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

internal class RelinkBottomSheetDialogFragment : BottomSheetDialogFragment() {

    companion object

    /**
     * The host sets this before the sheet is used; if it is left null, the Relink button only
     * dismisses. It is cleared in onDestroy along with binding.
     */
    var callback: ConfirmCallback? = null
    private var binding: RelinkBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToRoot false; the fragment framework attaches the returned root
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_relinkin_bottom_sheet, container, false)
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
        callback = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding is non-null here because onCreateView assigned it just before this callback
        // runs.
        binding!!.btnRelinkAndPay.setOnClickAction {
            // onConfirm runs before the dismiss, while the sheet is still showing.
            callback?.onConfirm()
            dialog?.dismiss()
        }
        binding!!.tvRelinkCancel.setOnClickAction {
            dialog?.dismiss()
        }
        // Looked up once and shared by the heading and the cancel label.
        val boldFont = CommonUtils.getTypefaceWithFontIndex(context, R.integer.bold)
        binding!!.relinkHeading.run {
            text = PaymentLanguageHelper.getStringFromResourceId(
                context,
                R.string.payment_relink_and_pay_heading_text
            )
            typeface = boldFont
        }

        binding!!.relinkDescription.text = PaymentLanguageHelper.getStringFromResourceId(
            context,
            R.string.payment_relink_and_pay_description_text
        )

        binding!!.btnRelinkAndPay.text = PaymentLanguageHelper.getStringFromResourceId(
            context,
            R.string.payment_relink_and_pay_button_text
        )

        binding!!.tvRelinkCancel.text = PaymentLanguageHelper.getStringFromResourceId(context, R.string.payment_cancel)

        binding!!.tvRelinkCancel.run {
            text = PaymentLanguageHelper.getStringFromResourceId(context, R.string.payment_cancel)
            typeface = boldFont
        }
    }

}
