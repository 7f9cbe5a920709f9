/*
 * Marker interface that adds nothing to FeedAdapter.ItemBinder, so implementers take on exactly
 * its contract.
 */
package com.evleno.explore.view.listener;

import com.evleno.explore.view.adapter.FeedAdapter;

public interface FeedAdapterClickListener extends FeedAdapter.ItemBinder {

}
