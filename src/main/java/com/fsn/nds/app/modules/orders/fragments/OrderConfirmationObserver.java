/*
 * One LiveData observer type for OrderConfirmationFragment, with kind choosing what it handles.
 * The cases cover WhatsApp opt-in state, loading states, a one-shot scratch card event, the push
 * opt-in prompt, the notification-settings choice and a settings result pair. Each branch casts
 * the value to the type it expects. The kind given when observing must match the data source, or
 * onChanged throws ClassCastException. Loading branches show the base view's loader while work
 * runs and call onComplete when it ends.
 */
package com.fsn.nds.app.modules.orders.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.fsn.nds.AppUtils;
import com.fsn.nds.R;
import com.fsn.nds.app.analytics.EventTracker;
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents;
import com.fsn.nds.app.events.Event;
import com.fsn.nds.app.modules.pushoptin.PushOptInFragment;
import com.fsn.nds.app.modules.pushoptin.PushOptInViewModel;
import com.fsn.nds.app.objects.RemoteConfig.PushOptInConfig;
import com.fsn.nds.app.objects.State;
import com.fsn.nds.app.objects.ViewModels.LoadingState;
import com.fsn.nds.app.objects.WhatsappOptinResponse;

import kotlin.Pair;

public final class OrderConfirmationObserver implements Observer {
    public final int kind;
    public final OrderConfirmationFragment fragment;

    public OrderConfirmationObserver(final OrderConfirmationFragment orderConfirmationFragment, final int kind) {
        this.kind = kind;
        this.fragment = orderConfirmationFragment;
    }

    @Override
    public final void onChanged(final Object o) {
        switch (this.kind) {
            case 0: {
                final WhatsappOptinResponse response = (WhatsappOptinResponse) o;
                // An opted-in user sees their number in place of the switch. Otherwise the switch
                // is shown so they can opt in.
                if (response.isUserOptin()) {
                    fragment.txtWhatsappUpdates.setText(response.getUserNumber());
                    fragment.optinSwitch.setVisibility(View.GONE);
                } else {
                    fragment.optinSwitch.setVisibility(View.VISIBLE);
                }
                return;
            }
            case 1: {
                final State state = (State) o;
                // Any state other than Loading, including an error, is treated as finished.
                if (state instanceof State.Loading) {
                    fragment.baseView.showLoader();
                } else {
                    fragment.onComplete();
                }
                return;
            }
            case 2: {
                final LoadingState state = (LoadingState) o;
                // A LoadingState outside these three branches is ignored.
                if (state == LoadingState.LOADING) {
                    fragment.baseView.showLoader();
                } else if (state == LoadingState.LOADING_COMPLETE) {
                    fragment.onComplete();
                } else if (state == LoadingState.LOADING_FAILED) {
                    fragment.onComplete();
                    // Unchecks the switch to match the failed opt-in. If it was checked, this
                    // fires WhatsappCheckListener again with false.
                    fragment.optinSwitch.setChecked(false);
                    // An invalid phone number means WhatsApp updates cannot be offered for it
                    Toast.makeText(fragment.getContext(),
                            state.getError().getMessage().equals(fragment.getString(R.string.phone_number_not_valid))
                                    ? fragment.getString(R.string.whatsapp_not_available)
                                    : fragment.getString(R.string.something_wrong),
                            Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 3: {
                final LoadingState state = (LoadingState) o;
                if (state == LoadingState.LOADING) {
                    fragment.baseView.showLoader();
                } else if (state == LoadingState.LOADING_COMPLETE) {
                    fragment.onComplete();
                } else if (state == LoadingState.LOADING_FAILED) {
                    fragment.onComplete();
                    // Shows the error's own message, unlike kind 2, which maps it to fixed
                    // strings.
                    Toast.makeText(fragment.getContext(), state.getError().getMessage(), Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 4: {
                final Event event = (Event) o;
                final LoadingState state = (LoadingState) event.getContentIfNotHandled();
                // Null content is skipped. Of the states, only LOADING_COMPLETE shows the scratch
                // card banner.
                if (state != null) {
                    switch (state) {
                        case LOADING_COMPLETE:
                            fragment.showScratchCardBanner();
                            break;
                        default:
                            break;
                    }
                }
                return;
            }
            case 5: {
                final WhatsappOptinResponse response = (WhatsappOptinResponse) o;
                // Unlike kind 0, a user who has not opted in leaves the switch's visibility as it
                // is.
                if (response.isUserOptin()) {
                    fragment.txtWhatsappUpdates.setText(response.getUserNumber());
                    fragment.optinSwitch.setVisibility(View.GONE);
                }
                return;
            }
            case 6: {
                final Boolean showPrompt = (Boolean) o;
                // Auto-unboxing throws NullPointerException if the LiveData holds null.
                if (showPrompt) {
                    PushOptInConfig config = PushOptInConfig.Companion.get();
                    // Without an order-confirmation section in the config, neither the prompt nor
                    // the rating dialog appears.
                    if (config != null && config.getOrderConfirmation() != null) {
                        PushOptInFragment.Input input = new PushOptInFragment.Input(
                                config.getOrderConfirmation().getTitle(),
                                config.getOrderConfirmation().getDescription(),
                                config.getOrderConfirmation().getBannerUrl(),
                                EventTracker.PageType.OrderConfirmation,
                                "order_placed");
                        // The dialog is shown with a null tag, so nothing here can find it again
                        // by tag.
                        PushOptInFragment.Companion.newInstance(input).show(fragment.getParentFragmentManager(), null);
                    }
                } else {
                    fragment.showAppRatingDialog();
                }
                return;
            }
            case 7: {
                final Boolean openSettings = (Boolean) o;
                if (openSettings) {
                    fragment.pushOptInViewModel.trackInterAction("orderConfirmation", "order_placed");
                    Intent intent = new Intent();
                    // A detached fragment still records the tracking call above, but no settings
                    // screen opens.
                    if (fragment.getActivity() != null) {
                        // From API 26, the app's notification settings page can be opened
                        // directly. Older versions fall back to the app details screen.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                            intent.putExtra("android.provider.extra.APP_PACKAGE",
                                    fragment.getActivity().getPackageName());
                        } else {
                            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.setData(Uri.fromParts("package", fragment.getActivity().getPackageName(), null));
                        }
                        fragment.startActivity(intent);
                    }
                } else {
                    // Records a declined opt-in and moves on to the rating dialog, the same steps
                    // as OrderConfirmationAction kind 0.
                    MixpanelEvents.trackInteractionAction("order_placed",
                            EventTracker.PageType.OrderConfirmation, false, "fromOSPopup");
                    PushOptInViewModel.trackPushOptIn(false);
                    fragment.showAppRatingDialog();
                }
                return;
            }
            default: {
                // Expects a Pair of two Strings. A non-Pair value or a non-String element throws
                // ClassCastException.
                final Pair pair = (Pair) o;
                String first = (String) pair.getFirst();
                String second = (String) pair.getSecond();
                // Reads the current notification setting, so the value reported is what the device
                // has now.
                boolean enabled = AppUtils.areNotificationsEnabled2(fragment.requireContext());
                // The pair's second element is passed before its first.
                MixpanelEvents.trackPushOptIn(second, first, "fromSettings", enabled);
                PushOptInViewModel.trackPushOptIn(enabled);
                return;
            }
        }
    }
}
