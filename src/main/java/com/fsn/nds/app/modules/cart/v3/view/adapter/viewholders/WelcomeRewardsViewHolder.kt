/*
 * Fills the row's compose view with the welcome rewards content, passing the context, a fixed page
 * key, the coupon invoker and the action handler. The content is set once, in init, so the holder
 * never binds it again later.
 */
package com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders

import com.fsn.nds.app.modules.cart.v3.view.adapter.CartActionInvoker
import com.fsn.nds.app.modules.cart.v3.view.adapter.CartActionHandler
import com.fsn.nds.app.utils.setContentBrandBook
import com.fsn.nds.databinding.ComposeViewBinding
import androidx.recyclerview.widget.RecyclerView

class WelcomeRewardsViewHolder(
    binding: ComposeViewBinding,
    isCouponShown: CartActionInvoker,
    callback: CartActionHandler
) :
    RecyclerView.ViewHolder(binding.getRoot()) {
    init {
        binding.customComposeView.setContentBrandBook(
            binding.getRoot().context,
            "cartPage:welcomeRewards",
            isCouponShown,
            callback
        )
    }

}
