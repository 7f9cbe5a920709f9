/*
 * Shows a shipping address card. The constructors inflate layout_address into this layout and
 * cache its name, action, address, mobile and email text views. bindAddress fills those views from
 * a ShippingAddress, which it keeps for getAddress. The action view is made visible whenever a
 * listener or a title is set.
 */
package com.fsn.nds.app.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.fsn.nds.R;
import com.fsn.nds.app.objects.ShippingAddress;
import com.fsn.nds.app.objects.User;
import com.fsn.nds.app.utils.SpanRange;
import com.fsn.nds.app.utils.TextSpanUtils;

public class AddressView extends LinearLayout {
    public TextView userNameView;
    public TextView actionView;
    public TextView addressView;
    public TextView mobileView;
    public TextView emailView;
    public ShippingAddress address;

    public AddressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateViews(context);
    }

    public final void bindAddress(ShippingAddress address) {
        // A null address is ignored, leaving the previous address and text in place.
        if (address == null) return;
        this.address = address;
        userNameView.setText(address.getFullName());
        mobileView.setText(address.getMobileNumber());
        // Email shows only when the address has one and the user setting does not hide emails;
        // otherwise the row is GONE.
        if (!TextUtils.isEmpty(address.getEmail()) && !User.getInstance(getContext()).hideEmail()) {
            emailView.setText(address.getEmail());
            emailView.setVisibility(View.VISIBLE);
        } else
            emailView.setVisibility(View.GONE);
        addressView.setText(address.getDisplayAddress());
        // Finds the first occurrence of the pincode in the displayed text and applies the regular
        // font over its length. For example, text "Street 5, 123456" with pincode "123456" gets
        // the span from character 10 to 16.
        int firstIndex = addressView.getText().toString().indexOf(address.getPincode());
        TextSpanUtils.applySpans(addressView.getText().toString(), addressView,
                new SpanRange[]{new SpanRange(TextSpanUtils.getFont(getContext(), "TEXT_REGULAR"),
                        firstIndex, firstIndex + address.getPincode().length())});
    }

    public final void inflateViews(Context context) {
        LayoutInflater service = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = service.inflate(R.layout.layout_address, this, true);
        userNameView = view.findViewById(R.id.txt_user_name);
        actionView = view.findViewById(R.id.txt_action);
        addressView = view.findViewById(R.id.txt_address);
        mobileView = view.findViewById(R.id.txt_mob_no);
        emailView = view.findViewById(R.id.txt_email_id);
    }

    public void setAction(OnClickListener listener) {
        actionView.setOnClickListener(listener);
        actionView.setVisibility(View.VISIBLE);
    }

    public void setActionTitle(@StringRes int title) {
        actionView.setText(title);
        actionView.setVisibility(View.VISIBLE);
    }

    public void setActionTitle(String title) {
        actionView.setText(title);
        actionView.setVisibility(View.VISIBLE);
    }

    public AddressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateViews(context);
    }


    public ShippingAddress getAddress() {
        // Null until bindAddress receives a non-null address.
        return address;
    }
}
