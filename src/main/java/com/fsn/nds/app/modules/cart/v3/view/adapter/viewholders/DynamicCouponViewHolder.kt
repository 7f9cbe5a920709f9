/*
 * Holder for a compose view row that registers itself with the owner's lifecycle on creation, and
 * carries a countdown view model and a two-argument callback as its dependencies.
 */
package com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.app.modules.dynamicoffers.presentation.CountdownViewModel
import com.fsn.nds.databinding.ComposeViewBinding

class DynamicCouponViewHolder(
        val binding: ComposeViewBinding,
        private val owner: LifecycleOwner,
        val dependencies: Dependencies
) : RecyclerView.ViewHolder(binding.root),
        DefaultLifecycleObserver {

    init {
        // No lifecycle callbacks are overridden, so DefaultLifecycleObserver's empty defaults run.
        owner.lifecycle.addObserver(this)
    }

    data class Dependencies(
            val viewModel: CountdownViewModel,
            val callback: Function2<*, *, *>
    )
}
