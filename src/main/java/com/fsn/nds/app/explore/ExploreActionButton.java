/*
 * A button that shows one of four call-to-action labels and remembers which action it was bound
 * to. Both constructors apply the medium text font; bindAction records the type, sets the label
 * from string resources or, for more details, from the explore config, then applies the given
 * background drawable.
 */
package com.fsn.nds.app.explore;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import com.fsn.nds.R;
import com.fsn.nds.app.utils.TextSpanUtils;

public class ExploreActionButton extends AppCompatButton {

    public enum ActionType {
        AddToBag,
        NotifyMe,
        SelectColor,
        MoreDetails;
    }

    public ActionType actionType;

    public ExploreActionButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setTypeface(TextSpanUtils.getFont(context, "TEXT_MEDIUM"));
    }

    public void bindAction(ActionType type, int btnBgId) {
        actionType = type;
        switch (type) {
            case AddToBag -> setText(R.string.exp_product_card_cta_add_to_bag);
            case SelectColor -> setText(R.string.exp_product_card_cta_select_color);
            case NotifyMe -> setText(R.string.exp_product_card_cta_notify_me);
            // Only MoreDetails takes its label from runtime config; the other three use fixed
            // string resources.
            case MoreDetails -> setText(getCustomCTA());
        }

        // The background is applied for every type, after the text; btnBgId must name a drawable
        // resource or lookup throws.
        setBackground(ContextCompat.getDrawable(getContext(), btnBgId));
    }

    @NonNull
    private String getCustomCTA() {
        ExploreImpl instance = ExploreImpl.instance;
        // When no ExploreImpl instance exists yet, the label falls back to a fixed English text.
        if (instance != null) {
            return instance.getExploreConfig().postUxConfig.getProductBoxCtaText();
        }
        return "More Details";
    }

    public ExploreActionButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(TextSpanUtils.getFont(context, "TEXT_MEDIUM"));
    }

    public ActionType getActionType() {
        return this.actionType;
    }
}
