/*
 * An action-bar icon with a numeric badge, inflated from action_bar_badge_icon into this layout.
 * Both constructors store the context and run init. Init finds the badge TextView and the icon
 * ImageView, then applies the optional XML attributes for badge background, icon, badge text
 * colour and initial count.
 */
package com.fsn.nds.app.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fsn.nds.R;
import com.fsn.nds.ResourceIds;
import com.fsn.nds.app.utils.TextSpanUtils;

public class ActionBarBadgeButton extends RelativeLayout {
    public TextView badgeText;
    public final Context context;

    public ActionBarBadgeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The context has to be set before init, which uses it to inflate the layout and to load
        // attributes.
        this.context = context;
        init(attrs);
    }

    public ImageView icon;
    public final void init(AttributeSet attrs) {
        LayoutInflater mInflater = (LayoutInflater) context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.action_bar_badge_icon, this, true);
        badgeText = (TextView) findViewById(R.id.badge_count);
        badgeText.setTypeface(TextSpanUtils.getFont(context, "TEXT_REGULAR"));
        icon = (ImageView) findViewById(R.id.actionbar_icon);

        // Without attributes the views keep their layout defaults and the badge count is never
        // set.
        if (attrs == null) return;
        // Indexes into this styled array are 0 for badge background, 1 for count (default 0), 2
        // for text colour (default black) and 3 for icon. An absent drawable leaves the current
        // one in place.
        TypedArray attributes = context.obtainStyledAttributes(attrs, ResourceIds.StyleableAttrs.ActionBarBadgeButton);
        Drawable background = attributes.getDrawable(0);
        if (background != null) setBadgeBackground(background);
        Drawable drawable = attributes.getDrawable(3);
        if (drawable != null) setIcon(drawable);
        setBadgeTextColor(attributes.getColor(2, ContextCompat.getColor(context, R.color.black)));
        setBadgeCount(attributes.getInt(1, 0));
        attributes.recycle();

    }

    public void setBadgeCount(int count) {
        badgeText.setText(Integer.toString(count));

        // A count of 0 hides the badge; any other value, negatives included, is shown as its
        // decimal text.
        if (0 == count) {
            badgeText.setVisibility(View.GONE);
        } else {
            badgeText.setVisibility(View.VISIBLE);
        }
    }

    public ActionBarBadgeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(attrs);
    }

    public void setBadgeBackground(Drawable background) {
        badgeText.setBackground(background);
    }

    public void setBadgeTextColor(int color) {
        badgeText.setTextColor(color);

    }

    /**
     * The drawable goes on the ImageView's background, not its image.
     */
    public void setIcon(Drawable drawble) {
        icon.setBackground(drawble);
    }

}
