/*
 * Contract pairing a setter for an item list with a LiveData getter.
 */
package com.fsn.nds.app.modules.cart.v3.viewmodel;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface CartItemsSource {
    LiveData getItemsLiveData();

    void setItems(List items);
}
