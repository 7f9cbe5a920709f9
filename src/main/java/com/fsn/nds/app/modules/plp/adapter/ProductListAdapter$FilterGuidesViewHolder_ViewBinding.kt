/*
 * Fills the filter guide holder's view fields from its item view and clears them again on unbind.
 * The guides widget must exist and have the right type, while the border group is looked up with
 * plain findViewById, so layouts without it still bind.
 */
package com.fsn.nds.app.modules.plp.adapter

import android.view.View

import androidx.annotation.UiThread
import androidx.constraintlayout.widget.Group

import butterknife.Unbinder
import butterknife.internal.Utils

import com.fsn.nds.R
import com.fsn.nds.app.modules.filters.v2.widgets.FilterGuides

class `ProductListAdapter$FilterGuidesViewHolder_ViewBinding` @UiThread constructor(target: ProductListAdapter.FilterGuidesViewHolder, source: View) : Unbinder {
  private var target: ProductListAdapter.FilterGuidesViewHolder? = target

  init {
    target.guides = Utils.castView(Utils.findRequiredView(source, R.id.filter_guides, "field 'guides'"),
            R.id.filter_guides, "field 'guides'", FilterGuides::class.java)
    target.borderGroup = Utils.castView(source.findViewById<View>(R.id.view_group_border), R.id.view_group_border,
            "field 'borderGroup'", Group::class.java)
  }

  override fun unbind() {
    // Nulling target on the first call makes any later unbind throw instead of clearing twice.
    val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
    this.target = null

    target.guides = null
    target.borderGroup = null
  }
}
