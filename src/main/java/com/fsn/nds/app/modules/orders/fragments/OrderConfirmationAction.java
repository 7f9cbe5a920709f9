/*
 * A Kotlin Function0 callback for the order confirmation push opt-in flow, with its behaviour
 * picked by kind. Kind 0 records a declined opt-in and kind 1 an accepted one. Kind 1 also reports
 * the status to CleverTap. Both then show the app rating dialog. Any other kind asks the
 * fragment's push opt-in view model to check the notification permission.
 */
package com.fsn.nds.app.modules.orders.fragments;

import com.fsn.nds.app.analytics.CleverTap.CleverTapEvents;
import com.fsn.nds.app.modules.pushoptin.PushOptInViewModel;
import com.fsn.nds.app.analytics.EventTracker;
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OrderConfirmationAction implements Function0<Unit> {
    public final int kind;
    public final OrderConfirmationFragment fragment;

    public OrderConfirmationAction(final OrderConfirmationFragment fragment, final int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke() {
        // Every branch returns Unit.INSTANCE, because Function0<Unit> must produce a value.
        switch (this.kind) {
            case 0: {
                MixpanelEvents.trackInteractionAction("order_placed",
                        EventTracker.PageType.OrderConfirmation, false, "fromOSPopup");
                PushOptInViewModel.trackPushOptIn(false);
                fragment.showAppRatingDialog();
                return Unit.INSTANCE;
            }
            case 1: {
                CleverTapEvents.pushOptInStatus(true);
                MixpanelEvents.trackInteractionAction("order_placed",
                        EventTracker.PageType.OrderConfirmation, true, "fromOSPopup");
                PushOptInViewModel.trackPushOptIn(true);
                fragment.showAppRatingDialog();
                return Unit.INSTANCE;
            }
            default: {
                fragment.pushOptInViewModel.checkPermission();
                return Unit.INSTANCE;
            }
        }
    }
}
