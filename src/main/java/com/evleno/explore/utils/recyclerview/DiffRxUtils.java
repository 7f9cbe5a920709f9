package com.evleno.explore.utils.recyclerview;

import androidx.core.util.Pair;

import com.google.common.collect.xa;
import com.evleno.explore.utils.recyclerview.adapter.HeaderFooterAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.flowable.j9;
import io.reactivex.internal.operators.flowable.m6;
import io.reactivex.internal.operators.flowable.w8;
import io.reactivex.internal.subscribers.m;
import io.reactivex.l;
import io.reactivex.schedulers.f;

public final class DiffRxUtils {

    // Pairs every emitted list with its diff against the previous one and applies it on the main thread.
    public static m bindDiff(l observable, HeaderFooterAdapter adapter, xa updateCallback, Consumer consumer) {
        // DiffResultConsumer hands each list to consumer before applying its diff.
        DiffResultConsumer resultConsumer = new DiffResultConsumer(consumer, updateCallback, adapter);
        // The seed holds no list, so DiffPairFunction returns a null diff for the first emission,
        // forcing a full refresh.
        Pair initialValue = Pair.create(null, null);
        m6 observedList = observable.k(f.b);
        DiffPairFunction diffFunction = new DiffPairFunction();
        if (initialValue == null) {
            throw new NullPointerException("initialValue is null");
        }
        io.reactivex.internal.functions.g seedSupplier = new io.reactivex.internal.functions.g(initialValue);
        // Each step combines the previous pair with the new list, so every diff compares two
        // consecutive lists.
        w8 scannedList = new w8<>(observedList, seedSupplier, diffFunction);
        return (m) new j9<>(scannedList).observeOn(AndroidSchedulers.mainThread()).subscribe(resultConsumer);
    }
}
