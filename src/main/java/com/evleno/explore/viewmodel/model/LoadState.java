/*
 * Load progress states, each of which can carry an error model attached through withError.
 */
package com.evleno.explore.viewmodel.model;

import com.evleno.explore.utils.model.ErrorModel2;

public enum LoadState {
    LOADING,
    LOADING_COMPLETE,
    LOADING_COMPLETE_WITH_NO_RESULT,
    LOADING_FAILED,
    LOADING_CANCELLED;

    /**
     * The error is stored on the shared enum constant itself, so every holder of that constant
     * sees the latest error until it is replaced.
     */
    private ErrorModel2 error = null;

    public ErrorModel2 getError() {
        return error;
    }

    public LoadState withError(ErrorModel2 errorModel) {
        this.error = errorModel;
        return this;
    }

}
