package com.fsn.nds.app.utils.compose

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.fsn.nds.app.widgets.FallbackView
import kotlinx.coroutines.flow.j

/**
 * A pass-through to StateView that forwards every parameter under the same name.
 */
@Composable
fun StateViewWrapper(
    modifier: Modifier,
    windowInsets: WindowInsets,
    color: Color,
    stateFlow: j,
    fallbackState: FallbackView.ActionListener,
    fallbackCallback: FallbackView.EmptyStateType,
    topBar: @Composable () -> Unit,
    bottomBar: @Composable () -> Unit,
    visible: Boolean,
    content: @Composable () -> Unit,
    fab: @Composable () -> Unit,
    snackbarHost: @Composable () -> Unit
) {
    // Arguments are passed by name, so their order here need not match StateView's parameter
    // order.
    StateView(
        modifier = modifier,
        windowInsets = windowInsets,
        color = color,
        stateFlow = stateFlow,
        fallbackState = fallbackState,
        fallbackCallback = fallbackCallback,
        topBar = topBar,
        bottomBar = bottomBar,
        visible = visible,
        content = content,
        fab = fab,
        snackbarHost = snackbarHost,
    )

}
