/*
 * Toggles the full-screen dialog's top and bottom control bars when the video area is touched. The
 * state lives in a one-element boolean array owned by the dialog builder, so each touch flips the
 * same shared flag. Action 0 reads an NdnVideoWidget's surfaceAttached, and any other action an
 * NdnVideoWidgetPlugin's playerAttached, to decide whether the bottom bar may be shown.
 */
package com.evleno.ndn_sdk.view.video_widget;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evleno.ndn_sdk.NdnResources;

public final class VideoTouchToggleListener implements View.OnTouchListener {

    public final int action;
    public final FrameLayout layout;
    /**
     * Shared one-element flag: true means the next matching touch shows the controls, false that
     * it hides them.
     */
    public final boolean[] expanded;
    public final LinearLayout topLayout;
    public final RelativeLayout bottomLayout;

    public VideoTouchToggleListener(FrameLayout layout, boolean[] expanded, RelativeLayout bottomLayout, LinearLayout topLayout, int action){
        this.action = action;
        this.layout = layout;
        this.expanded = expanded;
        this.bottomLayout = bottomLayout;
        this.topLayout = topLayout;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch(this.action) {
            case 0 : {
                NdnVideoWidget widget = (NdnVideoWidget)this.layout;
                int defInt = NdnVideoWidget.DEFAULT_INDEX;
                // Touches on other views are ignored. From the builder's start state, flag true
                // with both bars invisible, the first touch shows the top bar (and the bottom bar
                // if attached) and sets false; the next touch hides both and sets true.
                if(view.getId() == NdnResources.ViewIds.video_parent_view){
                    if(!expanded[0]) {
                        bottomLayout.setVisibility(View.INVISIBLE);
                        topLayout.setVisibility(View.INVISIBLE);
                    }else{
                        if (widget.surfaceAttached) {
                            bottomLayout.setVisibility(View.VISIBLE);
                        }
                        topLayout.setVisibility(View.VISIBLE);
                    }
                    expanded[0] = !expanded[0];
                }

                // Returning false leaves the event unconsumed, so other touch handling still
                // receives it.
                return false;
            }
            default : {
                NdnVideoWidgetPlugin widget = (NdnVideoWidgetPlugin)this.layout;
                int defInt = NdnVideoWidgetPlugin.DEFAULT_MODE;
                if(view.getId() == NdnResources.ViewIds.video_parent_view){
                    if(!expanded[0]) {
                        bottomLayout.setVisibility(View.INVISIBLE);
                        topLayout.setVisibility(View.INVISIBLE);
                    }else{
                        if (widget.playerAttached) {
                            bottomLayout.setVisibility(View.VISIBLE);
                        }
                        topLayout.setVisibility(View.VISIBLE);
                    }
                    expanded[0] = !expanded[0];
                }

                return false;
            }
        }
    }
}
