/*
 * Price summary row built from a view binding: a fixed "You Pay" title above the price, plus an
 * info icon and a click callback when a discount applies. textSize is read from XML only by the
 * three-argument constructor; otherwise it stays 14. It takes effect on the price texts only when
 * setupPriceView is called.
 */
package com.fsn.nds.app.widgets

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.fsn.nds.ResourceIds
import com.fsn.nds.databinding.PriceSummaryBaseBinding

class PriceViewV2 : RelativeLayout {

    lateinit var binding: PriceSummaryBaseBinding
    private var finalPriceClickListener: FinalPriceClickListener? = null
    /**
     * Both constructors overwrite DEFAULT_INT with 14, so a newly built view starts at 14.
     */
    var textSize: Int = DEFAULT_INT

    constructor(context: Context?, attributeSet: AttributeSet?) : super(context, attributeSet) {
        this.textSize = 14// 14 is the default text size
        inflateLayout()
    }

    constructor(context: Context?, attributeSet: AttributeSet?, defStyle: Int) : super(context, attributeSet, defStyle) {
        this.textSize = 14// 14 is the default text size
        inflateLayout()
        if (attributeSet != null) {
            val typedArray: TypedArray? = context?.obtainStyledAttributes(attributeSet, ResourceIds.styleable.PriceView)
            // Reads the fourth entry of the PriceView styleable array as an integer, keeping 14
            // when that entry is absent or the context is null.
            textSize = typedArray?.getInt(3, 14) ?: 14
            typedArray?.recycle()
        }
    }

    private fun inflateLayout() {
        val layoutInflater = LayoutInflater.from(context)
        binding = PriceSummaryBaseBinding.inflate(layoutInflater, this, true)
    }

    fun setPriceText(price: String?, isDiscountApplied: Boolean) {
        binding.titleText.text = "You Pay"
        binding.subtitleText.text = price
        if (isDiscountApplied) {
            val drawable = ContextCompat.getDrawable(context, R.drawable.ic_information_16_text_secondary)
            // The listener field is read when the title is tapped, so a listener set after this
            // call still receives the click.
            binding.titleText.setOnClickListener { finalPriceClickListener?.onFinalPriceClicked() }
            binding.titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
            binding.titleText.compoundDrawablePadding = AppUtils.dpToPx(2)
        } else {
            // Without a discount, both the click handler and the icon are removed, so reusing the
            // view for a full price clears an earlier discount state.
            binding.titleText.setOnClickListener(null)
            binding.titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        }
    }

    /** Applies the configured text size to the price texts once they are set. */
    fun setupPriceView() {
        val size = textSize.toFloat()
        // Sizes are in sp; titleText is not resized and keeps its layout size.
        binding.subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
        binding.priceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
    }

    fun setFinalPriceClickListener(listener: FinalPriceClickListener) {
        finalPriceClickListener = listener
    }

    interface FinalPriceClickListener {
        fun onFinalPriceClicked()
    }

    companion object {
        const val DEFAULT_INT = 0
    }

}
