/*
 * Pre-fills the address form from a ShippingAddress passed under "SHIPPING_ADDRESS" and decides
 * how a save is handled. onCreateContent reads the bundle first, because every field it fills
 * dereferences editedAddress. It then checks the mobile number, applies hints and shows an
 * optional configured message. saveAddress submits a new address when the copied address has no
 * id, returns it directly when needsConfirmation sees no change, and otherwise sends an edit
 * request that reports to AddressErrorCallback.
 */
package com.fsn.nds.app.modules.address.v3.view.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fsn.nds.R
import com.fsn.nds.app.NDSApplication
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.modules.cart.v3.model.NotificationMessageItem
import com.fsn.nds.app.objects.RemoteConfig.CommunicationMessageConfig
import com.fsn.nds.app.objects.ShippingAddress
import com.fsn.nds.app.objects.User
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitApiProvider
import org.json.JSONObject
import java.util.regex.Pattern

open class EditAddressFragment : BaseAddressFragment() {

    /**
     * Assigned only by handleBundle. It stays null without arguments, which makes onCreateContent
     * throw.
     */
    var editedAddress: ShippingAddress? = null

    final override fun saveAddress(updateAddress: ShippingAddress?) {
        if (!createShippingAddress().hasId()) {
            submitAddress(updateAddress)
        } else if (!needsConfirmation()) {
            returnAddressResult(updateAddress)
        }else {
            // Reached only when the address has an id and the form differs from the original. The
            // request's disposable is kept in disposables alongside the fragment's other work.
            val apiProvider = RetrofitApiProvider(context)
            val activity = activity
            childFragmentManager
            disposables.add(apiProvider.editAddress(
                    AddressErrorCallback(this, activity), updateAddress
                )
            )
        }
    }

    final override fun onCreateContent(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?) {
        handleBundle()

        // The pin code is filled and marked valid before the base content is created; the
        // remaining fields are filled afterwards.
        afPinCode!!.setText(editedAddress!!.pincode)
        afPinCode!!.setValid(true)
        super.onCreateContent(inflater, parent, savedInstanceState)

        afState!!.visibility = View.VISIBLE
        afCity!!.visibility = View.VISIBLE
        afUserName!!.setText(editedAddress!!.fullName)
        afState!!.setText(editedAddress!!.state)
        afCity!!.setText(editedAddress!!.city)
        afAddressLine1!!.setText(editedAddress!!.addressLineOne)
        afAddressLine2!!.setText(editedAddress!!.addressLineTwo)
        afEmailId!!.setText(editedAddress!!.email)
        switchDefaultAddress!!.setChecked(editedAddress!!.isDefaultAddress)
        afMobileNumber!!.setText(editedAddress!!.mobileNumber)
        // Domestic numbers must be exactly ten digits starting with 6 to 9: "9876543210" passes,
        // while "5876543210" gets "Invalid Number". Validity then follows whether the input layout
        // shows an error. International numbers are always marked valid.
        if (!editedAddress!!.isInternationalAddress) {
            afMobileNumber!!.setError(
                    if (!Pattern.compile("^([6789])([0-9]{9})").matcher(afMobileNumber!!.getText()).matches()) {
                        "Invalid Number"
                    } else {
                        null
                    })
            afMobileNumber!!.setValid(!afMobileNumber!!.txtInputLayout.isErrorEnabled)
        } else {
            afMobileNumber!!.setValid(true)
        }

        afUserName!!.applyHint()
        afPinCode!!.applyHint()
        afAddressLine1!!.applyHint()
        afAddressLine2!!.applyHint()
        afEmailId!!.applyHint()
        afMobileNumber!!.applyHint()
        afState!!.applyHint()
        afCity!!.applyHint()

        // For signed-in users the email field is labelled as not editable and its right-side text
        // is cleared.
        if (!User.getInstance(getContext()).isGuestUser()) {
            afEmailId!!.setHintEnabled(true)
            afEmailId!!.setHint("Email ID (Not editable)")
            afEmailId!!.nfEdittext.setRightText(null)
        }
        afPinCode!!.requestFocus()

        var notificationMessageItem: NotificationMessageItem? = null
        val messages = CommunicationMessageConfig.getConfig()?.editAddressMessages
        // Only the first configured edit-address message is used, and only when its attributed
        // message is non-empty.
        val message = if (messages?.isNotEmpty() == true) messages[0] else null
        if (message != null && !TextUtils.isEmpty(message.getAttributedMessage())) {
            notificationMessageItem = NotificationMessageItem(message.getAttributedMessage(), message.getType(), "", 3)
        }
        if (notificationMessageItem != null) {
            messageView!!.visibility = View.VISIBLE
            messageView!!.bindMessage(notificationMessageItem, null, null)
        }
        configureImeOptions()
        previousPage
        // The "edit_address_loads" event is sent only when the application context is available.
        if (NDSApplication.getAppContext() != null) {
            val properties = JSONObject()
                    .put("interaction_location", "savedAddressPage")
                    .put("page", "editAddressPage")
                    .put("page_type", "addressPage")
            MixpanelEvents.addCommonProperties(properties)
            MixpanelEvents.sendEvent("edit_address_loads", properties)
        }
    }

    open fun handleBundle() {
        if (arguments != null) {
            editedAddress = arguments!!.getParcelable("SHIPPING_ADDRESS")
        }
    }

    /**
     * Returns a copy, so changes to the result leave editedAddress untouched. Without an edited
     * address, an empty ShippingAddress is returned, which saveAddress checks with hasId.
     */
    final override fun createShippingAddress(): ShippingAddress {
        return editedAddress?.copy() ?: ShippingAddress()
    }

    open fun getEditPage(): EventTracker.PageType = EventTracker.PageType.EditAddress

    override fun getTitleResId(): Int = R.string.edit_address

    override fun getCurrentPage(): Any? = getEditPage()

    final override fun onBackPressed(): Boolean {
        return super.onBackPressed()
    }

    /**
     * True only when an original address exists and the form's built address differs from it by
     * contentEquals. False sends saveAddress straight to returnAddressResult.
     */
    final override fun needsConfirmation(): Boolean {
        val edited = editedAddress
        return edited != null && !edited.contentEquals(buildShippingAddress())
    }
}
