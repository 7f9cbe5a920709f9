/*
 * Feeds strings from a Kotlin flow into one of EddRepository's LiveData fields, chosen by the
 * collector type fixed at construction.
 */
package com.fsn.nds.app.modules.pdp.edd.repository.provider;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class EddLiveDataCollector implements FlowCollector {
    public final int collectorType;
    public final EddRepository repository;

    public EddLiveDataCollector(EddRepository repository, int collectorType) {
        this.collectorType = collectorType;
        this.repository = repository;
    }

    /**
     * Type 0 posts to secondaryTextLiveData, every other type to textLiveData; postValue lets this
     * run off the main thread.
     */
    public final Object postText(String text) {
        switch (collectorType) {
            case 0:
                repository.secondaryTextLiveData.postValue(text);
                return Unit.INSTANCE;
            case 1:
                repository.textLiveData.postValue(text);
                return Unit.INSTANCE;
            default:
                repository.textLiveData.postValue(text);
                return Unit.INSTANCE;
        }
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (collectorType) {
            case 0:
                // Each branch casts the value to String, so a non-string emission throws;
                // returning Unit.INSTANCE completes the emit without suspending.
                return postText((String) value);
            case 1:
                return postText((String) value);
            default:
                return postText((String) value);
        }
    }
}
