/*
 * Draws a single row of step cells in a RecyclerView laid out by a non-wrapping flexbox manager,
 * highlighting every step up to activeIndex. itemCount sets how many cells exist. The inner
 * adapter reads both values from the enclosing view whenever a cell is bound. Assigning either
 * value does not notify the adapter, so callers must refresh progressAdapter to see the change.
 */
package com.fsn.nds.app.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.R
import com.fsn.nds.ResourceIds
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

class ProgressIndicator : LinearLayout {

    /**
     * The default of -1 gives the empty range 0..-1, so no step is highlighted.
     */
    var activeIndex = -1
    var itemCount: Int = 0
    /**
     * Created during property initialization, before either constructor body runs
     * setupRecyclerView and attaches it.
     */
    var progressAdapter: ProgressAdapter = ProgressAdapter()

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        setupRecyclerView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        setupRecyclerView(context)
    }

    private fun setupRecyclerView(context: Context?) {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_progress_indicator,
                this, true)

        val listProgress: RecyclerView = view.findViewById(ResourceIds.id.rProgressIndicator)
        listProgress.adapter = progressAdapter

        val flexboxLM = FlexboxLayoutManager(context)
        // NOWRAP keeps all steps on one line, packed from the start edge.
        flexboxLM.flexWrap = FlexWrap.NOWRAP
        flexboxLM.justifyContent = JustifyContent.FLEX_START
        listProgress.layoutManager = flexboxLM
    }

    inner class ProgressAdapter : RecyclerView.Adapter<ProgressAdapter.ProgressViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProgressViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            return ProgressViewHolder(layoutInflater, parent)
        }

        override fun onBindViewHolder(holder: ProgressViewHolder, position: Int) {
            val currentIndex = activeIndex
            val progressView = holder.itemView.findViewById<CardView>(ResourceIds.id.progressView)
            // Steps up to the active index are highlighted
            val colorRes = if (position in 0..currentIndex) R.color.blue else R.color.black_08
            progressView.setCardBackgroundColor(ContextCompat.getColor(context, colorRes))
        }

        override fun getItemCount(): Int {
            return this@ProgressIndicator.itemCount
        }

        inner class ProgressViewHolder(inflater: LayoutInflater, parent: ViewGroup) : RecyclerView.ViewHolder(inflater.inflate(R.layout.list_item_progress, parent, false))
    }
}
