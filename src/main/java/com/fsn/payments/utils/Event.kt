/*
 * Lets a LiveData observer act on a value once: the first read marks it handled, and every later
 * read returns null.
 */
package com.fsn.payments.utils

// Wraps a value that should be delivered only once.
class Event<T>(val content: T) {
    var hasBeenHandled: Boolean = false

    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }

    interface Observer<E : Event<*>> : androidx.lifecycle.Observer<E> {
        fun onNewEvent(event: E)
        /**
         * Null content looks the same as an already handled event here, so onNewEvent is skipped
         * for it.
         */
        override fun onChanged(event: E) {
            event.getContentIfNotHandled()?.let {
                onNewEvent(event)
            }
        }
    }
}
