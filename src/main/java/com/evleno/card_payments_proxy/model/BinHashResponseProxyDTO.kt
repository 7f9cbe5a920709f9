/*
 * Holds a bin-hash validity flag and a message, with equals and hashCode written by hand so that
 * two instances are equal exactly when both fields match.
 */
package com.evleno.card_payments_proxy.model

class BinHashResponseProxyDTO(val isValidBinHash: Boolean, val message: String) {
    override fun toString(): String {
        return "BinHashResponseProxyDTO(isValidBinHash=$isValidBinHash, message=$message)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BinHashResponseProxyDTO) return false
        if (isValidBinHash != other.isValidBinHash) return false
        if (message != other.message) return false
        return true
    }

    override fun hashCode(): Int {
        // The flag counts as 1 or 0, then the message hash is mixed in; for example, true gives 31
        // plus the message hash.
        var result = if (isValidBinHash) 1 else 0
        result = 31 * result + message.hashCode()
        return result
    }
}
