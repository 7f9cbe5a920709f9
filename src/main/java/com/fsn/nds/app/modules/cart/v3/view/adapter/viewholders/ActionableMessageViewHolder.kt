/*
 * Holder that inflates layout_actionable_message without attaching it to the parent, and keeps an
 * optional cart action listener.
 */
package com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.R
import com.fsn.nds.app.modules.cart.v3.view.CartActionListener

class ActionableMessageViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        val listener: CartActionListener?
) : RecyclerView.ViewHolder(
        inflater.inflate(R.layout.layout_actionable_message, parent, false)
)
