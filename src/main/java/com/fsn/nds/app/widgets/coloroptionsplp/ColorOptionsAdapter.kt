/*
 * Shows a row of round color swatches. Each holder builds one outlined oval background when it is
 * created, and binding only refills that drawable with the color string at the position. The
 * colors list is the only data source, so both the item count and binding read from it.
 */
package com.fsn.nds.app.widgets.coloroptionsplp

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.databinding.IconOnlyBinding
import com.fsn.nds.dpToPx
import com.fsn.nds.parseColorOrNull

class ColorOptionsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    class ColorViewHolder(val binding: IconOnlyBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            val drawable = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setStroke(1.dpToPx(), Color.parseColor("#29001325"))
            }
            binding.icon.background = drawable
        }
    }

    /**
     * Callers fill this list. RecyclerView only learns of changes through the adapter's notify
     * calls, which this class never makes itself.
     */
    val colors = ArrayList<String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ColorViewHolder(IconOnlyBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = colors.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ColorViewHolder).run {
            val color = colors[position]
            val background = binding.icon.background as GradientDrawable?
            val safeColor = color.parseColorOrNull()
            // An unparsable string or a missing background skips the fill, so a recycled holder
            // keeps the color of its previous item.
            if (safeColor != null && background != null) {
                background.setColor(safeColor)
            }
        }
    }
}
