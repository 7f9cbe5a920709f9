/*
 * Holds the login screen's AuthState. It starts as the mobile state for idType 1, the email state
 * for 2, and null for any other value, so observers first see that value.
 */
package com.fsn.nds.app.modules.authentication.v2.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fsn.nds.app.modules.authentication.v2.model.AuthState;
import com.fsn.nds.app.modules.authentication.v2.model.VerificationType;

public final class LoginStateViewModel extends ViewModel {
    public LoginStateViewModel(@VerificationType int idType) {
        state = new MutableLiveData<>(idType == 1 ? AuthState.STATE_LOGIN_WITH_MOBILE
                : idType == 2 ? AuthState.STATE_LOGIN_WITH_EMAIL : null);
    }

    public final MutableLiveData<AuthState> state;
}
