/*
 * Declares a UPI VPA check whose result arrives as a Flow.
 */
package com.fsn.payments.repository

import kotlinx.coroutines.flow.Flow

interface UpiVpaRepository {

    fun verifyVpa(vpa: String): Flow<Any>
}
