/*
 * Fills the offer tile holder's horizontal list field from its item view and nulls it on unbind.
 * The list must exist and be a RecyclerView, because the holder's init uses it straight after
 * binding.
 */
package com.fsn.nds.app.modules.plp.adapter

import android.view.View

import androidx.annotation.UiThread
import androidx.recyclerview.widget.RecyclerView

import butterknife.Unbinder
import butterknife.internal.Utils

import com.fsn.nds.R

class `ProductListAdapter$OfferTilesViewHolder_ViewBinding` @UiThread constructor(target: ProductListAdapter.OfferTilesViewHolder, source: View) : Unbinder {
    private var target: ProductListAdapter.OfferTilesViewHolder? = target

    init {
        target.recyclerView = Utils.castView(Utils.findRequiredView(source,
                R.id.rOfferTile, "field 'recyclerView'"), R.id.rOfferTile, "field 'recyclerView'", RecyclerView::class.java)
    }

    override fun unbind() {
        // A second unbind finds target already null and throws.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null

        target.recyclerView = null
    }
}
