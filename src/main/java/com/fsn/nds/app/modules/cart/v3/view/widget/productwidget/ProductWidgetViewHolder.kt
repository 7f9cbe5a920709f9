/*
 * Plain holder with no fields; the adapter finds the row view by ID on each bind.
 */
package com.fsn.nds.app.modules.cart.v3.view.widget.productwidget

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

@StabilityInferred(parameters = 0)
class ProductWidgetViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
