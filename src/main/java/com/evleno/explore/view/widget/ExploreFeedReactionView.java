/*
 * Shows a reaction count beside an optional icon. The icon and the hideOnNoCount flag are read
 * from XML before the layout is inflated. The icon is then put on the inflated image view, which
 * is made visible only when an icon was given.
 */
package com.evleno.explore.view.widget;

import com.evleno.explore.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;


public class ExploreFeedReactionView extends LinearLayout {

    public View reactionContainer;
    public ExploreTextView reactionTextView;
    public ImageView reactionIconView;
    public Drawable reactionIcon;
    /**
     * Stays null when no attributes are given; setReactionText treats null like false.
     */
    public Boolean hideOnNoCount;

    public ExploreFeedReactionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public ExploreFeedReactionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);
    }

    public final void applyAttributes(final Context context, final AttributeSet attrs) {

        // Without attributes no icon or hide flag is read, and the icon view keeps the visibility
        // set in its layout.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExploreFeedReactionView);
            reactionIcon = typedArray.getDrawable(R.styleable.ExploreFeedReactionView_reactionIcon);
            hideOnNoCount = typedArray.getBoolean(R.styleable.ExploreFeedReactionView_hideOnNoCount, false);
            typedArray.recycle();

        }
        View root = inflate(context, R.layout.explore_feed_reaction_view, this);

        reactionContainer = root.findViewById(R.id.reactionContainer);
        reactionTextView = root.findViewById(R.id.reactionText);
        reactionIconView = root.findViewById(R.id.reactionIcon);

        if (null != reactionIcon) {
            reactionIconView.setImageDrawable(reactionIcon);
            reactionIconView.setVisibility(VISIBLE);
        }


    }


    /**
     * Set reaction count for item
     *
     * @param count reaction count to show
     */
    public void setReactionText(final String count) {
        // The count is trimmed only for the zero check: " 0 " counts as zero, while "12" is shown.
        // For an empty or zero count with hideOnNoCount off, nothing changes, so the previous text
        // and visibility remain.
        if (!TextUtils.isEmpty(count) && !"0".equalsIgnoreCase(count.trim())) {
            reactionTextView.setText(count);
            reactionContainer.setVisibility(View.VISIBLE);
        } else if (Boolean.TRUE.equals(hideOnNoCount)) {
            reactionContainer.setVisibility(View.GONE);
        }
    }
}
