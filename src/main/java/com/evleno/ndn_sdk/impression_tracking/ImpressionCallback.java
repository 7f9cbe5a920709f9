/*
 * Callback contract for reporting ad views, clicks and video impressions, plus one flag query;
 * Serializable, so implementations can be carried in serialized state.
 */
package com.evleno.ndn_sdk.impression_tracking;

import com.evleno.ndn_sdk.ng.model.impression_tracking.NdnImpressionTrackingData;

import java.io.Serializable;

public interface ImpressionCallback extends Serializable {

    void onViewedOrClicked(final String cPid, final NdnImpressionTrackingData impressionTrackingData);

    void videoImpression(final String adUniqueId, final NdnVideoImpressionModel impressionModel);

    boolean isHybridV2MisfireFixScrollEnabled();

}
