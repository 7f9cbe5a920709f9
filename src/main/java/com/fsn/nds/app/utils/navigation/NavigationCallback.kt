/*
 * Functional interface, usable as a lambda, receiving a destination id to navigate to.
 */
package com.fsn.nds.app.utils.navigation

fun interface NavigationCallback {

    fun navigate(destinationId: Long)
}
