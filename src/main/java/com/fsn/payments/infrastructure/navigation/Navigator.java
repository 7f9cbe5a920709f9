package com.fsn.payments.infrastructure.navigation;

import android.content.Context;
import android.content.Intent;

import com.fsn.payments.infrastructure.navigation.container.ToolbarFragmentContainerActivity;
import com.fsn.payments.main.fragment.FreshCheckoutFragment;
import com.fsn.payments.main.fragment.GiftCardCheckoutFragment;
import com.fsn.payments.main.fragment.SavedPaymentOptionsFragment;
import com.fsn.payments.main.fragment.WalletCheckoutFragment;
import com.fsn.payments.model.FirebaseMetaData;

/** Builds the intents that open the payment screens in ToolbarFragmentContainerActivity. */
public final class Navigator {
    public static final String EXTRA_FRAGMENT = "fragment";
    private static Navigator instance;

    public static synchronized Navigator getInstance() {
        if (instance == null) {
            instance = new Navigator();
        }
        return instance;
    }

    private Intent containerIntent(Context context, Class<?> fragment) {
        return new Intent(context, ToolbarFragmentContainerActivity.class).putExtra(EXTRA_FRAGMENT, fragment.getName());
    }

    public Intent getAllPaymentMethodsIntent(Context context) {
        return containerIntent(context, FreshCheckoutFragment.class);
    }

    public Intent getAllPaymentMethodsIntent(Context context, FirebaseMetaData metaData) {
        return getAllPaymentMethodsIntent(context).putExtra("metaData", metaData);
    }

    public Intent getPurchaseGiftCardPaymentMethodsIntent(Context context) {
        return containerIntent(context, GiftCardCheckoutFragment.class);
    }

    public Intent getLoadWalletPaymentMethodsIntent(Context context) {
        return containerIntent(context, WalletCheckoutFragment.class);
    }

    public Intent getSavedPaymentOptionsIntent(Context context, String paymentOptionId) {
        return containerIntent(context, SavedPaymentOptionsFragment.class).putExtra("paymentOptionId", paymentOptionId);
    }
}
