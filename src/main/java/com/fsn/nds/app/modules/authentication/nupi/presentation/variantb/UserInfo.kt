/*
 * Pairs an information type with its value, both as strings.
 */
package com.fsn.nds.app.modules.authentication.nupi.presentation.variantb

data class UserInfo(
    val infoType: String,
    val infoValue: String,
)
