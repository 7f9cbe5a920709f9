/*
 * Shows the user's saved shipping addresses in the account section, reusing the list behaviour of
 * AddressListFragment2 and overriding its hooks. Choosing an address opens either the
 * international or the domestic edit screen with the address as a parcelable extra, and adding
 * opens the add screen; both screens are started for a result. When an update reaches
 * returnSelectedAddress, the list reloads through onRetryAction and a success toast is shown.
 */
package com.fsn.nds.app.modules.home.myaccount.myaddress.view.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.fsn.imagesearch.TypedObserver
import com.fsn.nds.R
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.modules.address.v3.view.fragment.AddressListFragment2
import com.fsn.nds.app.objects.ShippingAddress
import com.fsn.nds.app.routes.AppScreen
import com.fsn.nds.app.utils.DialogToastUtils
import com.fsn.nds.app.utils.activities.NdsBaseActivity

class MyAddressFragment : AddressListFragment2() {

    override fun getTitleResId(): Int {
        return R.string.title_addresses
    }

    override fun onAddressSelected(item: ShippingAddress?) {
        // item must be non-null, because !! throws otherwise. isInternationalAddress alone decides
        // which edit screen opens; both branches pass the same extras and request code 234.
        if (item!!.isInternationalAddress) {
            val intent = AppScreen.MyEditInternatinalAddressScreen.getIntent(activity)
            val bundle = Bundle()
            bundle.putParcelable("SHIPPING_ADDRESS", item)
            intent.putExtras(bundle)
            // Adds the extras that NdsBaseActivity.addPreviousPage builds for the AddressList page
            // type, on top of the address bundle.
            intent.putExtras(NdsBaseActivity.addPreviousPage(EventTracker.PageType.AddressList))
            startActivityForResult(intent, 234)
        } else {
            val intent = AppScreen.MyEditAddressScreen.getIntent(activity)
            val bundle = Bundle()
            bundle.putParcelable("SHIPPING_ADDRESS", item)
            intent.putExtras(bundle)
            intent.putExtras(NdsBaseActivity.addPreviousPage(EventTracker.PageType.AddressList))
            startActivityForResult(intent, 234)
        }
    }

    override fun addAddress() {
        val intent = AppScreen.MyAddAddressScreen.getIntent(activity)
        intent.putExtras(NdsBaseActivity.addPreviousPage(EventTracker.PageType.AddressList))
        startActivityForResult(intent, 123)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The base layout's extra-message block and bottom bar are hidden on this screen.
        requireView().findViewById<ConstraintLayout>(R.id.layout_extra_message).visibility =
            View.GONE
        requireView().findViewById<LinearLayout>(R.id.layout_bottom).visibility = View.GONE
        // The error state is observed only when addressViewModel is non-null. The observer is tied
        // to viewLifecycleOwner, so it is removed when the view is destroyed.
        addressViewModel?.getErrorState()?.observe(
            viewLifecycleOwner,
            TypedObserver(this, 20)
        )
    }

    override fun returnSelectedAddress(address: ShippingAddress?) {
        onRetryAction()
        DialogToastUtils.showShortToast(
            context, getString(R.string.message_success_address_update)
        )
    }
}
