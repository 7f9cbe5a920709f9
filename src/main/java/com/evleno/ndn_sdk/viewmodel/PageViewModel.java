package com.evleno.ndn_sdk.viewmodel;

import androidx.lifecycle.ViewModel;

import com.evleno.ndn_sdk.config.AppConfig3;
import com.evleno.ndn_sdk.repository.Repository;
import com.evleno.ndn_sdk.server_connection.FetchResult;

/**
 * The page screen's model: it keeps the Repository across view recreation and asks it for the
 * widgets of one page.
 */
public final class PageViewModel extends ViewModel {
    public final Repository repository;

    public PageViewModel(Repository repository) {
        this.repository = repository;
    }

    /** The widgets of page pageIndex of the given page config; the first page is traced. */
    public ObservableLiveData<FetchResult> loadPage(AppConfig3 config, int pageIndex) {
        return repository.fetchPageWidgets(config, null, pageIndex, pageIndex == 1 ? 1 : 0);
    }
}
