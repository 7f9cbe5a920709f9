/*
 * Renders one importable address as a row: a column of name, street line with city, city with
 * pincode, and mobile number, beside a 24dp check image. Tapping the image changes nothing
 * locally. It passes the whole address back through onCheckChanged, so the tick shown comes only
 * from address.isChecked as supplied by the caller.
 */
package com.fsn.nds.app.modules.address.importaddress.presentation.addresslist.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fsn.nds.R
import com.fsn.nds.app.modules.address.importaddress.presentation.models.AddressUi
import com.fsn.nds.app.ui.commonviews.CheckableImage
import com.fsn.nds.infrastructure.swatch.local.compose.SwatchTheme

@Composable
fun CheckableAddressView(
    modifier: Modifier = Modifier.Companion,
    address: AddressUi,
    onCheckChanged: (AddressUi) -> Unit
) {
    Row(
        modifier
            .fillMaxWidth()
            .padding(start = 20.dp, end = 16.dp, bottom = 16.dp)
    ) {
        // Weight 1f gives the text column all leftover width, which keeps the check image pinned
        // at the end of the row.
        Column(Modifier.weight(1f)) {
            Text(
                modifier = Modifier.padding(bottom = 4.dp, top = 16.dp),
                text = address.name,
                textAlign = TextAlign.Start,
                style = SwatchTheme.typography.primaryTextStyle.copy(
                    color = SwatchTheme.colors.primaryTextColor
                )
            )
            // Fields are joined verbatim by the template, so an empty street or city still leaves
            // the separating ", " in place.
            Text(
                text = "${address.addressLineOne}, ${address.city}",
                textAlign = TextAlign.Start,
                style = SwatchTheme.typography.secondaryTextStyle.copy(
                    color = SwatchTheme.colors.secondaryTextColor
                )
            )
            // City appears on this line and the one above; a city X with pincode Y renders as
            // "X-Y".
            Text(
                text = "${address.city}-${address.pincode}",
                textAlign = TextAlign.Start,
                style = SwatchTheme.typography.primaryTextStyle.copy(
                    color = SwatchTheme.colors.secondaryTextColor
                )
            )
            Text(
                text = address.mobileNumber,
                textAlign = TextAlign.Start,
                style = SwatchTheme.typography.primaryTextStyle.copy(
                    color = SwatchTheme.colors.secondaryTextColor
                )
            )
        }

        // The callback drops the new boolean from CheckableImage and forwards the address, so the
        // caller must flip the selection and supply a new isChecked for the image to change.
        CheckableImage(
            modifier = Modifier
                .padding(top = 12.dp)
                .height(24.dp)
                .width(24.dp),
            checked = address.isChecked,
            onCheckedChange = {
                onCheckChanged(address)
            },
            checkedResId = R.drawable.ic_checked,
            uncheckedResId = R.drawable.ic_unchecked,
            disabledResId = R.drawable.ic_checked_disabled,
        )


    }
}
