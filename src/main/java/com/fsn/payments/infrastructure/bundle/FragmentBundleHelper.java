package com.fsn.payments.infrastructure.bundle;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/** A fragment's arguments, or a new empty bundle when it has none (the no-argument form). */
public final class FragmentBundleHelper {
    public final Bundle bundle;

    public FragmentBundleHelper() {
        bundle = new Bundle();
    }

    public FragmentBundleHelper(Fragment fragment) {
        Bundle arguments = fragment.getArguments();
        bundle = arguments != null ? arguments : new Bundle();
    }
}
