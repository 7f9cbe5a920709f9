/*
 * LoadingCallback for the opt-in submit, built on the given activity; success does nothing, which
 * leaves start, dismiss and error handling to the inherited methods.
 */
package com.fsn.nds.app.modules.personalization.fragments;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.fsn.nds.infrastructure.api.callbacks.LoadingCallback;

public final class OptInRequestCallback extends LoadingCallback {
    public OptInRequestCallback(@Nullable FragmentActivity activity) {
        super(activity, null);
    }

    @Override
    public void onSuccess(Object response) {
        // do nothing
    }
}
