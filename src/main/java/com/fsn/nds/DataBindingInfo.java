/*
 * Empty final class whose only role is to carry the @BindingBuildInfo annotation.
 */
package com.fsn.nds;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public final class DataBindingInfo {
    public DataBindingInfo() {
    }
}
