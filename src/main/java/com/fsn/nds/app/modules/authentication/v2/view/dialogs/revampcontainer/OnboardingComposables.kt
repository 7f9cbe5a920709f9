/*
 * Holds one composable lambda, created once on first use of the object and shared as container
 * content.
 */
package com.fsn.nds.app.modules.authentication.v2.view.dialogs.revampcontainer

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Composable content providers for the onboarding fragment.
 */
object OnboardingComposables {

    val containerContentLambda: ComposableLambda =
        composableLambdaInstance(-1514708814, false, coil.compose.u.i)
}
