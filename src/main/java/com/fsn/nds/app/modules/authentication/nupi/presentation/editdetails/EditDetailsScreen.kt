/*
 * Shows an imported profile for review before it is saved, and lets only the name be edited.
 * EditDetailsScreen reads the profile from NupiSignupViewModel and builds text states for name,
 * gender and date of birth. It hands these to UserDetailsColumn, which lists one UserInfoField row
 * for each non-null profile property. Valid name edits travel back up as a mutated
 * ProfileDetailData through two callbacks, which update the remembered edited name and switch the
 * button label. The bottom button writes name, gender and date of birth onto the profile, passes
 * it to editProfileData and then calls onContinue, while each import-state change is forwarded to
 * onLoadCompete.
 */
package com.fsn.nds.app.modules.authentication.nupi.presentation.editdetails

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.fsn.nds.R
import com.fsn.nds.app.modules.authentication.nupi.data.remote.responses.ProfileDetailData
import com.fsn.nds.app.modules.authentication.nupi.data.remote.responses.SaveUserImportDataResponse
import com.fsn.nds.app.modules.authentication.nupi.presentation.NupiSignupViewModel
import com.fsn.nds.app.modules.authentication.nupi.presentation.varianta.ProfileImportTexts
import com.fsn.nds.app.modules.cart.v3.coupon.model.Result
import com.fsn.nds.app.ui.commonviews.NfCheckbox
import com.fsn.nds.app.ui.commonviews.NfRoundedCornerButton
import com.fsn.nds.app.ui.commonviews.NfInputTextFieldState
import com.fsn.nds.app.ui.commonviews.rememberNfInputTextFieldState
import com.fsn.nds.app.ui.theme.AppColors
import com.fsn.nds.app.ui.utils.thenIf
import com.fsn.nds.extensions.capitalize
import com.fsn.nds.infrastructure.swatch.local.compose.SwatchTheme

/**
 * Hosts the review form with its action button pinned to the bottom. It calls getProfileDetails
 * several times per composition, so each read must return the same profile for the fields, the
 * button and the callbacks to agree.
 */
@Composable
fun EditDetailsScreen(
    viewModel: NupiSignupViewModel,
    modifier: Modifier = Modifier,
    onContinue: () -> Unit = {},
    onLoadCompete: (data: Result<*>) -> Unit
) {
    // Because the initial value is a Success, the result effect below also fires on first
    // composition, before any import has run; a Loading value only drives the button spinner.
    val response = viewModel.importState.collectAsState(Result.Success(SaveUserImportDataResponse())).value
    val errorMsg by viewModel.message.observeAsState()
    // Gates the button. It becomes false when a row reports an empty or invalid value, or when no
    // profile is loaded; otherwise it keeps its initial true.
    var isEnable by remember {
        mutableStateOf(true)
    }
    // Turns true once a valid name that differs from the seeded name is reported, and false again
    // when the view model posts a non-empty message while gender has text; here it only chooses
    // the button label.
    var isChecked by remember { mutableStateOf(false) }
    val label = if (isChecked) stringResource(id = R.string.save_import)
    else stringResource(id = R.string.import_now)

    // Each state is seeded from the profile, and a null profile or null property seeds an empty
    // string; gender goes through the project's capitalize extension first.
    val name = rememberNfInputTextFieldState(text = viewModel.getProfileDetails()?.fullName.orEmpty())
    val gender = rememberNfInputTextFieldState(text = viewModel.getProfileDetails()?.gender?.capitalize().orEmpty())
    val dob = rememberNfInputTextFieldState(text = viewModel.getProfileDetails()?.dob.orEmpty())
    val focusManager = LocalFocusManager.current
    // Holds the last valid name reported by the name row, and this is what the button saves. The
    // row keeps typed text in its own TextFieldValue, so name.text does not follow the typing.
    var editedName by remember { mutableStateOf(name.text) }

    // Runs once when the screen enters composition, handing the unedited profile to
    // editProfileData before any edit happens.
    LaunchedEffect(key1 = Unit) {
        viewModel.editProfileData(value = viewModel.getProfileDetails())
    }

    // Restarts on each new import state. A Success is reported as a Success wrapping
    // viewModel.editProfileDetails rather than the response itself, a Failure is passed through
    // unchanged, and Loading reports nothing.
    LaunchedEffect(key1 = response) {
        if (response is Result.Success) onLoadCompete(
            Result.Success(viewModel.editProfileDetails)
        )
        else if (response is Result.Failure) onLoadCompete(response)
    }

    // Keyed on the message, so the same text observed again does not rerun it; a null, non-String
    // or empty message leaves isChecked alone.
    LaunchedEffect(key1 = errorMsg) {
        if ((errorMsg as? String)?.isNotEmpty() == true && gender.text.isNotEmpty()) {
            isChecked = false
        }
    }
    Box(
        modifier = modifier.fillMaxSize()
    ) {
        Column(
            // Tapping outside the fields clears the focus
            modifier = Modifier
                .fillMaxHeight()
                .pointerInput(Unit) {
                    detectTapGestures(onTap = { focusManager.clearFocus() })
                },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // With no profile the column stays empty, while the button is still shown and keeps
            // its initial enabled state.
            viewModel.getProfileDetails()?.let {
                // Check changes recompute isEnable. Value changes store the reported name and set
                // isChecked only when it differs from the seeded text, e.g. seeded ABC edited to
                // ABD switches the label to save_import, while retyping ABC leaves it as it was.
                UserDetailsColumn(
                    nameState = name, genderState = gender, dobState = dob,
                    model = it,
                    onCheckStateChanged = { _, enable ->
                        isEnable = enable && viewModel.getProfileDetails() != null
                    },
                    onValueChanged = {
                        editedName = it.fullName.orEmpty()
                        if (editedName != name.text) isChecked = true
                    })
            }
        }

        // Shows a spinner while the import state is Loading; it is disabled only through isEnable.
        NfRoundedCornerButton(
            text = label,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .background(Color.White)
                .padding(horizontal = 20.dp, vertical = 24.dp),
            enabled = isEnable,
            isLoading = response is Result.Loading,
            colors = ButtonDefaults.buttonColors(
                containerColor = AppColors.error,
                disabledContentColor = AppColors.warning
            ),
            onClick = {
                viewModel.editProfileData(
                    value = viewModel.getProfileDetails()?.apply {
                        // The assignments run inside apply on the object getProfileDetails
                        // returns, so that object carries the edits when it reaches
                        // editProfileData; onContinue runs right after, without waiting for any
                        // import result.
                        this.fullName = editedName
                        this.gender = gender.text
                        this.dob = dob.text
                    }
                )
                onContinue.invoke()
            }
        )
    }
}

/**
 * Static header with an illustration, a welcome title and the edit-details subtitle, separated by
 * fixed spacers; it takes no state.
 */
@Composable
fun EditDetailsText() {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_edit_import_details),
            contentDescription = null,
            modifier = Modifier
                .height(80.dp)
                .width(148.dp)
        )

        Spacer(
            modifier = Modifier
                .height(16.dp)
        )

        ProfileImportTexts(
            modifier = Modifier.fillMaxWidth(),
            title = stringResource(id = R.string.welcome),
            subtitle = stringResource(id = R.string.edit_import_details),
            weight = 20.dp
        )

        Spacer(
            modifier = Modifier
                .height(48.dp)
        )
    }
}


/**
 * Builds the field list from the profile and renders it lazily. Name, gender and date of birth
 * reuse the caller's states so the screen can read them, while email and address states are
 * created here from the model.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun UserDetailsColumn(
    nameState: NfInputTextFieldState,
    genderState: NfInputTextFieldState,
    dobState: NfInputTextFieldState,
    model: ProfileDetailData,
    onCheckStateChanged: (Boolean, Boolean) -> Unit,
    onValueChanged: (ProfileDetailData) -> Unit,
) {

    val emailAddress = rememberNfInputTextFieldState(
        text = model.email.orEmpty()
    )

    // The address text comes from getFormattedAddress on the default address, or an empty string
    // when there is none.
    val address = rememberNfInputTextFieldState(
        text = model.defaultAddress?.getFormattedAddress().orEmpty()
    )


    // Rebuilt on every recomposition. A null property gets no row, so the fixed order Name,
    // Gender, Date of Birth, Email Address, Address keeps only the present ones; e.g. a profile
    // without dob lists four rows, with Email Address at index 2.
    val listOfFields = mutableListOf<UserFieldInfo>().apply {
        model.fullName?.let {
            add(
                UserFieldInfo(
                    label = "Name",
                    fieldType = UserFieldType.NAME
                )
            )
        }
        model.gender?.let {
            add(
                UserFieldInfo(
                    label = "Gender",
                    fieldType = UserFieldType.GENDER
                )
            )
        }
        model.dob?.let {
            add(
                UserFieldInfo(
                    label = "Date of Birth",
                    fieldType = UserFieldType.DATE
                )
            )
        }
        model.email?.let {
            add(
                UserFieldInfo(
                    label = "Email Address",
                    fieldType = UserFieldType.EMAIL
                )
            )
        }

        model.defaultAddress?.let {
            add(
                UserFieldInfo(
                    label = "Address",
                    fieldType = UserFieldType.ADDRESS
                )
            )
        }
    }
    LazyColumn(modifier = Modifier) {
        itemsIndexed(listOfFields) { index, item ->
            val state = remember {
                // Exhaustive over UserFieldType, so adding a type forces a branch here and in
                // UserInfoTextReadOnly.
                when (item.fieldType) {
                    UserFieldType.NAME -> nameState
                    UserFieldType.GENDER -> genderState
                    UserFieldType.DATE -> dobState
                    UserFieldType.EMAIL -> emailAddress
                    UserFieldType.ADDRESS -> address
                }
            }
            // Every row gets isChecked = true and enabled = false, so the checkboxes show as
            // checked and cannot be toggled. The name TextField stays editable because its
            // enablement depends only on the field type. The value callback writes into
            // model.fullName for whichever row raises it, and only the name row raises it.
            UserInfoField(
                modifier = Modifier.animateItemPlacement(
                    animationSpec = tween(delayMillis = 120)
                ),
                infoType = item.label,
                fieldType = item.fieldType,
                state = state,
                enabled = false,
                isChecked = true,
                onCheckStateChanged = onCheckStateChanged,
                onValueChanged = {
                    model.fullName = it
                    onValueChanged.invoke(model)
                }
            )
        }
    }
}


/**
 * Renders one labelled row: a checkbox, then either read-only text for email and address or a
 * TextField with name validation and a confirm icon. This function never writes to state; the
 * seeded state.text is what edits are compared against.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UserInfoField(
    modifier: Modifier = Modifier,
    infoType: String,
    fieldType: UserFieldType,
    state: NfInputTextFieldState,
    isChecked: Boolean = false,
    enabled: Boolean = false,
    onCheckStateChanged: (checked: Boolean, enable: Boolean) -> Unit,
    onValueChanged: (value: String) -> Unit,
) {
    var isFocused by remember { mutableStateOf(false) }
    val focusRequester = remember { FocusRequester() }
    // Allows only ASCII letters and spaces. The star also accepts the empty string, which is why
    // emptiness gets its own message below.
    val regexNameOrHeading = "^[a-zA-Z ]*$".toRegex()
    val context = LocalContext.current

    // Outside an AppCompatActivity the row renders nothing, because the confirm icon clears focus
    // through activity.currentFocus.
    val activity = LocalContext.current as? AppCompatActivity ?: return
    var error by remember {
        mutableStateOf("")
    }
    // The cursor starts at the end of the seeded text, e.g. a four-character value gives a
    // selection at index 4.
    var input by remember { mutableStateOf(TextFieldValue(text = state.text, selection = TextRange(state.text.length))) }
    // The background fades to the error container colour while error is non-empty and back to
    // white once it is cleared.
    val animatedErrorColor by animateColorAsState(
        targetValue = if (error.isNotEmpty()) SwatchTheme.colors.errorContainer else Color.White,
        label = ""
    )
    // Rows other than name, and a name row that is not checked, ignore keystrokes: input is not
    // updated, so the field keeps its text.
    val onValueChange: (TextFieldValue) -> Unit = {
        if (fieldType == UserFieldType.NAME && isChecked) {
            input = it
            error = when {
                // The checks run in order. "Ann2" fails the regex first, "" passes the regex and
                // hits the empty rule, 61 letters reach the length rule, and 60 letters leave
                // error empty.
                it.text.matches(regexNameOrHeading).not() -> "Invalid name"
                it.text.isEmpty() -> "Name can't be empty"
                it.text.length > 60 -> "Overall length of both fields should not be more than 60 characters"
                else -> ""
            }
            // Only a valid value is reported, including a retyped original name.
            if (error.isEmpty()) onValueChanged.invoke(it.text)
        }
    }

    // Keeps the gender and date rows in step with their state whenever its text changes; the name
    // row is skipped so that typing is not overwritten.
    LaunchedEffect(key1 = state.text) {
        if (fieldType == UserFieldType.DATE || fieldType == UserFieldType.GENDER) {
            input = TextFieldValue(state.text, selection = TextRange(state.text.length))
        }
    }

    // Unchecking the name row drops its error, unless the input is empty, in which case the
    // empty-name message stays.
    LaunchedEffect(key1 = isChecked) {
        if (fieldType == UserFieldType.NAME && isChecked.not() && input.text.isNotEmpty()) {
            error = ""
        }
    }
    Column(
        modifier = modifier.padding(end = 16.dp)
    ) {

        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Toggling clears a name error before reporting, so on uncheck the reported enable
            // flag depends only on state.text being non-empty; on check it also requires that no
            // error is showing.
            NfCheckbox(
                checked = isChecked,
                resUnchecked = R.drawable.ic_unchecked,
                res = R.drawable.ic_checked,
                resDisabled = R.drawable.ic_checked_disabled,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .height(24.dp)
                    .width(24.dp),
                onCheckedChange = { checked ->
                    if (fieldType == UserFieldType.NAME && checked.not()) error = ""
                    onCheckStateChanged.invoke(checked, state.text.isNotEmpty() && error.isEmpty())
                },
                enabled = fieldType == UserFieldType.NAME && enabled,
            )
            // Email and address are display-only; name, gender and date use a TextField.
            when (fieldType) {
                UserFieldType.EMAIL, UserFieldType.ADDRESS -> {
                    UserInfoTextReadOnly(
                        fieldType = fieldType,
                        infoType = infoType,
                        state = state,
                    )
                }

                else -> {
                    // Only the name TextField is enabled, so gender and date appear in the
                    // disabled text and label colours.
                    TextField(
                        value = input,
                        onValueChange = onValueChange,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(2.dp))
                            .focusRequester(focusRequester)
                            .onFocusChanged { isFocused = it.isFocused }
                            .thenIf(fieldType == UserFieldType.DATE || fieldType == UserFieldType.GENDER) {
                                it
                            },
                        enabled = fieldType == UserFieldType.NAME,
                        textStyle = SwatchTheme.typography.body,
                        label = { Text(text = infoType) },
                        trailingIcon = {
                            if (isFocused && isChecked && input.text != state.text) {
                                // Shown only while the field is focused, checked and edited away
                                // from the seeded text, so retyping the original value hides it.
                                Image(
                                    painter = painterResource(id = R.drawable.ic_checked),
                                    contentDescription = null,
                                    modifier = Modifier.clickable {
                                        // Confirming reports the text only when it passed
                                        // validation, so an invalid entry is dropped, but focus is
                                        // still released below.
                                        if (fieldType == UserFieldType.NAME && error.isEmpty()) {
                                            onValueChanged.invoke(input.text)
                                        }
                                        // Focus is released through the Compose requester and then
                                        // on the activity's focused view.
                                        focusRequester.freeFocus()
                                        activity.currentFocus?.clearFocus()
                                    }
                                )
                            }
                        },
                        isError = error.isNotEmpty() && isChecked,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Done,
                        ),
                        singleLine = true,
                        shape = RoundedCornerShape(2.dp),
                        colors = TextFieldDefaults.colors(
                            disabledTextColor = SwatchTheme.colors.disabledText,
                            focusedContainerColor = animatedErrorColor,
                            unfocusedContainerColor = animatedErrorColor,
                            disabledContainerColor = animatedErrorColor,
                            errorContainerColor = animatedErrorColor,
                            cursorColor = Color.Black,
                            errorCursorColor = SwatchTheme.colors.errorCursor,
                            focusedIndicatorColor = AppColors.secondary,
                            unfocusedIndicatorColor = SwatchTheme.colors.indicator,
                            disabledIndicatorColor = SwatchTheme.colors.indicator,
                            errorIndicatorColor = AppColors.primary,
                            focusedLabelColor = AppColors.secondary,
                            disabledLabelColor = SwatchTheme.colors.disabledText,
                            errorLabelColor = SwatchTheme.colors.label,
                            focusedPlaceholderColor = SwatchTheme.colors.placeholder,
                            unfocusedPlaceholderColor = SwatchTheme.colors.placeholder,
                        ),
                    )

                }
            }
        }
        // Reserves at least 16dp under every row, so showing or clearing an error does not shift
        // the rows below. The start padding places the text past the checkbox, which takes 24dp
        // plus 16dp of padding on each side.
        Text(
            text = error,
            modifier = Modifier
                .defaultMinSize(minHeight = 16.dp)
                .padding(start = 64.dp, top = 4.dp),
            style = SwatchTheme.typography.label.copy(color = AppColors.primary)
        )
    }

}


/**
 * Label, value and divider for a non-editable field, with the value shown in the disabled text
 * colour.
 */
@Composable
fun UserInfoTextReadOnly(
    fieldType: UserFieldType, infoType: String,
    state: NfInputTextFieldState
) {

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 6.dp)
            .clip(RoundedCornerShape(2.dp)),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = infoType,
            modifier = Modifier.padding(horizontal = 12.dp),
            style = SwatchTheme.typography.label.copy(color = SwatchTheme.colors.label),
        )
        Text(
            text = state.text,
            modifier = Modifier.padding(horizontal = 12.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = when (fieldType) {
                // Only the address may wrap, up to three lines before the ellipsis; every other
                // type truncates after one line.
                UserFieldType.NAME, UserFieldType.GENDER, UserFieldType.DATE, UserFieldType.EMAIL -> 1
                UserFieldType.ADDRESS -> 3
            },
            style = SwatchTheme.typography.body.copy(color = SwatchTheme.colors.disabledText),
        )

        Divider(
            modifier = Modifier
                .padding(top = 4.dp)
                .clip(RoundedCornerShape(2.dp)),
            thickness = 1.dp,
            color = AppColors.border,
        )
    }
}
