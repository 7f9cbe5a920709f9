/*
 * Assigns the views of a BaseAddressFragment's layout to its fields and attaches click listeners,
 * and undoes all of it on unbind. Each view is looked up with Utils.findRequiredView and
 * Utils.castView, so a missing view, or one of the wrong class, fails at bind time with a message
 * naming the field. The save, cancel and login buttons get AddressButtonClickListener instances
 * with action codes 0, 1 and 2. Their views are kept here so that unbind can remove those
 * listeners.
 */
package com.fsn.nds.app.modules.address.v3.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.address.v3.view.widget.AddressField;
import com.fsn.nds.app.modules.cart.v3.view.widget.NotificationMessageView;
import com.fsn.nds.app.widgets.Switch;

public class BaseAddressFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. It becomes null once unbind has run, which is how a second unbind
     * is detected.
     */
    public BaseAddressFragment target;

    /**
     * btnCancel, btnLogin and btnSave keep the clickable views so unbind can detach their
     * listeners; only the save view also reaches the fragment, as btnAddressAction.
     */
    public View btnCancel;

    public View btnLogin;

    public View btnSave;

    @UiThread
    public BaseAddressFragment_ViewBinding(final BaseAddressFragment target, View source) {
        this.target = target;

        View view;
        // Texts such as "field 'scrollView'" only label the exception raised when the id is absent
        // or the view has another type.
        target.scrollView =
                Utils.castView(Utils.findRequiredView(source, R.id.scroll_view, "field 'scrollView'"), R.id.scroll_view,
                        "field 'scrollView'", NestedScrollView.class);
        target.afUserName =
                Utils.castView(Utils.findRequiredView(source, R.id.af_name, "field 'afUserName'"), R.id.af_name, "field "
                                + "'afUserName'",
                        AddressField.class);
        target.afPinCode =
                Utils.castView(Utils.findRequiredView(source, R.id.af_pin_code, "field 'afPinCode'"), R.id.af_pin_code,
                        "field 'afPinCode'",
                        AddressField.class);
        target.afState =
                Utils.castView(Utils.findRequiredView(source, R.id.af_state, "field 'afState'"), R.id.af_state, "field " +
                                "'afState'",
                        AddressField.class);
        target.afCity =
                Utils.castView(Utils.findRequiredView(source, R.id.af_city, "field 'afCity'"), R.id.af_city, "field 'afCity'",
                        AddressField.class);
        target.afMobileNumber =
                Utils.castView(Utils.findRequiredView(source, R.id.af_mob_no, "field 'afMobileNumber'"), R.id.af_mob_no,
                        "field 'afMobileNumber'",
                        AddressField.class);
        target.afEmailId =
                Utils.castView(Utils.findRequiredView(source, R.id.af_email_id, "field 'afEmailId'"), R.id.af_email_id,
                        "field 'afEmailId'",
                        AddressField.class);
        // Switch here is the app's own widget class, not android.widget.Switch, so the view with
        // this id must be of that class.
        target.switchDefaultAddress =
                Utils.castView(Utils.findRequiredView(source, R.id.switch_default_address, "field " +
                                "'switchDefaultAddress'"),
                        R.id.switch_default_address, "field 'switchDefaultAddress'", Switch.class);
        // btn_save serves both as the btnAddressAction field and as the save click target, so one
        // lookup feeds both.
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnAddressAction' and method " +
                "'onSaveAddress'");
        // The cast to Button happens before the listener is attached, so if the cast fails, no
        // listener is set.
        target.btnAddressAction = Utils.castView(view, R.id.btn_save, "field 'btnAddressAction'", Button.class);
        btnSave = view;
        // Action code 0 goes with the onSaveAddress lookup message; the cancel and login listeners
        // below use 1 and 2.
        view.setOnClickListener(new AddressButtonClickListener(target, 0));
        // layoutGuestLogin is kept as a plain View with no cast, so any view type under that id is
        // accepted.
        target.layoutGuestLogin =
                Utils.findRequiredView(source, R.id.layout_guest_login, "field 'layoutGuestLogin'");
        target.afAddressLine1 =
                Utils.castView(Utils.findRequiredView(source, R.id.af_address_line_1, "field 'afAddressLine1'"),
                        R.id.af_address_line_1,
                        "field 'afAddressLine1'", AddressField.class);
        target.afAddressLine2 =
                Utils.castView(Utils.findRequiredView(source, R.id.af_address_line_2, "field 'afAddressLine2'"),
                        R.id.af_address_line_2,
                        "field 'afAddressLine2'", AddressField.class);
        target.layoutContainer =
                Utils.castView(Utils.findRequiredView(source, R.id.layout_container, "field 'layoutContainer'"),
                        R.id.layout_container,
                        "field 'layoutContainer'", ConstraintLayout.class);
        target.txtTnC =
                Utils.castView(Utils.findRequiredView(source, R.id.txtTnC, "field 'txtTnC'"), R.id.txtTnC,
                        "field 'txtTnC'", TextView.class);
        target.txtExtraMessage =
                Utils.castView(Utils.findRequiredView(source, R.id.txt_extra_message, "field " +
                                "'txtExtraMessage'"),
                        R.id.txt_extra_message, "field 'txtExtraMessage'", TextView.class);
        target.imgExtra =
                Utils.castView(Utils.findRequiredView(source, R.id.img_extra, "field " +
                                "'imgExtra'"),
                        R.id.img_extra, "field 'imgExtra'", ImageView.class);
        target.messageView =
                Utils.castView(Utils.findRequiredView(source, R.id.message_view, "field 'messageView'"),
                        R.id.message_view,
                        "field 'messageView'", NotificationMessageView.class);
        target.toolbarTitle =
                Utils.castView(Utils.findRequiredView(source, R.id.txt_title, "field 'toolbarTitle'"), R.id.txt_title,
                        "field "
                                + "'toolbarTitle'", TextView.class);
        target.toolbar =
                Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar,
                        "field 'toolbar'", Toolbar.class);
        // btnAutoDetect is bound only as a TextView field, and no click listener is attached to it
        // here.
        target.btnAutoDetect =
                Utils.castView(Utils.findRequiredView(source, R.id.btn_auto_detect, "field 'btnAutoDetect'"),
                        R.id.btn_auto_detect,
                        "field 'btnAutoDetect'", TextView.class);
        // The cancel and login views are found only for their click handlers, so their lookup
        // messages name methods instead of fields.
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancelClick'");
        btnCancel = view;
        view.setOnClickListener(new AddressButtonClickListener(target, 1));
        view = Utils.findRequiredView(source, R.id.btn_login, "method 'onLoginClick'");
        btnLogin = view;
        view.setOnClickListener(new AddressButtonClickListener(target, 2));
    }

    @Override
    public void unbind() {
        // The local copy keeps the fragment reachable for clearing its fields after this.target
        // has been nulled.
        BaseAddressFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before anything else makes any later unbind throw the exception above.
        this.target = null;

        // Clears every field the constructor set, so the fragment no longer holds views from the
        // old layout.
        target.scrollView = null;
        target.afUserName = null;
        target.afPinCode = null;
        target.afState = null;
        target.afCity = null;
        target.afMobileNumber = null;
        target.afEmailId = null;
        target.switchDefaultAddress = null;
        target.btnAddressAction = null;
        target.layoutGuestLogin = null;
        target.afAddressLine1 = null;
        target.afAddressLine2 = null;
        target.layoutContainer = null;
        target.txtTnC = null;
        target.txtExtraMessage = null;
        target.imgExtra = null;
        target.messageView = null;
        target.toolbarTitle = null;
        target.toolbar = null;
        target.btnAutoDetect = null;

        // Detaches the three click listeners, whose objects hold the fragment, before dropping the
        // view references.
        btnSave.setOnClickListener(null);
        btnSave = null;
        btnCancel.setOnClickListener(null);
        btnCancel = null;
        btnLogin.setOnClickListener(null);
        btnLogin = null;
    }
}
