/*
 * Wraps any item view as a RecyclerView holder and adds no behavior.
 */
package com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class SimpleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
