/*
 * Wraps a public ArrayDeque that holds entries of any type.
 */
package com.fsn.nds.app.utils.navigation

import java.util.ArrayDeque

class NavigationStack {
    @JvmField
    val stack = ArrayDeque<Any>()
}
