/*
 * Displays a horizontal row of text tags in a RecyclerView, one for each ProductTile in items, and
 * marks the tile at selectedIndex as selected. The selected background and both text colors depend
 * on the global store type: fashion and international-fashion stores get one set of resources, and
 * every other store gets the beauty set. layoutResId must be set before any view is created, and
 * tagWidget must be set before a decorator asks for a background color. Each bind attaches a new
 * click listener carrying the adapter and the row position. As an ItemSpacingProvider it asks for
 * no spacing.
 */
package com.evleno.ndn_sdk.view.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.evleno.ndn_sdk.NdnSdk.ErrorCallbacks;
import com.evleno.ndn_sdk.NdnSdk.WidgetCallback;
import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.config.AppConfig2;
import com.evleno.ndn_sdk.config.StoreType;
import com.evleno.ndn_sdk.impression_tracking.ImpressionCallback;
import com.evleno.ndn_sdk.server_response.ProductTile;
import com.evleno.ndn_sdk.server_response.WidgetModel;
import com.evleno.ndn_sdk.server_response.WidgetType;
import com.evleno.ndn_sdk.utility.NdnUtils;
import com.evleno.ndn_sdk.utility.PlaceholderColors;
import com.evleno.ndn_sdk.utility.ResultCallback;
import com.evleno.ndn_sdk.utility.decorators.ItemSpacingProvider;
import com.evleno.ndn_sdk.view.view_holders.SimpleTagViewHolder;

import java.util.List;
import java.util.Map;

public final class SimpleTagAdapter extends RecyclerView.Adapter implements ItemSpacingProvider {
    public final ResultCallback callback;
    public WidgetCallback viewListener;
    public ErrorCallbacks errorListener;
    public WidgetModel tagWidget;
    public ImpressionCallback impressionContext;
    public List<ProductTile> items;
    /**
     * Position drawn as selected; it starts at 0, so the first tag is highlighted until it is
     * changed. It is only compared with the bound position, so a value outside 0..count-1
     * highlights no tag.
     */
    public int selectedIndex;
    public Map styleMap;
    /**
     * Layout inflated for every row and also returned as the view type, so all rows share one
     * type.
     */
    public int layoutResId;

    public SimpleTagAdapter(ResultCallback callback) {
        this.selectedIndex = 0;
        this.callback = callback;
        new PlaceholderColors();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;

        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        itemView = inflater.inflate(layoutResId, parent, false);

        // Width wraps the tag text and height fills the row, replacing whatever the layout root
        // declared.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.MATCH_PARENT));
        return new SimpleTagViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SimpleTagViewHolder tagViewHolder = (SimpleTagViewHolder) holder;
        // Any failure during bind, such as an index beyond items or a null parameters object, is
        // caught and passed to errorListener when one is set; the row is then left partly bound.
        try {
            // Compat padding is turned on only when the layout root is a CardView; other roots are
            // left as inflated.
            if(tagViewHolder.itemView instanceof CardView)
                ((CardView) tagViewHolder.itemView).setUseCompatPadding(true);
            int currentselectedPosition = this.selectedIndex;

            TextView tagView = tagViewHolder.tagView;

            if(position == currentselectedPosition) {

                // Fashion and international-fashion stores get the fashion background and black
                // text, and any other store gets the beauty background and pink text. A null
                // storeType throws on equals and lands in the catch below.
                tagViewHolder.itemView.setBackgroundResource(AppConfig2.storeType.equals(StoreType.FASHION.getStoreType()) || AppConfig2.storeType.equals(StoreType.INTERNATIONAL_FASHION.getStoreType()) ? R.drawable.ndn_fashion_tag_selected_bg : R.drawable.ndn_beauty_tag_selected_bg);
                tagView.setTextColor(tagViewHolder.itemView.getContext().getResources().getColor(AppConfig2.storeType.equals(StoreType.FASHION.getStoreType()) || AppConfig2.storeType.equals(StoreType.INTERNATIONAL_FASHION.getStoreType()) ? R.color.ndn_black : R.color.ndn_tag_text_pink));

            } else {

                // Unselected rows share one background for every store; only their text color
                // still follows the store type.
                tagViewHolder.itemView.setBackgroundResource(R.drawable.ndn_tag_unselected_bg);
                tagView.setTextColor(tagViewHolder.itemView.getContext().getResources().getColor(AppConfig2.storeType.equals(StoreType.FASHION.getStoreType()) || AppConfig2.storeType.equals(StoreType.INTERNATIONAL_FASHION.getStoreType()) ? R.color.ndn_black_three : R.color.ndn_mynykaa_unselected_tag_beauty));

            }

            // The listener is rebuilt on every bind with this adapter, this row's position and the
            // code 8, so a recycled view never keeps an older position.
            tagViewHolder.itemView.setOnClickListener(new com.cashfree.pg.ui.hidden.checkout.adapter.ItemClickListener(this, position, 8));
            tagView.setText(items.get(position).getParameters().getDisplayTitle());
        } catch (Exception e) {
            if (this.errorListener != null) {
                this.errorListener.onError(NdnUtils.wrapError(e));
            }
        }
    }

    @Override
    public int getInnerSpacing(int position, int lineIndex) {
        return 0;
    }

    @Override
    public int getStartSpacing(int position, int lineIndex) {
        return 0;
    }

    @Override
    public int getEndSpacing(int position, int lineIndex) {
        return 0;
    }

    @Override
    public int getBackgroundColor(int position, int lineIndex) {
        // Returns 0 unless the widget is InFocus and its bgColor is non-empty and accepted by
        // Color.parseColor; for example, "#FFFFFF" gives 0xFFFFFFFF and "zz" gives 0. tagWidget
        // must already be set.
        WidgetModel adapterWgt = this.tagWidget;
        if (adapterWgt.widgetType == WidgetType.InFocus) {
            String bgColor = adapterWgt.config.getBgColor();
            if (TextUtils.isEmpty(bgColor)) {
                return 0;
            }

            try {
                return Color.parseColor(bgColor);
            } catch (Exception e) {
                return 0;
            }
        }
        return 0;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        SimpleTagViewHolder tagViewHolder = (SimpleTagViewHolder) holder;

        // Clears the label so a recycled holder shows no stale text before its next bind.
        if (tagViewHolder.tagView != null) {
            tagViewHolder.tagView.setText("");
        }

        super.onViewRecycled(tagViewHolder);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items != null ? items.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they identify slots rather than tiles.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return layoutResId;
    }
}
