/*
 * Immutable holder pairing a title and url with a selection flag.
 */
package com.fsn.nds.app.modules.home.defaultStore.model

data class DefaultStoreModel(
    val title: String,
    val isSelected: Boolean,
    val url: String
)
