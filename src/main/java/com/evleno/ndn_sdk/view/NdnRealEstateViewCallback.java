package com.evleno.ndn_sdk.view;

/**
 * accept forwards visibility to the parent scroll handler's stream (mode 3: clears the visit map on a tick). test behaves by mode: mode 0
 * gates on the handler existing, and any other mode decides when a tick should flush visits.
 */
public final class NdnRealEstateViewCallback
        implements
        io.reactivex.functions.Predicate,
        io.reactivex.functions.Consumer
{
    @Override
    public void accept(Object obj) {
        if (this.mode == 3) {
            // A tick that passed mode 2's test: the visit counters collected so far are dropped.
            if (this.view.getImpressionTracker() != null) this.view.getImpressionTracker().clearHashMap();
            return;
        }

        // The event must be a non-null Boolean. Unboxing null throws.
        final Boolean visible = (Boolean) obj;
        if (visible) {
            this.view.getParentScrollHandler().getVisibilityStream().onNext(Boolean.TRUE);
        } else {
            this.view.getParentScrollHandler().getVisibilityStream().onNext(Boolean.FALSE);
        }
    }

    @Override
    public boolean test(Object obj) {

        switch (this.mode) {
        case 0:
            final Boolean visible = (Boolean) obj;
            return this.view.getParentScrollHandler() != null;
        default:
            final Long tick = (Long) obj;
            // For example, with maxItems 5: tick 7 passes with 6 visits, tick 10 passes with any
            // visits, and tick 0 never passes.
            return this.view.getImpressionTracker() != null && tick > 0L && (this.view.getImpressionTracker().getVisitedMap().size() > this.view.getMaxItems() || (tick % 10L == 0L && this.view.getImpressionTracker().getVisitedMap().size() > 0));
        }
    }

    public final int mode;
    public final NdnRealEstateView view;

    public NdnRealEstateViewCallback(final NdnRealEstateView view, final int mode) {
        this.mode = mode;
        this.view = view;
    }
}
