/*
 * Declares an empty internal object with no constants or behaviour.
 */
package com.fsn.imagesearch.util

internal object MainExecutorLiterals
