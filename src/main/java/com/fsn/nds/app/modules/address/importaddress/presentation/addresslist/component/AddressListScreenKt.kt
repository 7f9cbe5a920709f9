/*
 * Compose UI for importing addresses: a header with a back chevron and title, and a screen that
 * shows the view model's address list with a checkable row per address and an import button.
 * AddressListScreen reads the view model's address state and import response, and passes the state
 * down to AddressListView. Check taps go back to the view model as ImportAddressEvent actions, so
 * the selection lives in the view model and not in these composables. AddressListView reports the
 * address count to the caller once loading ends with a non-empty list.
 */
package com.fsn.nds.app.modules.address.importaddress.presentation.addresslist.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

import com.fsn.nds.R
import com.fsn.nds.app.modules.address.importaddress.presentation.importbottomsheet.ImportAddressListViewModel
import com.fsn.nds.app.modules.address.importaddress.presentation.importbottomsheet.AddressListState
import com.fsn.nds.app.modules.address.importaddress.presentation.importbottomsheet.components.ImportAddressEvent
import com.fsn.nds.app.modules.address.importaddress.presentation.models.AddressUi
import com.fsn.nds.app.ui.commonviews.HorizontalSpacer
import com.fsn.nds.app.ui.commonviews.NfRoundedCornerButton
import com.fsn.nds.app.ui.utils.composedOnClick
import com.fsn.nds.app.utils.compose.NfLoader
import com.fsn.nds.infrastructure.swatch.local.compose.SwatchTheme

/**
 * Emits two siblings, the row and a divider below it, into the caller's layout, so the caller's
 * parent decides how they stack.
 */
@Composable
fun AddressListHeader(
    onBackClicked: () -> Unit
) {
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 20.dp),
        horizontalArrangement = Arrangement.Start,
    ) {
        Image(
            imageVector = ImageVector.vectorResource(id = com.fsn.nds.R.drawable.ic_chevron_left),
            contentDescription = "Back button",
            modifier = Modifier.composedOnClick {
                onBackClicked()
            }
        )

        HorizontalSpacer(16.dp)

        Text(
            text = "Import Address",
            style = SwatchTheme.typography.headerTitle.copy(color = SwatchTheme.colors.titleText),
        )
    }
    Divider(
        modifier = Modifier.fillMaxWidth(),
        thickness = 1.dp,
        color = SwatchTheme.colors.divider
    )
}

@Composable
fun AddressListScreen(
    modifier: Modifier = Modifier,
    viewModel: ImportAddressListViewModel,
    onAddressListLoaded: (Int) -> Unit,
    onImportBtnClicked: (Int, Int) -> Unit,
) {
    // collectAsState with no initial value is the StateFlow overload, so the first frame already
    // has the current list, and each emission recomposes the screen.
    val state = viewModel.addressFlow.collectAsState()
    // observeAsState yields null until the LiveData holds a value; the later check `?.isLoading ==
    // true` treats that null as not loading.
    val importFlow = viewModel.addressResponseLiveData.observeAsState()
    Column(
        modifier = modifier, verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        AddressListView(
            state = state.value,
            onAddressChecked = { viewModel.onAction(ImportAddressEvent.OnAddressChecked(it)) },
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            onAddressListLoaded = onAddressListLoaded
        )
        Divider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 1.dp,
            color = SwatchTheme.colors.divider
        )
        // Enabled only while at least one address is selected. The click passes the total and
        // selected counts before dismissing, e.g. 10 addresses with 3 checked calls
        // onImportBtnClicked(10, 3), then sends OnDismissed.
        NfRoundedCornerButton(
            text = stringResource(id = R.string.import_address_btn),
            modifier = Modifier
                .padding(horizontal = 20.dp, vertical = 16.dp)
                .height(48.dp)
                .fillMaxWidth(),
            enabled = state.value.selectedAddressList.isNotEmpty(),
            isLoading = importFlow.value?.isLoading == true,
            onClick = {
                onImportBtnClicked(state.value.address.size, state.value.selectedAddressList.size)
                viewModel.onAction(ImportAddressEvent.OnDismissed)
            }
        )
    }

}

@Composable
fun AddressListView(
    state: AddressListState,
    onAddressChecked: (AddressUi) -> Unit,
    modifier: Modifier,
    onAddressListLoaded: (Int) -> Unit
) {
    // Keyed on the loading flag and the list size, so the callback fires again only when one of
    // them changes. For example, loading going from true to false with 5 addresses calls
    // onAddressListLoaded(5). An empty result is never reported.
    LaunchedEffect(key1 = state.isLoading, state.address.size) {
        if (!state.isLoading && state.address.size != 0) {
            onAddressListLoaded(state.address.size)
        }
    }
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // While loading, the loader replaces the list entirely rather than overlaying it.
        if (state.isLoading) {
            NfLoader()
        } else {
            LazyColumn {
                // No item key is given, so rows are identified by their position in the list.
                items(state.address) { address ->
                    CheckableAddressView(
                        modifier = Modifier,
                        address = address,
                        onCheckChanged = onAddressChecked
                    )
                }
            }
        }
    }
}
