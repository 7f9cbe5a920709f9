/*
 * Lists personalization options as selectable text rows in a RecyclerView and tracks the chosen
 * ones in a shared set. setOptions replaces the list and the selection set, then redraws.
 * onBindViewHolder sizes each row, loads an optional 24dp icon through the Glide loader and marks
 * the row selected when the set contains its option. TextItemClickListener handles row clicks: it
 * toggles membership in that same set and reports the change through listener. The selection set
 * is held by reference, so the caller's set and the adapter's set are one object.
 */
package com.fsn.nds.app.modules.authentication.profile.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fsn.nds.AppUtils;
import com.fsn.nds.R;
import com.fsn.nds.app.modules.authentication.profile.view.fragment.OptionsFragmentListener;
import com.fsn.nds.app.modules.personalization.model.PersonalizationOption;
import com.fsn.nds.infrastructure.imageloader.ImageLoaderHolder;
import com.fsn.nds.infrastructure.imageloader.ImageLoader;
import com.fsn.nds.infrastructure.imageloader.provider.glide.GlideImageLoader;
import com.fsn.nds.infrastructure.imageloader.target.TextViewDrawableTarget;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class OptionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Raw list of PersonalizationOption; null means zero rows.
     */
    public List options;
    /**
     * Matched with contains, so a row counts as selected only by PersonalizationOption equality.
     */
    public Set selected;
    /**
     * When true, rows are 32dp tall instead of 40dp; setOptions always resets it to false.
     */
    public boolean compact;
    /**
     * Created lazily from the first parent's context and reused for every later row.
     */
    public LayoutInflater inflater;
    public final OnOptionToggledListener listener;


    /**
     * The fragment listener is stored as the toggle listener that TextItemClickListener calls
     * after each click.
     */
    public OptionsAdapter(OptionsFragmentListener listener) {
        this.listener = listener;
    }

    public final void setOptions(List options, Set selected) {
        this.compact = false;
        this.options = options;
        this.selected = selected;
        // A null selection becomes an empty set so clicks can still record choices; a non-null set
        // is mutated in place.
        if (this.selected == null) {
            this.selected = new HashSet();
        }
        notifyDataSetChanged();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PersonalizationOption option = (PersonalizationOption) options.get(position);
        TextItemViewHolder itemHolder = (TextItemViewHolder) holder;
        OptionsAdapter adapter = itemHolder.adapter;
        // Height is set on every bind because a recycled row may keep the size it was given
        // before.
        if (adapter.compact) {
            itemHolder.txtTitle.getLayoutParams().height = AppUtils.dpToPx(32);
        } else {
            itemHolder.txtTitle.getLayoutParams().height = AppUtils.dpToPx(40);
        }
        itemHolder.txtTitle.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (TextUtils.isEmpty(option.getImageUrl())) {
            // Clearing the drawables stops a recycled row from showing the icon of an option bound
            // to it earlier.
            itemHolder.txtTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            ImageLoader imageLoader = ImageLoaderHolder.getImageLoader();
            Context context = itemHolder.txtTitle.getContext();
            TextViewDrawableTarget target = new TextViewDrawableTarget(itemHolder.txtTitle, 1);
            target.width = AppUtils.dpToPx(24);
            target.height = AppUtils.dpToPx(24);
            ((GlideImageLoader) imageLoader).loadIntoTarget(context, target, option.getImageUrl(), 0, 0);
        }
        itemHolder.txtTitle.setText(option.getTitle());
        Set selected = adapter.selected;
        // Selected state is always recomputed from the set, so recycled rows do not carry over an
        // old highlight.
        boolean isSelected = selected != null && selected.contains(option);
        itemHolder.txtTitle.setSelected(isSelected);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        return new TextItemViewHolder(inflater.inflate(R.layout.layout_profile_personalization_option_item, parent, false));
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        ((TextItemViewHolder) holder).txtTitle.setText(null);
    }

    @Override
    public final int getItemCount() {
        // A null list reports zero items, which also makes clicks fail the position check in
        // TextItemClickListener.
        return options == null ? 0 : options.size();
    }

    /**
     * added is true when the option has just entered the set and false when it has just left it.
     */
    public interface OnOptionToggledListener {
        void onOptionToggled(Set options, PersonalizationOption model, boolean added);
    }


    public class TextItemViewHolder extends RecyclerView.ViewHolder {
        public static final int VIEW_TYPE = 0;
        @BindView(R.id.txt_item)
        TextView txtTitle;
        // Owning adapter, read by the click listener
        final OptionsAdapter adapter;

        public TextItemViewHolder(View itemView) {
            super(itemView);
            this.adapter = OptionsAdapter.this;
            ButterKnife.bind(this, itemView);
            // One click listener is made per holder and reads the position at click time, so it
            // stays valid as rows are reused.
            itemView.setOnClickListener(new TextItemClickListener(this));
        }
    }
}
