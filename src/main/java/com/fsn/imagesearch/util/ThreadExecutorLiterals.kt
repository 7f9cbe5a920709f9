/*
 * Holds one constant, a pool size of eight.
 */
package com.fsn.imagesearch.util

object ThreadExecutorLiterals {
    const val poolSize = 8
}
