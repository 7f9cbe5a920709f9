/*
 * Shows one payment offer's details in a bottom sheet, using an Input read from the fragment
 * arguments. onCreate picks the dialog style. onCreateView inflates a data-binding layout and
 * fills its compose view with MainContent, which stacks the title, summary rows, a terms link and
 * optional how-to-apply steps, each row drawn by KeyValueRow. onViewCreated then pins the sheet
 * open and makes the image view close it. The arguments must hold the Input before the view is
 * created, or the compose view stays empty.
 */
package com.fsn.nds.app.modules.cart.v3.view.fragment

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.databinding.DataBindingUtil
import com.fsn.nds.R
import com.fsn.nds.app.modules.cart.v3.coupon.model.PaymentOffers
import com.fsn.nds.databinding.ImageComposeBindingBase
import com.fsn.nds.infrastructure.swatch.local.compose.SwatchTheme
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

class PaymentOfferDetailsBottomSheet : BottomSheetDialogFragment() {

    /**
     * Assigned only in onCreateView and read again in onViewCreated, so touching it before the
     * view exists throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ImageComposeBindingBase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set before the fragment builds its dialog, which is why it is set here
        // in onCreate and not later.
        setStyle(STYLE_NORMAL, R.style.SoftInputAwareBottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates from the fragment's context rather than the supplied inflater, into the given
        // container.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.cart_v3_fragment_payment_offer_details,
            container,
            true
        )

        // The key must match the one the caller used when it stored the Input; if the arguments or
        // the entry are missing, no Compose content is set and only the static layout shows.
        arguments?.getParcelable<Input>("PaymentOfferDetailsBottomSheet.input")?.let {
            binding.composeView.setContent {
                // CompositionLocals can only be read inside composition, so the handler is
                // captured here and the terms-link lambda opens URLs through it.
                val uriHandler = LocalUriHandler.current
                MainContent(it.offer, onTncClick = { url -> uriHandler.openUri(url) })
            }
        }

        return binding.root
    }

    @Composable
    fun MainContent(offer: PaymentOffers.Offer, onTncClick: (String) -> Unit) {
        // The interop connection passes this list's scroll deltas to the nested-scrolling parent
        // that hosts the compose view.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .nestedScroll(connection = rememberNestedScrollInteropConnection()),
            contentPadding = PaddingValues(start = 20.dp, top = 8.dp, end = 20.dp, bottom = 20.dp),
        ) {
            item {
                Text(
                    text = offer.title.orEmpty(),
                    style = SwatchTheme.typography().labelStyle
                )
            }

            item {
                HorizontalDivider(
                    modifier = Modifier
                        .padding(vertical = 16.dp)
                        .fillMaxWidth(),
                    thickness = 1.dp,
                    color = SwatchTheme.colors().barBackground
                )
            }

            item {
                Text(
                    stringResource(R.string.cart_v3_view_details),
                    style = SwatchTheme.typography().labelStyle,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 8.dp)
                )
            }

            // A null summary becomes an empty list, so the "view details" header still shows with
            // no rows under it.
            items(offer.offerSummary.orEmpty()) {
                KeyValueRow(key = it.key, value = it.value)
            }

            item {
                Text(
                    stringResource(R.string.cart_v3_terms_and_conditions),
                    style = SwatchTheme.typography().labelStyle,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 3.dp, bottom = 28.dp)
                        .clickable {
                            // With a null link the text is still shown and clickable, but a tap
                            // does nothing.
                            offer.tncLink?.let(onTncClick)
                        },
                )
            }

            // The header and the steps are both skipped when the list is null or empty; orEmpty
            // below only satisfies the nullable type.
            if (!offer.howToApply.isNullOrEmpty()) {
                item {
                    Text(
                        stringResource(R.string.cart_v3_how_to_apply),
                        style = SwatchTheme.typography().labelStyle,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 8.dp)
                    )
                }

                items(offer.howToApply.orEmpty()) {
                    // The step name goes on the left and stepNumber is right-aligned.
                    KeyValueRow(key = it.name, value = it.stepNumber)
                }
            }
        }
    }

    @Composable
    fun KeyValueRow(key: String, value: String, isLarge: Boolean = false) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(if (isLarge) 40.dp else 32.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val keyStyle = if (isLarge) {
                SwatchTheme.typography().labelStyle
            } else {
                SwatchTheme.typography().bodyStyle.copy(color = SwatchTheme.colors().textPrimary)
            }
            val valueStyle = if (isLarge) {
                SwatchTheme.typography().labelStyle.copy(color = SwatchTheme.colors().textSecondary)
            } else {
                SwatchTheme.typography().bodyStyle
            }

            // Weighted children are measured after unweighted ones, so the value keeps its natural
            // width and this key takes what is left, ellipsizing on one line; a long value
            // therefore squeezes the key.
            Text(
                key,
                style = keyStyle,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 8.dp)
            )

            Text(
                value,
                style = valueStyle,
                textAlign = TextAlign.End,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast relies on BottomSheetDialogFragment's default dialog being a BottomSheetDialog.
        val dialog = dialog as BottomSheetDialog
        dialog.behavior.apply {
            isDraggable = false
            // Dragging is disabled and the sheet starts fully expanded, so the user cannot swipe
            // it between states.
            state = BottomSheetBehavior.STATE_EXPANDED
        }

        // Tapping the layout's image view closes the sheet.
        binding.imageView.setOnClickListener { dismiss() }
    }

    // region Models

    @Parcelize
    data class Input(@SerializedName("offer") val offer: PaymentOffers.Offer) : Parcelable

    // endregion

    // region Static Holder

    class StaticHolder private constructor()

    // endregion

}
