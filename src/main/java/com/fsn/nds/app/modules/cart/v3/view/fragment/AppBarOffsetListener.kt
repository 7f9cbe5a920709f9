/*
 * Turns app bar scroll offsets into updates for one of three consumers, picked by type, with owner
 * and payload cast to the shapes that consumer needs. Type 0 sends the cart header offset to a
 * list of int callbacks. Type 1 sends the still-visible app bar height to home callbacks. Any
 * other type pushes the new offset to a parent scroll handler's subject, keeping the last offset
 * in a shared IntRef so an unchanged offset is not sent.
 */
package com.fsn.nds.app.modules.cart.v3.view.fragment

import com.fsn.nds.app.modules.home.AbstractHomeFragment
import com.fsn.nds.app.utils.IntCallback
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener
import com.evleno.ndn_sdk.utility.NdnParentViewScrollHandler
import com.evleno.ndn_sdk.utility.ImpressionSink
import kotlin.jvm.internal.Ref

class AppBarOffsetListener(
    val type: Int,
    val owner: Any,
    val payload: Any
) : OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
        when (type) {
            0 -> {
                val frag = owner as CartFragment
                val callbacks = payload as List<IntCallback>
                // No callback is notified while the cart has no header controller.
                if (frag.headerController != null) {
                    for (cb in callbacks) {
                        // offset runs from 0 when expanded to -totalScrollRange when collapsed, so
                        // the sum is 0 only when fully collapsed: a range of 200 with offset -200
                        // gives 0, while offset -50 reports the header controller's offset.
                        val activeOffset = if (appBarLayout.totalScrollRange + offset == 0) 0
                            else frag.headerController!!.getHeaderOffset()
                        cb.onValue(activeOffset)
                    }
                }
            }
            1 -> {
                owner as AbstractHomeFragment
                val callbacks = payload as List<*>
                // The home loaders sit above the part of the app bar still shown: the full range
                // when expanded, 0 when collapsed.
                for (cb in callbacks) {
                    (cb as IntCallback).onValue(appBarLayout.totalScrollRange + offset)
                }
            }
            else -> {
                val state = owner as Ref.IntRef
                val parentController = payload as NdnParentViewScrollHandler
                val delta = offset - state.element
                if (delta != 0) {
                    parentController.scrollSubject.onNext(ImpressionSink.Position(offset))
                }
                state.element = offset
            }
        }
    }
}
