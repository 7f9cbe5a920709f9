/*
 * Sets up the add-address form on top of BaseAddressFragment. It first reads an optional message
 * from the fragment arguments. It then attaches a SearchTextWatcher to the country field and
 * subscribes a type 0 BaseAddressObserver to it through the shared disposables, and only then lets
 * the base class build the content. After that it focuses the name field and shows the message if
 * one was given. The remaining overrides supply the title string, the analytics page type and the
 * default country.
 */
package com.fsn.nds.app.modules.address.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fsn.nds.R;
import com.fsn.nds.app.analytics.EventTracker;
import com.fsn.nds.app.utils.SearchTextWatcher;

public class AddAddressFragment extends BaseAddressFragment {
    public String extraMessage;

    @Override
    public final void onCreateContent(LayoutInflater inflater, ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            // A missing key, like missing arguments, leaves extraMessage null, so no message is
            // shown later.
            extraMessage = getArguments().getString("AddAddressFragment.extraMessage", null);
        }
        if (secondaryWatcher == null) {
            secondaryWatcher = new SearchTextWatcher();
        }
        afCountry.getEditText().addTextChangedListener(secondaryWatcher);
        if (secondaryWatcher == null) {
            secondaryWatcher = new SearchTextWatcher();
        }
        // Adding the subscription to disposables puts its lifetime in the same container as the
        // fragment's other subscriptions.
        disposables.add(secondaryWatcher.subscribeWith(new BaseAddressObserver(this, 0)));
        // The base class builds its content only after the country watcher is in place, and focus
        // is requested only after that.
        super.onCreateContent(inflater, container, savedInstanceState);
        afUserName.requestFocus();
        // An empty string counts as no message, so layoutMessage keeps whatever visibility the
        // layout gave it.
        if (!TextUtils.isEmpty(extraMessage)) {
            txtMessage.setText(extraMessage);
            layoutMessage.setVisibility(extraMessage != null ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final int getTitleResId() {
        return R.string.add_address;
    }

    @NonNull
    @Override
    public final Object getCurrentPage() {
        return EventTracker.PageType.AddAddress;
    }

    /**
     * A finished submit needs no extra step on this screen.
     */
    @Override
    public final void onSubmitDone() {
    }

    @NonNull
    @Override
    public final String getDefaultCountry() {
        return "India";
    }
}
