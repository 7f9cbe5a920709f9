/*
 * Shows color swatches as a single-selection list. onCreateViewHolder sizes each card from the
 * screen width and stores that width in itemWidth, which onBindViewHolder later passes to the
 * image URL optimizer. Binding gives the selected card its own border and 4dp image margins, shows
 * the out-of-stock label for unavailable colors, and fills the swatch from the image URL if there
 * is one, otherwise from getUrl when the color code is zero, otherwise as a solid color.
 */
package com.fsn.nds.app.modules.pdp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fsn.nds.R;
import com.fsn.nds.app.objects.Color;
import com.fsn.nds.app.widgets.DynamicHeightImageView;
import com.fsn.nds.infrastructure.imageloader.ImageLoaderHolder;
import com.fsn.nds.infrastructure.imageloader.utils.RemoteConfigImageOptimizer;
import android.view.LayoutInflater;

public final class ColorOptionAdapter extends BaseItemAdapter {
    public int itemWidth;

    @Override
    public int getDefaultPosition() {
        // The first color starts selected.
        return 0;
    }

    public ColorOptionAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ColorViewHolder viewHolder = (ColorViewHolder) holder;
        viewHolder.imgColor.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Color currentColor = (Color) this.items.get(position);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) viewHolder.imgColor.getLayoutParams();
        // 4dp converted to pixels for the screen density, for example 12 px at density 3.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.0f, viewHolder.itemView.getContext().getResources().getDisplayMetrics());
        int selectedPosition = this.position;
        if (selectedPosition == position) {
            viewHolder.cvColorOption.setForeground(ResourcesCompat.getDrawable(viewHolder.cvColorOption.getResources(), R.drawable.border_dark_navy_blue, null));
            params.setMargins(margin, margin, margin, margin);
        } else if (selectedPosition != position) {
            viewHolder.cvColorOption.setForeground(ResourcesCompat.getDrawable(viewHolder.cvColorOption.getResources(), R.drawable.border_dark_navy_blue_16, null));
            params.setMargins(0, 0, 0, 0);
        }
        int colorCode = currentColor.getColor();
        // Holders are recycled, so the previous swatch's fill and image are cleared before the new
        // one is drawn.
        viewHolder.imgColor.setBackgroundColor(0);
        viewHolder.imgColor.setImageResource(0);
        TextView textView = viewHolder.txtOOS;
        boolean inStock = currentColor.getInStock();
        // The out-of-stock label shows only for
        // unavailable colors.
        int oosVisibility = View.GONE;
        if (!inStock) {
            oosVisibility = View.VISIBLE;
        }
        textView.setVisibility(oosVisibility);
        if (!TextUtils.isEmpty(currentColor.getImageUrl())) {
            ImageLoaderHolder.getImageLoader().loadTransformed(viewHolder.imgColor, RemoteConfigImageOptimizer.ImageUrlOptimizer.optimizeUrl(this.itemWidth, currentColor.getImageUrl()), R.drawable.ic_placeholder_even_grid, R.drawable.ic_placeholder_even_grid, viewHolder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dp3));
        } else if (colorCode == 0) {
            ImageLoaderHolder.getImageLoader().loadSimple(viewHolder.imgColor, currentColor.getUrl());
        } else {
            viewHolder.imgColor.setBackgroundColor(colorCode);
        }
    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ColorViewHolder holder = new ColorViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_color_option, parent, false));
        CardView cardView = holder.cvColorOption;
        if (this.context != null) {
            // A fifth of the screen width, and 1.33 times that for the height: on a 1080-px-wide
            // screen a card is 216 × 287 px. With a null context the card keeps its inflated size
            // and itemWidth stays unchanged.
            this.itemWidth = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.2);
            int itemHeight = (int) (this.itemWidth * 1.33);
            ViewGroup.LayoutParams params = cardView.getLayoutParams();
            params.width = this.itemWidth;
            params.height = itemHeight;
            cardView.setLayoutParams(params);
        }
        return holder;
    }

    /**
     * Its three fields are filled by ButterKnife.bind through
     * ColorOptionAdapter$ColorViewHolder_ViewBinding, and the base holder's constructor sets the
     * click handler that drives selection.
     */
    public class ColorViewHolder extends BaseItemAdapter.BaseViewHolder {
        @BindView(R.id.cl_color_option)
        CardView cvColorOption;
        @BindView(R.id.img_color)
        DynamicHeightImageView imgColor;
        @BindView(R.id.txt_oos)
        TextView txtOOS;

        public ColorViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
