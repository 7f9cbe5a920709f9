/*
 * Turns typing into a stream of trimmed queries. Every text change pushes the trimmed text into a
 * PublishRelay, and subscribers read it filtered and de-duplicated by MultiFunctionHandler
 * instances on the main thread. Callers must keep the returned Disposable and dispose it.
 */
package com.fsn.nds.app.utils;

import android.text.Editable;
import android.text.TextWatcher;

import com.fsn.nds.app.modules.search.view.MultiFunctionHandler;

public final class SearchTextWatcher implements TextWatcher{
    /**
     * A PublishRelay has no replay, so a subscriber only gets queries typed after it subscribes.
     */
    public final com.jakewharton.rxrelay2.PublishRelay<String> queryRelay;

    public SearchTextWatcher() {
        this.queryRelay = com.jakewharton.rxrelay2.PublishRelay.create();
    }



    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Trimming makes "abc " and "abc" the same query, so the distinctUntilChanged step can
        // drop the repeat.
        String newQuery = s.toString().trim();
        queryRelay.accept(newQuery);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * The filter and the comparison come from MultiFunctionHandler objects built with their own
     * arguments. Results are delivered on the Android main thread.
     */
    public final io.reactivex.disposables.Disposable subscribe(io.reactivex.functions.Consumer<? super java.lang.String> onNext){
        return this.queryRelay.filter(new MultiFunctionHandler(13)).distinctUntilChanged(new MultiFunctionHandler(14)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(onNext);
    }
    /**
     * Same shape as subscribe, but with its own filter and comparator, and it delivers to the
     * given observer.
     */
    public final io.reactivex.disposables.Disposable subscribeWith(io.reactivex.observers.DisposableObserver<String> observer){
        return (io.reactivex.disposables.Disposable) this.queryRelay.filter(new MultiFunctionHandler(11)).distinctUntilChanged(new MultiFunctionHandler(12)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeWith(observer);
    }
}
