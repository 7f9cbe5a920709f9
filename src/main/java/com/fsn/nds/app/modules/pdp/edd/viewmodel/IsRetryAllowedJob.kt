/*
 * Allows a retry only while the stored session count is below three.
 */
package com.fsn.nds.app.modules.pdp.edd.viewmodel

import com.fsn.nds.app.SessionCounter

class IsRetryAllowedJob (private val viewModel: EddViewModel) {
    suspend fun run(): Boolean {
        return SessionCounter(viewModel.getApplication()).readSessionCount() < 3
    }
}
