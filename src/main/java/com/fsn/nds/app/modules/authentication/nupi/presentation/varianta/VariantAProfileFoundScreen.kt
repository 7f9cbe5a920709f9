/*
 * Shows a profile-found step that switches to an importing state as the view model's import state
 * changes. ProfileFoundScreen collects importState and derives the heading, the subheading and
 * whether the import button shows from it. Each new state is also passed to ImportResultHandler
 * together with onLoadCompete. A first animation plays, and its onFinished switches to a second
 * animation whose initialAutoPlay comes from committed, which the button sets. ProfileImportTexts
 * draws the two text lines.
 */
package com.fsn.nds.app.modules.authentication.nupi.presentation.varianta

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.fsn.nds.R
import com.fsn.nds.app.modules.authentication.nupi.data.remote.responses.SaveUserImportDataResponse
import com.fsn.nds.app.modules.authentication.nupi.presentation.NupiSignupViewModel
import com.fsn.nds.app.modules.cart.v3.coupon.model.Result.Failure
import com.fsn.nds.app.modules.cart.v3.coupon.model.Result.Loading
import com.fsn.nds.app.modules.cart.v3.coupon.model.Result.Success
import com.fsn.nds.app.ui.commonviews.NfLottieAnimationView
import com.fsn.nds.app.ui.commonviews.NfRoundedCornerButton
import com.fsn.nds.app.ui.theme.AppColors
import com.fsn.nds.infrastructure.swatch.local.compose.SwatchTheme

@Composable
fun ProfileFoundScreen(
    modifier: Modifier = Modifier,
    viewModel: NupiSignupViewModel,
    onClick: () -> Unit = {},
    onLoadCompete: (BannerMessage) -> Unit
) {
    // Until the flow emits, the state is a Success holding a default response, so the screen
    // starts in one of the Success branches below.
    val importState =
        viewModel.importState.collectAsState(
            initial = Success(SaveUserImportDataResponse())
        ).value
    // Loading, Failure, or Success with a non-empty status all give the importing heading. Only a
    // Success whose status is null or empty shows profile_found_msg; for example, Success with
    // status "" shows the profile-found text.
    val heading = when {
        importState is Success && !importState.result.status.isNullOrEmpty() -> stringResource(R.string.importing_your_details)
        importState is Loading || (importState as? Failure) != null -> stringResource(R.string.importing_your_details)
        else -> stringResource(R.string.profile_found_msg)
    }
    // The subheading is blank in the same three cases as the importing heading, so only the idle
    // Success case shows import_request_msg.
    val subHeading = when {
        importState is Loading -> ""
        importState is Success && !importState.result.status.isNullOrEmpty() -> ""
        (importState as? Failure) != null -> ""
        else -> stringResource(R.string.import_request_msg)
    }
    // shouldPlayAnimation turns true once the first animation finishes, and committed turns true
    // once the button is tapped. Both are remembered, so they survive recomposition but reset if
    // the screen leaves composition.
    var shouldPlayAnimation by remember { mutableStateOf(false) }
    var committed by remember { mutableStateOf(false) }

    // Keyed on Unit, this runs once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        com.fsn.nds.app.modules.authentication.nupi.presentation.varianta.TrackVariantAEvent(viewModel).invoke()
    }

    // Keyed on importState, so every new state cancels the previous run and starts the handler
    // again with the latest value.
    LaunchedEffect(importState) {
        com.fsn.nds.app.modules.authentication.nupi.presentation.varianta.ImportResultHandler(importState, onLoadCompete, viewModel).invoke()
    }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (shouldPlayAnimation) {
                // initialAutoPlay reads committed, so this animation depends on whether the import
                // button was tapped.
                NfLottieAnimationView(
                    modifier = Modifier
                        .height(116.dp)
                        .width(231.dp),
                    rawRes = R.raw.save_import_info,
                    finishRequestOnComplete = Int.MAX_VALUE,
                    initialAutoPlay = committed,
                )
            } else {
                // Its onFinished sets shouldPlayAnimation, which recomposes and replaces this view
                // with the save animation.
                NfLottieAnimationView(
                    modifier = Modifier
                        .height(116.dp)
                        .width(231.dp),
                    rawRes = R.raw.info_found,
                    finishRequestOnComplete = 1,
                    onFinished = { shouldPlayAnimation = true }
                )
            }
            Spacer(modifier = Modifier.height(40.dp))
            // weight is passed as the subtitle's minimum height, so the block keeps its height
            // when the subtitle is blank.
            ProfileImportTexts(
                title = heading,
                subtitle = subHeading,
                weight = 48.dp
            )
        }
        Spacer(modifier = Modifier.height(42.dp))
        // && binds tighter than ||, so this reads Loading || Failure || (Success && status
        // non-empty), the same condition as the heading. In those states a 52dp spacer takes the
        // place of the button.
        if (importState is Loading || importState is Failure || importState is Success && !importState.result.status.isNullOrEmpty()) {
            Spacer(modifier = Modifier.height(52.dp))
        } else {
            NfRoundedCornerButton(
                text = stringResource(R.string.import_details),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = AppColors.error,
                    disabledContentColor = AppColors.warning
                ),
                onClick = {
                    onClick()
                    committed = true
                }
            )
        }
        Spacer(modifier = Modifier.height(24.dp))
    }

}

@Composable
fun ProfileImportTexts(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String,
    weight: Dp
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = title,
            style = SwatchTheme.typography.title,
            color = Color(0xFF000F1D)
        )
        Spacer(modifier = Modifier.height(2.dp))
        // heightIn(min = weight) reserves space for the subtitle even when it is an empty string.
        Text(
            modifier = Modifier.heightIn(min = weight),
            textAlign = TextAlign.Center,
            text = subtitle,
            style = SwatchTheme.typography.body,
            color = SwatchTheme.colors.subtitle
        )

    }
}
