/*
 * A bottom sheet that shows the steps for paying by UPI, along with a button that acknowledges
 * them. setupDialog inflates the layout by hand and checks that each required child exists before
 * it builds the binding. It then sets the title, the step texts and the button label through
 * PaymentLanguageHelper, and routes button clicks to a DispatchClickListener. onStart opens the
 * sheet fully expanded and turns off the collapsed state. Any missing view stops setup with an
 * exception that names that view.
 */
package com.fsn.payments.widget_v2

import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.fsn.payments.PaymentLanguageHelper
import com.fsn.payments.R
import com.fsn.payments.databinding.PayBarBinding
import com.fsn.payments.databinding.UpiInfoSheetBinding
import com.fsn.payments.main.viewholder.DispatchClickListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class UpiInfoBottomSheet : BottomSheetDialogFragment() {
    /**
     * Stays null until setupDialog finds every required view.
     */
    var binding: UpiInfoSheetBinding? = null

    override fun onStart() {
        super.onStart()
        (dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
        (dialog as BottomSheetDialog).behavior.skipCollapsed = true
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        // Inflated with no parent, so the root is built standalone and then passed to the dialog
        // as its content.
        val view: View = layoutInflater
            .inflate(
                R.layout.upi_info_sheet,
                null,
                false,
            )
        // id always holds the view currently being checked, so the exception below names the first
        // missing one. For example, if imageView3 is absent, id is R.id.imageView3 when control
        // falls through.
        var id: Int = R.id.divider5
        // The divider and the two images are only checked for presence and are not kept in the
        // binding.
        if (ViewBindings.findChildViewById<View>(view, id) != null) {
            id = R.id.imageView2
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) != null) {
                id = R.id.imageView3
                if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) != null) {
                    id = R.id.linearLayoutPayButtonV2
                    val ch: View? = ViewBindings.findChildViewById(view, id)
                    if (ch != null) {
                        // The pay bar is an included layout, so it gets its own nested binding.
                        val payBarBinding: PayBarBinding = PayBarBinding.bind(ch)
                        id = R.id.textViewStepOne
                        val ch1: AppCompatTextView? = ViewBindings.findChildViewById(view, id)
                        if (ch1 != null) {
                            id = R.id.textViewStepThree
                            val ch2: AppCompatTextView? = ViewBindings.findChildViewById(view, id)
                            if (ch2 != null) {
                                id = R.id.textViewStepTwo
                                val ch3: TextView? = ViewBindings.findChildViewById(view, id)
                                if (ch3 != null) {
                                    id = R.id.textViewTitle
                                    val ch4: AppCompatTextView? = ViewBindings.findChildViewById(view, id)
                                    if (ch4 != null) {
                                        // The cast requires the layout's root to be a
                                        // ConstraintLayout.
                                        val layout: ConstraintLayout = view as ConstraintLayout
                                        this.binding = UpiInfoSheetBinding(
                                            layout,
                                            payBarBinding,
                                            ch1,
                                            ch2,
                                            ch3,
                                            ch4,
                                        )
                                        // The content is set before the texts, but the order does
                                        // not matter because the same view objects are updated.
                                        dialog.setContentView(layout)
                                        val upiInfoSheetBinding = this.binding!!
                                        upiInfoSheetBinding.textViewTitle.setText(
                                            PaymentLanguageHelper.getStringFromResourceId(
                                                context,
                                                R.string.payment_upi_info_title,
                                            ),
                                        )
                                        upiInfoSheetBinding.textViewStepOne.text =
                                            PaymentLanguageHelper.getStringFromResourceId(
                                                context,
                                                R.string.payment_upi_info_step1,
                                            )
                                        upiInfoSheetBinding.textViewStepTwo.text =
                                            PaymentLanguageHelper.getStringFromResourceId(
                                                context,
                                                R.string.payment_upi_info_step2,
                                            )
                                        upiInfoSheetBinding.textViewStepThree.text =
                                            PaymentLanguageHelper.getStringFromResourceId(
                                                context,
                                                R.string.payment_upi_info_step3,
                                            )
                                        this.binding!!.linearLayoutPayButtonV2.payText.text =
                                            PaymentLanguageHelper.getStringFromResourceId(
                                                context,
                                                R.string.payment_got_it,
                                            )
                                        // Clicks on the whole pay bar go to DispatchClickListener
                                        // with this fragment and code 10, and the handling happens
                                        // there.
                                        this.binding!!.linearLayoutPayButtonV2.root.setOnClickListener(
                                            DispatchClickListener(
                                                this,
                                                10,
                                            ),
                                        )
                                        // Returning here skips the exception, which is reached
                                        // only when some lookup failed.
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full resource name of the missing id.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )
    }

    override fun getTheme(): Int {
        return R.style.PaymentCustomBottomSheetDialog
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
