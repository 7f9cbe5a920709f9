/*
 * Loads posts for one tag key: the superclass receives null, the api is rebuilt around this
 * instance, fetchByKey starts at once, and PostListCallback hands the result back.
 */
package com.evleno.explore.viewmodel.providers.postlist;

import android.app.Application;

import androidx.annotation.NonNull;

import com.evleno.explore.infrastructure.api.ExploreApiFactory;

public final class TagPostListViewModel extends ProductPostListViewModel {

    public TagPostListViewModel(@NonNull Application application, String tagId) {
        super(application, null);
        api = ExploreApiFactory.create(this, application);
        api.fetchByKey(tagId, new PostListCallback(this));
    }
}
