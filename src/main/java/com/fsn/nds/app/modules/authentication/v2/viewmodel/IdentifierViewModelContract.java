/*
 * Describes what the identifier screen reads from its view model: five untyped LiveData streams,
 * the id type, email mode, verification flag, country code and the typed identifier text.
 */
package com.fsn.nds.app.modules.authentication.v2.viewmodel;

import androidx.lifecycle.MutableLiveData;

public interface IdentifierViewModelContract {
    MutableLiveData getIdentifierLiveData();
    MutableLiveData getStateLiveData();
    MutableLiveData getErrorLiveData();
    MutableLiveData getLoadingLiveData();
    MutableLiveData getEmailLiveData();
    int getIdType();
    boolean isEmailMode();
    boolean isVerified();
    String getCountryCode();
    String getIdentifierText();
}
