package com.evleno.explore.viewmodel.model;

import androidx.lifecycle.MutableLiveData;

import com.evleno.explore.viewmodel.model.operation.PostListImpl;
import com.evleno.explore.viewmodel.providers.postlist.ResponseConsumer;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * A live list of items that is changed through operations.
 *
 * @param <O> the item type
 */
public abstract class PostList<O extends Identifiable & Transformer> extends MutableLiveData<List<O>> implements Disposable {

    /**
     * Update or add items.
     *
     * @param items    the items
     * @param callback the callback
     * @return this list
     */
    public abstract PostListImpl updateOrAdd(List items, ResponseConsumer callback);

    /**
     * Gets size.
     *
     * @return the size
     */
    public abstract int getSize();

    /**
     * Update and remove items.
     *
     * @param position the position the operation applies at
     * @param items    the items
     * @param callback the callback
     * @return this list
     */
    public abstract PostListImpl updateAndRemove(Integer position, List items, ResponseConsumer callback);

}
