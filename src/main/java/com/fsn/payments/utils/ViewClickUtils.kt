/*
 * Runs the given lambda on each click, replacing any earlier click listener.
 */
package com.fsn.payments.utils

import android.view.View

fun View.setOnClickAction(function: () -> Unit) {
    setOnClickListener {
        function.invoke()
    }
}
