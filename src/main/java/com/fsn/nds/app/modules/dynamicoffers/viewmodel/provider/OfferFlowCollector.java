/*
 * Routes values collected from a Kotlin flow into DynamicCouponsViewModel's LiveData fields, and
 * the int kind chosen at construction decides how each value is read. Kinds 0 and 1 take Offer
 * values and post them to the strip or, wrapped in an Event, to the popup. Every other kind takes
 * OfferChange values and posts expired copies plus a timestamped tracking change. emit returns
 * Unit.INSTANCE at once, so collection never suspends here, and all output goes through
 * LiveData.postValue, which may be called off the main thread.
 */
package com.fsn.nds.app.modules.dynamicoffers.viewmodel.provider;

import com.fsn.nds.app.events.Event;
import com.fsn.nds.app.modules.dynamicoffers.data.local.DynamicOfferTrackingData;
import com.fsn.nds.app.modules.dynamicoffers.local.DynamicCouponsEntity;
import com.fsn.nds.app.modules.dynamicoffers.model.Offer;
import com.fsn.nds.app.modules.dynamicoffers.model.OfferChange;
import com.fsn.nds.app.modules.dynamicoffers.model.LocalOfferMapper;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class OfferFlowCollector implements FlowCollector {
    /**
     * Set once at construction: 0 and 1 expect Offer values, and any other value expects
     * OfferChange values.
     */
    public final int kind;
    public final DynamicCouponsViewModel viewModel;

    public OfferFlowCollector(DynamicCouponsViewModel dynamicCouponsViewModel, int flowKind) {
        this.kind = flowKind;
        this.viewModel = dynamicCouponsViewModel;
    }

    // Kind 0 posts the offer to the strip, any other kind wraps it in an event for the popup.
    public final Unit postOffer(Offer offer) {
        DynamicCouponsViewModel dynamicCouponsViewModel = this.viewModel;
        switch (this.kind) {
            case 0:
                dynamicCouponsViewModel.stripLiveData.postValue(offer);
                return Unit.INSTANCE;
            default:
                dynamicCouponsViewModel.popUpLiveData.postValue(new Event(offer));
                return Unit.INSTANCE;
        }
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        int i = this.kind;
        DynamicCouponsViewModel dynamicCouponsViewModel = this.viewModel;
        // Kinds 0 and 1 both go through postOffer, which branches on kind again, so kind 1 reaches
        // the popup branch there.
        switch (i) {
            case 0:
                return postOffer((Offer) value);
            case 1:
                return postOffer((Offer) value);
            default:
                // The cast throws ClassCastException if kind 2 or higher is used with a flow of
                // Offer values.
                OfferChange offerChange = (OfferChange) value;
                if (offerChange instanceof OfferChange.Add) {
                    // Add sends only a timestamp to tracking, and no offer is posted to the strip
                    // or popup.
                    dynamicCouponsViewModel.trackingLiveData.postValue(new OfferChange.Add(new Long(System.currentTimeMillis())));
                } else {
                    boolean isDelete = offerChange instanceof OfferChange.Delete;
                    LocalOfferMapper localOfferMapper = dynamicCouponsViewModel.offerMapper;
                    if (isDelete) {
                        DynamicCouponsEntity offerEntity = (DynamicCouponsEntity) ((OfferChange.Delete) offerChange).getData();
                        // Delete and Expired both turn the stored entity back into an offer copy
                        // marked expired. The same instance is then posted to both the strip and
                        // the popup.
                        Offer expiredOffer = localOfferMapper.toOffer(offerEntity).asExpired();
                        // postValue keeps only the latest pending value, so several changes that
                        // arrive before the main thread runs may collapse into one delivery.
                        dynamicCouponsViewModel.stripLiveData.postValue(expiredOffer);
                        dynamicCouponsViewModel.popUpLiveData.postValue(new Event(expiredOffer));
                        dynamicCouponsViewModel.trackingLiveData.postValue(new OfferChange.Delete(new Long(System.currentTimeMillis())));
                        // Only Delete resets the tracking data to a fresh instance; Expired leaves
                        // it as it is.
                        dynamicCouponsViewModel.setTrackingData(new DynamicOfferTrackingData());
                    } else if (offerChange instanceof OfferChange.Expired) {
                        DynamicCouponsEntity offerEntity = (DynamicCouponsEntity) ((OfferChange.Expired) offerChange).getData();
                        Offer expiredOffer = localOfferMapper.toOffer(offerEntity).asExpired();
                        dynamicCouponsViewModel.stripLiveData.postValue(expiredOffer);
                        dynamicCouponsViewModel.popUpLiveData.postValue(new Event(expiredOffer));
                        dynamicCouponsViewModel.trackingLiveData.postValue(new OfferChange.Expired(new Long(System.currentTimeMillis())));
                    }
                }
                // Any other OfferChange subtype falls through with nothing posted.
                return Unit.INSTANCE;
        }
    }
}
