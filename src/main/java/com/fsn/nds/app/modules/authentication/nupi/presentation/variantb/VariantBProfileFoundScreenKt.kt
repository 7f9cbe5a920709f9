/*
 * Shows the profile-found screen: an animation, a title and subtitle, the found fields as
 * label/value rows, and Import now and Done buttons. ProfileDetailsFoundScreen collects the view
 * model's import state, and every text, section and button choice is derived from that one value.
 * Loading, Failure or a Success with a non-empty status switch the texts to the importing message
 * and put a spacer where the buttons would be. When the state changes to a Success with an empty
 * status, the result goes to onLoadCompete. UserDetailScreen and TableView draw the field rows.
 */
package com.fsn.nds.app.modules.authentication.nupi.presentation.variantb

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.fsn.nds.R
import com.fsn.nds.app.modules.authentication.nupi.data.remote.responses.SaveUserImportDataResponse
import com.fsn.nds.app.modules.authentication.nupi.presentation.NupiSignupViewModel
import com.fsn.nds.app.modules.authentication.nupi.presentation.varianta.BannerMessage
import com.fsn.nds.app.modules.authentication.nupi.presentation.varianta.ProfileImportTexts
import com.fsn.nds.app.modules.cart.v3.coupon.model.Result
import com.fsn.nds.app.ui.commonviews.NfLottieAnimationView
import com.fsn.nds.app.ui.commonviews.NfRoundedCornerButton
import com.fsn.nds.app.ui.theme.AppShapes
import com.fsn.nds.app.ui.theme.AppTypography
import com.fsn.nds.app.ui.utils.thenIf

@Composable
fun UserDetailScreen(userData: List<UserInfo>) {
    BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
        TableView(
            userData
        )
    }
}

@Composable
fun TableView(userData: List<UserInfo>) {
    LazyColumn(){
        // Draws one horizontal row per entry, in list order, passing null button labels and a
        // no-op click handler.
        items(userData) { item ->
            TextSection(type = "body2", label = item.infoType, value =item.infoValue, primaryButtonLabel = null, secondaryButtonLabel = null, primaryButtonClick = { }, isHorizontal = true)
        }
    }
}

@Composable
fun ProfileDetailsFoundScreen(
    enabled: Boolean,
    userDetails: List<UserInfo>,
    viewModel: NupiSignupViewModel,
    modifier: Modifier = Modifier,
    onImportNow: () -> Unit = {},
    onDone: () -> Unit = {},
    onLoadCompete: (SaveUserImportDataResponse) -> Unit
) {
    // Until the view model emits, the state starts as a Success holding a default response, so the
    // first frame is drawn from that response's status.
    val importState = viewModel.importState.collectAsState(
        initial = Result.Success(com.fsn.nds.app.modules.authentication.nupi.data.remote.responses.SaveUserImportDataResponse())
    ).value
    // isLoading becomes true on the first Import now tap and is never reset here. isAnimating is
    // set once, when the intro animation finishes.
    var isLoading by remember { mutableStateOf(false) }
    var isAnimating by remember { mutableStateOf(false) }
    val title = when(importState){
        is Result.Loading -> stringResource(R.string.importing_your_details)
        is Result.Success ->{
            // A non-empty status keeps the importing title, as Loading and Failure do. A null or
            // empty status shows the profile found message.
            if (!(importState as Result.Success<SaveUserImportDataResponse>).result.status.isNullOrEmpty()){
                stringResource(R.string.importing_your_details)
            }
            else{
                stringResource(R.string.profile_found_msg)
            }
        }
        is Result.Failure -> stringResource(R.string.importing_your_details)
        else -> stringResource(R.string.profile_found_msg)
    }
    // The subtitle follows the same cases as the title: blank while loading, after a failure or
    // with a non-empty status, otherwise the short import request text.
    val sub = when(importState){
        is Result.Loading -> ""
        is Result.Success ->{
            if (!(importState as Result.Success<SaveUserImportDataResponse>).result.status.isNullOrEmpty()){
                ""
            }
            else{
                stringResource(R.string.import_request_msg_short)
            }
        }
        is Result.Failure -> ""
        else -> stringResource(R.string.import_request_msg_short)
    }
    // Keyed on Unit, so the tracking coroutine starts once when the screen enters composition and
    // is cancelled when it leaves.
    LaunchedEffect(Unit) {
        TrackVariantBCoroutine(viewModel)
    }
    // Re-runs on every new importState value and cancels any run still in progress.
    LaunchedEffect(importState){
        when(importState){
            is Result.Success<SaveUserImportDataResponse> -> {
                // Only a non-null empty status counts as completed. For example, status "" calls
                // onLoadCompete, while a null status or a non-empty one posts the error banner.
                if (importState.result.status?.isEmpty() == true){
                    onLoadCompete(importState.result)
                }
                else{
                    // A missing title or description becomes an empty string, and the banner is
                    // written straight into the view model's errorMessage state.
                    viewModel.errorMessage.value = BannerMessage.ErrorBanner(importState.result.title ?: "", importState.result.description ?: "")
                }
            }
            is Result.Failure ->{}
            is Result.Loading ->{}
        }
    }
    Column(modifier = modifier.fillMaxWidth().padding(top = 0.dp, start = 16.dp, end = 16.dp, bottom = 20.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally) {
        // The animation has two stages. The info-found clip plays first, and its onFinished
        // callback sets isAnimating, so the save-import clip replaces it for the rest of the
        // screen's life.
        if (isAnimating) {
            NfLottieAnimationView(
                Modifier
                    .height(116.dp)
                    .width(231.dp),
                R.raw.save_import_info,
                finishRequestOnComplete = Int.MAX_VALUE,
                initialAutoPlay = isLoading
            )
        } else {
            NfLottieAnimationView(
                Modifier
                    .height(116.dp)
                    .width(231.dp),
                R.raw.info_found,
                onFinished = { isAnimating = true},
                finishRequestOnComplete = 1
            )
        }
        Spacer(modifier = Modifier.height(15.dp))
        ProfileImportTexts(
            title = title,
            subtitle = sub,
            weight = 20.dp
        )
        Spacer(modifier = Modifier.height(24.dp))
        // The detail table needs a non-null empty status. A null status shows the profile found
        // title without the table.
        if ((importState is Result.Success<SaveUserImportDataResponse>) && importState.result.status?.isEmpty() == true){
            UserDetailScreen(userDetails)
            // When enabled, this spacer takes the column's remaining height (at least 24dp) and
            // pushes the buttons to the bottom. Otherwise it is a plain 24dp gap.
            Spacer(modifier = Modifier.heightIn(min = 24.dp).thenIf(enabled) { it.weight(1f) })
        }

        // In every case except a Success with a null or empty status, a 48dp spacer stands in for
        // the buttons.
        when (importState) {
            is Result.Loading -> {
                Spacer(modifier = Modifier.height(48.dp))
            }

            is Result.Success<SaveUserImportDataResponse> -> {

                // Uses isNullOrEmpty, unlike the table check above, so a null status still shows
                // both buttons.
                if (!importState.result.status.isNullOrEmpty()) {
                    Spacer(modifier = Modifier.height(48.dp))
                } else {
                    NfRoundedCornerButton(
                        text = stringResource(R.string.import_now),
                        modifier = Modifier.fillMaxWidth(),
                        enabled = true,
                        onClick = {
                            if (!isLoading){
                                // The isLoading guard means onImportNow fires at most once while
                                // this screen stays composed. Later taps do nothing.
                                onImportNow()
                                isLoading = true
                            }
                        }
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                    // Done is a white button with black text that only forwards to onDone. The
                    // isLoading guard does not apply to it.
                    Button(
                        onClick = {
                            onDone()
                        },
                        modifier = Modifier.fillMaxWidth(),
                        shape = AppShapes.smallShape,
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color.White
                        )
                    ) {
                    ConstraintLayout(modifier = Modifier.wrapContentSize()) {
                        Row(
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = stringResource(id = R.string.done),
                                style = AppTypography.titleMedium,
                                color = Color.Black,
                                modifier = Modifier.padding(end = 11.dp)
                            )
                        }
                    }
                    }
                }
            }

            is Result.Failure<SaveUserImportDataResponse> -> {
                Spacer(modifier = Modifier.height(48.dp))
            }
        }
    }
}
