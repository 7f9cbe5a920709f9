/*
 * Click handler shared by the two clickable parts of an address row, told apart by the action
 * number given at construction. It looks up the clicked address through the holder's adapter at
 * click time and forwards it to the adapter's AddressActionListener. Action 0 reports
 * onAddressSelected and any other value reports onAddressEdit.
 */
package com.fsn.nds.app.modules.address;

import android.view.View;

import com.fsn.nds.app.objects.ShippingAddress;

public final class AddressClickListener implements View.OnClickListener {
    public final int action;
    public final AddressViewHolder holder;

    public AddressClickListener(final AddressViewHolder holder, final int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override public final void onClick(final View v) {
        // 0: edit button, anything else: the whole row
        switch (this.action) {
            case 0:
                // getLayoutPosition returns -1 when the holder has no current layout position, for
                // example while it is being removed. The check keeps -1 from being used as a list
                // index, and the call is skipped when no listener is set.
                if (this.holder.adapter.listener != null && this.holder.getLayoutPosition() != -1) {
                    this.holder.adapter.listener.onAddressSelected((ShippingAddress) this.holder.adapter.addresses.get(this.holder.getLayoutPosition()));
                }
                return;
            default:
                if (this.holder.adapter.listener != null && this.holder.getLayoutPosition() != -1) {
                    this.holder.adapter.listener.onAddressEdit((ShippingAddress) this.holder.adapter.addresses.get(this.holder.getLayoutPosition()));
                }
                return;
        }
    }

}
