package com.fsn.nds.app.modules.authentication.nupi.presentation.variantb

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

import coil.compose.u

/**
 * Holds a composable lambda as a singleton so the same instance is reused across compositions.
 */
object VariantBLambdas {
    /**
     * Built once when the object loads, so every caller gets this same instance; the false
     * argument marks the lambda as untracked.
     */
    val ComposableLambdaInstance: ComposableLambda =
        composableLambdaInstance(-170406165, false, u.g)
}
