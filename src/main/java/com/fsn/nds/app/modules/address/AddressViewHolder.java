/*
 * Holds the views of one list_item_address row together with the adapter that created it. The
 * constructor looks up the address view, edit button and radio button by id, then attaches
 * AddressClickListener instances. The edit button gets action 0 and the whole row gets action 1.
 */
package com.fsn.nds.app.modules.address;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;
import com.fsn.nds.app.widgets.AddressView;

public final class AddressViewHolder extends RecyclerView.ViewHolder
{
    public final Button editButton;
    public final AddressAdapter adapter;
    public final AddressView addressView;
    public final AppCompatRadioButton defaultRadio;

    public AddressViewHolder( final AddressAdapter adapter, final View view) {
        super(view);
        this.adapter = adapter;
        this.addressView = (AddressView) view.findViewById(R.id.address_view);
        this.editButton = (Button)view.findViewById(R.id.btn_edit);
        this.defaultRadio = (AppCompatRadioButton)view.findViewById(R.id.rb_address);
        this.editButton.setOnClickListener((View.OnClickListener)new AddressClickListener(this, 0));
        view.setOnClickListener((View.OnClickListener)new AddressClickListener(this, 1));
    }
}
