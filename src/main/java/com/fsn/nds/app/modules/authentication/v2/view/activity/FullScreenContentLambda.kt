/*
 * Supplies the activity's Compose content, with kind choosing the piece: 0 is a back header wired
 * to the back-press action, 1 is the activity's full-height Container, and any other kind is a
 * white, full-height NupiScaffold built from new instances of kinds 0 and 1.
 */
package com.fsn.nds.app.modules.authentication.v2.view.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.fsn.nds.app.ui.commonviews.NupiBackHeader
import com.fsn.nds.app.ui.commonviews.NupiScaffold

class FullScreenContentLambda(
    private val activity: NupiFullScreenActivity,
    private val kind: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() = when (kind) {
        // Header whose back button runs the back-press action
        0 -> NupiBackHeader(onBackClick = FullScreenActionLambda(activity, 4))
        1 -> activity.Container(androidx.compose.ui.Modifier.fillMaxHeight())
        else -> NupiScaffold(
            FullScreenContentLambda(activity, 0),
            Modifier.fillMaxHeight().background(Color.White),
            FullScreenContentLambda(activity, 1),
        )
    }
}
