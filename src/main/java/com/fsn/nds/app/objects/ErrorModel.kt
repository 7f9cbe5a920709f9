/*
 * Describes an error screen with header, description, button text, a drawable and a button
 * callback.
 */
package com.fsn.nds.app.objects

import androidx.annotation.DrawableRes

data class ErrorModel(
    val headerText: String,
    val descriptionText: String,
    val buttonText: String,
    @DrawableRes val drawable: Int,
    val errorType: ErrorType,
    val buttonCallback: (ErrorType) -> Unit
)
