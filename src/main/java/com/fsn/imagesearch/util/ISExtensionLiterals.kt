/*
 * Holds a single compile-time boolean constant, set to true.
 */
package com.fsn.imagesearch.util

object ISExtensionLiterals {
    const val enabled = true
}
