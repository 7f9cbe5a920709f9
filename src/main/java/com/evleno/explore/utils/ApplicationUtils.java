package com.evleno.explore.utils;

import android.app.Application;

import androidx.fragment.app.Fragment;

public final class ApplicationUtils {

    private ApplicationUtils() {
    }

    /**
     * The Application of the activity the fragment is attached to; throws if it is not attached.
     */
    public static Application getApplication(Fragment fragment) {
        return fragment.requireActivity().getApplication();
    }
}
