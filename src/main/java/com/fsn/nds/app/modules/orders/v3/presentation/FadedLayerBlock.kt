/*
 * Graphics-layer block that draws its content at 64% opacity.
 */
package com.fsn.nds.app.modules.orders.v3.presentation

import androidx.compose.ui.graphics.GraphicsLayerScope

object FadedLayerBlock : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(scope: GraphicsLayerScope) {
        scope.alpha = 0.64f
    }
}
