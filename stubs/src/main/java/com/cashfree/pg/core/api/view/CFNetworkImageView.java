/*
 * Stand-in for the Cashfree PG SDK's CFNetworkImageView (com.cashfree.pg:core, served by no
 * registry here): a plain ImageView. The stand-in fetches nothing over the network, so loadUrl
 * shows the placeholder and keeps it.
 */
package com.cashfree.pg.core.api.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class CFNetworkImageView extends AppCompatImageView {
    private String url;

    public CFNetworkImageView(Context context) {
        super(context);
    }

    public CFNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CFNetworkImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void loadUrl(String url, int placeholderRes) {
        this.url = url;
        setImageResource(placeholderRes);
    }

    public void loadUrl(String url, Drawable placeholder) {
        this.url = url;
        setImageDrawable(placeholder);
    }
}
