/*
 * Wraps the VPA check from UpiApi in buildFlow, inherited from FlowLauncher.
 */
package com.fsn.payments.repository

import com.fsn.payments.api.UpiApi
import com.fsn.payments.base.FlowLauncher

class UpiVpaRepositoryImpl(private val apiService: UpiApi) : FlowLauncher(), UpiVpaRepository {

    /**
     * Validates the given UPI VPA
     */
    override fun verifyVpa(vpa: String) = buildFlow {
        // The VPA string is sent exactly as given.
        apiService.validateVpa(vpa)
    }
}
