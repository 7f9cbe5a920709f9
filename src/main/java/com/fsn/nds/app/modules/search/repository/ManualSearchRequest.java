/*
 * Product-listing request parameters for a typed search. It supplies the query as the search term,
 * no category, MANUAL_SEARCH mode, and the repository's store.
 */
package com.fsn.nds.app.modules.search.repository;

import com.fsn.nds.app.modules.plp.PlpRequestParams;
import com.fsn.nds.app.modules.plp.PlpSearchMode;
import com.fsn.nds.app.objects.Store;

public final class ManualSearchRequest extends PlpRequestParams {

    public final String query;

    public final SearchRepository repository;

    public ManualSearchRequest(SearchRepository repository, String query) {
        super();
        this.repository = repository;
        this.query = query;
        // initParams runs only after both fields are assigned.
        initParams();
    }

    @Override
    public final String getCategoryId() {
        return null;
    }

    @Override
    public final String getSearchTerm() {
        return query;
    }

    @Override
    public final PlpSearchMode getMode() {
        return PlpSearchMode.MANUAL_SEARCH;
    }

    @Override
    public final String getStore() {
        // The store is read on each call, so a later store change is seen here. With no store
        // selected it falls back to "nykaa".
        Store selectedStore = repository.selectedStore;
        return selectedStore != null ? selectedStore.getBackendMapping() : "nykaa";
    }
}
