package com.fsn.networking.callback.model

/**
 * An error reported by an API call: its code, a message for the user and a title.
 */
interface Error {
    val code: String?
    val message: String?
    val title: String?
}
