/*
 * Sends Google Analytics event hits through one shared Tracker. initTracker builds the tracker
 * from the global_tracker XML config and tags it with the user id. sendEvent creates the tracker
 * lazily from the application context if it is still null, and sends only when the India check
 * passes. GaCategory and GaAction map enum constants to the display strings used as event category
 * and action.
 */
package com.fsn.nds.app.analytics;

import android.content.Context;

import com.fsn.nds.R;
import com.fsn.nds.app.NDSApplication;
import com.fsn.nds.app.UserMetaDataStore;
import com.fsn.nds.app.objects.Product;
import com.fsn.nds.app.objects.User;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public final class GoogleAnalyticsEvents {


    /**
     * Shared by all callers; it stays null until initTracker succeeds.
     */
    public static Tracker tracker;

    public static void initTracker(Context context) {
        try {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);
            if (analytics != null) {
                Tracker newTracker;
                // Tracker creation is guarded by the GoogleAnalytics instance's monitor, and the
                // static field is written after leaving the block.
                synchronized (analytics) {
                    // The tracker takes the global_tracker settings.
                    newTracker = analytics.newTracker(R.xml.global_tracker);
                }
                tracker = newTracker;
                User user = User.getInstance(context.getApplicationContext());
                if (user != null && tracker != null) {
                    // "&uid" is the Measurement Protocol user id field, so later hits from this
                    // tracker carry the app's user id.
                    tracker.set("&uid", user.getUserId());
                }
            }
        } catch (Exception e) {
            // tracker stays unset when setup fails
        }
    }

    public static void sendEvent(String category, String action, String label) {
        // The first send after startup, or after a failed setup, retries initialization; if that
        // fails again, the event is dropped without notice.
        if (tracker == null) {
            GoogleAnalyticsEvents.initTracker(NDSApplication.getAppContext());
        }
        if (tracker != null) {
            if (UserMetaDataStore.Companion.isIndia()) {
                Tracker currentTracker = tracker;
                HitBuilders.EventBuilder event = new HitBuilders.EventBuilder();
                // "&ec", "&ea" and "&el" are the Measurement Protocol event category, action and
                // label fields.
                event.set("&ec", category);
                event.set("&ea", action);
                event.set("&el", label);
                currentTracker.send(event.build());
            }
        }
    }

    /**
     * The action is the product id and subtitle joined by a colon, and the label is the option's
     * enum name and chosen value joined the same way; for example, id "42" and subtitle "Tee" give
     * the action "42:Tee".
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
