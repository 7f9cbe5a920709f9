/*
 * Actions on a post list: loading state, selection of an Influencer, item actions by position,
 * refresh, resume and showing a list of posts.
 */
package com.evleno.explore.viewmodel;

import com.evleno.explore.infrastructure.model.Influencer;
import com.evleno.explore.infrastructure.model.Post;

import io.reactivex.internal.operators.observable.ObservableFromPublisher;

import java.util.List;

public interface PostActions {

    void setLoading(boolean loading);

    void onPostSelected(Influencer influencer);

    void clearPending();

    void onItemAction(Post post, Integer position);

    void onRefreshRequested();

    /**
     * Returns a Disposable the caller keeps to end the subscription to the given stream.
     */
    io.reactivex.disposables.Disposable subscribeItems(ObservableFromPublisher listObservable);

    void showList(List posts);

    void onResume();
}
