/*
 * Fills the quick filter holder's guide field and nulls it on unbind. QuickFilterViewHolder
 * dereferences the field right after binding to set its click listener, and the required lookup
 * guarantees it is non-null at that point.
 */
package com.fsn.nds.app.modules.plp.adapter

import android.view.View

import androidx.annotation.UiThread

import butterknife.Unbinder
import butterknife.internal.Utils

import com.fsn.nds.R
import com.fsn.nds.app.modules.filters.v3.widgets.QuickFiltersGuide

class `ProductListAdapter$QuickFilterViewHolder_ViewBinding` @UiThread constructor(target: ProductListAdapter.QuickFilterViewHolder, source: View) : Unbinder {
    private var target: ProductListAdapter.QuickFilterViewHolder? = target

    init {
        target.quickFiltersGuide = Utils.castView(Utils.findRequiredView(source, R.id.quick_filters, "field 'quickFiltersGuide'"),
                R.id.quick_filters, "field 'quickFiltersGuide'", QuickFiltersGuide::class.java)
    }

    override fun unbind() {
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null

        target.quickFiltersGuide = null
    }
}
