/*
 * Field-less ViewBinding whose getRoot gives null rather than a layout root view.
 */
package com.fsn.payments.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class PaymentStubBindingB implements ViewBinding {
    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return null;
    }
}
