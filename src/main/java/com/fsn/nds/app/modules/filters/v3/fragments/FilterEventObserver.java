/*
 * Observes androidx lifecycle events for FiltersBottomSheetFragment, with one instance per action
 * code sharing that fragment's fields. Code 0 follows an address lookup: it shows a loading dialog
 * while the lookup runs, then opens the EDD bottom sheet unless the pincode sheet is present,
 * notifies a parent ProductListFragment and dismisses the loader. Code 1 takes new delivery
 * details, drops the selected EDD value from the child adapter and from the fragment's maps,
 * clears remembered radio choices and refetches results. Other codes toggle the EDD badge in the
 * parent list.
 */
package com.fsn.nds.app.modules.filters.v3.fragments;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;

import com.fsn.nds.app.events.Event;
import com.fsn.nds.app.modules.filters.v3.adapters.FilterParentAdapter;
import com.fsn.nds.app.modules.filters.v3.adapters.FilterValueAdapter;
import com.fsn.nds.app.modules.pdp.edd.model.LocalDeliveryDetails;
import com.fsn.nds.app.modules.pdp.edd.view.EddBottomSheet;
import com.fsn.nds.app.modules.plp.dialogs.PlpPincodeBottomSheet;
import com.fsn.nds.app.modules.plp.fragments.ProductListFragment;
import com.fsn.nds.app.objects.FilterValue;
import com.fsn.nds.app.objects.FilterValueWrapper;
import com.fsn.nds.app.objects.State;
import com.fsn.nds.app.utils.LoadingDialogFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public final class FilterEventObserver implements Observer {
    public final int action;
    public final FiltersBottomSheetFragment fragment;

    @Override
    public final void onChanged(Object value) {
        FiltersBottomSheetFragment filtersBottomSheetFragment = this.fragment;
        // action 0 follows the address lookup, 1 the delivery details, any other the EDD badge visibility
        switch (action) {
            case 0:
                {
                    Event event = (Event) value;
                    // Only a non-null state is acted on. Any state other than Loading counts as
                    // finished: a Result supplies its list, and any other state passes null as the
                    // list.
                    State state = (State) event.getContentIfNotHandled();
                    if (state != null) {
                        if (state instanceof State.Loading) {
                            LoadingDialogFragment loadingDialogFragment = new LoadingDialogFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("title", "Getting Your Address");
                            loadingDialogFragment.setArguments(bundle);
                            // Stored on the fragment so the finished branch can dismiss this same
                            // dialog.
                            filtersBottomSheetFragment.loadingDialog = loadingDialogFragment;
                            loadingDialogFragment.show(filtersBottomSheetFragment.getChildFragmentManager(), (String) null);
                        } else {
                            List result = state instanceof State.Result ? (List) ((State.Result) state).getResult() : null;
                            // The lookup uses the parent manager and the sheet's class name as
                            // tag. The EDD sheet opens only when that tag finds nothing, so the
                            // two sheets are not shown together.
                            if (filtersBottomSheetFragment.getParentFragmentManager().findFragmentByTag(PlpPincodeBottomSheet.class.getName()) == null) {
                                LocalDeliveryDetails deliveryDetails = filtersBottomSheetFragment.deliveryDetails;
                                // Only the result list and, when delivery details exist, their
                                // address id are filled in; the other inputs are null or false.
                                EddBottomSheet.Input input = new EddBottomSheet.Input(null, null, result, deliveryDetails != null ? deliveryDetails.getAddressId() : null, null, null, false);
                                filtersBottomSheetFragment.showEddBottomSheet(input);
                            }
                            if ((filtersBottomSheetFragment.getParentFragment() instanceof ProductListFragment)) {
                                ((ProductListFragment) filtersBottomSheetFragment.getParentFragment()).onComplete();
                            }
                            final DialogFragment loadingDialog = filtersBottomSheetFragment.loadingDialog;
                            if (loadingDialog != null) {
                                // dismissAllowingStateLoss still works after the fragment's state
                                // has been saved, when a plain dismiss would throw.
                                loadingDialog.dismissAllowingStateLoss();
                            }
                        }
                    }
                    return;
                }
            case 1:
                {
                    Event event = (Event) value;
                    if (!event.handled) {
                        State state = (State) event.getContentIfNotHandled();
                        if (state instanceof State.Result) {
                            filtersBottomSheetFragment.deliveryDetails = (LocalDeliveryDetails) ((State.Result) state).getResult();
                            FilterValueAdapter childAdapter = filtersBottomSheetFragment.childAdapter;
                            // valueKeys is looked up by wrapper, and its values are compared with
                            // edd_filter to find which selected value belongs to the EDD category.
                            HashMap valueKeys = filtersBottomSheetFragment.buildFilterKeyMap(filtersBottomSheetFragment.filters);
                            HashMap selectedValues = childAdapter.selectedValues;
                            // drop the selected EDD value from the child list
                            for (Integer key : (Set<Integer>) selectedValues.keySet()) {
                                FilterValueWrapper wrapper = (FilterValueWrapper) selectedValues.get(key);
                                if (wrapper != null && valueKeys.containsKey(wrapper)
                                        && "edd_filter".equalsIgnoreCase((String) valueKeys.get(wrapper))) {
                                    // selectedValues is keyed by wrapper hash code. The loop
                                    // breaks right after the removal, so the key set is never
                                    // iterated again after it changes.
                                    selectedValues.remove(Integer.valueOf(wrapper.hashCode()));
                                    childAdapter.notifyDataSetChanged();
                                    break;
                                }
                            }
                            // The fragment's selected and applied maps are also keyed by hash
                            // code. Only the first EDD_FILTER_VALUE entry is removed, then the
                            // loop stops.
                            for (FilterValueWrapper wrapper : filtersBottomSheetFragment.selectedFilterValues.values()) {
                                if (!(wrapper instanceof FilterValue)) {
                                    continue;
                                }
                                FilterValue.EDD_FILTER_TYPE eddFilterType = ((FilterValue) wrapper).getEddFilterType();
                                if (wrapper != null && eddFilterType == FilterValue.EDD_FILTER_TYPE.EDD_FILTER_VALUE) {
                                    filtersBottomSheetFragment.selectedFilterValues.remove(Integer.valueOf(wrapper.hashCode()));
                                    filtersBottomSheetFragment.appliedFilterValues.remove(wrapper.hashCode());
                                    break;
                                }
                            }
                            HashMap queryParams = filtersBottomSheetFragment.buildQueryParams(false);
                            // Clearing boundValues forgets every remembered radio choice, so the
                            // next radio tap in FilterClickListener starts with no previous value
                            // for any filter.
                            filtersBottomSheetFragment.childAdapter.boundValues.clear();
                            filtersBottomSheetFragment.eddUpdated = true;
                            filtersBottomSheetFragment.fetchFilteredResults(queryParams, null);
                            return;
                        }
                    }
                    return;
                }
            default:
                {
                    Event event = (Event) value;
                    if (!event.handled) {
                        Boolean visible = (Boolean) event.getContentIfNotHandled();
                        if (visible != null) {
                            FilterParentAdapter parentAdapter = filtersBottomSheetFragment.parentAdapter;
                            // The badge changes only when both the parent adapter and the EDD
                            // filter exist. eddFilterPosition picks the row to rebind, and
                            // FilterParentAdapter shows the badge only on the edd_filter row.
                            if (parentAdapter != null && filtersBottomSheetFragment.eddFilter != null) {
                                boolean badgeVisible = visible;
                                int eddFilterPosition = filtersBottomSheetFragment.eddFilterPosition;
                                parentAdapter.eddVisible = badgeVisible;
                                parentAdapter.notifyItemChanged(eddFilterPosition);
                            }
                        }
                    }
                    return;
                }
        }
    }

    public FilterEventObserver(FiltersBottomSheetFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }
}
