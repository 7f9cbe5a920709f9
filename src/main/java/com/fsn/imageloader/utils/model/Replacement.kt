/*
 * Holds the three optional strings that drive transformUrl's conditional text replacement.
 */
package com.fsn.imageloader.utils.model

internal data class Replacement(val replaceWhen: String? = null,
                                val replaceWhat: String? = null,
                                val replaceWith: String? = null)
