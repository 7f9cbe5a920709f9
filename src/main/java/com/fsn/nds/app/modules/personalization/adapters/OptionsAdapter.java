/*
 * Shows personalization options as either text rows or image tiles, with one type for the whole
 * list, and tracks the picked options through a shared set of ids. Rows are drawn selected when
 * their id is in selectedIds. toggleSelection flips one id in that set and reports the whole set
 * to the listener. The holders bind their views through ButterKnife and attach click listeners
 * when they are created.
 */
package com.fsn.nds.app.modules.personalization.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fsn.nds.AppUtils;
import com.fsn.nds.R;
import com.fsn.nds.app.modules.personalization.model.PersonalizationOption;
import com.fsn.nds.app.widgets.DynamicHeightImageView;
import com.fsn.nds.infrastructure.imageloader.ImageLoaderHolder;

import java.util.List;
import java.util.Set;

public final class OptionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * One of OptionViewType, applied to every row regardless of position.
     */
    public final int viewType;
    public final OnSelectionChangedListener selectionListener;
    public List<PersonalizationOption> items;
    public LayoutInflater inflater;
    /**
     * Ids of picked options, changed in place by toggleSelection; when null, nothing shows as
     * selected and toggling does nothing.
     */
    public Set<String> selectedIds;


    public OptionsAdapter(int viewType, OnSelectionChangedListener listener) {
        this.viewType = viewType;
        this.selectionListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PersonalizationOption item = items.get(position);
        switch (holder.getItemViewType()) {
            // Unknown types leave the row unbound.
            default:
                return;
            case OptionViewType.TEXT: {
                TextItemViewHolder holder_ = (TextItemViewHolder) holder;
                holder_.txtTitle.setText(item.getTitle());

                // Selection state is applied again on every bind, so a recycled row does not keep
                // the previous item's look.
                holder_.setSelected(selectedIds != null && selectedIds.contains(item.getId()));
                break;
            }
            case OptionViewType.IMAGE: {
                ImageItemViewHolder holder_ = (ImageItemViewHolder) holder;
                (ImageLoaderHolder.getImageLoader())
                        .loadSimple(holder_.imageView,
                                item.getImageUrl());
                holder_.setSelected(selectedIds != null && selectedIds.contains(item.getId()));
                break;
            }
        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        switch (viewType) {
            // Any unknown type falls through to the text layout.
            default:
            case OptionViewType.TEXT:
                return new TextItemViewHolder(inflater.inflate(
                        R.layout.layout_opt_in_option_text, parent, false));
            case OptionViewType.IMAGE:
                return new ImageItemViewHolder(inflater.inflate(
                        R.layout.layout_opt_in_option_image, parent, false));
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Returns the item's new selected state. For example, with selectedIds holding "a", toggling
     * item "a" removes it and returns false, and toggling again adds it back and returns true.
     * Out-of-range positions and a null set return false without calling the listener. The
     * listener gets the live set itself, and no notify call is made here, so the row's look
     * changes only when it is rebound or setSelected is called.
     */
    public static boolean toggleSelection(OptionsAdapter adapter, int position) {
        if(position > -1 && position < adapter.getItemCount()) {
            PersonalizationOption item = adapter.items.get(position);
            boolean isSelected = false;
            if(adapter.selectedIds != null) {
                if(adapter.selectedIds.contains(item.getId())) {
                    adapter.selectedIds.remove(item.getId());
                    isSelected = false;
                } else {
                    adapter.selectedIds.add(item.getId());
                    isSelected = true;
                }
                // Called on every toggle of a non-null set, so the listener has to be non-null
                // whenever selectedIds is.
                adapter.selectionListener.onSelectionChanged(adapter.selectedIds);
                return isSelected;
            }
        }

        return false;
    }

    @IntDef(value = {OptionViewType.TEXT, OptionViewType.IMAGE}, flag = true)
    public @interface OptionViewType {
        int TEXT = 1;
        int IMAGE = 2;
    }

    public interface OnSelectionChangedListener {
        void onSelectionChanged(Set<String> selectedIds);
    }

    public class TextItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txtTitle)
        TextView txtTitle;


        public TextItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new ClickListener(this, 1));

        }

        /**
         * Selected adds the tick at the right-hand end of the title and a selected background;
         * unselected clears all four compound drawables.
         */
        public final void setSelected(boolean isSelected) {
            if (isSelected) {
                txtTitle.setCompoundDrawablesWithIntrinsicBounds(0
                        , 0, R.drawable.ic_tick_round_navy, 0);

                txtTitle.setBackgroundResource(R.drawable.opt_in_text_option_selected_background);
            } else {
                txtTitle.setCompoundDrawablesWithIntrinsicBounds(0
                        , 0, 0, 0);

                txtTitle.setBackgroundResource(R.drawable.selector_rounded_border_dark_navy_blue_16);
            }
        }
    }

    public class ImageItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivTick)
        View ivTick;

        @BindView(R.id.ivBrand)
        DynamicHeightImageView imageView;


        public ImageItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The tile is a quarter of the screen width and three quarters as tall; for example,
            // 1080 gives 270 by 202, with the cast dropping the fraction of 202.5.
            itemView.getLayoutParams().width = AppUtils.screenWidth / 4;
            itemView.getLayoutParams().height =
                    (int) (itemView.getLayoutParams().width * 0.75);
            itemView.setOnClickListener(new ClickListener(this, 0));
            imageView.setMultiplierProvider(new AspectRatioProvider());
        }

        /**
         * Selection switches the tile background and shows or hides the tick.
         */
        public final void setSelected(boolean isSelected) {
            if (isSelected) {
                itemView.setBackgroundResource(R.drawable.opt_in_image_option_selected_background);
                ivTick.setVisibility(View.VISIBLE);
            } else {
                itemView.setBackgroundResource(R.drawable.opt_in_image_option_normal_background);
                ivTick.setVisibility(View.GONE);
            }
        }
    }
}
