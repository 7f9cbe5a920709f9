/*
 * Identifies a request by id, request type and page type. equals and hashCode both use exactly
 * those three fields, so equal requests hash alike and can serve as map or set keys.
 */
package com.evleno.explore.infrastructure.model

import java.io.Serializable

class PageRequest(
        @JvmField val id: String,
        @JvmField val requestType: RequestType,
        @JvmField val page: PageType
) : Serializable {

    class RequestFactory private constructor()

    /**
     * Any other type, including null, compares unequal; for a PageRequest the fields are checked
     * in the order id, request type, page, stopping at the first mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is PageRequest) {
            val request = other
            val otherId = request.id
            if (id != otherId) return false
            return if (requestType != request.requestType) false else page == request.page
        }
        return false
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + requestType.hashCode()
        result = 31 * result + page.hashCode()
        return result
    }

    override fun toString(): String {
        return "LoginRequest(id=$id, requestType=$requestType, page=$page)"
    }

}
