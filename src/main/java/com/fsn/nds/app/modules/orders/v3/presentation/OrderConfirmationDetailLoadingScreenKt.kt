/*
 * Shows a full-screen white confirmation view while the collected state is Loading. The view holds
 * a looping animation, a thank-you greeting and a footer, and the function calls onComplete once a
 * separate progress value reaches 1. Nothing is drawn for any other state.
 */
package com.fsn.nds.app.modules.orders.v3.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.fsn.nds.R
import com.fsn.nds.app.modules.cart.v3.coupon.model.Result
import com.fsn.nds.app.objects.User
import com.fsn.nds.infrastructure.swatch.local.compose.SwatchTheme

import kotlinx.coroutines.flow.StateFlow

@Composable
fun OrderConfirmationDetailLoadingScreen(
    uiState: StateFlow<Result<*>>,
    onComplete: @Composable () -> Unit,
) {
    // Returning here skips the remembered composition and progress below, so leaving Loading drops
    // them and they start over if Loading comes back.
    if (uiState.collectAsState().value !is Result.Loading) return

    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.nupi_success))
    // This progress is separate from the looping animation shown below: it runs once with the
    // library's default settings, so it can reach 1f even though the displayed animation keeps
    // repeating.
    val progress by animateLottieCompositionAsState(composition)

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            LottieAnimation(
                composition = composition,
                modifier = Modifier
                    .height(116.dp)
                    .width(231.dp),
                restartOnPlay = false,
                iterations = Int.MAX_VALUE
            )
            Spacer(modifier = Modifier.height(24.dp))

            val context = LocalContext.current
            val user = User.getInstance(context)
            val thankYouText = buildString {
                append("Thank you")
                // A non-null first name gives "Thank you, Name" with no final mark, and a null one
                // gives "Thank you!". An empty name gives "Thank you, ".
                if (user.firstName != null) append(", ${user.firstName}") else append("!")
            }

            // One line with an ellipsis keeps a long name from wrapping the greeting.
            Text(
                text = thankYouText,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.padding(horizontal = 16.dp),
                style = SwatchTheme.typography.titleStyle.copy(color = SwatchTheme.colors.primaryText)
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = "Your order is confirmed",
                style = SwatchTheme.typography.subtitleStyle.copy(color = SwatchTheme.colors.secondaryText)
            )
        }

        Text(
            text = "#StayStylish with Example Shop",
            style = SwatchTheme.typography.footerStyle.copy(color = SwatchTheme.colors.primaryText),
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 40.dp)
        )
    }

    // The exact comparison holds only after the pass has ended. While progress stays at 1f and the
    // state is still Loading, each recomposition composes onComplete again, so its content is
    // drawn after this Box in the same parent.
    if (progress == 1f) {
        onComplete()
    }
}
