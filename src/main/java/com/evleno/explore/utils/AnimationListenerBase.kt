/*
 * Animation callback base: subclasses must implement end and cancel, while start defaults to doing
 * nothing.
 */
package com.evleno.explore.utils

abstract class AnimationListenerBase {
    abstract fun onEnd()
    abstract fun onCancel()
    open fun onStart(){}
}
