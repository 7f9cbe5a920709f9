package com.fsn.nds.app.utils.compose

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.fsn.nds.app.widgets.FallbackView
import com.fsn.nds.app.modules.cart.v3.coupon.model.Result
import kotlinx.coroutines.flow.Flow

/**
 * A pass-through to StateView that forwards every parameter, position by position.
 */
@Composable
fun StateViewWrapper(
    modifier: Modifier,
    windowInsets: WindowInsets,
    color: Color,
    stateFlow: Flow<Result<Any>>,
    fallbackState: FallbackView.ActionListener,
    fallbackCallback: FallbackView.EmptyStateType,
    topBar: @Composable () -> Unit,
    bottomBar: @Composable () -> Unit,
    visible: Boolean,
    content: @Composable () -> Unit,
    fab: @Composable () -> Unit,
    snackbarHost: @Composable () -> Unit
) {
    // Each parameter goes to StateView's parameter in the same position.
    StateView(
        modifier = modifier,
        windowInsets = windowInsets,
        containerColor = color,
        uiState = stateFlow,
        errorCallback = fallbackState,
        emptyStateType = fallbackCallback,
        topBar = topBar,
        bottomBar = bottomBar,
        containerBackground = visible,
        loadingComposable = content,
        errorComposable = fab,
        successComposable = snackbarHost,
    )

}
