/*
 * Fills the widget holder's container, which must exist and be a ViewGroup, and nulls it on
 * unbind; widget views are added to and removed from this container during binding.
 */
package com.fsn.nds.app.modules.plp.adapter

import android.view.View
import android.view.ViewGroup

import androidx.annotation.UiThread

import butterknife.Unbinder
import butterknife.internal.Utils

import com.fsn.nds.R

class `ProductListAdapter$WidgetViewHolder_ViewBinding` @UiThread constructor(target: ProductListAdapter.WidgetViewHolder, source: View) : Unbinder {
    private var target: ProductListAdapter.WidgetViewHolder? = target

    init {
        target.container = Utils.castView(Utils.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'", ViewGroup::class.java)
    }

    override fun unbind() {
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null

        target.container = null
    }
}
