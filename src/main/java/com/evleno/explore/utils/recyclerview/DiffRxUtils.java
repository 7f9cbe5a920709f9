package com.evleno.explore.utils.recyclerview;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.ListUpdateCallback;

import com.evleno.explore.utils.recyclerview.adapter.HeaderFooterAdapter;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public final class DiffRxUtils {

    // Pairs every emitted list with its diff against the previous one and applies it on the main thread.
    public static Disposable bindDiff(Flowable observable, HeaderFooterAdapter adapter, ListUpdateCallback updateCallback, Consumer consumer) {
        // DiffResultConsumer hands each list to consumer before applying its diff.
        DiffResultConsumer resultConsumer = new DiffResultConsumer(consumer, updateCallback, adapter);
        // The seed holds no list, so DiffPairFunction returns a null diff for the first emission,
        // forcing a full refresh.
        Pair initialValue = Pair.create(null, null);
        Flowable observedList = observable.observeOn(Schedulers.computation());
        DiffPairFunction diffFunction = new DiffPairFunction();
        if (initialValue == null) {
            throw new NullPointerException("initialValue is null");
        }
        // Each step combines the previous pair with the new list, so every diff compares two
        // consecutive lists. The seed itself is not passed on.
        Flowable scannedList = observedList.scan(initialValue, diffFunction).skip(1);
        return scannedList.observeOn(AndroidSchedulers.mainThread()).subscribe(resultConsumer);
    }
}
