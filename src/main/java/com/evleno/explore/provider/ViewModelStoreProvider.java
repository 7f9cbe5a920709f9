package com.evleno.explore.provider;

import androidx.lifecycle.ViewModelStore;

/**
 * Supplied by the host: the store that view models shared across explore screens live in.
 */
public interface ViewModelStoreProvider {
    ViewModelStore getViewModelStore();
}
