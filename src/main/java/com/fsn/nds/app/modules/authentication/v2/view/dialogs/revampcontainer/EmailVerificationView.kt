/*
 * Renders a scrollable screen where the user picks one of the email ids listed in ids and retypes
 * it before submitting. Three remembered text states carry the typed text, the picked row's value
 * and the field hint. The picked value drives the radio rows and the hint, and the button is
 * enabled only while the typed text matches it. The loading state observed from otpViewModel sets
 * the button's loading flag and is handed to LoadingFailureHandler on each change.
 */
package com.fsn.nds.app.modules.authentication.v2.view.dialogs.revampcontainer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.res.painterResource
import androidx.compose.runtime.livedata.observeAsState
import com.fsn.nds.R
import com.fsn.nds.app.modules.address.importaddress.presentation.addresslist.component.ListActionLambda
import com.fsn.nds.app.modules.authentication.v2.model.KeyValueItem
import com.fsn.nds.app.modules.authentication.v2.viewmodel.AuthStateViewModel
import com.fsn.nds.app.modules.authentication.v2.viewmodel.AuthenticationViewModel
import com.fsn.nds.app.objects.ViewModels.LoadingState
import com.fsn.nds.app.ui.commonviews.FloatingLabelTextField
import com.fsn.nds.app.ui.commonviews.NfRoundedCornerButton
import com.fsn.nds.app.ui.theme.AppColors
import com.fsn.nds.infrastructure.swatch.local.compose.SwatchTheme

@Composable
fun EmailVerificationView(
    modifier: Modifier = Modifier,
    ids: List<KeyValueItem>,
    otpViewModel: AuthenticationViewModel,
    loginViewModel: AuthStateViewModel,
    proceedClickedEvent: (Int, String) -> Unit
) {
    // Remembered holders keep their values across recomposition and reset only when the view
    // leaves composition; selectedId and primaryId are always set together below.
    val emailIdTextState = remember { mutableStateOf("") }
    val selectedId = remember { mutableStateOf("") }
    val primaryId = remember { mutableStateOf("") }
    var context = LocalContext.current
    // Recomposes the view whenever the LiveData changes; the value can be null before the LiveData
    // holds one.
    val loadingStateHolder = otpViewModel.loadingState.observeAsState()
    val loadingState = loadingStateHolder.value
    // Recomputed only when either text changes. Example: picked "abc" and typed "abc" gives true,
    // typed "ABC" gives false since the match is case-sensitive, and with nothing picked
    // selectedId is empty, so no non-blank text matches.
    val isValid = remember {
        derivedStateOf {
            emailIdTextState.value.isNotBlank() && emailIdTextState.value == selectedId.value
        }
    }
    // Keyed on the current state, so the effect restarts on each new loading state and cancels the
    // previous run; a null state does nothing, and the handler gets the holder rather than the
    // value.
    LaunchedEffect(loadingState) {
        loadingState?.let { lm ->
            LoadingFailureHandler(loadingStateHolder, loginViewModel, emailIdTextState, primaryId).handle()

        }
    }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        LoginBrandingText(title = "Login or Signup", subTitle = "Stay stylish with the latest fashion")


        Spacer(modifier = Modifier.height(16.dp))

        // With two ids this reads "We found 2 email id(s) ...", the count coming straight from
        // ids.size.
        Text(
            "We found ${ids.size} email id(s) linked to your mobile number, " +
                    "kindly confirm and verify for a " +
                    "wholesome experience",
            modifier = Modifier.padding(
                top = 20.dp, start = 20.dp, bottom = 12.dp
            ),
            style = SwatchTheme.typography.body
        )


        EmailView(
            ids, selectedId = selectedId.value,
            { value: String? ->
                value?.let {
                    // Picking a row clears the typed text, so after switching rows the button
                    // stays disabled until the new id is retyped; a null pick changes nothing.
                    emailIdTextState.value = ""
                    selectedId.value = it
                    primaryId.value = it
                }

            }
        )

        // The picked value is shown as the hint; null input is ignored and leaves the text as it
        // was.
        FloatingLabelTextField(
            text = emailIdTextState.value,
            label = "Email Id",
            placeholder = stringResource(id = R.string.identifier_email_hint),
            Modifier
                .fillMaxWidth()
                .padding(top = 24.dp, start = 20.dp, end = 20.dp)
                .clip(RoundedCornerShape(2.dp)),
            hint = primaryId.value,
            onValueChange = { text: String? ->
                text?.let {
                    emailIdTextState.value = it
                }
            }
        )

        // Enabled only while isValid holds and marked loading only for LOADING, so a failed or
        // finished state shows the normal button; the click action receives the state holders
        // themselves, not their current strings.
        NfRoundedCornerButton(
            text = "Verify email id",
            modifier = Modifier
                .padding(20.dp)
                .fillMaxWidth(),
            enabled = isValid.value,
            isLoading = loadingState == LoadingState.LOADING,
            colors = ButtonDefaults.buttonColors(
                containerColor = AppColors.error,
                disabledContentColor = AppColors.warning
            ),
            onClick = SubmitIdentifierAction(
                otpViewModel,
                proceedClickedEvent,
                context,
                ids,
                emailIdTextState,
                primaryId,
                selectedId
            )
        )

    }
}

@Composable
fun EmailView(ids: List<KeyValueItem>, selectedId: String, onEmailClicked: (String?) -> Unit) {
    // An empty list renders no rows; every row gets the same selectedId, so rows with equal values
    // would all show as selected.
    if (ids.isNotEmpty()) {
        ids.forEach { id ->
            MaskedEmailView(selectedId = selectedId, id, onEmailClicked)
        }
    }
}

@Composable
fun MaskedEmailView(
    selectedId: String,
    item: KeyValueItem,
    onClick: (String?) -> Unit,
    modifier: Modifier = Modifier
) {
    // The whole row is one selectable radio target; selection compares selectedId with item.value,
    // and clicks go through ListActionLambda with the row's item and onClick.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 8.dp)
            .selectable(
                selected = selectedId == item.value,
                onClick = { ListActionLambda(1, selectedId, item, onClick).invoke() },
                role = Role.RadioButton
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text the width left after the icon; values longer than two lines
        // end in an ellipsis.
        Text(
            text = item.value, modifier = Modifier
                .weight(1f)
                .padding(end = 16.dp),
            style = SwatchTheme.typography.body,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )


        Icon(
            painter = painterResource(if (selectedId == item.id) R.drawable.ic_rounded_pink_tick else R.drawable.ic_radio_off),
            contentDescription = null,
            tint = Color.Unspecified
        )
    }


}

/**
 * Returns the holder's current text without changing it.
 */
fun stateText(
    emailIdTextState: MutableState<String>
) = emailIdTextState.value
