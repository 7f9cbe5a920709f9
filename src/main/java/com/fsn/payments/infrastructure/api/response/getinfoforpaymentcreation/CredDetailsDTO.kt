/*
 * Holds an icon URL, display name and subtext, each optional.
 */
package com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation

data class CredDetailsDTO(val iconUrl: String?, val displayName: String?, val subText: String?)
