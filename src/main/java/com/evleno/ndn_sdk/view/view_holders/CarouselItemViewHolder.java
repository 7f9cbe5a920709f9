/*
 * View holder for a carousel item that caches the item image and an optional video widget. It
 * connects the widget to the lifecycle owner, the click callback and the impression callback.
 */
package com.evleno.ndn_sdk.view.view_holders;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.evleno.ndn_sdk.NdnResources;
import com.evleno.ndn_sdk.NdnSdk;
import com.evleno.ndn_sdk.impression_tracking.ImpressionCallback;
import com.evleno.ndn_sdk.view.video_widget.NdnVideoWidget;
import com.evleno.ndn_sdk.view.widgets.NdnDynamicHeightImageView;

public final class CarouselItemViewHolder extends RecyclerView.ViewHolder {

    public final NdnDynamicHeightImageView carouselItemImage;
    public final NdnVideoWidget videoWidget;

    public CarouselItemViewHolder(final View itemView, LifecycleOwner lifecycleOwner, NdnSdk.WidgetCallback widgetClickListener,
                                  ImpressionCallback visitorListener) {
        super(itemView);

        carouselItemImage = itemView.findViewById(NdnResources.ViewIds.carousel_item);
        videoWidget = itemView.findViewById(NdnResources.ViewIds.videoWidget);
        // The video widget is configured only if the layout contains one; carouselItemImage is
        // stored without any null check.
        if(videoWidget != null){
            videoWidget.setLifeCycle(lifecycleOwner);
            videoWidget.setWidgetClickListener(widgetClickListener);
            videoWidget.setVisitorListener(visitorListener);
        }
    }

}
