/*
 * Acts as both a filter and a consumer in reactive streams for an NdnPageFragment. test lets a
 * tick through only under the conditions below, based on the fragment's impression tracker and
 * page size. accept renders the fragment's widget list onto its RecyclerView, or reports an empty
 * result.
 */
package com.evleno.ndn_sdk.view;

import com.evleno.ndn_sdk.config.MergeMode;
import com.evleno.ndn_sdk.config.ErrorType2;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;

public final class ListResultHandler implements Predicate, Consumer {
	public final NdnPageFragment fragment;

	@Override
	public final void accept(Object obj) {
		ArrayList arrayList = (ArrayList) obj;
		NdnPageFragment ndnPageFragment = this.fragment;
		// Checks fragment.widgetItems rather than the argument. When the emission comes from
		// PageUpdateObserver's merge, both are the same list object.
		if (ndnPageFragment.widgetItems.size() == 0) {
			Throwable exception = new Exception("Empty Result.");
			ndnPageFragment.onConfigError(ErrorType2.Failure, exception);
		} else {
			if (!MergeMode.Segregate.equals(null)) {
				ndnPageFragment.progressDialog.dismiss();
			}
			ndnPageFragment.refreshItemDecoration();
			ndnPageFragment.adapter.nykaaV2 = "nykaav2".equalsIgnoreCase(ndnPageFragment.layoutType);
			ndnPageFragment.adapter.setInventories(ndnPageFragment.viewModel.repository.inventoriesById);
			ndnPageFragment.adapter.setWidgets(ndnPageFragment.widgetItems);
			// A new grid layout manager is built from the final list, so span sizes follow the
			// rendered items.
			ndnPageFragment.recyclerView.setLayoutManager(ndnPageFragment.createGridLayoutManager(0, ndnPageFragment.widgetItems));
			ndnPageFragment.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public final boolean test(Object obj) {
		Long tick = (Long) obj;
		NdnPageFragment ndnPageFragment = this.fragment;
		// Passes a tick only when a tracker exists, the tick is positive, and one of two things
		// holds: more items have been visited than pageSize, or the tick is a multiple of ten and
		// at least one item has been visited. E.g. pageSize 20 with 5 visited: tick 30 passes and
		// tick 31 fails. With 21 visited, any positive tick passes.
		return ndnPageFragment.impressionTracker != null && tick > 0L
				&& (ndnPageFragment.impressionTracker.getVisitedMap().size() > ndnPageFragment.pageSize
				|| tick.longValue() % 10L == 0L && ndnPageFragment.impressionTracker.getVisitedMap().size() > 0);
	}

	public ListResultHandler(NdnPageFragment ndnPageFragment) {
		this.fragment = ndnPageFragment;
	}
}
