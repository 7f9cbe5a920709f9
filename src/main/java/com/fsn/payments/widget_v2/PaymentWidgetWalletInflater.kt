/*
 * Builds the wallet widget's view binding by hand. It inflates the wallet layout, attaches it to
 * the parent when asked, then finds each required child by id through nested null-safe lookups. A
 * missing child stops the chain, and a NullPointerException names the resource that was not found.
 * Because it is an object implementing a three-argument function from inflater, parent and attach
 * flag to the binding, it can be passed wherever an inflate function of that shape is expected.
 */
package com.fsn.payments.widget_v2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBindings
import com.fsn.payments.AppResources
import com.fsn.payments.databinding.LayoutPaymentWidgetWalletV2Binding
import com.fsn.payments.databinding.PayButtonBinding2
import com.fsn.payments.widget.PaymentMethodBottomWidget
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

object PaymentWidgetWalletInflater :
  Function3<LayoutInflater, ViewGroup, Boolean, LayoutPaymentWidgetWalletV2Binding> {
  override fun invoke(
    inflater: LayoutInflater,
    parent: ViewGroup,
    attachToParent: Boolean
  ): LayoutPaymentWidgetWalletV2Binding {
    // Inflates without attaching and adds the view itself, so root is the inflated layout rather
    // than the parent.
    val root = inflater.inflate(AppResources.LayoutIds.layout_payment_widget_wallet_v2, parent, false)
    if (attachToParent) {
      parent.addView(root)
    }
    // Holds the id of the view being looked up, so a missing one can be reported
    var missingId = AppResources.IdRes.addMoneyPayGroup
    // Each lookup first stores its id in missingId. If edtNumber is absent, for example, the chain
    // yields null at that step and the message names edtNumber.
    return ViewBindings.findChildViewById<Group>(root, missingId)?.let { addMoneyPayGroup ->
      missingId = AppResources.IdRes.bottomContainer
      ViewBindings.findChildViewById<ConstraintLayout>(root, missingId)?.let { bottomContainer ->
        missingId = AppResources.IdRes.btLinkNow
        ViewBindings.findChildViewById<View>(root, missingId)?.let { btLinkNow ->
          val btLinkNowBind = PayButtonBinding2.bind(btLinkNow)
          missingId = AppResources.IdRes.btMainPay
          ViewBindings.findChildViewById<View>(root, missingId)?.let { btMainPay ->
            val btMainPayBind = PayButtonBinding2.bind(btMainPay)
            missingId = AppResources.IdRes.btnWalletAddMoney
            ViewBindings.findChildViewById<Button>(root, missingId)?.let { btnWalletAddMoney ->
              missingId = AppResources.IdRes.edtNumber
              ViewBindings.findChildViewById<TextInputEditText>(root, missingId)?.let { edtNumber ->
                missingId = AppResources.IdRes.etAddAmount
                ViewBindings.findChildViewById<TextInputEditText>(root, missingId)?.let { etAddAmount ->
                  val rootBind = root as ConstraintLayout
                  missingId = AppResources.IdRes.paymentMethodBottomWidget
                  ViewBindings.findChildViewById<PaymentMethodBottomWidget>(root, missingId)?.let { paymentMethodBottomWidget ->
                    missingId = AppResources.IdRes.paymentMethodTopWidget
                    ViewBindings.findChildViewById<PaymentMethodTopWidget>(root, missingId)?.let { paymentMethodTopWidget ->
                      missingId = AppResources.IdRes.tilAddAmount
                      ViewBindings.findChildViewById<TextInputLayout>(root, missingId)?.let { tilAddAmount ->
                        missingId = AppResources.IdRes.tilMobileNumber
                        ViewBindings.findChildViewById<TextInputLayout>(root, missingId)?.let { tilMobileNumber ->
                          missingId = AppResources.IdRes.tvInsufficientBal
                          ViewBindings.findChildViewById<AppCompatTextView>(root, missingId)?.let { tvInsufficientBal ->
                            missingId = AppResources.IdRes.tvWarning
                            // tvWarning must also be present, or the chain yields null and the
                            // throw fires.
                            ViewBindings.findChildViewById<AppCompatTextView>(root, missingId)?.let {
                              // Positional arguments must stay in the constructor's order: root
                              // first, then the children in alphabetical order of id.
                              LayoutPaymentWidgetWalletV2Binding(
                                rootBind,
                                addMoneyPayGroup,
                                bottomContainer,
                                btLinkNowBind,
                                btMainPayBind,
                                btnWalletAddMoney,
                                edtNumber,
                                etAddAmount,
                                paymentMethodBottomWidget,
                                paymentMethodTopWidget,
                                tilAddAmount,
                                tilMobileNumber,
                                tvInsufficientBal
                              )
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    } ?: throw (NullPointerException(
        "Missing required view with ID: ".plus(root.resources.getResourceName(missingId))
      ))
  }
}
