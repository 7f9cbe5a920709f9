/*
 * Bottom sheet that shows one PDPOffer read from its arguments under "offer": the title, the
 * description, an optional validity line and a delta message styled from remote config.
 * onCreateView inflates the layout into binding, and onViewCreated fills it in. The delta message
 * depends on the config being enabled and on the offer status. For NON_APPLIED it shows the
 * offer's delta text with a config background and text color, and for APPLIED it shows a
 * configured success message with a check icon. Both close controls dismiss through
 * DismissClickListener. onCreate and onCreateView are final, so a subclass can only change
 * onViewCreated.
 */
package com.fsn.nds.app.modules.pdp.dialogs

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.DataBindingUtil
import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.fsn.nds.app.modules.pdp.adapter.ClickActionListener
import com.fsn.nds.app.objects.PDPOffer
import com.fsn.nds.app.utils.RemoteConfigs
import com.fsn.nds.databinding.LayoutBestPriceBottomsheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

@StabilityInferred(parameters = 0)
open class OfferDetailsDialog : BottomSheetDialogFragment() {
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.dialog_offer_details,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments, nothing is bound and the close controls are not wired.
        arguments?.let {
            val offer: PDPOffer? = it.getParcelable("offer")
            // With a missing offer, the texts keep their layout values, but the close controls are
            // still wired below.
            if (offer != null) {
                binding.txtTitle.text = offer.title
                binding.txtDescription.text = offer.description
                val validityText: String? = offer.expiryDetails?.validityText
                binding.txtValidity.text = validityText
                // Hidden when the validity text is null or empty, so an offer without expiry
                // details takes up no space.
                binding.txtValidity.visibility =
                    if (validityText == null || validityText.length == 0) View.GONE else View.VISIBLE

                val config = RemoteConfigs.getDeltaConfig()
                // When the feature is off, txtDeltaMsg keeps its layout visibility and gets no
                // click listener.
                if (config!!.enable) {
                    val status = offer.status
                    // Statuses other than NON_APPLIED and APPLIED leave the delta message
                    // untouched.
                    if (status == "NON_APPLIED") {
                        // Check if Text/Amount is valid
                        if ((offer.deltaAmount > 0 || offer.deltaQuantity > 0) &&
                            !offer.deltaTextModified
                                .isNullOrEmpty()
                        ) {

                            binding.txtDeltaMsg.visibility = View.VISIBLE
                            binding.txtDeltaMsg.text = offer.deltaTextModified

                            // Dynamic BG
                            AppUtils.parseColorOrNull(config.deltaOfferColor)?.let { color ->
                                val drawable = GradientDrawable()
                                // Reached only if the config color parsed; an unparsable color
                                // leaves the view's background as it was.
                                drawable.setShape(GradientDrawable.RECTANGLE)
                                drawable.setColor(color)
                                // The radius is in pixels, so the 4px corner looks smaller on
                                // denser screens.
                                drawable.setCornerRadius(4.0f)
                                binding.txtDeltaMsg.background = drawable
                            }

                            // Dynamic Text Color
                            AppUtils.parseColorOrNull(config.deltaOfferTextColor)?.let { color ->
                                binding.txtDeltaMsg.setTextColor(color)
                                // Slot 2 of the relative drawables is the end icon (start, top,
                                // end, bottom); if that slot is null, only the text is recolored.
                                val drawable =
                                    binding.txtDeltaMsg.compoundDrawablesRelative.getOrNull(2)
                                drawable?.setTint(
                                    color
                                )
                            }
                        } else {
                            binding.txtDeltaMsg.visibility = View.GONE
                        }
                        // Attached even when the message is hidden; ClickActionListener gets kind
                        // 4 and the offer.
                        binding.txtDeltaMsg.setOnClickListener(
                            ClickActionListener(4, this@OfferDetailsDialog, offer)
                        )
                    } else if (status == "APPLIED") {
                        // Show only if we've configured a success message
                        val successMsg = config.offerSuccessMessage
                        // TextUtils.isEmpty treats null and "" alike, so either one hides the
                        // message.
                        if (!TextUtils.isEmpty(successMsg)) {
                            binding.txtDeltaMsg.visibility = View.VISIBLE
                            binding.txtDeltaMsg.text = successMsg

                            // Dynamic success BG
                            AppUtils.parseColorOrNull(config.deltaOfferSuccessColor)?.let { color ->
                                val drawable = GradientDrawable()
                                drawable.setShape(GradientDrawable.RECTANGLE)
                                drawable.setColor(color)
                                drawable.setCornerRadius(4.0f)
                                binding.txtDeltaMsg.background = drawable
                            }

                            // Dynamic success text color
                            AppUtils.parseColorOrNull(config.deltaOfferSuccessTextColor)?.let { color ->
                                binding.txtDeltaMsg.setTextColor(color)
                            }
                            // Puts the check icon at the left; the 0s mean no top, right or bottom
                            // drawable.
                            binding.txtDeltaMsg.setCompoundDrawablesWithIntrinsicBounds(
                                R.drawable.ic_check_green_12,
                                0,
                                0,
                                0
                            )
                        } else {
                            binding.txtDeltaMsg.visibility = View.GONE
                        }
                    }
                }
            }
            // Both close controls dismiss the sheet; DismissClickListener treats kind 0 and 1 the
            // same.
            binding.imgClose.setOnClickListener(DismissClickListener(this, 0))
            binding.btnClose.setOnClickListener(DismissClickListener(this, 1))
        }
    }

    lateinit var binding : LayoutBestPriceBottomsheetBinding

    companion object {
        const val DEFAULT_FLAGS: Int = 0
    }
}
