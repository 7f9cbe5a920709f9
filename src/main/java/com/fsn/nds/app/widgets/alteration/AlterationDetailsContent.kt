/*
 * Shows the alteration title, an animation view and a lazy list of Q&A rows with an optional
 * trailing contact row. A local visible flag sets the target of a spring animation whose vertical
 * pixel offset runs between the popup height and zero. That offset State goes to the list builder,
 * and the rows apply it when their flag is set. The animation view's confirm callback and progress
 * callback both write the flag, so the list slides up on confirm or when progress reaches the end.
 */
package com.fsn.nds.app.widgets.alteration

import androidx.compose.animation.core.animateIntOffsetAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.fsn.nds.R
import com.fsn.nds.app.objects.AlterationPolicy
import com.fsn.nds.app.ui.commonviews.VerticalSpacer
import com.fsn.nds.infrastructure.swatch.local.compose.SwatchTheme
import kotlin.math.roundToInt

@Composable
fun AlterationInfoView(
    isVisible: Boolean,
    showOffset: Boolean,
    policy: AlterationPolicy?,
    alteration: String,
    callbacks: AlterationCallbacks
) {
    Column(verticalArrangement = Arrangement.Top) {
        // Starts false, so the first composition targets the pushed-down offset; remember keeps
        // the flag across recompositions.
        val visible = remember { mutableStateOf(value = false) }

        // Items start pushed down by the popup height and slide up once visible
        val localDensity = LocalDensity.current
        // Converting through the current density keeps the start offset at the same physical
        // height on any screen; for example, at density 2.0 the 323 dp become 646 px.
        val popupHeight = with(localDensity) {
            323.dp.toPx()
        }.roundToInt()

        // Whenever the flag flips, the spring heads for the new target; the low stiffness slows
        // the slide, and the 0.75 damping ratio allows a slight overshoot before settling.
        val bgOffset = animateIntOffsetAsState(
            targetValue =
            if (visible.value) IntOffset(0, 0)
            else IntOffset(
                0,
                popupHeight
            ),
            animationSpec = spring(
                dampingRatio = 0.75f,
                stiffness = 25f,
                visibilityThreshold = IntOffset.VisibilityThreshold
            ),
            label = "offset"
        )

        // Falls back to the string resource when either the policy or its title is null.
        Text(
            text = policy?.title ?: stringResource(R.string.alteration_available),
            modifier = Modifier.padding(top = 8.dp, bottom = 16.dp),
            style = SwatchTheme.typography.titleStyle.copy(color = SwatchTheme.colors.titleColor)
        )
        // The progress callback can also set visible back to false (a replay starting over), sending
        // the list down again.
        AlterationLottieView(
            isVisible,
            alteration,
            {
                // Confirm is reported before the flag is set, so the callback runs before the list
                // starts sliding up.
                callbacks.onConfirm()
                visible.value = true
            },
            remember(visible) { { progress: Float -> visible.value = progress >= 1f } }
        )
        // The spacer is added only when isVisible is true or the alteration string is non-empty.
        if (isVisible || alteration.isNotEmpty()) {
            VerticalSpacer(20.dp)
        }

        // The builder gets the animated State itself rather than its value, so this function never
        // reads the offset and does not recompose on each animation frame.
        LazyColumn(
            verticalArrangement = Arrangement.spacedBy(20.dp),
            content = AlterationListBuilder(policy, showOffset, isVisible, bgOffset, callbacks)
        )
    }
}
