package com.fsn.nds.app.utils.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun StateViewScaffold(
    modifier: Modifier,
    topBar: @Composable () -> Unit,
    bottomBar: @Composable () -> Unit,
    windowInsets: WindowInsets,
    containerColor: Color,
    floatingActionButton: @Composable () -> Unit,
    snackbarHost: @Composable () -> Unit,
    content: @Composable () -> Unit
) {
    // Only the bars and insets go to the Scaffold; the colour, fab and snack bars are handled
    // inside the Box.
    Scaffold(
        modifier = modifier,
        topBar = topBar,
        bottomBar = bottomBar,
        contentWindowInsets = windowInsets
    ) {
        Box(
            modifier = Modifier
                .padding(it)
                .background(
                    color = containerColor,
                ),

            contentAlignment = Alignment.BottomCenter
        ) {

            // Box draws later children on top, so the fab and snack bar stay above the content
            // wherever they overlap.
            content()

            /** the fab is placed here instead of being passed to the Scaffold */
            floatingActionButton()

            /** snack bars are placed here instead of being handled by the Scaffold */
            snackbarHost()

        }

    }
}
