/*
 * Supplies a composable slot for RevampedOnBoardingActivity that draws its MainImage when kind is
 * 0 or 1 and its SkipCta for any other kind, passing the modifier given at construction.
 */
package com.fsn.nds.app.modules.authentication.v2.view.activity

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class OnBoardingContentLambda(private val activity: RevampedOnBoardingActivity,
                                       private val modifier: Modifier,
                                       private val kind: Int,

) : (@Composable () -> Unit) {
    @Composable
    override fun invoke() = if (kind == 0 || kind == 1) {
        activity.MainImage(modifier)
    } else {
        activity.SkipCta(modifier)
    }
}
