/*
 * Posted runnable that sets the owner's footer state, NoMoreItems for mode 0 and Hidden for any
 * other mode, then rebinds the last item, the footer.
 */
package com.evleno.explore.view.adapter

class FooterStateUpdater(private val owner: PostsAdapterV2, private val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                owner.footerState = PostsAdapterV2.FooterState.NoMoreItems
                owner.notifyItemChanged(owner.itemCount - 1)
            }
            else -> {
                owner.footerState = PostsAdapterV2.FooterState.Hidden
                owner.notifyItemChanged(owner.itemCount - 1)
            }
        }
    }
}
