/*
 * Records impression, click and video events for one tracking type in a map keyed by a per-view
 * visit key, and forwards view and click events to a registered listener. onViewedOrClicked either
 * bumps the counter of an existing record or builds a new NdnVisitParcelable from widget, tile and
 * brand data. It then lets an optional ImpressionSink veto some events before the
 * ImpressionListener sees them. videoImpression only stores a record and notifies nobody. Every
 * instance from getInstance owns a fresh map, and events that arrive before the setters run are
 * recorded but not forwarded.
 */
package com.evleno.ndn_sdk.impression_tracking;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evleno.ndn_sdk.NdnSdk;
import com.evleno.ndn_sdk.config.NdnSdkRemoteConfig;
import com.evleno.ndn_sdk.config.NdnConfig;
import com.evleno.ndn_sdk.ng.model.impression_tracking.NdnImpressionTrackingData;
import com.evleno.ndn_sdk.ng.utility.DisplayUtils;
import com.evleno.ndn_sdk.server_response.ProductTile;
import com.evleno.ndn_sdk.server_response.WidgetModel;
import com.evleno.ndn_sdk.server_response.WidgetParameters;
import com.evleno.ndn_sdk.server_response.WidgetType;
import com.evleno.ndn_sdk.utility.ImpressionSink;
import com.evleno.ndn_sdk.utility.NdnUtils;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public final class VisitTracker implements ImpressionCallback {

    /**
     * The outer map is keyed by tracking type and the inner map by visit key. The constructor adds
     * the entry for this instance's type, so getVisitorTrackingMap does not return null and the
     * outer map holds just that one entry.
     */
    private ConcurrentHashMap<String, ConcurrentHashMap<String, NdnVisitParcelable>> visitorTrackingMap = null;
    public static String NDN_SDK_PAGE_TRACKING = "ndn_sdk_page_tracking";
    public static String NDN_SDK_COMPONENT_VIEW_TRACKING = "ndn_sdk_component_view_tracking";

    private String type;
    @Nullable
    private NdnSdk.ImpressionListener ndnImpressionInterface;
    @Nullable
    private ImpressionSink ndnScrollingListener;
    private NdnConfig clientAppConfig;
    /**
     * Changed only through setV2MisfireFixEnableOnHybridPage and false until then.
     */
    private boolean v2MisfireFixEnableOnHybridPage;

    private VisitTracker(String type) {
        this.type = type;
        // The config may still be null here; both event methods retry the lookup before each
        // event.
        clientAppConfig = NdnSdk.getInstance().config;
        if (visitorTrackingMap == null) {
            visitorTrackingMap = new ConcurrentHashMap<>();
        }
        if (!visitorTrackingMap.containsKey(type)) {
            visitorTrackingMap.put(type, new ConcurrentHashMap<>());
        }
    }

    @Override
    public void onViewedOrClicked(@NonNull String event, @NonNull NdnImpressionTrackingData impressionTrackingData) {
        // The lookup is retried, and if the config stays null, tracking counts as enabled and the
        // event is still processed.
        if (clientAppConfig == null) {
            clientAppConfig = NdnSdk.getInstance().config;
        }
        if (clientAppConfig != null && !clientAppConfig.trackingEnabled) return;

        // Null data is neither recorded nor forwarded, despite the @NonNull annotation.
        if (impressionTrackingData == null) return;

        String widget_headline = "";
        String widgetTypeName = "";
        WidgetModel widget = impressionTrackingData.widgetToRender;
        // Defaults to v1 when there is no widget; the same value is stored in the record and
        // passed to the listeners.
        String widgetVersion = "v1";
        if (widget != null) {
            widget_headline = widget.subtitle;
            if (widget.widgetType != null) {
                widgetTypeName = widget.widgetType.getWidgetTypeName();
            }
            widgetVersion = DisplayUtils.INSTANCE.widgetVersion(widget);
        }

        NdnVisitParcelable ndnVisitObj = new NdnVisitParcelable();
        int sectionIndex;
        int itemInSectionIndex;
        String visitTrackingMapKey = "", timeStamp = "", widgetContainerId, dnWidgetType = "", childTileId;
        ArrayList<String> brandIdsList = null;
        Double videoViewDuration, videoDuration;
        @Nullable

        String transactionId;
        // The key starts with the event and the subtitle; a null subtitle is concatenated as the
        // text "null".
        visitTrackingMapKey = event + "-" + widget_headline;
        itemInSectionIndex = impressionTrackingData.ItemInSectionIndex;
        sectionIndex = impressionTrackingData.sectionIndex;
        childTileId = impressionTrackingData.childTileId;
        widgetContainerId = impressionTrackingData.childWId;
        transactionId = impressionTrackingData.transactionId;

        // The suffix is the first non-blank of container id and transaction id, or else the child
        // tile id plus the section and item indexes. For example, event adplatform:impressions,
        // subtitle Deals, no ids, section 2 and item 5 give adplatform:impressions-Deals2_5.
        if (widgetContainerId != null && !"".equalsIgnoreCase(widgetContainerId.trim())) {
            visitTrackingMapKey = visitTrackingMapKey.concat(widgetContainerId);
        } else if (transactionId != null && !"".equalsIgnoreCase(transactionId.trim())) {
            visitTrackingMapKey = visitTrackingMapKey.concat(transactionId);
        } else {
            visitTrackingMapKey = visitTrackingMapKey + (childTileId != null ? childTileId : "") + sectionIndex + "_" + itemInSectionIndex;
        }
        ConcurrentHashMap<String, NdnVisitParcelable> visitedMap = getVisitorTrackingMap();
        // On a repeat visit only the counter is bumped. The stored record keeps its first
        // timestamp, while the fresh timeStamp goes to the listeners below.
        if (visitedMap != null && getVisitorTrackingMap().containsKey(visitTrackingMapKey) && getVisitorTrackingMap().get(visitTrackingMapKey) != null) {
            timeStamp = NdnUtils.currentTimeSeconds();
            NdnVisitParcelable ndnVisitObjFromMap = getVisitorTrackingMap().get(visitTrackingMapKey);
            if (ndnVisitObjFromMap != null) {
                ndnVisitObjFromMap.setCounter(ndnVisitObjFromMap.getCounter() + 1);
                // put writes back the same object, so the increment is already visible in the map.
                getVisitorTrackingMap().put(visitTrackingMapKey, ndnVisitObjFromMap);
            }
        } else {

            // On a first visit a full record is built with a counter of 1.
            String widget_page_type = "";
            String language = "";
            String widgetType = "";
            String image_url = "";
            String buttonText = "";
            if (widget != null) {
                language = widget.getLanguage();
                widget_page_type = widget.linkText;
                image_url = widget.getImageUrl();
                buttonText = widget.getButtonText();
                if (widget.widgetType != null) {
                    widgetType = widget.widgetType.getWidgetTypeName();
                }
            }
            // Blank child tile and transaction ids are stored as empty strings rather than null.
            if (childTileId != null && !"".equalsIgnoreCase(childTileId.trim())) {
                ndnVisitObj.setChildTileId(childTileId);
            } else {
                ndnVisitObj.setChildTileId("");
            }
            ndnVisitObj.setInventoryPageSection(buttonText);
            ndnVisitObj.setInventoryPageType(widget_page_type);
            ndnVisitObj.setSectionIndex(String.valueOf(sectionIndex));
            ndnVisitObj.setItemInSectionIndex(String.valueOf(itemInSectionIndex));
            ndnVisitObj.setCounter(1);
            if (transactionId != null && !"".equalsIgnoreCase(transactionId.trim())) {
                ndnVisitObj.setTransactionId(transactionId);
            } else {
                ndnVisitObj.setTransactionId("");
            }
            ndnVisitObj.setEvent(event);
            timeStamp = NdnUtils.currentTimeSeconds();
            ndnVisitObj.setTimeStamp(timeStamp);
            ndnVisitObj.setInventoryPageData(image_url);
            ndnVisitObj.setInventoryLanguage(language);
            // For CustomHeaderV2 the widget's sourceUrl takes the place of the type name, falling
            // back to the empty dnWidgetType. Any other type, including none, stores the type
            // name, which is empty when the widget has no type.
            if (widgetType.equalsIgnoreCase(WidgetType.CustomHeaderV2.getWidgetTypeName())) {
                if (widget != null) {
                    ndnVisitObj.setDnWType(!TextUtils.isEmpty(widget.sourceUrl) ? widget.sourceUrl : dnWidgetType);
                }
            } else {
                ndnVisitObj.setDnWType(widgetType);
            }

            ndnVisitObj.setDnWidgetVersion(widgetVersion);
            ndnVisitObj.setCategories(impressionTrackingData.categories);
            // The tracking meta is stored as its toString text and left unset when null.
            if (impressionTrackingData.tackingMeta != null) {
                ndnVisitObj.setTrackingMetaData(impressionTrackingData.tackingMeta.toString());
            }
            ProductTile productTile;
            String brandIds;
            brandIds = null;
            productTile = impressionTrackingData.widgetDataItems;
            // Brand ids come from the tile's own brandIds, else from its parameters' brands, else
            // from the item image's brandIds when there is no tile. Any exception from these
            // getters is swallowed and leaves brandIds null.
            try {
                if (productTile != null) {
                    if (productTile.getBrandIds() != null) {
                        brandIds = productTile.getBrandIds();
                    } else {
                        WidgetParameters tileParameters = productTile.getParameters();
                        if (tileParameters != null) {
                            brandIds = tileParameters.getBrands();
                        }
                    }
                } else if (impressionTrackingData.widgetItemImage != null) {
                    if (impressionTrackingData.widgetItemImage.getBrandIds() != null) {
                        brandIds = impressionTrackingData.widgetItemImage.getBrandIds();
                    }
                }
            } catch (Exception e) {
            }
            // A comma list is split, trimmed and cleared of blanks, so "12, 34,,56" becomes [12,
            // 34, 56]. A value without a comma is added whole and untrimmed.
            if (brandIds != null && brandIds.length() > 0) {
                brandIdsList = new ArrayList<>();
                if (brandIds.contains(",")) {
                    try {
                        String[] splitted = brandIds.split(",");
                        if (splitted != null && splitted.length > 0) {
                            for (String brandId : splitted) {
                                if (brandId != null) {
                                    brandId = brandId.trim();
                                    if (brandId.length() > 0) {
                                        brandIdsList.add(brandId);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                } else {
                    brandIdsList.add(brandIds);
                }
            }

            // Null or empty brand ids are recorded as the single entry -1. A value made only of
            // commas and spaces gives an empty list instead, because brandIdsList is already
            // non-null.
            if (brandIdsList == null) {
                brandIdsList = new ArrayList<>();
                brandIdsList.add("-1");
            }

            ndnVisitObj.setBrandIds(brandIdsList);

            WidgetParameters parameters = null;
            if (productTile != null) {
                parameters = productTile.getParameters();
            }
            // adType stays image only when the tile has no parameters; otherwise it is whatever
            // the parameters return.
            String adType = "image";
            String videoAdType = null;
            if (parameters != null) {
                adType = parameters.getAdType();
                videoAdType = parameters.getVideoAdType();
            }
            ndnVisitObj.setAdType(adType);
            // Video fields are set only for video ads, and durations only when they are positive;
            // the view duration is stored as text.
            if ("video".equalsIgnoreCase(adType)) {
                ndnVisitObj.setVideoAdType(videoAdType);
                videoDuration = impressionTrackingData.videoTotalDuration;
                if (videoDuration != null && videoDuration > 0) {
                    ndnVisitObj.setVideoDuration(videoDuration);
                }
                videoViewDuration = impressionTrackingData.videoViewedDuration;
                if (videoViewDuration != null && videoViewDuration > 0) {
                    ndnVisitObj.setVideoViewDuration(String.valueOf(videoViewDuration));
                }
            }

            // The record is stored only on a first visit, since repeats updated the existing
            // object above.
            getVisitorTrackingMap().put(visitTrackingMapKey, ndnVisitObj);
        }

        // Dispatch runs for first and repeat visits alike, and home:impressions is recorded but
        // never forwarded.
        if (ndnImpressionInterface != null && !"home:impressions".equals(event)) {
            boolean trackForInnerSlidingWidget = true;
            // The sink is consulted only for non-click events that don't start with widget_, and
            // only for the two adplatform impression events. If it returns false, onImpression is
            // not called.
            if (ndnScrollingListener != null && !event.contains("click") && !event.startsWith("widget_")) {
                if ("adplatform:impressionsv2".equalsIgnoreCase(event)) {

                    // A v2 impression reaches the sink only when the remote flag is on and the
                    // parent widget is SLIDING_WIDGET_V2; otherwise it goes straight to the
                    // listener.
                    boolean enableNewV2FixFlag = NdnSdkRemoteConfig.DEFAULT.getV2ImpressionFixEnableForSlidingWidgetV2();
                    boolean isParentSlidingWidgetV2 = WidgetType.SLIDING_WIDGET_V2.getWidgetTypeName().equalsIgnoreCase(widgetTypeName);

                    if (enableNewV2FixFlag && isParentSlidingWidgetV2) {
                        trackForInnerSlidingWidget = ndnScrollingListener.trackImpressionEvent(event, impressionTrackingData, timeStamp, widgetVersion);
                    }

                } else if ("adplatform:impressions".equalsIgnoreCase(event)) {
                    trackForInnerSlidingWidget = ndnScrollingListener.trackImpressionEvent(event, impressionTrackingData, timeStamp, widgetVersion);
                }
                if (!trackForInnerSlidingWidget) {
                    return;
                }
            }
            ndnImpressionInterface.onImpression(event, impressionTrackingData, timeStamp, widgetVersion);
        }
    }

    @Override
    public void videoImpression(@NonNull String videoImpressionEventName, NdnVideoImpressionModel videoImpressionModel) {
        if (clientAppConfig == null) {
            clientAppConfig = NdnSdk.getInstance().config;
        }
        if (videoImpressionModel == null) return;

        if (clientAppConfig != null && !clientAppConfig.trackingEnabled) return;

        // The key uses the model's hashCode, and each put replaces the record rather than
        // counting, so models with equal hash codes share one record.
        String trackingKey = videoImpressionEventName + "-" + videoImpressionModel.hashCode();

        NdnVisitParcelable ndnVisitObj = new NdnVisitParcelable();

        // Each video event copies only its own fields, and unknown events fall through with just
        // the common fields set below. A null video_events value throws NullPointerException from
        // the String switch.
        switch (videoImpressionModel.getVideo_events()) {
            case "full_video_expand":
            case "full_video_collapse":
            case "preview_video_expand":
            case "preview_video_collapse":
                ndnVisitObj.setUserViewProgress(videoImpressionModel.getUser_view_progress());
                break;
            case "sound_toggle":
                ndnVisitObj.setUserViewProgress(videoImpressionModel.getUser_view_progress());
                ndnVisitObj.setVideoSoundState(videoImpressionModel.getVideo_sound_state());
                ndnVisitObj.setVideoPlayMode(videoImpressionModel.getVideo_playmode());
                break;
            case "ad_video_start":
                ndnVisitObj.setVideoPlayMode(videoImpressionModel.getVideo_playmode());
                ndnVisitObj.setVideoStartEvent(videoImpressionModel.getVideo_start_event());
                ndnVisitObj.setVideoStartingPoint(videoImpressionModel.getVideo_starting_point());
                ndnVisitObj.setVideoTotalDuration(videoImpressionModel.getVideo_total_duration());
                break;
            case "ad_video_viewed":
                ndnVisitObj.setVideoPlayMode(videoImpressionModel.getVideo_playmode());
                ndnVisitObj.setVideoStartEvent(videoImpressionModel.getVideo_start_event());
                ndnVisitObj.setVideoViewedEvent(videoImpressionModel.getVideo_viewed_event());
                ndnVisitObj.setVideoStartingPoint(videoImpressionModel.getVideo_starting_point());
                ndnVisitObj.setVideoViewDuration(videoImpressionModel.getVideo_view_duration());
                ndnVisitObj.setUserViewProgress(videoImpressionModel.getUser_view_progress());
                ndnVisitObj.setVideoTotalDuration(videoImpressionModel.getVideo_total_duration());
                break;
        }

        ndnVisitObj.setVideoEvents(videoImpressionModel.getVideo_events());
        ndnVisitObj.setVideoAdType(videoImpressionModel.getVideo_ad_type());
        ndnVisitObj.setVideoUrl(videoImpressionModel.getVideo_url());
        ndnVisitObj.setFullVideoUrl(videoImpressionModel.getFull_video_url());
        ndnVisitObj.setCurrentVideoUrl(videoImpressionModel.getCurrent_video_url());
        // Blank or missing transaction ids are stored as empty strings.
        if (!TextUtils.isEmpty(videoImpressionModel.getTransaction_id()) && !"".equalsIgnoreCase(videoImpressionModel.getTransaction_id().trim())) {
            ndnVisitObj.setTransactionId(videoImpressionModel.getTransaction_id());
        } else {
            ndnVisitObj.setTransactionId("");
        }
        ndnVisitObj.setEvent(videoImpressionEventName);
        // The record is only stored here; no listener is told about video events.
        getVisitorTrackingMap().put(trackingKey, ndnVisitObj);
    }

    /**
     * Each call builds a new tracker with its own empty map, so visit counts are not shared
     * between instances.
     */
    public static VisitTracker getInstance(String type) {
        return new VisitTracker(type);
    }

    private ConcurrentHashMap<String, NdnVisitParcelable> getVisitorTrackingMap() {
        return visitorTrackingMap.get(type);
    }

    public void clearHashMap() {
        // Clears only this type's inner map, so later events on the same keys count from 1 again.
        getVisitorTrackingMap().clear();
    }

    /**
     * Returns the live inner map rather than a copy, so callers see, and can change, the stored
     * records.
     */
    public ConcurrentHashMap<String, NdnVisitParcelable> getVisitedMap() {
        return getVisitorTrackingMap();
    }

    @Override
    public boolean isHybridV2MisfireFixScrollEnabled() {
        // True only when the flag is set and a sink is attached.
        return (v2MisfireFixEnableOnHybridPage && ndnScrollingListener != null);
    }

    public void setImpressionInterface(NdnSdk.ImpressionListener ndnImpressionInterface) {
        this.ndnImpressionInterface = ndnImpressionInterface;
    }

    public void setParentScroll(@Nullable ImpressionSink ndnScrollingListener) {
        this.ndnScrollingListener = ndnScrollingListener;
    }

    public void setV2MisfireFixEnableOnHybridPage(boolean v2MisfireFixEnableOnHybridPage) {
        this.v2MisfireFixEnableOnHybridPage = v2MisfireFixEnableOnHybridPage;
    }
}
