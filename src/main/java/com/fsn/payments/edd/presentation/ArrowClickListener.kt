package com.fsn.payments.edd.presentation

/** Told when the delivery estimate list of the EDD widget is expanded. */
interface ArrowClickListener {
    fun arrowClicked()
}
