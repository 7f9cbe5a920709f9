/*
 * Creates two composable lambda instances once, each under a fixed integer key with tracking off:
 * one wraps the close-icon body of ComposableLambdaFunction.LAMBDA_0, the other wraps u.h.
 */
package com.fsn.nds.app.modules.authentication.v2.view.activity

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import coil.compose.u

object ComposableSingletons {
    @JvmField
    val ICON_LAMBDA: ComposableLambda = composableLambdaInstance(
        key = -592105495,
        tracked = false,
        ComposableLambdaFunction.LAMBDA_0)

    @JvmField
    val CHEVRON_LAMBDA: ComposableLambda = composableLambdaInstance(
        key = -2103184455,
        tracked = false,
        u.h)
}
