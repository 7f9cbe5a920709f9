/*
 * Keeps two untyped LiveData streams and a pending identifier string in a ViewModel, so they
 * outlive configuration changes of their owner.
 */
package com.fsn.nds.app.modules.authentication.v2.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class IdentifierStateViewModel extends ViewModel {
    public final MutableLiveData stateLiveData = new MutableLiveData<>();
    public final MutableLiveData resultLiveData = new MutableLiveData<>();

    public String pendingIdentifier;
}
