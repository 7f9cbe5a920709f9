package com.fsn.nds.app.modules.cart.v3.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.fsn.nds.app.events.Event;

/**
 * getMessage returns an Event rather than LiveData, so callers read it directly.
 */
public interface CartMessageViewModel {
    void clearMessage();

    MutableLiveData getCounterLiveData();

    MutableLiveData getErrorLiveData();

    Event getMessage();

    MutableLiveData getProgressLiveData();

    void removeItem(int position);

    void selectItem(int position);

    void showMessage(String message);

    int getSelectedIndex();

    void dismissDialog();

    /** The cart summary has slid away (its FOMO timer ended): its message goes with it. */
    default void onSummaryHidden() {
        clearMessage();
    }
}
