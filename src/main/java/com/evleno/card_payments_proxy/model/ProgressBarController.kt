/*
 * Lets a caller ask an implementer to hide its progress bar.
 */
package com.evleno.card_payments_proxy.model

interface ProgressBarController{
    fun hideProgressBar()
}
