/*
 * Holds one composable lambda, built once with a fixed key and tracking turned off.
 */
package com.fsn.nds.app.ui.commonviews

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object CommonViewsComposables {

    val stateLambda: ComposableLambda = composableLambdaInstance(-581067632, false, coil.compose.u.n)
}
