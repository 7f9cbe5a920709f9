/*
 * One Observer class serving many LiveData streams of AddressFragment, with the kind given at
 * construction picking the switch branch that handles each value. The branches react to cart
 * reloads, address results, loading states, the saved-address list, the cart content Triple, cart
 * state changes that start checkout or navigate back, focus requests and back events. Most
 * branches receive an Event, and those that unwrap it here stop when it yields null. Branch 4
 * registers a further instance with kind 11, which lands in the default branch. Every branch works
 * directly on the fragment's fields, view models and adapter.
 */
package com.fsn.nds.app.modules.cart.v3.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.fsn.nds.R;
import com.fsn.nds.app.analytics.AppsFlyerTracker;
import com.fsn.nds.app.analytics.CleverTap.CleverTapEvents;
import com.fsn.nds.app.analytics.EventTracker;
import com.fsn.nds.app.analytics.FirebaseEvents;
import com.fsn.nds.app.analytics.GoogleAnalyticsEvents;
import com.fsn.nds.app.events.Event;
import com.fsn.nds.app.modules.address.v2.object.AddressData;
import com.fsn.nds.app.modules.cart.v3.coupon.view.dialog.CouponAcknowledgementDialog;
import com.fsn.nds.app.modules.cart.v3.model.CartStateResult;
import com.fsn.nds.app.modules.cart.v3.model.CartProduct;
import com.fsn.nds.app.modules.cart.v3.object.CartResponse2;
import com.fsn.nds.app.modules.cart.v3.view.widget.paymentbreakup.newux.CollapsablePaymentBreakUpView;
import com.fsn.nds.app.modules.cart.v3.viewmodel.CartViewModels;
import com.fsn.nds.app.objects.RemoteConfig.EddConfig;
import com.fsn.nds.app.objects.User;
import com.fsn.nds.app.objects.ViewModels.LoadingState;
import com.fsn.nds.app.paymentsdk.AppAndPaymentSdkBridge;
import com.fsn.nds.app.routes.ScreenRouter;
import com.fsn.nds.infrastructure.api.GsonHelper;
import com.fsn.nds.infrastructure.api.response.CartResponse;
import com.fsn.payments.PaymentIntegrationManager;
import com.fsn.payments.enums.PaymentType;
import com.fsn.payments.main.fragment.OneClickCreateOrderFragment;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Triple;

public final class AddressFragmentObserver implements Observer {
    /**
     * Selects the branch in onChanged, and a value with no case of its own, such as 11, goes to
     * the default branch.
     */
    public final int kind;
    public final AddressFragment fragment;

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0:
                final Event event = (Event) value;
                this.fragment.getClass();
                // A null result means there is nothing to handle, so the cart is not reloaded.
                CartResponse cartResponse = (CartResponse) event.consume();
                if (cartResponse == null) {
                    return;
                }
                String country = cartResponse.getShippingAddress().getCountry();
                if (!TextUtils.isEmpty(country)) {
                    country.equalsIgnoreCase("India");
                }
                // Every non-null cart response delivered here leads to a cart reload.
                this.fragment.cartViewModel.reloadCart();
                return;
            case 1:
                AddressFragment.handleAddressResult(this.fragment, (Event) value);
                return;
            case 2:
                Event event2 = (Event) value;
                this.fragment.getClass();
                LoadingState loadingState = (LoadingState) event2.consume();
                if (loadingState == null) {
                    return;
                }
                // The table turns the enum ordinal into 1 for LOADING_COMPLETE, 2 for LOADING and
                // 3 for LOADING_FAILED, and any other state maps to 0 and reaches the bare return.
                int stateCode = LoadingStateSwitchMap.$SwitchMap$com$fsn$nds$app$objects$ViewModels$LoadingState[loadingState.ordinal()];
                // Loading complete: calls setHostLoading(true), then onComplete.
                if (stateCode == 1) {
                    this.fragment.setHostLoading(true);
                    this.fragment.onComplete();
                    return;
                } else if (stateCode != 2) {
                    // Loading failed: calls onComplete and opens the add-address screen with
                    // request code 123, the same code used by the other add-address paths here.
                    if (stateCode == 3) {
                        this.fragment.onComplete();
                        this.fragment.startActivityForResult(ScreenRouter.createAddAddressIntent(this.fragment.getActivity(), this.fragment.getExtraMessage(), this.fragment.cartViewModel.getPayableAmount(), EventTracker.PageType.CheckoutAddress, this.fragment.hasCartQuantityUpdate()), 123);
                        return;
                    }
                    return;
                } else {
                    // Loading in progress: calls setHostLoading(false), then onStart2.
                    this.fragment.setHostLoading(false);
                    this.fragment.onStart2();
                    return;
                }
            case 3:
                // With at least one address the user picks from the list (request 345), while a
                // null or empty list opens the add-address screen instead (request 123).
                List list = (List) value;
                if (list != null && list.size() > 0) {
                    AddressFragment addressFragment = this.fragment;
                    addressFragment.startActivityForResult(ScreenRouter.createAddressListWithItemsIntent(addressFragment.getActivity(), (ArrayList) list, Double.valueOf(this.fragment.cartViewModel.getPayableAmount()), EventTracker.PageType.CheckoutAddress, this.fragment.hasCartQuantityUpdate()), 345);
                    return;
                } else {
                    AddressFragment addressFragment2 = this.fragment;
                    addressFragment2.startActivityForResult(ScreenRouter.createAddAddressIntent(addressFragment2.getActivity(), this.fragment.getExtraMessage(), this.fragment.cartViewModel.getPayableAmount(), EventTracker.PageType.CheckoutAddress, this.fragment.hasCartQuantityUpdate()), 123);
                    return;
                }
            case 4:
                // bannerState also gets the cart breakup's banner row (CartMainRepository.buildCartItems), posted
                // just before CartChangeObserver's Triple: only the Triple counts.
                if (!(value instanceof Triple)) {
                    return;
                }
                // As used below, the Triple holds a Boolean gate, the shipping country string and
                // the list of rows for the cart adapter.
                Triple triple = (Triple) value;
                this.fragment.getClass();
                if (!TextUtils.isEmpty((CharSequence) triple.getSecond())) {
                    String shippingCountry = (String) triple.getSecond();
                    // A non-empty country other than India, compared without case, triggers a cart
                    // reload, and the rest of the branch still runs on this Triple.
                    boolean isIndia = !TextUtils.isEmpty(shippingCountry) && shippingCountry.equalsIgnoreCase("India");
                    if (!isIndia) {
                        this.fragment.cartViewModel.reloadCart();
                    }
                }
                // When the first value is false, guests go straight to the add-address screen with
                // false as the quantity-update argument, and signed-in users get their addresses
                // loaded. In both cases the adapter is not updated.
                if (!((Boolean) triple.getFirst()).booleanValue()) {
                    if (User.getInstance(this.fragment.getContext()).isGuestUser()) {
                        AddressFragment addressFragment3 = this.fragment;
                        addressFragment3.startActivityForResult(ScreenRouter.createAddAddressIntent(addressFragment3.getActivity(), this.fragment.getExtraMessage(), this.fragment.cartViewModel.getPayableAmount(), EventTracker.PageType.CheckoutAddress, false), 123);
                        return;
                    }
                    this.fragment.addressViewModel.loadAddresses();
                    return;
                }
                // The delivery-estimates snackbar appears only after a shipping result and only
                // when both the EDD v2 and checkout flags are on, and clearing
                // shippingResultReceived limits it to one snackbar per result.
                if (this.fragment.shippingResultReceived) {
                    EddConfig.Companion companion = EddConfig.Companion;
                    if (companion.isEddV2Enabled() && companion.checkout()) {
                        this.fragment.shippingResultReceived = false;
                        // Duration 0 is Snackbar.LENGTH_LONG.
                        Snackbar snackbar = Snackbar.make(this.fragment.binding.coordinatorLayout, this.fragment.getString(R.string.delivery_estimates_updated), 0);
                        ViewGroup snackbarView = (ViewGroup) snackbar.getView();
                        // The "show" action, which scrolls the list by posting scrollRunnable, is
                        // added only while checkoutWidgetNotLast is true.
                        if (this.fragment.checkoutWidgetNotLast) {
                            snackbar.setAction(this.fragment.getString(R.string.show), v -> this.fragment.binding.recyclerView.post(this.fragment.scrollRunnable));
                            ((SnackbarContentLayout) snackbarView.getChildAt(0)).getActionView().setTextColor(Color.parseColor("#BB4444"));
                        }
                        snackbarView.setBackground(ContextCompat.getDrawable(this.fragment.requireContext(), R.drawable.container_snackbar));
                        snackbar.show();
                    }
                }
                // The flag is copied before submitItems so the adapter builds the new rows with
                // the current value.
                this.fragment.cartAdapter.checkoutWidgetNotLast = this.fragment.checkoutWidgetNotLast;
                this.fragment.cartAdapter.submitItems((List) triple.getThird());
                // shippingSelected makes the bag-update dialog appear at most once per fragment
                // instance, and only when the cart quantity changed.
                if (this.fragment.hasCartQuantityUpdate() && !this.fragment.shippingSelected) {
                    this.fragment.shippingSelected = true;
                    CouponAcknowledgementDialog.Factory.create(CouponAcknowledgementDialog.DialogState.BAG_UPDATE, "checkoutPage").show(this.fragment.getParentFragmentManager(), (String) null);
                    if (this.fragment.getActivity() != null) {
                        // Kind 11 falls into the default branch, which presses back once the
                        // coupon-applied event yields a value.
                        new CartViewModels().getCouponViewModel(this.fragment.getActivity()).getCouponAppliedEvent().observe(this.fragment.getViewLifecycleOwner(), new AddressFragmentObserver(this.fragment, 11));
                    }
                }
                return;
            case 5:
                AddressFragment.handleAddressResult(this.fragment, (Event) value);
                return;
            case 6:
                Event event3 = (Event) value;
                this.fragment.getClass();
                // This branch reads the event with getContentIfNotHandled rather than consume, and
                // a null result ends it.
                CartStateResult cartComponent = (CartStateResult) event3.getContentIfNotHandled();
                if (cartComponent == null) {
                    return;
                }
                int type = cartComponent.state;
                // State 0 starts checkout, states 1, 2, 4 and 5 navigate back, state 3 lists
                // products that cannot ship internationally, and any other state is ignored.
                if (type != 0) {
                    if (type != 1 && type != 2) {
                        if (type == 3) {
                            // A null product list shows no dialog.
                            List items = cartComponent.products;
                            if (items != null) {
                                InternationalNaProductsDialog instance = new InternationalNaProductsDialog();
                                Bundle arguments = new Bundle();
                                // The list reaches the dialog as JSON under the dialog's own
                                // argument key, and this fragment is set as the dialog's target
                                // with request code 100.
                                arguments.putString("InternationalNAProductsListDialogFragment.products", GsonHelper.getInstance().gson.toJson(items));
                                instance.setArguments(arguments);
                                instance.setTargetFragment(this.fragment, 100);
                                instance.show(this.fragment.getParentFragmentManager(), (String) null);
                                return;
                            }
                            return;
                        } else if (type != 4 && type != 5) {
                            return;
                        }
                    }
                    // navigateUp is tried first, and the activity's back press runs only when it
                    // returns false. Without an activity nothing happens.
                    if (this.fragment.getActivity() == null || this.fragment.getNavController().navigateUp()) {
                        return;
                    }
                    this.fragment.getActivity().onBackPressed();
                    return;
                } else if (this.fragment.cartViewModel == null || this.fragment.cartViewModel.getCartState() == null || this.fragment.cartViewModel.getCartState().getValue() == null) {
                    return;
                } else {
                    // Reached only when the cart state holds a value, since the second element of
                    // its Triple is read as the cart.
                    Context context = this.fragment.getContext();
                    CartResponse2 cart = (CartResponse2) ((Triple) this.fragment.cartViewModel.getCartState().getValue()).getSecond();
                    // Analytics run only for a non-null cart, while the payment step below runs
                    // either way.
                    if (cart != null) {
                        // The same checkout is reported to Google Analytics, AppsFlyer, CleverTap
                        // and Firebase, each with its own field names.
                        GoogleAnalyticsEvents.sendEvent(GoogleAnalyticsEvents.GaCategory.Checkout.getCategoryName(), GoogleAnalyticsEvents.GaAction.ProceedToCheckoutClick.getEventName(), "");
                        HashMap map = new HashMap<>();
                        AppsFlyerTracker.addUserParams(context, map);
                        map.put("af_product_items", AppsFlyerTracker.toItemArray(cart.getItems()));
                        map.put("af_coupon_applied", !TextUtils.isEmpty(cart.getCouponCode()));
                        map.put("af_no_of_cart_items", cart.getItemCount());
                        AppsFlyerTracker.logEvent2(context, "cart_checkout", map);
                        HashMap cleverTapMap = new HashMap<>();
                        CleverTapEvents.addCommonProperties(context, "", cleverTapMap);
                        CleverTapEvents.addCartProperties(context, cart, cleverTapMap);
                        AddressData shippingAddress = cart.getDeliveryAddress();
                        if (shippingAddress != null) {
                            cleverTapMap.put("shipping_city", shippingAddress.getCity());
                            cleverTapMap.put("shipping_state", shippingAddress.getState());
                            cleverTapMap.put("shipping_country", "India");
                        }
                        CleverTapEvents.pushEvent(context, "Checkout", cleverTapMap);
                        Bundle bundle = new Bundle();
                        FirebaseEvents.addUserParams(context, bundle);
                        ArrayList itemBundles = new ArrayList<>();
                        for (CartProduct product : (List<CartProduct>) (List) cart.getItems()) {
                            Bundle itemBundle = new Bundle();
                            itemBundle.putString("item_id", product.getSku());
                            // A price that doesn't parse as a double leaves "price" out of that
                            // item's bundle, but the item is still added.
                            try {
                                itemBundle.putDouble("price", Double.parseDouble(product.getPrice()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            itemBundle.putString("currency", "INR");
                            itemBundle.putInt("quantity", product.getQuantity());
                            itemBundles.add(itemBundle);
                        }
                        bundle.putParcelableArrayList("items", itemBundles);
                        // total_cart_value is written only when both the price details and the
                        // grand total exist.
                        if (cart.getPriceDetails() != null && cart.getPriceDetails().getGrandTotal() != null) {
                            bundle.putDouble("total_cart_value", cart.getPriceDetails().getGrandTotal().getAmount());
                        }
                        bundle.putInt("no_of_cart_items", User.getInstance(context).getCartQuantity());
                        FirebaseEvents.logEvent(bundle, "begin_checkout");
                    }
                    // The bridge is set up with payment type Cart, the cart and the view model
                    // before either payment path runs.
                    AppAndPaymentSdkBridge appAndPaymentSdkBridge = new AppAndPaymentSdkBridge(this.fragment.getContext(), PaymentType.Cart, (CartResponse2) ((Triple) this.fragment.cartViewModel.getCartState().getValue()).getSecond(), this.fragment.cartViewModel);
                    appAndPaymentSdkBridge.initPaymentSdk();
                    // A payable amount above zero opens the full payment screen. Zero or less
                    // skips payment selection and adds the one-click order fragment with "cod".
                    if (this.fragment.cartViewModel.getPayableAmount() > 0.0d) {
                        PaymentIntegrationManager.getInstance().openAllPaymentsScreen(appAndPaymentSdkBridge.getContext());
                        return;
                    } else if (this.fragment.getActivity() == null) {
                        return;
                    } else {
                        FragmentTransaction beginTransaction = this.fragment.getActivity().getSupportFragmentManager().beginTransaction();
                        beginTransaction.add(OneClickCreateOrderFragment.newInstance("cod"), "ONE_CLICK_CREATE_ORDER_FRAGMENT");
                        // commitAllowingStateLoss lets the transaction go through even after the
                        // activity has saved its state, instead of throwing.
                        beginTransaction.commitAllowingStateLoss();
                        return;
                    }
                }
            case 7:
                Event event4 = (Event) value;
                // Loading events from this source are left to the fragment's handleLoadingState.
                this.fragment.handleLoadingState(event4);
                return;
            case 8:
                // Kinds 8 and 9 share the fragment's back-event handling.
                AddressFragment.handleBackEvent(this.fragment, (Event) value);
                return;
            case 9:
                AddressFragment.handleBackEvent(this.fragment, (Event) value);
                return;
            case 10:
                Integer focusDirection = (Integer) ((Event) value).consume();
                if (focusDirection == null) {
                    return;
                }
                // 130 is View.FOCUS_DOWN, and for it the payment breakup summary is expanded first
                // if the adapter's summary reference still yields a view.
                if (focusDirection.intValue() == 130) {
                    CollapsablePaymentBreakUpView breakUpView = null;
                    if ((this.fragment.cartAdapter.getSummaryViewRef() != null ? this.fragment.cartAdapter.getSummaryViewRef().get() : null) != null) {
                        if (this.fragment.cartAdapter.getSummaryViewRef() != null) {
                            breakUpView = this.fragment.cartAdapter.getSummaryViewRef().get();
                        }
                        breakUpView.setExpanded(true);
                    }
                }
                // Every non-null direction, not only 130, is passed on to the fragment.
                this.fragment.accept(focusDirection);
                return;
            default:
                Event event5 = (Event) value;
                this.fragment.getClass();
                // Covers kind 11, registered in branch 4 for the coupon-applied event, and any
                // other unlisted kind.
                if (event5.consume() == null) {
                    return;
                }
                this.fragment.getActivity().onBackPressed();
                return;
        }
    }

    /**
     * sourceKind picks the branch in onChanged, and a value with no case behaves like kind 11.
     */
    public AddressFragmentObserver(AddressFragment addressFragment, int sourceKind) {
        this.kind = sourceKind;
        this.fragment = addressFragment;
    }
}
