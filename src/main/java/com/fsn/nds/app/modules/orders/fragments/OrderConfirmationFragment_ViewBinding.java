/*
 * Binds the views of the inflated order confirmation layout to OrderConfirmationFragment's fields
 * and attaches its two listeners. The constructor finds each required id in source, casts it and
 * assigns it to the target. It then attaches WhatsappCheckListener to the opt-in switch and
 * FragmentClickDispatcher to the view-orders button. unbind reverses all of this: it nulls every
 * field, detaches both listeners and drops the target, so it may succeed only once per binding.
 */
package com.fsn.nds.app.modules.orders.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.address.v3.view.fragment.FragmentClickDispatcher;
import com.fsn.nds.app.widgets.AddressView;
import com.fsn.nds.app.widgets.DynamicHeightImageView;
import com.fsn.nds.app.widgets.VerifyNumberView;
import com.google.android.material.switchmaterial.SwitchMaterial;

public class OrderConfirmationFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind. A second unbind is detected through this null.
   */
  public OrderConfirmationFragment target;

  /**
   * The fragment has no field for this button, so it is kept here for unbind to detach its click
   * listener.
   */
  public View viewBtnViewOrders;

  /**
   * The same view as target.optinSwitch. It is kept here because unbind nulls the fragment's field
   * before it removes the listener.
   */
  public View viewSwitchWhatsappOptin;

  @UiThread
  public OrderConfirmationFragment_ViewBinding(final OrderConfirmationFragment target,
      View source) {
    this.target = target;

    // Reused for the two views that get a listener as well as, or instead of, a field.
    View view;
    // findRequiredView throws if an id is absent from the layout, and castView throws if the view
    // has another type. A layout change must keep every id and type here.
    // The ids are those of fragment_order_confirmation and of the fragment's @BindView fields.
    target.imgSuccess = Utils.castView(Utils.findRequiredView(source, R.id.imgSuccess, "field 'imgSuccess'"), R.id.imgSuccess, "field 'imgSuccess'", ImageView.class);
    target.txtOrderId = Utils.castView(Utils.findRequiredView(source, R.id.txtOrderId, "field 'txtOrderId'"), R.id.txtOrderId, "field 'txtOrderId'", TextView.class);
    target.addressView = Utils.castView(Utils.findRequiredView(source, R.id.addressView, "field 'addressView'"), R.id.addressView, "field 'addressView'", AddressView.class);
    target.txtPaymentMode = Utils.castView(Utils.findRequiredView(source, R.id.txtPaymentMode, "field 'txtPaymentMode'"), R.id.txtPaymentMode, "field 'txtPaymentMode'", TextView.class);
    target.txtGrandTotal = Utils.castView(Utils.findRequiredView(source, R.id.txtGrandTotal, "field 'txtGrandTotal'"), R.id.txtGrandTotal, "field 'txtGrandTotal'", TextView.class);
    target.rOrderItems = Utils.castView(Utils.findRequiredView(source, R.id.rOrderItems, "field 'rOrderItems'"), R.id.rOrderItems, "field 'rOrderItems'", RecyclerView.class);
    target.txtMobileNo = Utils.castView(Utils.findRequiredView(source, R.id.txtMobileNo, "field 'txtMobileNo'"), R.id.txtMobileNo, "field 'txtMobileNo'", TextView.class);
    target.txtEmailId = Utils.castView(Utils.findRequiredView(source, R.id.txtEmailId, "field 'txtEmailId'"), R.id.txtEmailId, "field 'txtEmailId'", TextView.class);
    target.txtDisclaimer = Utils.castView(Utils.findRequiredView(source, R.id.txtDisclaimer, "field 'txtDisclaimer'"), R.id.txtDisclaimer, "field 'txtDisclaimer'", TextView.class);
    // Bound as a plain View with no cast, so the layout may use any view type for this id.
    target.layoutVerifyId = Utils.findRequiredView(source, R.id.layoutVerifyId, "field 'layoutVerifyId'");
    target.txtVerifyIdentifier = Utils.castView(Utils.findRequiredView(source, R.id.txtVerifyIdentifier, "field 'txtVerifyIdentifier'"), R.id.txtVerifyIdentifier, "field 'txtVerifyIdentifier'", TextView.class);
    target.btnVerifyId = Utils.castView(Utils.findRequiredView(source, R.id.btnVerifyId, "field 'btnVerifyId'"), R.id.btnVerifyId, "field 'btnVerifyId'", TextView.class);
    target.txtVerificationMessage = Utils.castView(Utils.findRequiredView(source, R.id.txtVerificationMessage, "field 'txtVerificationMessage'"), R.id.txtVerificationMessage, "field 'txtVerificationMessage'", TextView.class);
    target.txtVerified = Utils.castView(Utils.findRequiredView(source, R.id.txtVerified, "field 'txtVerified'"), R.id.txtVerified, "field 'txtVerified'", TextView.class);
    target.layoutViewMyOrders = Utils.findRequiredView(source, R.id.layoutViewMyOrders, "field 'layoutViewMyOrders'");
    // The description names both the field and the method, so a missing id is reported against
    // both bindings.
    view = Utils.findRequiredView(source, R.id.optin_switch, "field 'optinSwitch' and method 'setWhatsppOptin'");
    target.optinSwitch = Utils.castView(view, R.id.optin_switch, "field 'optinSwitch'", SwitchMaterial.class);
    viewSwitchWhatsappOptin = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new WhatsappCheckListener(target));
    target.whatsappOptinSeperatorView = Utils.findRequiredView(source, R.id.whatsapp_optin_seperator_view, "field 'whatsappOptinSeperatorView'");
    target.txtWhatsappUpdates = Utils.castView(Utils.findRequiredView(source, R.id.txt_whatsapp_updates, "field 'txtWhatsappUpdates'"), R.id.txt_whatsapp_updates, "field 'txtWhatsappUpdates'", TextView.class);
    target.verifyNumberView = Utils.castView(Utils.findRequiredView(source, R.id.verifyNumberView, "field 'verifyNumberView'"), R.id.verifyNumberView, "field 'verifyNumberView'", VerifyNumberView.class);
    target.clMobNumber = Utils.castView(Utils.findRequiredView(source, R.id.clMobNumber, "field 'clMobNumber'"), R.id.clMobNumber, "field 'clMobNumber'", ConstraintLayout.class);
    // image_view and msg_text are generic ids. findViewById returns the first match in the tree,
    // so if either appears more than once, the first one is bound.
    target.numberSuccessIcon = Utils.castView(Utils.findRequiredView(source, R.id.image_view, "field 'numberSuccessIcon'"), R.id.image_view, "field 'numberSuccessIcon'", ImageView.class);
    target.numberSuccessText = Utils.castView(Utils.findRequiredView(source, R.id.msg_text, "field 'numberSuccessText'"), R.id.msg_text, "field 'numberSuccessText'", TextView.class);
    target.numberVerifiedView = Utils.findRequiredView(source, R.id.numberVerifiedView, "field 'numberVerifiedView'");
    target.imgBanner = Utils.castView(Utils.findRequiredView(source, R.id.imgBanner, "field 'imgBanner'"), R.id.imgBanner, "field 'imgBanner'", DynamicHeightImageView.class);
    target.ndnBannerContainer = Utils.castView(Utils.findRequiredView(source, R.id.ndnBannerContainer, "field 'ndnBannerContainer'"), R.id.ndnBannerContainer, "field 'ndnBannerContainer'", ViewGroup.class);
    // This button gets only a click listener and no fragment field.
    view = Utils.findRequiredView(source, R.id.btn_view_orders, "method 'showMyOrdersPage'");
    viewBtnViewOrders = view;
    // The binding itself is passed along with the target, and selector 4 picks the dispatcher's
    // behaviour.
    view.setOnClickListener(new FragmentClickDispatcher(this, target, 4));
  }

  @Override
  public final void unbind() {
    OrderConfirmationFragment target = this.target;
    // Calling unbind twice fails fast instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding is marked spent even if a later line throws.
    this.target = null;

    // Nulling the fields lets the fragment outlive its view without holding on to the old view
    // hierarchy.
    target.imgSuccess = null;
    target.txtOrderId = null;
    target.addressView = null;
    target.txtPaymentMode = null;
    target.txtGrandTotal = null;
    target.rOrderItems = null;
    target.txtMobileNo = null;
    target.txtEmailId = null;
    target.txtDisclaimer = null;
    target.layoutVerifyId = null;
    target.txtVerifyIdentifier = null;
    target.btnVerifyId = null;
    target.txtVerificationMessage = null;
    target.txtVerified = null;
    target.layoutViewMyOrders = null;
    target.optinSwitch = null;
    target.whatsappOptinSeperatorView = null;
    target.txtWhatsappUpdates = null;
    target.verifyNumberView = null;
    target.clMobNumber = null;
    target.numberSuccessIcon = null;
    target.numberSuccessText = null;
    target.numberVerifiedView = null;
    target.imgBanner = null;
    target.ndnBannerContainer = null;

    ((CompoundButton) viewSwitchWhatsappOptin).setOnCheckedChangeListener(null);
    viewSwitchWhatsappOptin = null;
    // Removing the listeners stops these views from holding references back to the fragment
    // through their listeners.
    viewBtnViewOrders.setOnClickListener(null);
    viewBtnViewOrders = null;
  }
}
