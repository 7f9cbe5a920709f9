package com.fsn.nds.app.utils

import android.content.Context
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import com.fsn.nds.app.modules.pdp.brandbook.ComposeLambdaWrapper

/**
 * Puts the coupon gamification widget into a compose view (the product page's welcome rewards
 * strip): the V2 or original component, chosen by the gamification config.
 */
object CouponWidgetHelper {
    /**
     * onClick runs when the coupon is tapped; onEvent receives each GamificationEvent.
     */
    @JvmStatic
    fun setupCouponWidget(
        view: ComposeView,
        context: Context,
        interactionLocation: String,
        onClick: Function0<*>,
        onEvent: Function1<*, *>
    ) {
        val content = ComposeLambdaWrapper(context, interactionLocation, onClick, onEvent, 3)
        view.setContent {
            content.invoke(currentComposer, 0)
        }
    }
}
