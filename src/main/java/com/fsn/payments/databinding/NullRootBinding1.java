/*
 * ViewBinding whose getRoot returns null every time, so it exposes no view.
 */
package com.fsn.payments.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class NullRootBinding1 implements ViewBinding {

    @Override
    public final View getRoot() {
        return null;
    }
}
