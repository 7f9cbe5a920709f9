/*
 * Exception that carries a separate title alongside its message for error display.
 */
package com.fsn.nds.app.modules.authentication.nupi.presentation.model

data class ImportFailedException(
    val title: String,
    override val message: String
) : Exception(message)
