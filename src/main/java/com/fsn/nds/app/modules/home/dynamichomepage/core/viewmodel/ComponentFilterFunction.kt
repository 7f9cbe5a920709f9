/*
 * Serves as both an Rx map function and an Rx filter over lists of component items, keyed by kind.
 * Kinds 0 and 2 and test() pass a list only if its size reaches component.columns; for example,
 * with 3 columns a 2-item list fails. Kind 1 and any other kind store the list on the component
 * and emit that component.
 */
package com.fsn.nds.app.modules.home.dynamichomepage.core.viewmodel

import com.fsn.nds.app.modules.home.dynamichomepage.core.model.HomeComponent
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

class ComponentFilterFunction(
    private val kind: Int,
    private val component: HomeComponent
) : Function<Any, Any>, Predicate<Any> {
    override fun apply(t: Any): Any? {
        return when (kind) {
            0 -> {
                // A null input throws here because of the non-null assertion; kinds 1 and else
                // behave the same way.
                val list = (t as List<*>?)!!
                list.size >= component.columns
            }

            1 -> {
                component.setItems((t as List<*>?)!!)
                component
            }

            2 -> (t as List<*>).size >= component.columns
            else -> {
                component.setItems((t as List<*>?)!!)
                component
            }
        }
    }

    override fun test(t: Any): Boolean {
        val list = t as List<*>
        return list.size >= component.columns
    }
}
