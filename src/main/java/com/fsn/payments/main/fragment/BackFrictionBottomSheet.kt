/*
 * A bottom sheet that asks the user whether to continue or cancel and reports the choice to an
 * optional listener. newInstance puts the BackFrictionData into the fragment arguments, and
 * setClickListener attaches the listener. onCreateView inflates the layout, checks that every
 * required child view exists and builds the binding. onViewCreated then reads the arguments, wires
 * both buttons and fills in the savings description. Each button tracks a Mixpanel event, notifies
 * the listener if one is set, and dismisses the sheet.
 */
package com.fsn.payments.main.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.fsn.payments.R
import com.fsn.payments.callbacks.analytics.mixpanel.PaymentsMixpanelTracker
import com.fsn.payments.callbacks.analytics.mixpanel.model.CheckoutBottomSheetClosed
import com.fsn.payments.callbacks.analytics.mixpanel.model.CheckoutBottomSheetLoad
import com.fsn.payments.callbacks.analytics.mixpanel.model.CheckoutBottomSheetProceed
import com.fsn.payments.databinding.BottomSheetBackFrictionBinding
import com.fsn.payments.infrastructure.util.BackFrictionClickListener
import com.fsn.payments.infrastructure.util.setBackFrictionBottomSheetDescription
import com.fsn.payments.model.BackFrictionData
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BackFrictionBottomSheet : BottomSheetDialogFragment()

{

    /**
     * Assigned only in onCreateView, so any use before the view is created throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: BottomSheetBackFrictionBinding
    /**
     * Not stored in the arguments, so after the fragment is recreated it stays null until
     * setClickListener is called again. While it is null, the buttons still track events and
     * dismiss the sheet.
     */
    private var clickListener: BackFrictionClickListener? = null

    companion object {
        const val TAG = "back_friction_bottom_sheet"
        private const val BACK_FRICTION_DATA = "back_friction_data"

        @JvmStatic
        fun newInstance(
            data: BackFrictionData
        ): BackFrictionBottomSheet {
            // Storing the data in the arguments Bundle, rather than in a field, lets it survive
            // recreation of the fragment. The data type must be Parcelable for putParcelable.
            val bottomSheet = BackFrictionBottomSheet()
            val args = Bundle()
            args.putParcelable(BACK_FRICTION_DATA, data)
            bottomSheet.setArguments(args)
            return bottomSheet
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, before the dialog is built, so the custom theme applies to the dialog
        // window.
        setStyle(
            STYLE_NORMAL,
            R.style.CustomBottomSheetDialogTheme
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_payment_back_friction, container, false)
        // Id of the view being looked up, reported if it is missing
        var missingViewId = R.id.btnContinue
        val btnContinue = ViewBindings.findChildViewById<TextView>(root, missingViewId)
        if (btnContinue != null) {
            missingViewId = R.id.ivIcon
            if (ViewBindings.findChildViewById<AppCompatImageView>(root, missingViewId) != null) {
                missingViewId = R.id.tvCancel
                val tvCancel = ViewBindings.findChildViewById<Button>(root, missingViewId)
                if (tvCancel != null) {
                    missingViewId = R.id.tvDescription
                    val tvDescription = ViewBindings.findChildViewById<AppCompatTextView>(root, missingViewId)
                    if (tvDescription != null) {
                        missingViewId = R.id.tvTitle
                        if (ViewBindings.findChildViewById<AppCompatTextView>(root, missingViewId) != null) {
                            // The layout root must be a ConstraintLayout; any other root type
                            // throws ClassCastException here.
                            val layout = root as ConstraintLayout
                            binding = BottomSheetBackFrictionBinding(layout, btnContinue, tvCancel, tvDescription)
                            return layout
                        }
                    }
                }
            }
        }
        // Reached only when one of the five lookups above returned null.
        throw NullPointerException(
            "Missing required view with ID: ".plus(root.resources.getResourceName(missingViewId))
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tracked each time the view is created, including after the fragment is recreated.
        PaymentsMixpanelTracker.track(CheckoutBottomSheetLoad())

        // Back presses and outside taps no longer dismiss the sheet, so the two buttons are the
        // only way to close it.
        isCancelable = false


        // Null when no arguments were set; in that case the description is left as the layout
        // defines it.
        val backFrictionList: BackFrictionData? = arguments?.getParcelable(BACK_FRICTION_DATA)

        binding.btnContinue.setOnClickListener {
            PaymentsMixpanelTracker.track(CheckoutBottomSheetProceed())
            // isCrossIcon = false marks the continue path for the listener, and the cancel button
            // below passes true.
            clickListener?.onButtonClicked(isCrossIcon = false)
            dismiss()
        }
        binding.tvCancel.setOnClickListener {
            PaymentsMixpanelTracker.track(CheckoutBottomSheetClosed())
            clickListener?.onButtonClicked(isCrossIcon = true)
            dismiss()
        }

        // The description is replaced only when both the data and its savings value are non-null.
        backFrictionList?.let {
            // savings is passed twice: it is formatted into the description string, and it is also
            // given as boldStartPosition, along with the positive colour, to the helper.
            it.savings?.let { savings ->
                binding.tvDescription.setBackFrictionBottomSheetDescription(
                    string = getString(
                        R.string.payment_back_friction_sheet_description,
                        savings
                    ),
                    boldStartPosition = savings,
                    color = ContextCompat.getColor(
                        requireContext(),
                        R.color.payment_color_light_positive
                    ),
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * Replaces any earlier listener. It returns the same sheet so it can be chained after
     * newInstance.
     */
    fun setClickListener(clickListener: BackFrictionClickListener): BackFrictionBottomSheet {
        this.clickListener = clickListener
        return this
    }


}
