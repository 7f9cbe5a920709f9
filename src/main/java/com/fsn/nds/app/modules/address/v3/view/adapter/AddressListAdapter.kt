/*
 * Shows ShippingAddress rows in a RecyclerView: addresses supplies the rows, onCreateViewHolder
 * inflates one layout per holder, and onBindViewHolder fills name, address lines, default badge,
 * edit button and radio state. Clicks go through AddressClickListener to the AddressActionListener
 * given at construction, reading the row from addresses at click time. selectedAddressId decides
 * which row is checked, and binding that row stores it in selectedAddress.
 */
package com.fsn.nds.app.modules.address.v3.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.R
import com.fsn.nds.ResourceIds.ViewIds
import com.fsn.nds.app.objects.ShippingAddress

class AddressListAdapter(
    val addressListener: AddressActionListener,
    val selectable: Boolean
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set only while binding the matching row, so it stays null until that row is bound and is
     * never cleared afterwards.
     */
    var selectedAddress: ShippingAddress? = null
    /**
     * Compared with each addressId ignoring case, so "ABC" matches "abc".
     */
    var selectedAddressId: String
    /**
     * Reassigning it triggers no notify call from this class.
     */
    var addresses: List<ShippingAddress>
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        // The cast holds because onCreateViewHolder creates only AddressViewHolder.
        val viewHolder: AddressViewHolder = holder as AddressViewHolder
        val address: ShippingAddress = addresses.get(i)
        viewHolder.run {
            itemView.findViewById<TextView>(ViewIds.txt_name).text = address.fullName
            itemView.findViewById<TextView>(ViewIds.txt_address_one).text = address.regularData
            itemView.findViewById<TextView>(ViewIds.txt_address_two).text =
                address.highlightedData
            itemView.findViewById<TextView>(ViewIds.txt_default).visibility =
                if (address.isDefaultAddress) View.VISIBLE else View.GONE
            itemView.findViewById<TextView>(ViewIds.btn_edit).visibility =
                if (address.isEditable) View.VISIBLE else View.GONE
            // Both branches set isChecked, so a recycled holder never keeps an earlier row's
            // check.
            if (address.addressId.equals(selectedAddressId, true)) {
                selectedAddress = address
                itemView.findViewById<AppCompatRadioButton>(ViewIds.rb_address).isChecked =
                    true
            } else itemView.findViewById<AppCompatRadioButton>(ViewIds.rb_address).isChecked =
                false
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return AddressViewHolder(inflater, parent)
    }

    override fun getItemCount(): Int {
        return addresses.size
    }

    inner class AddressViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        RecyclerView.ViewHolder(
            inflater.inflate(
                R.layout.list_item_address_v2,
                parent,
                false
            )
        ) {
        /**
         * The radio is hidden first; when selectable is false it is shown and the whole row gets
         * action 0, while the edit button gets action 1 in every case.
         */
        init {
            itemView.findViewById<AppCompatRadioButton>(ViewIds.rb_address).visibility =
                View.GONE
            if (!selectable) {
                itemView.findViewById<AppCompatRadioButton>(ViewIds.rb_address).visibility =
                    View.VISIBLE
                itemView.setOnClickListener(AddressClickListener(this@AddressListAdapter,this,0))
            }
            itemView.findViewById<TextView>(ViewIds.btn_edit)
                .setOnClickListener(AddressClickListener(this@AddressListAdapter,this,1))
        }
    }

    /**
     * AddressClickListener calls onAddressEdit for row clicks and onAddressSelected for Edit
     * clicks.
     */
    interface AddressActionListener {
        fun onAddressSelected(address: ShippingAddress?)
        fun onAddressEdit(address: ShippingAddress?)
    }

    /**
     * Runs after selectedAddress's initializer, giving both non-null properties their first
     * values.
     */
    init {
        addresses = ArrayList()
        selectedAddressId = ""
    }
}
