package com.fsn.payments.edd.data.params

/**
 * Inputs of the saved-payment cart refresh: the language sent as the "lang" header, the request
 * body (device type, app version, domain, customer group, origin) and whether EDD is enabled.
 */
data class EddCartRefreshParams(
    val language: String,
    val body: Map<String, String?>,
    val isEddEnabled: Boolean
)
