package com.fsn.nds.app.modules.pdp.edd.model

import androidx.compose.runtime.internal.StabilityInferred

/**
 * A delivery check that failed for a pincode (or an address id); errorMessage is also the
 * exception's message.
 */
@StabilityInferred(parameters = 0)
class PincodeException(val pincode: String?, val errorMessage: String?) : Exception(errorMessage)
