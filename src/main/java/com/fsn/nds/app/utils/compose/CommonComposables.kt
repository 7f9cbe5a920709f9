/*
 * Draws a screen whose content depends on the latest value of a `Flow<Result<Any>>`. `StateView`
 * wraps everything in a Material `Scaffold` and layers three slots in one `Box`: success content,
 * then the error view, then the loader. `Loading` and `ErrorView` each collect the same flow on
 * their own and draw something only when the current value is their case. `ErrorView` hosts a
 * `FallbackView` through `AndroidView`, and the loader blocks taps with `noRippleClickable`.
 */
package com.fsn.nds.app.utils.compose

import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.fsn.nds.R
import com.fsn.nds.app.modules.cart.v3.coupon.model.Result
import com.fsn.nds.app.objects.ApiError
import com.fsn.nds.app.widgets.FallbackView

import kotlinx.coroutines.flow.Flow

/**
 * All three slots are composed on every state, so `successComposable` is always drawn and must
 * handle its own visibility. The default error and loading slots read the same `uiState`, so each
 * starts its own collection of the flow.
 */
@Composable
fun StateView(
    modifier: Modifier = Modifier,
    windowInsets: WindowInsets = ScaffoldDefaults.contentWindowInsets,
    containerColor: Color = Color.White,
    uiState: Flow<Result<Any>>,
    errorCallback: FallbackView.ActionListener,
    emptyStateType: FallbackView.EmptyStateType,
    topBar: @Composable () -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    containerBackground: Boolean = true,
    loadingComposable: @Composable () -> Unit = {
        Loading(uiState, containerBackground)
    },
    errorComposable: @Composable () -> Unit = {
        ErrorView(
            uiState,
            errorCallback,
            emptyStateType
        )
    },
    successComposable: @Composable () -> Unit
) {
    MaterialTheme {
        Scaffold(
            topBar = topBar,
            bottomBar = bottomBar,
            modifier = modifier,
            contentWindowInsets = windowInsets,
            containerColor = containerColor
        ) { padding ->
            Box(Modifier.padding(padding)) {
                // Within the `Box`, later children draw on top. The loader comes last so it covers
                // the error and success content whenever it is shown.
                successComposable()
                errorComposable()
                loadingComposable()
            }
        }
    }
}

@Composable
fun Loading(
    uiState: Flow<Result<Any>>,
    containerBackground: Boolean = true
) {
    // The initial value is `Loading`, so the loader appears until the flow's first emission
    // arrives, even if that emission is a success.
    val loadingState by uiState.collectAsState(Result.Loading<Any>())
    if (loadingState is Result.Loading) {
        NfLoader(containerBackground)
    }
}

@Composable
fun NfLoader(containerBackground: Boolean = true) {
    // `fillMaxSize` plus an empty no-ripple click handler makes the loader absorb every tap.
    // Content underneath cannot be clicked while loading.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .noRippleClickable {},
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.nf_loader))
        Box(
            modifier = Modifier
                .then(
                    if (containerBackground) {
                        // `shadow` with a shape clips to that shape, so the white background that
                        // follows is drawn inside the 16dp rounded corners.
                        Modifier
                            .shadow(8.dp, RoundedCornerShape(16.dp))
                            .background(Color.White)
                    } else {
                        Modifier
                    }
                )
                .width(104.dp)
                .height(104.dp)
                .padding(16.dp), contentAlignment = Alignment.Center
        ) {
            LottieAnimation(
                composition = composition,
                iterations = LottieConstants.IterateForever,
                modifier = Modifier.size(88.dp)
            )
        }
    }
}


@Composable
fun ErrorView(
    uiState: Flow<Result<Any>>,
    errorCallback: FallbackView.ActionListener,
    emptyStateType: FallbackView.EmptyStateType? = FallbackView.EmptyStateType.JustAnotherCommonError
) {
    // The starting `Loading` value falls into the `else` branch, so nothing is drawn until a
    // failure is emitted.
    val errorHandler by uiState.collectAsState(Result.Loading<Any>())
    when (val result = errorHandler) {
        is Result.Failure.ExceptionFailure -> {
            // The `FrameLayout` is created once, but `update` runs again on recomposition.
            // `removeAllViews` keeps repeated updates from stacking several fallbacks. This branch
            // ignores the `emptyStateType` parameter and always shows `JustAnotherCommonError`.
            AndroidView(
                modifier = Modifier.fillMaxWidth(),
                factory = { context ->
                    FrameLayout(context)

                },
                update = { view ->
                    view.removeAllViews()
                    // No action listener: the fallback's buttons do nothing here.
                    val fallback = FallbackViewFactory(view.context)
                    fallback.showError(ApiError(result.exception), FallbackView.EmptyStateType.JustAnotherCommonError)
                    view.addView(fallback)
                }
            )
        }
        is Result.Failure.ErrorFailure -> {
            // `FallbackViewFactory` is passed directly as the factory. `update` reapplies the
            // listener and the caller's `emptyStateType` on each recomposition, so changed
            // arguments reach the same view.
            AndroidView(
                factory = FallbackViewFactory,
                modifier = Modifier.fillMaxSize(),
                update = {
                    it.setActionListener(errorCallback)
                    it.showError(ApiError(result.exception), emptyStateType)
                }
            )
        }
        else -> {}
    }
}


// Click handling without a visual indication
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier {
    // `composed` gives each call site its own `remember` scope, so the interaction source survives
    // recomposition instead of being recreated. `indication = null` removes the ripple while the
    // click itself is kept.
    return composed {
        clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null
        ) { onClick.invoke() }
    }
}
