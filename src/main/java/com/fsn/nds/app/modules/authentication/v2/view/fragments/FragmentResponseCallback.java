/*
 * Sends one network response to one of several screens, chosen by the constructor's type: the
 * identifier lookup moves on to sending an OTP, the filters screen and the filters bottom sheet
 * rebuild their filter lists, and any other type syncs the wishlist. The data field holds a
 * different payload for each type: the entered identifier string, an optional ApiCallback that is
 * given the response before the fragment changes, or the Product that was toggled. A filter
 * response that carries filters picks the focused parent row again, drops selections missing from
 * the new list and redraws both adapters. A count-only response with zero products undoes the last
 * selection. Every cast assumes the fragment and data match the type.
 */
package com.fsn.nds.app.modules.authentication.v2.view.fragments;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fsn.nds.AppUtils;
import com.fsn.nds.R;
import com.fsn.nds.app.modules.authentication.v2.model.AuthState;
import com.fsn.nds.app.modules.filters.v2.adapters.FilterListAdapter;
import com.fsn.nds.app.modules.filters.v2.fragments.FiltersFragment;
import com.fsn.nds.app.modules.filters.v3.adapters.FilterValueAdapter;
import com.fsn.nds.app.modules.filters.v3.fragments.FiltersBottomSheetFragment;
import com.fsn.nds.app.events.CartAction;
import com.fsn.nds.app.modules.wishlist.fragments.WishlistFragment;
import com.fsn.nds.app.objects.ApiError;
import com.fsn.nds.app.objects.Filter;
import com.fsn.nds.app.objects.FilterValue;
import com.fsn.nds.app.objects.FilterValueWrapper;
import com.fsn.nds.app.objects.Product;
import com.fsn.nds.app.objects.User;
import com.fsn.nds.app.utils.WishlistManager;
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback;
import com.fsn.nds.infrastructure.api.callbacks.LoadingCallback;
import com.fsn.nds.infrastructure.api.response.ProductIdsResponse;
import com.fsn.nds.infrastructure.api.response.ProductListResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.ListIterator;
import java.util.Map;

/**
 * Shared response callback; {@code type} selects the handler:
 * 0 = user identifier lookup, 1 = filters screen, 2 = filters bottom sheet, otherwise wishlist sync.
 */
public final class FragmentResponseCallback extends LoadingCallback {
    /**
     * Picks the branch in onSuccess, onError and handleProductListResponse; types 1 and 2 both go
     * through handleProductListResponse, which switches on type again.
     */
    public final int type;
    public final Fragment fragment;
    /**
     * A String identifier for type 0, an ApiCallback or null for types 1 and 2, and a Product for
     * every other type.
     */
    public final Object data;

    public FragmentResponseCallback(Fragment fragment, FragmentActivity context, String message, Object data, int type) {
        super(context, message);
        this.type=type;
        this.fragment=fragment;
        this.data=data;
    }

    /**
     * Type 0 ignores the response body and sends the OTP for the identifier held in data.
     */
    @Override
    public final void onSuccess(Object response) {
        switch(type){
            case 0:
                ((GetUserIdentifierFragment)fragment).identifierViewModel.sendOtp(2, (String) data, null);
                break;
            case 1:
                handleProductListResponse((ProductListResponse)response);
                break;
            // Same call as type 1; handleProductListResponse switches on type again and sends type
            // 2 to the bottom sheet branch.
            case 2:
                handleProductListResponse((ProductListResponse)response);
                break;
            default:
                final ProductIdsResponse productIdsResponse = (ProductIdsResponse) response;
                // A null wishlist response returns without touching the item, the user or the view
                // model.
                if (productIdsResponse == null) {
                    return;
                }
                final Product item = (Product)data;
                final WishlistFragment wf= (WishlistFragment) fragment;
                // The local wishlist is synced to the server's IDs first, so the containsWishList
                // check below reflects the server and decides whether the toggle is tracked as an
                // add or a removal.
                WishlistManager.getInstance(wf.getContext())
                        .sync(wf.getContext(), productIdsResponse.getProductIds());
                if (WishlistManager.getInstance(wf.getContext())
                        .containsWishList(wf.getContext(), item.getParentId())) {
                    item.setAddedToWishList(true);

                    // The count set here is the ID list size; when the timestamp below is positive
                    // it is replaced by getCount() and persisted.
                    User.getInstance(wf.getContext()).setWishlistItemCount(productIdsResponse.getProductIds().size());
                    wf.trackWishlistAdd(item);
                } else {
                    item.setAddedToWishList(false);
                    wf.trackRemoveFromWishlist(item, CartAction.REMOVE_FROM_WISHLIST);
                }
                // The item's count comes from the ID list size, while the view model below uses
                // getCount(); the two come from different response fields.
                item.setWishListCount(productIdsResponse.getProductIds().size());
                // The user (count and timestamp) is persisted only when the server returns a positive
                // timestamp, but the view model's count below is always updated.
                if (productIdsResponse.getUpdateAt() > 0) {
                    User user = User.getInstance(wf.getContext());
                    user.setWishlistUpdatedAt(productIdsResponse.getUpdateAt());
                    user.setWishlistItemCount(productIdsResponse.getCount());
                    user.updateInstance(wf.getContext());
                }
                wf.getWishlistViewModel().setItemCount(productIdsResponse.getCount());

                break;
        }


    }

    /**
     * Type 0 does not call super.onError and dismisses the loader itself.
     */
    @Override
    public final void onError(ApiError e) {
        switch(type){
            case 0:
                dismissLoading();
                // Codes 1000 and 1002 still go on to the OTP, as on success; 1001 switches the
                // auth state to mobile login and shows a fixed message; any other code shows the
                // server's message.
                if (e.getCode() == 1002
                        || e.getCode() == 1000) {

                    ((GetUserIdentifierFragment)fragment).identifierViewModel.sendOtp(2, (String) data, null);

                } else if (e.getCode() == 1001) {
                    ((GetUserIdentifierFragment)fragment).stateViewModel.state.setValue(AuthState.STATE_EMAIL_NOT_AVAILABLE_PROCEED_TO_LOGIN_WITH_MOBILE);
                    ((GetUserIdentifierFragment)fragment).showErrorMessage("Email is not registered");
                } else {
                    ((GetUserIdentifierFragment)fragment).showErrorMessage(e.getMessage());
                }
                break;
            case 1:
                super.onError(e);
                // After the base handling, the caller's callback gets the error, then
                // selectedParentIndex is read back from getSelectedParentIndex.
                if(data!=null) {
                    ((ApiCallback) data).onError(e);
                }
                ((FiltersFragment)fragment).selectedParentIndex=((FiltersFragment)fragment).getSelectedParentIndex();
                break;
            case 2:
                super.onError(e);
                // After forwarding the error, deliveryDetails is reset to initialDeliveryDetails,
                // the value saved on the last handled response, so a failed request takes back the
                // delivery choice; the parent position is then read again.
                if(data!=null) {
                    ((ApiCallback) data).onError(e);
                }
                ((FiltersBottomSheetFragment) fragment).deliveryDetails=((FiltersBottomSheetFragment) fragment).initialDeliveryDetails;
                ((FiltersBottomSheetFragment) fragment).selectedParentPosition=((FiltersBottomSheetFragment) fragment).getSelectedPosition();
                break;
            default:
                super.onError(e);
                break;
        }
    }

    /**
     * The default arm comes first but covers every type except 1; onSuccess calls this method only
     * for types 1 and 2, so in practice default means the bottom sheet.
     */
    public final void handleProductListResponse(ProductListResponse response) {
        switch (type) {
            default:
                // Non-null filters mark a full filter-list response; null filters mark a
                // count-only response, handled in the else branch.
                if (response.getFilters() != null) {
                    // The caller's callback sees the response before any fragment state changes.
                    ApiCallback callback = (ApiCallback) data;
                    if (callback != null) callback.onSuccess(response);

                    FiltersBottomSheetFragment fbtv3 = (FiltersBottomSheetFragment) fragment;
                    // -1: no matching key found, -2: filter list unchanged
                    int newFocusedIndex = -1;
                    // Example: new filters [brand, price, edd] with currentFilterKey "PRICE" move
                    // the index from -1 to 0 (brand, no match), then to 1 (price, match, break). A
                    // null or unknown key leaves keyPresent false, so the index is reset to -1.
                    if (!response.getFilters().equals(fbtv3.filters)) {
                        boolean keyPresent = false;
                        for (Filter f : (ArrayList<Filter>) response.getFilters()) {
                            newFocusedIndex++;
                            keyPresent = fbtv3.currentFilterKey != null
                                    && fbtv3.currentFilterKey.equalsIgnoreCase(f.getKey());
                            if (keyPresent) break;
                        }
                        if (!keyPresent) newFocusedIndex = -1;
                    } else {
                        newFocusedIndex = -2;
                    }

                    fbtv3.filters = response.getFilters();
                    fbtv3.clampPriceRange();
                    fbtv3.updateEddFilter();
                    HashMap filterValueMap =
                            fbtv3.buildFilterKeyMap(response.getFilters());

                    // A selection is stale when its wrapper is not a key of the map built from the
                    // new filters. Keys are gathered first and removed in a second pass, so the
                    // map is not changed while its keySet is being iterated.
                    ArrayList<Integer> staleKeys = new ArrayList<>();
                    for (Integer fiKey : fbtv3.childAdapter.selectedValues.keySet()) {
                        FilterValueWrapper selectedWrapper =
                                fbtv3.childAdapter.selectedValues.get(fiKey);
                        if (!filterValueMap.containsKey(selectedWrapper)) staleKeys.add(fiKey);
                    }
                    for (Integer staleKey : staleKeys) {
                        fbtv3.childAdapter.selectedValues.remove(staleKey);
                    }

                    // Hidden filters are pruned, then the applied state is restored from the
                    // selections that survived.
                    fbtv3.pruneHiddenFilters();
                    fbtv3.restoreAppliedState(fbtv3.childAdapter.selectedValues);

                    // Example: an old position of 5 with 3 new filters falls back to the last
                    // index, 2. An empty list gives -1, and the isEmpty guard below then skips
                    // showing values. For -2 the old position is kept.
                    if (newFocusedIndex == -1) {
                        newFocusedIndex = fbtv3.selectedParentPosition > -1
                                && fbtv3.selectedParentPosition < fbtv3.filters.size()
                                ? fbtv3.selectedParentPosition
                                : fbtv3.filters.size() - 1;
                    } else if (newFocusedIndex == -2) {
                        newFocusedIndex = fbtv3.selectedParentPosition;
                    }

                    // A pending EDD request overrides the focus: it jumps to the edd_filter row,
                    // or to 0 if there is none or filters is null. The flag is cleared so this
                    // happens once.
                    if (fbtv3.eddPending) {
                        int eddIndex = 0;
                        if (fbtv3.filters != null) {
                            for (int ei = 0; ei < fbtv3.filters.size(); ei++) {
                                if (fbtv3.filters.get(ei).getKey().equalsIgnoreCase("edd_filter")) {
                                    eddIndex = ei;
                                    break;
                                }
                            }
                        }
                        newFocusedIndex = eddIndex;
                        fbtv3.eddPending = false;
                    }
                    fbtv3.selectedParentPosition = newFocusedIndex;

                    // Only the first element of the pair is used, as the parent badge counts; a
                    // null result is replaced by an empty map.
                    Map filterCounts = (Map) fbtv3.computeFilterCounts(fbtv3.childAdapter.selectedValues,
                            fbtv3.getHiddenFiltersMap()).first;
                    // The selected position, badges and items are all set before the single
                    // notifyDataSetChanged.
                    fbtv3.parentAdapter.selectedPosition = fbtv3.selectedParentPosition;
                    fbtv3.parentAdapter.badgeCounts = filterCounts;
                    if (filterCounts == null) {
                        fbtv3.parentAdapter.badgeCounts = new HashMap<>();
                    }
                    fbtv3.parentAdapter.items = response.getFilters();
                    fbtv3.parentAdapter.notifyDataSetChanged();

                    if (!response.getFilters().isEmpty() && newFocusedIndex < response.getFilters().size()) {
                        fbtv3.showFilterValues((Filter) response.getFilters().get(newFocusedIndex), false);
                    }
                    // The key is cleared so the next response does not focus on it again.
                    fbtv3.currentFilterKey = null;
                } else {
                    // A count-only response is acted on only when filters are already loaded and
                    // the count is below 1.
                    FiltersBottomSheetFragment fbtv3 = (FiltersBottomSheetFragment) fragment;
                    if (fbtv3.filters != null && !fbtv3.filters.isEmpty() && response.getCount() < 1) {
                        // With the EDD filter active, the last selected value is removed
                        // (selectedValues is keyed by the wrapper's hashCode), and the first
                        // edd_filter's values are rebuilt.
                        if ("edd_filter".equalsIgnoreCase(fbtv3.currentFilterKey)) {
                            if (fbtv3.childAdapter != null) {
                                FilterValueWrapper valueWrapper = fbtv3.childAdapter.selectedValue;
                                if (valueWrapper != null) {
                                    fbtv3.childAdapter.selectedValues.remove(valueWrapper.hashCode());
                                }
                                int eddIndex = -1;
                                for (int ei = 0; ei < fbtv3.filters.size(); ei++) {
                                    Filter filter = fbtv3.filters.get(ei);
                                    if (!"edd_filter".equalsIgnoreCase(filter.getKey())) continue;
                                    eddIndex = ei;
                                    // If other selections remain after the removal, the
                                    // filter-specific unavailable message is used; otherwise the
                                    // general one.
                                    boolean filterDrawerOpen = fbtv3.childAdapter != null
                                            && fbtv3.childAdapter.selectedValues != null
                                            && !fbtv3.childAdapter.selectedValues.isEmpty();
                                    String eddMsg = filterDrawerOpen
                                            ? fbtv3.getResources().getString(R.string.delivery_unavailable_filter_message)
                                            : fbtv3.getResources().getString(R.string.delivery_unavailable_message);

                                    FilterValue selectedDate = (FilterValue) fbtv3.childAdapter.selectedValue;
                                    // With no selected date or an empty ID the value stays -1, so
                                    // the loop below disables nothing and only strips notes.
                                    int selectedDateId = selectedDate != null && !TextUtils.isEmpty(selectedDate.getId())
                                            ? AppUtils.parseIntSafe(selectedDate.getId()) : -1;

                                    // Disable delivery dates up to the selected one and rebuild the note entry
                                    ListIterator<FilterValue> eddIterator = filter.getFilterValues().listIterator();
                                    while (eddIterator.hasNext()) {
                                        FilterValue value = eddIterator.next();
                                        // Example: with selected id 3 and date ids 1, 2, 3, 4, ids
                                        // 1–3 are added to disabledIds. get(nextIndex) looks at
                                        // the next entry without advancing, and a NOTE right after
                                        // a disabled date switches the message to
                                        // getEddNoteMessage. Existing notes are removed through
                                        // the iterator, which allows deletion during the walk.
                                        if (value.getEddFilterType() == FilterValue.EDD_FILTER_TYPE.EDD_FILTER_VALUE
                                                && selectedDateId != -1) {
                                            int eddValId = AppUtils.parseIntSafe(value.getId());
                                            if (selectedDateId >= eddValId) {
                                                fbtv3.childAdapter.disabledIds.add(eddValId);
                                                if (eddIterator.hasNext()) {
                                                    FilterValue nextValue = filter.getFilterValues().get(eddIterator.nextIndex());
                                                    if (nextValue.getEddFilterType() == FilterValue.EDD_FILTER_TYPE.NOTE) {
                                                        eddMsg = fbtv3.getEddNoteMessage();
                                                    }
                                                }
                                            }
                                        } else if (value.getEddFilterType() == FilterValue.EDD_FILTER_TYPE.NOTE) {
                                            eddIterator.remove();
                                        }
                                    }

                                    // One fresh NOTE with id NOT_AVAILABLE and the chosen message
                                    // is appended last; the break limits the rebuild to the first
                                    // edd_filter.
                                    FilterValue processedNote = new FilterValue("NOT_AVAILABLE", eddMsg);
                                    processedNote.setEddFilterType(FilterValue.EDD_FILTER_TYPE.NOTE);
                                    filter.getFilterValues().add(processedNote);
                                    break;
                                }
                                // The child adapter gets a copy of the rebuilt values, and the EDD
                                // row's parent badge is set to 0.
                                if (eddIndex != -1 && !fbtv3.filters.isEmpty() && eddIndex < fbtv3.filters.size()) {
                                    fbtv3.childAdapter.items =
                                            new ArrayList<>(fbtv3.filters.get(eddIndex).getFilterValues());
                                    fbtv3.childAdapter.notifyDataSetChanged();
                                    fbtv3.parentAdapter.updateCount(0,
                                            fbtv3.getSelectedPosition(), fbtv3.filters.get(eddIndex).getKey());
                                }
                            }
                        } else {
                            // For any other filter, a toast is shown, the last selection is
                            // undone, and the listener gets DESELECT with the remaining
                            // selections.
                            if (fbtv3.getContext() != null) {
                                Toast.makeText(fbtv3.getContext(), "No products found.", Toast.LENGTH_LONG).show();
                            }
                            if (fbtv3.childAdapter != null) {
                                FilterValueWrapper valueWrapper = fbtv3.childAdapter.selectedValue;
                                if (valueWrapper != null) {
                                    fbtv3.childAdapter.selectedValues.remove(valueWrapper.hashCode());
                                    fbtv3.childAdapter.notifyDataSetChanged();
                                    if (fbtv3.childAdapter.selectionListener != null) {
                                        fbtv3.childAdapter.selectionListener.onSelectionChanged(
                                                FilterValueAdapter.HeaderClickListener.SelectionAction.DESELECT,
                                                valueWrapper, fbtv3.childAdapter.selectedValues);
                                    }
                                }
                            }
                        }
                    }
                }

                // Runs after both branches for every bottom sheet response. Clear-all shows if
                // selections, extra params or an EDD change remain; the apply button compares
                // against initialFilterIds (an empty set if null); deliveryDetails becomes the
                // baseline that onError restores.
                FiltersBottomSheetFragment t = (FiltersBottomSheetFragment) fragment;
                t.setClearAllVisible(!t.childAdapter.selectedValues.isEmpty()
                        || !t.isExtraParamsEmpty() || t.hasEddChanged());
                t.updateApplyButton(t.hasPendingChanges(
                        t.initialFilterIds != null ? t.initialFilterIds : new HashSet<>()));
                t.initialDeliveryDetails = t.deliveryDetails;
                break;

            // Follows the bottom sheet flow using FiltersFragment fields, with no EDD handling;
            // removeDegenerateRange and countSelectedPerFilter take the place of price clamping
            // and computeFilterCounts.
            case 1:
                if (response.getFilters() != null) {
                    ApiCallback callback = (ApiCallback) data;
                    if (callback != null) callback.onSuccess(response);

                    FiltersFragment fft = (FiltersFragment) fragment;
                    // -1: no matching key found, -2: filter list unchanged
                    int newFocusedIndex = -1;
                    if (!response.getFilters().equals(fft.filters)) {
                        boolean keyPresent = false;
                        for (Filter f : (ArrayList<Filter>) response.getFilters()) {
                            newFocusedIndex++;
                            keyPresent = fft.selectedFilterKey != null
                                    && fft.selectedFilterKey.equalsIgnoreCase(f.getKey());
                            if (keyPresent) break;
                        }
                        if (!keyPresent) newFocusedIndex = -1;
                    } else {
                        newFocusedIndex = -2;
                    }

                    fft.filters = response.getFilters();
                    fft.removeDegenerateRange();
                    HashMap filterValueMap =
                            fft.buildFilterValueMap(response.getFilters());

                    ArrayList<Integer> staleKeys = new ArrayList<>();
                    for (Integer fiKey : fft.childAdapter.selectedValues.keySet()) {
                        FilterValueWrapper selectedWrapper =
                                fft.childAdapter.selectedValues.get(fiKey);
                        if (!filterValueMap.containsKey(selectedWrapper)) staleKeys.add(fiKey);
                    }
                    for (Integer staleKey : staleKeys) {
                        fft.childAdapter.selectedValues.remove(staleKey);
                    }

                    fft.restoreSelectedIds(fft.childAdapter.selectedValues);

                    // Same fallback as the bottom sheet, using selectedParentIndex: it is kept if
                    // still in range, otherwise the last index is used.
                    if (newFocusedIndex == -1) {
                        newFocusedIndex = fft.selectedParentIndex > -1
                                && fft.selectedParentIndex < fft.filters.size()
                                ? fft.selectedParentIndex
                                : fft.filters.size() - 1;
                    } else if (newFocusedIndex == -2) {
                        newFocusedIndex = fft.selectedParentIndex;
                    }
                    fft.selectedParentIndex = newFocusedIndex;

                    fft.parentAdapter.selectedPosition = fft.selectedParentIndex;
                    fft.parentAdapter.selectedCounts = fft.countSelectedPerFilter(
                            fft.childAdapter.selectedValues);
                    fft.parentAdapter.items = response.getFilters();
                    fft.parentAdapter.notifyDataSetChanged();

                    if (!response.getFilters().isEmpty() && newFocusedIndex < response.getFilters().size()) {
                        fft.showFilterValues((Filter) response.getFilters().get(newFocusedIndex));
                    }
                    fft.selectedFilterKey = null;
                } else {
                    // The count-only undo uses the adapter's lastSelected wrapper instead of
                    // selectedValue.
                    FiltersFragment fft = (FiltersFragment) fragment;
                    if (fft.filters != null && !fft.filters.isEmpty() && response.getCount() < 1) {
                        if (fft.getContext() != null) {
                            Toast.makeText(fft.getContext(), "No products found.", Toast.LENGTH_LONG).show();
                        }
                        if (fft.childAdapter != null) {
                            FilterValueWrapper valueWrapper = fft.childAdapter.lastSelected;
                            if (valueWrapper != null) {
                                fft.childAdapter.selectedValues.remove(valueWrapper.hashCode());
                                fft.childAdapter.notifyDataSetChanged();
                                if (fft.childAdapter.selectionListener != null) {
                                    fft.childAdapter.selectionListener.onSelectionChanged(
                                            FilterListAdapter.SelectionListener.SelectionAction.DESELECT,
                                            valueWrapper, fft.childAdapter.selectedValues);
                                }
                            }
                        }
                    }
                }

                // On this screen, clear-all visibility depends only on whether any selections
                // remain.
                FiltersFragment ft = (FiltersFragment) fragment;
                ft.setClearAllVisible(!ft.childAdapter.selectedValues.isEmpty());
                break;
        }
    }
}
