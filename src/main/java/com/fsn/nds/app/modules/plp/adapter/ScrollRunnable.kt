/*
 * Plays a two-step horizontal nudge on the productsPager RecyclerView found under view. Iteration
 * 0 scrolls forward by half the view's width over 700 ms, then posts an iteration-1 runnable that
 * scrolls back by the same amount. Both steps set the adapter's showSalePrice to false. If the
 * pager is not found, the step does nothing and no follow-up is posted.
 */
package com.fsn.nds.app.modules.plp.adapter

import android.view.View
import android.view.animation.PathInterpolator
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.ResourceIds

class ScrollRunnable(
    private val view: View,
    private val adapter: PlpProductAdapter,
    private val iteration: Int,
) : Runnable {
    override fun run() {
        when (iteration) {
            0 -> {
                if (view.findViewById<RecyclerView?>(ResourceIds.ViewIds.productsPager) != null) {
                    view.findViewById<RecyclerView?>(ResourceIds.ViewIds.productsPager).smoothScrollBy(
                        view.width / 2,
                        0,
                        PathInterpolator(0.45f, 0.0f, 0.55f, 1.0f),
                        700,
                    )
                    val runnable =
                        ScrollRunnable(
                            view,
                            adapter,
                            1,
                        )
                    adapter.showSalePrice = false
                    // The delay matches the 700 ms scroll duration, so the return begins as the
                    // first scroll ends; a 1080 px wide view moves 540 px out and then 540 px
                    // back.
                    view.findViewById<RecyclerView?>(ResourceIds.ViewIds.productsPager).postDelayed(runnable, 700)
                }
            }

            else -> {
                if (view.findViewById<RecyclerView?>(ResourceIds.ViewIds.productsPager) != null) {
                    view.findViewById<RecyclerView?>(ResourceIds.ViewIds.productsPager).smoothScrollBy(
                        -view.width / 2,
                        0,
                        PathInterpolator(0.45f, 0.0f, 0.55f, 1.0f),
                        700,
                    )
                    adapter.showSalePrice = false
                }
            }
        }
    }
}
