/*
 * Routes one LiveData stream to a screen, chosen by kind, and uses index as a target slot. For
 * kind 0 the emitted HomeComponent goes into the recently viewed view's adapter at index. For kind
 * 1 the emitted Event wraps a component, which is added once to the home fragment's adapter list.
 * The owner is cast without a check, so the wrong owner type throws a ClassCastException.
 */
package com.fsn.nds.app.modules.home.dynamichomepage.core.widget

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.fsn.nds.app.events.Event
import com.fsn.nds.app.modules.home.dynamichomepage.core.model.HomeComponent
import com.fsn.nds.app.modules.home.fragments.DynamicHomeFragment

class HomeLiveDataObserver(
    private val owner: LifecycleOwner?,
    private val index: Int,
    private val kind: Int
) : Observer<Any?> {
    /**
     * The owner must match kind: RecentlyViewedProductsView for 0, DynamicHomeFragment for 1,
     * no other kind is built.
     */
    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                // The emitted value may be null and is passed on to setData as is.
                val rv: RecentlyViewedProductsView = owner as RecentlyViewedProductsView
                val productsComponent = t as HomeComponent?
                rv.adapter.setData(productsComponent, index)
            }

            1 -> {
                val fragment = owner as DynamicHomeFragment
                val event = t as Event<*>
                // The event is marked handled before its content is checked, so an event with null
                // content is consumed too.
                event.handled = true
                val content = event.content
                if (content != null) {
                    // This throws if the fragment has no home adapter yet.
                    val adapter = fragment.homeAdapter!!
                    event.handled = true
                    val component = content as HomeComponent
                    val components = adapter.items
                    // The contains check uses equals, so a component that is already shown is not
                    // added a second time.
                    if (components != null && !components.contains(component)) {
                        var indexToAdd = index
                        // Only indexes past the end are clamped, so they turn into an append. For
                        // example, index 7 with 4 components inserts at 4. A negative index is not
                        // clamped.
                        if (indexToAdd > components.size) {
                            indexToAdd = adapter.items!!.size
                        }
                        components.add(indexToAdd, component)
                        // The whole list is redrawn, not just the inserted row.
                        adapter.notifyDataSetChanged()
                    }
                }
            }

            else -> {
                // kind 2+: EddViewModel (posted Event<Boolean> to mergedState, which carries State<LocalDeliveryDetails>); no caller builds it
            }
        }
    }
}
