package com.fsn.nds.app.modules.address.v3.view.fragment;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.evleno.ndn_sdk.view.widgets.NdnCarouselView;
import com.evleno.ndn_sdk.view.widgets.NdnCarouselViewV2;
import com.evleno.ndn_sdk.view.widgets.NdnSnapToGridView;

import io.reactivex.observers.DisposableObserver;

/**
 * One observer class for unrelated targets. The mode decides how target is cast, so a mode that
 * does not match the target type throws ClassCastException on the first event.
 */
public final class AddressSubscriber extends DisposableObserver {

    public final int mode;
    public final Object target;

    public AddressSubscriber(LifecycleOwner owner, int mode) {
        this.mode = mode;
        this.target = owner;
    }

    /**
     * Modes 1 and 2 publish the tick to a carousel. Mode 3 reaches the default branch and steps
     * the snap grid.
     */
    public final void onTick(Long value) {
        switch (mode) {
            case 1:
                ((NdnCarouselView) target).visibleLiveData.setValue(value);
                return;
            case 2:
                ((NdnCarouselViewV2) target).liveData.setValue(value);
                return;
            default:
                NdnSnapToGridView owner = (NdnSnapToGridView) target;
                // Advance to the next item, wrapping around at the end
                if (owner.currentPosition < owner.itemCount - 1) {
                    int i = owner.currentPosition;
                    i++;
                    owner.currentPosition = i;
                } else {
                    owner.currentPosition = 0;
                }

                // A pending scroll replaces the step once with selectedPosition unless that is
                // NO_POSITION. The flag is cleared either way.
                if (owner.pendingScroll) {
                    owner.pendingScroll = false;
                    if (owner.selectedPosition != RecyclerView.NO_POSITION) {
                        owner.currentPosition = owner.selectedPosition;
                    }
                }
                // Without a recycler view the position still advances and is published.
                if (null != owner.recyclerView) {
                    owner.recyclerView.smoothScrollToPosition(owner.currentPosition);
                }
                owner.liveData.setValue(owner.currentPosition);
                return;
        }
    }

    @Override
    public final void onError(Throwable th) {
        // Modes 0 to 3 ignore errors and completion.
        // kind 4: copy of rxjava internals (io.reactivex observable operator c0), run inside the library; no caller builds it
        // else: copy of rxjava internals (io.reactivex observable operator oa/pa), run inside the library; no caller builds it
    }

    @Override
    public final void onComplete() {
        // kind 4: copy of rxjava internals (io.reactivex observable operator c0), run inside the library; no caller builds it
        // else: copy of rxjava internals (io.reactivex observable operator oa/pa), run inside the library; no caller builds it
    }

    @Override
    public final void onNext(Object value) {
        switch (mode) {
            case 0:
                ((BaseAddressFragment) target).afPinCode.getNFEdittext().setProgressVisible(true);
                break;
            case 1:
                onTick((Long) value);
                break;
            case 2:
                onTick((Long) value);
                break;
            case 3:
                onTick((Long) value);
                break;
            // kind 4: copy of rxjava internals (io.reactivex observable operator c0), run inside the library; no caller builds it
            // else: copy of rxjava internals (io.reactivex observable operator oa/pa), run inside the library; no caller builds it
        }
    }
}
