/*
 * Shows shipping addresses as rows with a radio button, each overlaid with its own lookup state.
 * The sheet sets addresses and selectedAddressId directly. updateAddressState records a State by
 * address id and refreshes the matching rows. bind reads both the selection and that map, so a
 * state recorded before the list arrives still shows once the rows bind. Clicks report the clicked
 * row's address to the listener.
 */
package com.fsn.nds.app.modules.pdp.edd.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

import com.fsn.nds.AppUtils
import com.fsn.nds.app.objects.ShippingAddress
import com.fsn.nds.app.objects.State
import com.fsn.nds.app.utils.text.TextEllipsizer
import com.fsn.nds.databinding.AddressSelectionBinding

import java.util.ArrayList

@StabilityInferred(parameters = 0)
internal class ShippingAddressAdapter(
    private val onItemClickListener: OnAddressClickListener
) : RecyclerView.Adapter<ShippingAddressAdapter.AddressViewHolder>() {

    /**
     * Assigning a new list does not itself refresh the rows.
     */
    var addresses: List<ShippingAddress> = ArrayList()
    var selectedAddressId: String? = null

    /**
     * Keyed by address id rather than position, and never cleared, so states outlive changes to
     * the list.
     */
    private val stateByAddressId = mutableMapOf<String, State<*>>()

    fun findPincodeById(id: String): String {
        // Returns an empty string when no address has this id.
        return addresses.find { id == it.addressId }?.pincode.orEmpty()
    }

    /**
     * Updates the state of a particular address
     * @param id the id of the address
     * @param state - the state which needs to be applied
     * @return the index of updated item, or -1 when no address has this id
     */
    fun updateAddressState(id: String, state: State<*>): Int {
        var updatedIndex = -1
        // The state is stored even when no row matches, so a later bind of that address picks it
        // up.
        stateByAddressId[id] = state
        addresses.forEachIndexed { index, item ->
            if (id == item.addressId) {
                // The payload still ends in the full bind, since only the two-argument
                // onBindViewHolder is overridden.
                notifyItemChanged(index, state)
                // With duplicate ids every match is notified, but the last index is the one
                // returned.
                updatedIndex = index
            }
        }
        return updatedIndex
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressViewHolder {
        val binding = AddressSelectionBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return AddressViewHolder(binding)
    }

    override fun getItemCount() = addresses.size

    override fun onBindViewHolder(holder: AddressViewHolder, position: Int) {
        holder.bind(addresses[position])
    }

    inner class AddressViewHolder(
        val binding: AddressSelectionBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        // width left for the address texts beside the radio button
        private val textMaxWidth: Int = AppUtils.screenWidth - AppUtils.dpToPx(80)

        init {
            itemView.setOnClickListener {
                // adapterPosition is read at click time, so the address follows the row's current
                // position.
                onItemClickListener.onAddressSelected(addresses[adapterPosition])
            }
        }

        fun bind(address: ShippingAddress) = with(binding) {
            // Each line passes the full text and its tail (the pincode or city, with a leading
            // space) to TextEllipsizer, limited to textMaxWidth.
            val lineOneText = "${address.fullName}, ${address.pincode}"
            val lineTwoText = "${address.combinedAddressLines}, ${address.city}"
            val lineOne = " ${address.pincode}"
            txtAddressOne.text =
                TextEllipsizer.ellipsize(
                    lineOneText,
                    lineOne,
                    txtAddressOne.paint,
                    textMaxWidth.toFloat()
                )
            val lineTwo = " ${address.city}"
            txtAddressTwo.text =
                TextEllipsizer.ellipsize(
                    lineTwoText,
                    lineTwo,
                    txtAddressTwo.paint,
                    textMaxWidth.toFloat()
                )
            val isSelected = address.addressId == selectedAddressId

            radioButton.isChecked = isSelected

            val state = stateByAddressId[address.addressId]
            // Loading and Error rows both refuse clicks; Loading hides the radio with INVISIBLE so
            // its space is kept, while Error uses GONE.
            if (state is State.Loading<*>) {
                txtError.visibility = View.GONE
                loader.visibility = View.VISIBLE
                radioButton.visibility = View.INVISIBLE
                itemView.isClickable = false
                itemView.isFocusable = false
            } else if (state is State.Error<*>) {
                txtError.text = state.exception.message
                txtError.visibility = View.VISIBLE
                loader.visibility = View.GONE
                radioButton.visibility = View.GONE
                itemView.isClickable = false
                itemView.isFocusable = false
            } else {
                txtError.visibility = View.GONE
                loader.visibility = View.GONE
                radioButton.visibility = View.VISIBLE
                itemView.isClickable = true
                itemView.isFocusable = true
            }
        }

    }

    interface OnAddressClickListener {
        fun onAddressSelected(item: ShippingAddress)
    }

}
