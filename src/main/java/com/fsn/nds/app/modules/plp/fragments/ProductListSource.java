/*
 * Provides request parameters for a product list load, with kind choosing the source. Kind 0 is a
 * category listing: it returns the fragment's categoryId and CATEGORY mode, with no store and no
 * search term. Any other kind is a manual search: it reports MANUAL_SEARCH and reads the store and
 * term from the fragment, cast to ManualSearchResultsFragment, with no category id.
 */
package com.fsn.nds.app.modules.plp.fragments;

import com.fsn.nds.app.modules.plp.PlpRequestParams;
import com.fsn.nds.app.modules.plp.PlpSearchMode;
import com.fsn.nds.app.modules.search.view.fragments.ManualSearchResultsFragment;

public final class ProductListSource extends PlpRequestParams {
    public final int kind;
    public final ProductListFragment fragment;

    public ProductListSource(ProductListFragment productListFragment, int kind) {
        this.kind = kind;
        this.fragment = productListFragment;
        // initParams runs only after both fields are assigned, so any overridden getter it reaches
        // already sees kind and fragment.
        initParams();
    }

    @Override // com.fsn.nds.app.modules.plp.PlpRequestParams
    public final String getCategoryId() {
        switch (this.kind) {
            case 0:
                return this.fragment.categoryId;
            default:
                return null;
        }
    }

    @Override // com.fsn.nds.app.modules.plp.PlpRequestParams
    public final PlpSearchMode getMode() {
        switch (this.kind) {
            case 0:
                return PlpSearchMode.CATEGORY;
            default:
                return PlpSearchMode.MANUAL_SEARCH;
        }
    }

    @Override // com.fsn.nds.app.modules.plp.PlpRequestParams
    public final String getStore() {
        switch (this.kind) {
            case 0:
                return null;
            default:
                // For non-zero kinds the fragment must be a ManualSearchResultsFragment, or the
                // cast throws ClassCastException. The same holds in getSearchTerm.
                return ((ManualSearchResultsFragment) this.fragment).searchStore;
        }
    }

    @Override // com.fsn.nds.app.modules.plp.PlpRequestParams
    public final String getSearchTerm() {
        switch (this.kind) {
            case 0:
                return null;
            default:
                return ((ManualSearchResultsFragment) this.fragment).searchTerm;
        }
    }
}
