/*
 * Declares one method for reporting a throwable to some error sink.
 */
package com.fsn.nds.infrastructure.utils.error

interface ErrorReporter {
    fun reportError(throwable: Throwable)
}
