/*
 * Holds a single composable lambda, created once when the object is first used, that wraps
 * ComposableLambdaFunction.LAMBDA_1 under a fixed key, untracked.
 */
package com.fsn.nds.app.modules.orders.v3.presentation

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fsn.nds.app.modules.authentication.v2.view.activity.ComposableLambdaFunction

object ListActionLambda {
    val content: ComposableLambda = composableLambdaInstance(
        629517017,
        false,
        ComposableLambdaFunction.LAMBDA_1
    )
}
