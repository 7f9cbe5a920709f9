/*
 * Generic single-method callback passing an int status, a list of T and an int placement id.
 */
package com.evleno.ndn_sdk.utility;

import java.util.List;

public interface ListCallback<T> {
    public void onItemsLoaded(int status, List<T> data, int placementId);
}
