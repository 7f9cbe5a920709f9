/*
 * Binds the views of the address form layout to the fields of a BaseAddressFragment. It also wires
 * the save, cancel and login buttons to BaseAddressButtonListener instances with types 0, 1 and 2.
 * The constructor looks up each view by id under source and casts it to the field's class. Unbind
 * later clears every field and button listener, so the fragment keeps no views once its layout is
 * gone. Each binding can be unbound only once, because the first unbind sets the target to null.
 */
package com.fsn.nds.app.modules.address.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nds.R;
import com.fsn.nds.app.widgets.AddressField;

public class BaseAddressFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null afterwards marks the binding as cleared.
     */
    public BaseAddressFragment target;

    /**
     * The three button views are kept here so unbind can still detach their listeners after the
     * fragment's fields are nulled.
     */
    public View saveButtonView;

    public View cancelButtonView;

    public View loginButtonView;

    /**
     * Must run on the UI thread, with source as the inflated root view. An id missing from the
     * layout makes findRequiredView throw, and a view of the wrong class makes castView throw, so
     * the layout and the fragment fields must stay in step.
     */
    @UiThread
    public BaseAddressFragment_ViewBinding(final BaseAddressFragment target, View source) {
        this.target = target;

        // Each field follows the same pattern: find the required view by id, then cast it to the
        // field's class. The quoted description is what names the view in the error if either step
        // fails.
        target.scrollView = Utils.castView(
                Utils.findRequiredView(
                        source,
                        R.id.scroll_view,
                        "field 'scrollView'"),
                R.id.scroll_view,
                "field 'scrollView'",
                NestedScrollView.class);
        target.afUserName = Utils.castView(
                Utils.findRequiredView(
                        source,
                        R.id.af_name,
                        "field 'afUserName'"),
                R.id.af_name,
                "field 'afUserName'",
                AddressField.class);
        target.afCountry = Utils.castView(
                Utils.findRequiredView(
                        source,
                        R.id.af_country,
                        "field 'afCountry'"),
                R.id.af_country,
                "field 'afCountry'",
                AddressField.class);
        target.afPinCode = Utils.castView(
                Utils.findRequiredView(
                        source,
                        R.id.af_pin_code,
                        "field 'afPinCode'"),
                R.id.af_pin_code,
                "field 'afPinCode'",
                AddressField.class);
        target.afState = Utils.castView(
                Utils.findRequiredView(
                        source,
                        R.id.af_state,
                        "field 'afState'"),
                R.id.af_state,
                "field 'afState'",
                AddressField.class);
        target.afCity = Utils.castView(
                Utils.findRequiredView(
                        source,
                        R.id.af_city,
                        "field 'afCity'"),
                R.id.af_city,
                "field 'afCity'",
                AddressField.class);
        target.afMobileNumber = Utils.castView(
                Utils.findRequiredView(
                        source,
                        R.id.af_mob_no,
                        "field 'afMobileNumber'"),
                R.id.af_mob_no,
                "field 'afMobileNumber'",
                AddressField.class);
        target.txtVerified = Utils.castView(
                Utils.findRequiredView(
                        source,
                        R.id.txt_verified,
                        "field 'txtVerified'"),
                R.id.txt_verified,
                "field 'txtVerified'",
                TextView.class);
        target.afEmailId = Utils.castView(
                Utils.findRequiredView(
                        source,
                        R.id.af_email_id,
                        "field 'afEmailId'"),
                R.id.af_email_id,
                "field 'afEmailId'",
                AddressField.class);
        target.chkDefaultAddress = Utils.castView(
                Utils.findRequiredView(
                        source,
                        R.id.chk_default_address,
                        "field 'chkDefaultAddress'"),
                R.id.chk_default_address,
                "field 'chkDefaultAddress'",
                CheckBox.class);
        // The save button is looked up once and used twice: it is cast into btnAddressAction and
        // given the type 0 listener. The raw view is also kept in saveButtonView so unbind can
        // reach it.
        View view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnAddressAction' and method 'onSaveAddress'");
        target.btnAddressAction = Utils.castView(view, R.id.btn_save, "field 'btnAddressAction'", Button.class);
        saveButtonView = view;
        view.setOnClickListener(new BaseAddressButtonListener(target, 0));
        // layoutGuestLogin is stored as a plain View with no cast, so any view class at that id is
        // accepted; layoutMessage below works the same way.
        target.layoutGuestLogin = Utils.findRequiredView(source, R.id.layout_guest_login, "field 'layoutGuestLogin'");
        target.afAddressLine1 = Utils.castView(
                Utils.findRequiredView(
                        source,
                        R.id.af_address_line_1,
                        "field 'afAddressLine1'"),
                R.id.af_address_line_1,
                "field 'afAddressLine1'",
                AddressField.class);
        target.afAddressLine2 = Utils.castView(
                Utils.findRequiredView(
                        source,
                        R.id.af_address_line_2,
                        "field 'afAddressLine2'"),
                R.id.af_address_line_2,
                "field 'afAddressLine2'",
                AddressField.class);
        target.layoutContainer = Utils.castView(
                Utils.findRequiredView(
                        source,
                        R.id.layout_container,
                        "field 'layoutContainer'"),
                R.id.layout_container,
                "field 'layoutContainer'",
                LinearLayout.class);
        target.layoutMessage = Utils.findRequiredView(source, R.id.layout_message, "field 'layoutMessage'");
        target.txtMessage = Utils.castView(
                Utils.findRequiredView(
                        source,
                        R.id.txt_message,
                        "field 'txtMessage'"),
                R.id.txt_message,
                "field 'txtMessage'",
                TextView.class);
        target.txtTnC = Utils.castView(
                Utils.findRequiredView(
                    source,
                    R.id.txtTnC,
                    "field 'txtTnC'"),
                R.id.txtTnC,
                "field 'txtTnC'",
                TextView.class);
        // Cancel and login are bound only for their clicks and have no fragment field. The same
        // local view variable is reused for each of them.
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancelClick'");
        cancelButtonView = view;
        view.setOnClickListener(new BaseAddressButtonListener(target, 1));
        // Type 2 reaches the listener's default branch, which calls onLoginClick.
        view = Utils.findRequiredView(source, R.id.btn_login, "method 'onLoginClick'");
        loginButtonView = view;
        view.setOnClickListener(new BaseAddressButtonListener(target, 2));
    }

    @Override
    public final void unbind() {
        BaseAddressFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding is marked cleared before the fields are touched, so it stays marked as done
        // even if a later step throws.
        this.target = null;

        // Nulling every view field drops the fragment's references to the old view tree.
        target.scrollView = null;
        target.afUserName = null;
        target.afCountry = null;
        target.afPinCode = null;
        target.afState = null;
        target.afCity = null;
        target.afMobileNumber = null;
        target.txtVerified = null;
        target.afEmailId = null;
        target.chkDefaultAddress = null;
        target.btnAddressAction = null;
        target.layoutGuestLogin = null;
        target.afAddressLine1 = null;
        target.afAddressLine2 = null;
        target.layoutContainer = null;
        target.layoutMessage = null;
        target.txtMessage = null;
        target.txtTnC = null;

        // Listeners are removed before the view references are dropped, so the views no longer
        // hold listeners that point back at the fragment.
        saveButtonView.setOnClickListener(null);
        saveButtonView = null;
        cancelButtonView.setOnClickListener(null);
        cancelButtonView = null;
        loginButtonView.setOnClickListener(null);
        loginButtonView = null;
    }
}
