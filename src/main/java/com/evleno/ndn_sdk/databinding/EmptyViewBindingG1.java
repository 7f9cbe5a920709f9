/*
 * A ViewBinding holding no views, whose getRoot returns null on every call.
 */
package com.evleno.ndn_sdk.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class EmptyViewBindingG1 implements ViewBinding {
    @Override
    public final View getRoot() {
        return null;
    }
}
