/*
 * Shows a bottom sheet with a product's best-price breakdown, built from a parcelable
 * BestPriceData passed in the arguments. onCreate reads the data, onCreateView inflates the
 * binding, and onViewCreated sizes the sheet and then fills the price texts and the offers list.
 * Because binding is lateinit and assigned in onCreateView, setSheetHeight works only after that
 * call. If no BestPriceData was supplied, the view is left exactly as inflated.
 */
package com.fsn.nds.app.modules.pdp.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.fsn.nds.app.modules.pdp.BestPriceData
import com.fsn.nds.app.modules.pdp.adapter.BestOffersAdapter
import com.fsn.nds.app.utils.TextSpanUtils
import com.fsn.nds.databinding.LayoutBestOfferDetailsBinding
import com.fsn.nds.extensions.formatDoubleAmount
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BestOfferDetailsDialog : BottomSheetDialogFragment() {
    lateinit var binding: LayoutBestOfferDetailsBinding
    var listener: PdpDialogListener? = null
    private var bestPriceData: BestPriceData? = null
    /**
     * Rewrites the height of the existing layout params and assigns them back, so the container is
     * measured again at the new height. The height is in pixels.
     */
    fun setSheetHeight(height: Int) {
        val cl = binding.container
        cl.layoutParams = cl.layoutParams.apply {
            this.height = height
        }
    }

    /**
     * Argument keys. BEST_PRICE_DATA holds the parcelable offer data, and MAX_HEIGHT holds an
     * optional pixel height for the sheet.
     */
    object Constants {
        const val BEST_PRICE_DATA = "BEST_PRICE_DATA"
        const val MAX_HEIGHT = "MAX_HEIGHT"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
        // If the arguments or the key are missing, bestPriceData stays null and onViewCreated
        // skips all rendering.
        arguments?.run {
            if (containsKey(Constants.BEST_PRICE_DATA)) {
                bestPriceData = getParcelable(Constants.BEST_PRICE_DATA)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LayoutBestOfferDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bestPriceData?.run {
            // getInt returns 0 for an absent key, and any value of 0 or below means no caller
            // height.
            val maxHeight = arguments?.getInt(Constants.MAX_HEIGHT) ?: 0
            val offers = bestOfferList
            // A caller-supplied height wins; otherwise the sheet is sized by the offer count
            if (maxHeight > 0 && maxHeight != binding.container.height) {
                setSheetHeight(maxHeight)
                // For example, a maxHeight of 1200 with a container height of 800 resizes the
                // sheet to 1200. A maxHeight equal to the current height falls through to
                // count-based sizing.
                if (offers.size > 3) {
                    binding.contentLayout.setPadding(0, 0, 0, AppUtils.dpToPx(100))
                }
            } else {
                // One coupon-type offer gets a 590dp minimum height, and more than three offers
                // take 90% of the screen (2000px gives 1800). Two or three offers, or a single
                // non-coupon offer, keep the inflated height.
                if (offers.size == 1 && offers[0].discountType.equals("coupon")) {
                    binding.container.minimumHeight = AppUtils.dpToPx(590)
                } else if (offers.size > 3) {
                    setSheetHeight((AppUtils.screenHeight * 0.9).toInt())
                    binding.contentLayout.setPadding(0, 0, 0, AppUtils.dpToPx(100))
                }
            }

            // A null sp (selling price) leaves only the rupee sign showing.
            val price = sp?.toDouble()?.formatDoubleAmount() ?: ""
            val rsPrice = "\u20b9%s".format(price)
            binding.priceText.text = rsPrice

            // The same bestOfferPrice feeds both this line and the large rupee figure below.
            val howToGetIt = getString(R.string.how_to_get_it_for)
                .format((bestOfferPrice).formatDoubleAmount())
            binding.howToGetText.text = howToGetIt

            val bestOfferPriceText = getString(R.string.rs_symbol)
                .format((bestOfferPrice).formatDoubleAmount())
            binding.rsPriceText.text = bestOfferPriceText

            val saveText = getString(R.string.save_upto)
                .format((bestOfferDiscount).formatDoubleAmount())
            binding.saveText.text = saveText

            val note = "%s %s".format(
                getString(R.string.please_note),
                getString(R.string.final_price_might_change)
            )
            // Passes the whole note together with its "please note" prefix and the "TEXT_MEDIUM"
            // key to TextSpanUtils, which sets the text on noteText.
            TextSpanUtils.applyFontSpan(
                binding.noteText.context,
                binding.noteText,
                note,
                this@BestOfferDetailsDialog.getString(R.string.please_note),
                "TEXT_MEDIUM"
            )

            val offersLayoutManager = LinearLayoutManager(
                this@BestOfferDetailsDialog.context,
                LinearLayoutManager.VERTICAL,
                false
            )
            binding.offersList.layoutManager = offersLayoutManager

            // Clicking an offer in the adapter dismisses the sheet. The adapter is tied to
            // viewLifecycleOwner, which follows the view's lifecycle rather than the fragment's.
            val offersAdapter =
                BestOffersAdapter(this@run.bestOfferList) { dismiss() }
            offersAdapter.lifecycleOwner = viewLifecycleOwner
            binding.offersList.adapter = offersAdapter
        }
    }

}
