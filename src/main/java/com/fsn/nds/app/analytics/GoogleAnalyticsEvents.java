package com.fsn.nds.app.analytics;

import android.content.Context;

import com.fsn.nds.R;
import com.fsn.nds.app.NDSApplication;
import com.fsn.nds.app.UserMetaDataStore;
import com.fsn.nds.app.objects.Product;
import com.fsn.nds.app.objects.User;
import com.google.android.gms.internal.gtm.zzbv;
import com.google.android.gms.internal.gtm.zzfq;
import com.google.android.gms.internal.gtm.zzfr;

public final class GoogleAnalyticsEvents {


    /**
     * Set lazily. sendEvent calls initTracker again on every call while this is null.
     */
    public static com.google.android.gms.analytics.g tracker;

    /**
     * tracker is assigned only after configuration finishes, so an exception during setup leaves
     * the previous value in place.
     */
    public static void initTracker(Context context) {
        try {
            com.google.android.gms.analytics.h analytics = zzbv.zzg(context).zzc();
            if (analytics != null) {
                com.google.android.gms.analytics.g newTracker;
                synchronized (analytics) {
                    newTracker = new com.google.android.gms.analytics.g(analytics.d);
                    zzfr config = new zzfq(analytics.d).zza(R.xml.global_tracker);
                    // The global_tracker settings are applied only when the resource yields a
                    // config; otherwise the tracker runs with defaults.
                    if (config != null) {
                        newTracker.h(config);
                    }
                    newTracker.zzX();
                }
                tracker = newTracker;
                User user = User.getInstance(context.getApplicationContext());
                if (user != null && tracker != null) {
                    // &uid is set once here, so a user id that changes later is not picked up
                    // until initTracker runs again.
                    tracker.d("&uid", user.getUserId());
                }
            }
        } catch (Exception e) {
            // tracker stays unset when setup fails
        }
    }

    /**
     * Events are dropped when initialisation fails or isIndia() is false. &ec, &ea and &el carry
     * category, action and label.
     */
    public static void sendEvent(String category, String action, String label) {
        if (tracker == null) {
            GoogleAnalyticsEvents.initTracker(NDSApplication.getAppContext());
        }
        if (tracker != null) {
            if (UserMetaDataStore.Companion.isIndia()) {
                com.google.android.gms.analytics.g currentTracker = tracker;
                com.google.android.gms.analytics.d.b event = new com.google.android.gms.analytics.d.b();
                event.b("&ec", category);
                event.b("&ea", action);
                event.b("&el", label);
                currentTracker.c(event.a());
            }
        }
    }

    /**
     * Action is "id:subtitle" and label is the option's enum name, a colon and optionVal. Example:
     * id "123" and subtitle "Tee" give action "123:Tee", and optionVal "M" gives a label ending in
     * ":M".
     */
    public static void sendVariantEvent(Product product, EventTracker.VariantOption option, String optionVal) {
        String action = product.getId() + ":" + product.getSubTitle();
        String label = option.name() + ":" + optionVal;
        sendEvent(GaCategory.VariantClicks.getCategoryName(), action, label);
    }

    public enum GaCategory {
        CartAddition("Cart Addition"),
        VariantClicks("Variant Clicks"),
        SignInOrSignUp("Sign in / Sign up"),
        Search("Search"),
        Filters("Filters"),
        GetMoreDetails("Get More Details"),
        ContactUs("Contact Us"),
        Click("Click"),
        SortClick("Sort Click"),
        ReferSizeClick("Refer Size Click"),
        Cart("Cart"),
        Order("Order"),
        Coupon("Coupon"),
        Checkout("Checkout");

        String categoryName;

        GaCategory(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getCategoryName() {
            return categoryName;
        }

    }

    public enum GaAction {
        FbSignInClick("Facebook Sign in CLick"),
        GoogleSignInClick("Google Sign in"),
        LoginSuccess("Login Success"),
        AddAddressClick("Add new Address click"),
        AddAddressSuccess("New Address Successfully added"),
        ClearFilterClick("Clear Filter"),
        CartButtonClick("Cart Button Click"),
        QuantityUpdate("Quantity Update"),
        RemoveProduct("Remove product"),
        CloseCart("Close Cart"),
        OrderPlaced("Order Placed"),
        ApplyCouponClick("Apply Coupon Click"),
        ProceedToCheckoutClick("Proceed to Checkout Click"),
        PaymentMethodClick("Payment Method");

        String eventName;

        GaAction(String eventName) {
            this.eventName = eventName;
        }

        public String getEventName() {
            return eventName;
        }

    }

}
