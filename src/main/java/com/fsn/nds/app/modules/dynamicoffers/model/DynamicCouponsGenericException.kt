/*
 * RuntimeException carrying an optional message and cause, both exposed as properties.
 */
package com.fsn.nds.app.modules.dynamicoffers.model

class DynamicCouponsGenericException(
    override val message: String? = null,
    override val cause: Throwable? = null
) : RuntimeException(message, cause)
