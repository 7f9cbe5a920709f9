/*
 * Pairs a row's label with the field type that picks its input and checked flag.
 */
package com.fsn.nds.app.modules.authentication.nupi.presentation.editdetails

data class UserFieldInfo(
    val label: String,
    val fieldType: UserFieldType
)
