/*
 * Routes LiveData values to the fragment by the kind fixed at construction: 0 passes an AuthState
 * to bindUiState, 1 turns a LoadingState into a loading, error or completion call, and any other
 * kind hands a List to showAssociatedIds. Each value is cast to the type its kind expects, so one
 * instance must only observe LiveData of that type.
 */
package com.fsn.nds.app.modules.authentication.v2.view.fragments;

import androidx.lifecycle.Observer;

import com.fsn.nds.app.modules.authentication.v2.model.AuthState;
import com.fsn.nds.app.objects.ViewModels.LoadingState;

import java.util.List;

/**
 * Observer for LiveData-based operations
 */
public final class IdentifierLiveDataObserver implements Observer {
    public final VerifyUserIdentifierFragment fragment;
    public final int kind;

    public IdentifierLiveDataObserver(VerifyUserIdentifierFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object data) {
        switch(kind) {
            case 0:
                fragment.bindUiState((AuthState) data);
                break;
            case 1:
                LoadingState state = (LoadingState) data;
                // A null state is ignored, and any LoadingState other than these three falls into
                // the empty default branch.
                if (state != null) {
                    switch (state) {
                        case LOADING:
                            fragment.showLoading();
                            break;
                        case LOADING_FAILED:
                            // The failed state carries its own error, which is passed on so the
                            // fragment can report it.
                            fragment.onApiError(state.getError());
                            break;
                        case LOADING_COMPLETE:
                            fragment.onComplete();
                            break;
                        default:
                            break;
                    }
                }
                break;
            default:
                fragment.showAssociatedIds((List) data);
                break;
        }
    }
}
