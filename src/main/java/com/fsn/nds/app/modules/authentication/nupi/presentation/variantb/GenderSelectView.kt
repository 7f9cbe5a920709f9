/*
 * Renders a heading above a single-select list and keeps its own selection state, seeded once from
 * selectedData. Tapping an item updates that state, then passes the item to onItemSelected.
 */
package com.fsn.nds.app.modules.authentication.nupi.presentation.variantb

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fsn.nds.R
import com.fsn.nds.app.ui.commonviews.SingleSelectList
import com.fsn.nds.infrastructure.swatch.local.compose.SwatchTheme

@Composable
fun GenderSelectView(
    itemList: ArrayList<String>,
    selectedData: String,
    modifier: Modifier = Modifier,
    onItemSelected: (String) -> Unit,
) {
    // remember ignores later changes to selectedData, so the highlight follows taps only, not new
    // values from the caller.
    val selected = remember { mutableStateOf(selectedData) }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.select_gender),
            modifier = Modifier.padding(start = 20.dp, top = 8.dp, end = 20.dp, bottom = 16.dp),
            style = SwatchTheme.typography().heading.copy(color = SwatchTheme.colors().textColor),
        )

        // Local state is set before the callback runs, so the highlight moves even if the caller
        // then closes the view.
        SingleSelectList(
            data = itemList,
            selectedField = selected.value,
            onItemSelected = { selected.value = it; onItemSelected(it) },
        )
    }
}
