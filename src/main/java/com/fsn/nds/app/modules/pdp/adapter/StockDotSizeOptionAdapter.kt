/*
 * Lists size options, each row showing the size name with a stock dot and label: sold out in grey,
 * or a red count of units left. Binding reads the selection state kept by SizeOptionAdapter,
 * position for the current choice and previousPosition for the last, and both drive the dot
 * animation. Taps on a row's container go through ClickActionListener with type 3. A one-item list
 * is forced selected and reported to the listener on bind.
 */
package com.fsn.nds.app.modules.pdp.adapter

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.fsn.nds.R
import com.fsn.nds.app.objects.Product
import com.fsn.nds.databinding.FrameImageBindingBase

class StockDotSizeOptionAdapter protected constructor() : SizeOptionAdapter(null) {

    override fun onBindViewHolder(holder: SizeViewHolder, position: Int) {
        if (holder is SizeOptionViewHolder) {
            // A single size is always the selection, so position is forced to index 0 before the
            // selected state is worked out.
            if (itemCount == 1) {
                this.position = DEFAULT_SELECTION
            }
            val isSelected = this.position == position
            val isPrevSelected = previousPosition == position
            val product = items[position] as Product?
            product?.apply {
                with(holder.binding) {
                    containerLayout.isSelected = isSelected
                    subtitleView.text = sizeName
                    val context = this@StockDotSizeOptionAdapter.context

                    // The label shows only on the selected row, while the dot is set visible on
                    // every sold-out or limited-stock row and then animated.
                    if (isOOS) {
                        titleView.apply {
                            text = context.getString(R.string.text_sold_out_small)
                            setTextColor(ContextCompat.getColor(context, R.color.dark_navy_blue_64))
                            visibility = if (isSelected) View.VISIBLE else View.GONE
                        }
                        imageView.apply {
                            visibility = View.VISIBLE
                            setColorFilter(ContextCompat.getColor(this.context, R.color.sold_out_dot_color))
                            animateDot(this, isSelected, isPrevSelected)
                        }

                    } else {
                        // For an item in stock with a count, 3 gives the label "3 left"; a count
                        // of 0 or less on an item not sold out hides both label and dot.
                        if (remainingStockQty > 0) {
                            titleView.apply {
                                text = "$remainingStockQty left"
                                setTextColor(ContextCompat.getColor(context, R.color.warning_red))
                                visibility = if (isSelected) View.VISIBLE else View.GONE
                            }
                            imageView.apply {
                                visibility = View.VISIBLE
                                setColorFilter(ContextCompat.getColor(this.context, R.color.warning_red))
                                animateDot(this, isSelected, isPrevSelected)
                            }

                        } else {
                            titleView.visibility = View.GONE
                            imageView.visibility = View.GONE
                        }
                    }
                }
            }

            if (itemCount == 1) {
                // Fires on every bind of the single row, not only the first, passing the item at
                // the forced position.
                listener.onItemSelected(position, items[this.position])
            }
        }
    }

    override fun createSizeViewHolder(parent: ViewGroup): SizeViewHolder {
        val binding: FrameImageBindingBase = FrameImageBindingBase.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SizeOptionViewHolder(binding)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SizeViewHolder {
        return createSizeViewHolder(parent)
    }

    inner class SizeOptionViewHolder(val binding: FrameImageBindingBase) :
        SizeViewHolder(
            binding.root
        ) {
        init {
            // The listener is set once per holder at creation, not on each bind.
            binding.containerLayout.setOnClickListener(ClickActionListener(3, this, this@StockDotSizeOptionAdapter))
            // Clicks are handled by the container layout only
            itemView.setOnClickListener(null)
        }
    }

    companion object {
        /**
         * A row leaving the selection starts shrunk to 1/8 and transparent and grows back to full
         * over 200 ms. A newly selected row starts full and shrinks and fades out. A row that was
         * and still is selected starts and ends hidden. A row that is neither is set to full size
         * without animation.
         */
        fun animateDot(dotView: ImageView, isSelected: Boolean, isPrevSelected: Boolean) {
            dotView.alpha = if (isPrevSelected) 0f else 1f;
            dotView.scaleX = if (isPrevSelected) 0.125f else 1f;
            dotView.scaleY = if (isPrevSelected) 0.125f else 1f;
            dotView.visibility = View.VISIBLE;

            if (isPrevSelected || isSelected) {
                AnimatorSet().apply {
                    playTogether(
                        ObjectAnimator.ofFloat(dotView, View.SCALE_X, if (isSelected) 0.125f else 1f),
                        ObjectAnimator.ofFloat(dotView, View.SCALE_Y, if (isSelected) 0.125f else 1f),
                        ObjectAnimator.ofFloat(dotView, View.ALPHA, if (isSelected) 0f else 1f)
                    )
                    duration = 200
                    start()
                }
            }
        }

        private const val DEFAULT_SELECTION = 0
    }
}
