package com.evleno.explore.viewmodel.model.operation;

import androidx.core.util.Pair;

import com.evleno.explore.viewmodel.model.Identifiable;
import com.evleno.explore.viewmodel.model.PostList;
import com.evleno.explore.viewmodel.model.Transformer;
import com.evleno.explore.viewmodel.providers.postlist.ResponseConsumer;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.flowable.FlowableMap;
import io.reactivex.internal.subscribers.LambdaSubscriber;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class PostListImpl<O extends Identifiable & Transformer> extends PostList<O> {
    public static final int INDEX_NONE = 0;
    public final PublishSubject<Operation> operations = PublishSubject.create();
    public final LambdaSubscriber disposable;
    // Latest list produced by an operation that the main thread has not yet set as the value.
    private final AtomicReference<List<O>> pending = new AtomicReference<>();

    // Applies the item to every element of the list and replaces each element that returns
    // a transformed item. Returns whether any element was replaced and whether a replaced
    // element has the item's id.
    public static <I extends Identifiable & Transformer> Pair<Boolean, Boolean> applyToList(Identifiable item, List<I> list) {
        // Every element is offered the item, so one item can replace several elements; the list
        // must support set.
        boolean updated = false;
        boolean matched = false;

        for (int i = 0; i < list.size(); ++i) {
            I current = list.get(i);
            
            Object newItem = current.transform(item);
            if (newItem != null) {
                list.set(i, (I) newItem);
                updated = true;

                // Throws NullPointerException if the transformed element's id is null.
                if (((I) newItem).getId().equals(item.getId()))
                    matched = true;
            }
        }

        return new Pair<>(updated, matched);
    }

    /**
     * Instantiates a new post list.
     */
    public PostListImpl() {
        // Buffers the queued operations and publishes the resulting lists.
        Flowable<Operation> flowable = operations.toFlowable(BackpressureStrategy.BUFFER);
        disposable = (LambdaSubscriber) new FlowableMap<>(flowable, operation -> {
            // Applies the operation to a copy of the current list.
            OperationState<O> state = new OperationState<>(operation.callback, operation.type);
            // Each operation starts from a copy of the latest produced list, or of the current value,
            // so the previously published list object is never modified.
            List<O> base = pending.get();
            ArrayList<O> list = base != null ? new ArrayList<>(base) : copyList();
            OperationFilter filter = new OperationFilter(this, list, state, 0);
            for (Object item : operation.items) {
                // Items with no element of the same id are appended at the end, in input order,
                // only for UpdateOrAdd.
                if (!filter.test(item) && operation.type == OperationType.UpdateOrAdd) {
                    list.add((O) item);
                    state.modified = true;
                }
            }
            // The result is handed on whether or not modified is set.
            state.items = list;
            pending.set(list);
            return state;
        })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    OperationState<O> state = result;
                    setValue(state.items);
                    pending.compareAndSet(state.items, null);
                    // Then tells the operation's caller, which ends its load state.
                    if (state.callback != null) state.callback.accept(state.modified);
                });
    }

    public ArrayList<O> copyList() {
        ArrayList<O> newList = new ArrayList<O>();
        // A null value yields an empty copy.
        if ((this.getValue() != null)) newList.addAll(this.getValue());

        return newList;
    }

    @Override
    public int getSize() {
        // 0 until the first value is set.
        if ((this.getValue() != null))
            return this.getValue().size();
        else
            return 0;
    }

    @Override
    public void dispose() {
        // The isDisposed check makes repeated calls do nothing.
        if (!disposable.isDisposed())
            SubscriptionHelper.cancel(disposable);
    }


    @Override
    public PostListImpl updateOrAdd(List items, ResponseConsumer callback) {

        // No position applies to this operation.
        Operation operation = new Operation(items, OperationType.UpdateOrAdd, null, callback);
        // Post operations.
        operations.onNext(operation);
        return this;
    }


    @Override
    public PostListImpl updateAndRemove(Integer position, List items, ResponseConsumer callback) {

        Operation operation = new Operation(items, OperationType.UpdateAndRemove, position, callback);
        // Post operations.
        operations.onNext(operation);
        return this;
    }


    @Override
    public boolean isDisposed() {
        return disposable.isDisposed();
    }

}
