/*
 * Pairs a product of any type with the action taken on it.
 */
package com.fsn.nds.app.events

class ProductEvent<T>(val action: EventAction,val product: T) {

    enum class EventAction {
        ADD_TO_BAG,
        WISH_LIST
    }
}
