/*
 * Receives the size sheet's adapter selections and rewrites the sheet's price, notify-me text,
 * email field and action button based on stock and the current user. The first selection also
 * sends size-select analytics. Every selection stores its position and product in the sheet's view
 * model.
 */
package com.fsn.nds.app.modules.pdp.dialogs.v2

import android.content.Context
import android.view.View
import android.view.inputmethod.EditorInfo
import com.fsn.nds.R
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.analytics.NdsAnalytics
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.analytics.pages.PageTrackingData
import com.fsn.nds.app.modules.pdp.adapter.SelectionListener
import com.fsn.nds.app.objects.Product
import com.fsn.nds.app.objects.User
import com.fsn.nds.app.widgets.widget.input.validator.ValidationRule
import com.fsn.nds.app.widgets.widget.input.validator.ValidationType

class SizeItemClickListener(
    private val showPrice: Boolean, private val fragment: SelectSizeBottomSheet
) : SelectionListener<Product> {

    override fun onItemSelected(position: Int, item: Product) {
        val product = item

        val fragmenta = fragment
        // The price uses the discount, price and discounted price of the selected size.
        if (showPrice) {
            fragmenta.binding.priceView.visibility = View.VISIBLE
            val binding = fragmenta.binding
            binding.priceView.setPriceWithRupee(
                product.discount,
                product.price, product.discountedPrice
            )
        }
        // An in-stock size hides the notify-me controls and lets the button add to bag straight
        // away.
        if (!product.isOOS) {
            fragmenta.binding.notifyMeView.visibility = View.GONE
            fragmenta.binding.edEmailAddress.visibility = View.GONE
            fragmenta.binding.actionButton.isEnabled = true
            val binding = fragmenta.binding
            binding.actionButton.text = fragmenta.getString(R.string.add_to_bag_)
        } else {
            val binding = fragmenta.binding
            binding.priceView.visibility =
                if (showPrice) View.VISIBLE else View.GONE
            fragmenta.binding.notifyMeView.visibility = View.VISIBLE
            val binding2 = fragmenta.binding
            binding2.actionButton.text = fragmenta.getString(R.string.notify_me)
            val currentUser = User.getInstance(fragmenta.context)
            // Guests, and users whose email is hidden, must enter a contact. The button stays
            // disabled until the validated field reports no error.
            if (!currentUser.isRegisteredUser ||
                currentUser.hideEmail()
            ) {
                fragmenta.binding.actionButton.isEnabled = false
                fragmenta.binding.edEmailAddress.visibility = View.VISIBLE
                fragmenta.binding.edEmailAddress.setHint2("Enter Your Email")
                fragmenta.binding.edEmailAddress.setHintColor(R.color.dark_navy_blue_64)
                fragmenta.binding.edEmailAddress.notifyActions = true
                fragmenta.binding.edEmailAddress.setImeOptions(EditorInfo.IME_ACTION_DONE)
                // The field accepts either a mobile number or an email.
                val validationRule = ValidationRule(ValidationType.MOBILE_OR_EMAIL)
                validationRule.message = fragmenta.getString(R.string.gc_error_contact)
                fragmenta.binding.edEmailAddress.setValidation(validationRule)
                // The button state follows each validation result (recorded before every text
                // change is reported).
                fragmenta.binding.edEmailAddress.setActionListener { _, _ ->
                    fragmenta.binding.actionButton.isEnabled = !fragmenta.binding.edEmailAddress.error
                }
                // Done on the keyboard submits only when the button is enabled. Returning false
                // keeps the default editor handling.
                fragmenta.binding.edEmailAddress.setOnEditorActionListener { _, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_DONE && fragmenta.binding.actionButton.isEnabled) {
                        fragmenta.binding.actionButton.performClick()
                    }
                    false
                }
                val email = User.getInstance(fragmenta.context).email
                var emailStr: String? = null
                // without a saved account email, prefill the temporary email entered earlier
                if (email == null || email.isBlank()) {
                    val prefs = fragmenta.requireContext().getSharedPreferences(
                        "COM.FSN.NDSUSER", Context.MODE_PRIVATE
                    )
                    val value = prefs.getString("COM.FSN.NDSUSER_TEMP_EMAIL", "") ?: ""
                    if (!value.isBlank()) emailStr = value
                }
                // emailStr stays null when the account has an email or no temporary email is
                // saved, so the field is left empty.
                fragmenta.binding.edEmailAddress.setText(emailStr)
            } else {
                fragmenta.binding.edEmailAddress.visibility = View.GONE
                fragmenta.binding.actionButton.isEnabled = true
            }
        }
        // Also covers the automatic selection made when the list has only one size.
        if (fragmenta.isFirstBind) {
            fragmenta.isFirstBind = false
            NdsAnalytics.trackSizeSelect(product)
            // Mixpanel is skipped when the source page is null or the product detail page.
            if (fragmenta.sourcePage != null && fragmenta.sourcePage != EventTracker.PageType.ProductDetailPage) {
                MixpanelEvents.trackProductSizeSheetClicked(
                    product,
                    fragmenta.sourcePage,
                    fragmenta.arguments?.getSerializable("SelectSizeBottomSheet.previousPageMeta") as PageTrackingData.PageState?,
                    fragmenta.fromPlpZoomView
                )
            }
        }
        // Runs on every selection, not only the first.
        fragmenta.productViewModel.setSelectedSizePosition(position, product)
    }

    /**
     * Clearing a selection changes nothing in the sheet.
     */
    override fun onSelectionCleared() {}
}
