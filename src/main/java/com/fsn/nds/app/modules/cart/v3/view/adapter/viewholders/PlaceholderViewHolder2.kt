/*
 * Holds an item view with no binding logic, and its constructor is protected.
 */
package com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class PlaceholderViewHolder2 protected constructor(itemView: View) : RecyclerView.ViewHolder(itemView)
