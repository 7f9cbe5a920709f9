/*
 * RecyclerView adapter that shows a list of ShippingAddress rows and marks the currently selected
 * one with a radio button. Rows are created as AddressViewHolder instances that keep a reference
 * back to this adapter, so their click handlers can read addresses and report to listener. The
 * selection starts as the cart's shipping address, and the list is filled from outside through the
 * public addresses field.
 */
package com.fsn.nds.app.modules.address;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;
import com.fsn.nds.app.objects.ShippingAddress;
import com.fsn.nds.infrastructure.api.response.CartResponse;

import java.util.ArrayList;
import java.util.List;

public final class AddressAdapter extends RecyclerView.Adapter
{
    /**
     * Raw list that holds ShippingAddress items; onBindViewHolder casts each element, so it must
     * only contain ShippingAddress objects.
     */
    public List addresses = new ArrayList();
    public ShippingAddress selectedAddress;
    public AddressActionListener listener;

    public AddressAdapter()
    {
        // The selection starts as the shipping address held by the CartResponse singleton, so the
        // cart's current address appears checked on first display.
        selectedAddress = CartResponse.getInstance().getShippingAddress();
    }

    @Override
    public final int getItemCount() {
        // The field is public and can be reassigned, so a null list is treated as empty instead of
        // failing.
        return addresses != null ? addresses.size() : 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return new AddressViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_address, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        AddressViewHolder addressViewHolder = (AddressViewHolder)viewHolder;
        ShippingAddress shippingAddress = (ShippingAddress) addresses.get(position);
        addressViewHolder.addressView.bindAddress(shippingAddress);
        // The radio is checked when this row's id equals the selected address's id. With no
        // selection, the id is compared with the boxed value 0.
        addressViewHolder.defaultRadio.setChecked(shippingAddress.getAddressId().equals((selectedAddress != null) ? selectedAddress.getAddressId() : 0));
        int visibility;
        // Rows that are not editable hide the edit button entirely (GONE), so it takes no layout
        // space.
        if (!shippingAddress.isEditable()) {
            visibility = View.GONE;
        }
        else {
            visibility = View.VISIBLE;
        }
        addressViewHolder.editButton.setVisibility(visibility);
    }

    public interface AddressActionListener
    {
        void onAddressSelected(final ShippingAddress address);

        void onAddressEdit(final ShippingAddress address);
    }
}
