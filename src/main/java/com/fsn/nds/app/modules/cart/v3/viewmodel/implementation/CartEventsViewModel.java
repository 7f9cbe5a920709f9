/*
 * Holds cart UI events for observers: three MutableLiveData streams carry one-shot Event wrappers,
 * alongside a remembered list position and a pending message. Each action method writes into one
 * stream, and a getter with a different name hands out that same stream, so observers must pair
 * them by the mapping below rather than by name.
 */
package com.fsn.nds.app.modules.cart.v3.viewmodel.implementation;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fsn.nds.app.events.Event;
import com.fsn.nds.app.modules.cart.v3.viewmodel.CartMessageViewModel;

public final class CartEventsViewModel extends ViewModel implements CartMessageViewModel {

    public final MutableLiveData quantityEvents = new MutableLiveData<Event<Integer>>();
    public final MutableLiveData refreshEvents = new MutableLiveData<Event<Boolean>>();
    public final MutableLiveData dismissEvents;

    public int position;

    public Event message;

    public CartEventsViewModel() {
        new MutableLiveData<>();
        dismissEvents = new MutableLiveData<Event<Boolean>>();
    }

    @Override
    public MutableLiveData getCounterLiveData() {
        return refreshEvents;
    }

    @Override
    public MutableLiveData getErrorLiveData() {
        return dismissEvents;
    }

    @Override
    public MutableLiveData getProgressLiveData() {
        return quantityEvents;
    }

    @Override
    public Event getMessage() {
        return message;
    }

    @Override
    public void selectItem(int index) {
        this.position = index;
    }

    @Override
    public int getSelectedIndex() {
        return this.position;
    }

    @Override
    public void removeItem(int quantity) {
        // Reaches observers of getProgressLiveData; LiveData.setValue must run on the main thread.
        this.quantityEvents.setValue(new Event<Integer>(quantity));
    }

    @Override
    public void clearMessage() {
        // Reaches observers of getCounterLiveData as a true event.
        this.refreshEvents.setValue(new Event<Boolean>(true));
    }

    @Override
    public void showMessage(String message) {
        // Only stored; no stream fires, so the message is seen only through calls to getMessage.
        this.message = new Event<String>(message);
    }

    @Override
    public void dismissDialog() {
        // Reaches observers of getErrorLiveData.
        this.dismissEvents.setValue(new Event<Boolean>(true));
    }
}
