package com.fsn.payments.main.adapter

/** A payment list row that can be put back to its first state (its method opened again). */
interface Resettable {
    fun reset()
}
