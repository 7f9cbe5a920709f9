package com.fsn.payments.infrastructure.util

/** Told which button closed the back friction sheet: isCrossIcon is true for cancel, false for continue. */
interface BackFrictionClickListener {
    fun onButtonClicked(isCrossIcon: Boolean)
}
