/*
 * Shows a post-type icon with an optional count: setPostType picks the image, slide show or video
 * icon, and shows the count label only for slide shows and videos when the count is non-empty and
 * not "0".
 */
package com.evleno.explore.view.widget;

import com.evleno.explore.R;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;


public class ExplorePostTypeView extends LinearLayout {

    public enum PostType {Image, SlideShow, Video}

    public ImageView typeIconView;
    public ExploreTextView countView;

    public ExplorePostTypeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public ExplorePostTypeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    public final void inflateLayout(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the returned view is this layout and the lookups search its new
        // children.
        View contentView = inflater.inflate(R.layout.explore_post_type_view, this, true);
        typeIconView = contentView.findViewById(R.id.post_type_image);
        countView = contentView.findViewById(R.id.postTypeCount);
    }

    /**
     * Shows the icon of the post type and, for slide shows and videos, a non-zero count.
     *
     * @param postType type of the post
     * @param count    count to show
     */
    public final void setPostType(PostType postType, String count) {
        // Hidden first so that every branch starts with the count hidden and only a valid count
        // reveals it.
        countView.setVisibility(GONE);
        if (postType == PostType.Image) {
            countView.setVisibility(GONE);
            typeIconView.setImageResource(R.drawable.ic_explore_image_post);
        } else if (postType == PostType.SlideShow) {
            typeIconView.setImageResource(R.drawable.ic_explore_slide_show);
            // The zero check is an exact match: "0" hides the count, while " 0" or "00" would be
            // shown.
            if (!TextUtils.isEmpty(count) && !count.equals("0")) {
                countView.setText(count);
                countView.setVisibility(VISIBLE);
            }
        } else {
            // Any type other than Image or SlideShow, including null, gets the video icon.
            typeIconView.setImageResource(R.drawable.ic_explore_play_video);
            if (!TextUtils.isEmpty(count) && !count.equals("0")) {
                countView.setText(count);
                countView.setVisibility(VISIBLE);
            }
        }


    }


}
