/*
 * A LinearLayout that inflates a text-and-recycler layout into itself and wires its RecyclerView
 * to a ColorOptionsAdapter laid out horizontally; callers then fill adapter.colors. Both
 * constructors run initViews, so binding and adapter are set before any caller can use them.
 */
package com.fsn.nds.app.widgets.coloroptionsplp

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.databinding.TextRecyclerLayoutBinding

class ColorOptionsView : LinearLayout {

    lateinit var binding: TextRecyclerLayoutBinding
    lateinit var adapter: ColorOptionsAdapter

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) { initViews(context) }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) { initViews(context) }

    fun initViews(context: Context) {
        binding = TextRecyclerLayoutBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this, true)
        adapter = ColorOptionsAdapter()

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false)
            // The qualified name is needed because inside apply a bare adapter would refer to the
            // RecyclerView's own property.
            adapter = this@ColorOptionsView.adapter
        }
    }
}
