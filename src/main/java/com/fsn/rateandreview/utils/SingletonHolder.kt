/*
 * Builds one instance lazily from the argument of the first call, using double-checked locking on
 * a volatile field; later calls ignore their argument, and the creator is dropped once used.
 */
package com.fsn.rateandreview.utils

open class SingletonHolder<out T : Any, in A>(creator: (A) -> T) {
    private var creator: ((A) -> T)? = creator
    @Volatile private var instance: T? = null

    fun getInstance(arg: A): T {
        val i = instance
        if (i != null) {
            return i
        }
        return synchronized(this) {
            val i2 = instance
            if (i2 != null) {
                return i2
            } else {
                val created = creator!!(arg)
                instance = created
                creator = null
                return created
            }
        }
    }
}
