/*
 * Holds a nullable atomic reference, initially null, plus an untyped job field.
 */
package com.fsn.payments.base

import java.util.concurrent.atomic.AtomicReference

class JobHolder<T> : AtomicReference<T?>(null) {
    @JvmField
    var job: Any? = null
}
