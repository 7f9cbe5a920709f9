/*
 * Rx observer that receives text values emitted by a SearchTextWatcher and acts on them according
 * to its type. AddAddressFragment subscribes one with type 0 to the country field. For any other
 * type, each value starts the fragment's loadingCallback. Errors and completion are ignored.
 */
package com.fsn.nds.app.modules.address.fragments;

import androidx.annotation.NonNull;

public final class BaseAddressObserver extends io.reactivex.observers.DisposableObserver {

    public final int type;
    public final BaseAddressFragment fragment;

    /**
     * Accepts only an AddAddressFragment but stores it as a BaseAddressFragment.
     */
    public BaseAddressObserver(@NonNull final AddAddressFragment target, int type) {
        this.type = type;
        fragment = target;
    }

    public final void onTextChanged(String value) {
        switch (type) {
            case 0:
                value.toLowerCase();
                throw null;
            default:
                fragment.loadingCallback.onStart();
                break;
        }
    }

    @Override
    public final void onNext(Object s) {
        switch (type) {
            case 0:
                // Both branches cast the item to String, so every emitted item must be a String or
                // a ClassCastException is thrown.
                onTextChanged((String) s);
                break;
            default:
                onTextChanged((String) s);
                break;
        }
    }

    @Override
    public final void onError(@NonNull Throwable t) {
    }

    @Override
    public final void onComplete() {
    }
}
