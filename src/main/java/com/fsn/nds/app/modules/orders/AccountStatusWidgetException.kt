/*
 * Unchecked exception that only carries an optional, possibly null, message.
 */
package com.fsn.nds.app.modules.orders

class AccountStatusWidgetException(
    override val message: String? = null
) : RuntimeException(message)
