/*
 * Single-method hook that a caller supplies to react to a confirmation.
 */
package com.fsn.payments.bnpl.view

internal interface ConfirmCallback {
    fun onConfirm()
}
