/*
 * Binds product-detail sections to rows, picking one of four row layouts from each section's
 * widget type string. getItemViewType maps the type to a constant, onCreateViewHolder inflates the
 * matching binding, and onBindViewHolder fills it, building a nested list adapter for attribute
 * and parent widgets. The public items, clickable and imageUrl fields are read at bind time. The
 * inflater is cached at the first creation, and listener is handed to tag rows only when they are
 * made. The SpacingProvider methods change margins for some view types.
 */
package com.fsn.nds.app.modules.pdp.view.adapter;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.pdp.fragments.ProductDescriptionFragment;
import com.fsn.nds.app.modules.pdp.model.Attribute;
import com.fsn.nds.app.modules.pdp.model.ChildWidget;
import com.fsn.nds.app.modules.pdp.model.PdpSection;
import com.fsn.nds.app.modules.pdp.view.SpacingProvider;
import com.fsn.nds.app.utils.scroll.ScrollHost;
import com.fsn.nds.databinding.ContainerListBaseBinding;
import com.fsn.nds.databinding.IconLabelValueBinding;
import com.fsn.nds.databinding.ImageTextBindingBase;
import com.fsn.nds.databinding.ListEmptyBinding;
import com.fsn.nds.infrastructure.imageloader.ImageLoaderHolder;

import java.util.ArrayList;
import java.util.List;

public final class PdpSectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements SpacingProvider {

    /**
     * View type for aplus_widget rows: an image with an optional title, whose click state follows
     * the clickable flag.
     */
    private static final int VT_CLICKABLE = 1;

    /**
     * Default view type: a card with title, icon and subtitle, plus an optional nested list or
     * HTML text; any unmatched or null widget type lands here.
     */
    private static final int VT_NON_CLICKABLE = 2;

    /**
     * View type for attribute_image_widget rows: an icon, a label and an HTML value.
     */
    private static final int VT_ACTION = 3;

    /**
     * View type for responsible_widget rows, which show a title above a list of tags.
     */
    private static final int VT_TAGS = 4;

    /**
     * The fragment given to the constructor, kept through its ScrollHost side and passed to every
     * tag row holder.
     */
    public final ScrollHost scrollTracker;

    /**
     * Sections to show; null counts as empty for getItemCount, and each bind reads it by position.
     */
    public List<PdpSection> items;
    /**
     * Tag row holders receive this value when they are created, so holders made before it is
     * assigned keep the earlier value.
     */
    public OnItemActionListener listener;
    /**
     * When false, aplus rows ignore taps and hide their title; it is read on each bind.
     */
    public boolean clickable = false;
    public LayoutInflater inflater;
    public String imageUrl;

    public PdpSectionAdapter(ProductDescriptionFragment fragment) {
        this.scrollTracker = fragment;
    }

    @Override
    public int getItemViewType(int position) {
        // A null widget type matches none of the literals, because equals is called on the
        // constant, so it gives VT_NON_CLICKABLE.
        PdpSection item = items.get(position);
        if ("aplus_widget".equals(item.getWidgetType())) {
            return VT_CLICKABLE;
        } else if ("attribute_image_widget".equals(item.getWidgetType())) {
            return VT_ACTION;
        } else if("responsible_widget".equals(item.getWidgetType())) {
            return VT_TAGS;
        }

        return VT_NON_CLICKABLE;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's own view type, which onCreateViewHolder paired with the
        // holder class, so each cast below matches.
        switch (holder.getItemViewType()) {
            case VT_CLICKABLE: {
                ClickableViewHolder holder_ = (ClickableViewHolder) holder;
                PdpSection item = items.get(position);
                holder_.item = item;

                ImageTextBindingBase binding = holder_.binding;
                binding.imageView.setHeightRatio(0.6d);

                // Click state and title visibility are set on every bind, so a recycled row
                // follows the current clickable flag.
                binding.rootLayout.setClickable(clickable);
                binding.titleView.setVisibility(clickable ? View.VISIBLE : View.GONE);


                // A non-empty imageUrl on the adapter wins over the item's hero image. The
                // fallback applies to this row only.
                String url = imageUrl;
                if (TextUtils.isEmpty(url)) {
                    url = item.getHeroImage();
                }

                ImageLoaderHolder.getImageLoader().loadTransformed(binding.imageView,
                        url,
                        R.drawable.ic_notification_placeholder,
                        R.drawable.ic_notification_placeholder,
                        binding.getRoot().getContext().getResources().getDimensionPixelSize(R.dimen.cart_item_corner_radius));
                break;
            }
            case VT_ACTION: {
                ActionViewHolder holder_ = (ActionViewHolder) holder;
                PdpSection item = items.get(position);
                holder_.item = item;
                IconLabelValueBinding binding = holder_.binding;
                binding.subtitleText.setText(item.getTitle());
                // The value is parsed as HTML, so markup in it shows as styled text.
                binding.valueText.setText(Html.fromHtml(item.getValue()));
                ImageLoaderHolder.getImageLoader().loadSimple(binding.iconView, item.getImageUrl());
                break;
            }
            case VT_NON_CLICKABLE: {
                CardViewHolder holder_ = (CardViewHolder) holder;
                PdpSection item = items.get(position);
                holder_.item = item;
                ContainerListBaseBinding binding = holder_.binding;
                binding.subtitleText.setText(item.getTitle());
                binding.rightIcon.setImageResource(item.getIconResId());
                binding.titleText.setText(item.getSubtitleText());

                // Both optional parts are hidden first because holders are recycled; otherwise a
                // row could keep the list or text shown for an earlier section.
                binding.itemList.setVisibility(View.GONE);
                binding.actionText.setVisibility(View.GONE);
                // Widget types other than the three checked here show only the title, icon and
                // subtitle.
                if ("plain_collapsable_widget".equals(item.getWidgetType())) {
                    binding.actionText.setText(Html.fromHtml(item.getValue()));
                    binding.actionText.setVisibility(View.VISIBLE);

                } else if ("attribute_widget".equals(item.getWidgetType())) {
                    // A new adapter and layout manager are made on every bind of this row.
                    AttributeAdapter adapter = new AttributeAdapter();
                    adapter.items = item.getAttributes();
                    adapter.notifyDataSetChanged();
                    binding.itemList.setLayoutManager(new LinearLayoutManager(binding.getRoot().getContext()));
                    binding.itemList.setAdapter(adapter);
                    binding.itemList.setVisibility(View.VISIBLE);
                } else if("parent_widget".equals(item.getWidgetType())) {
                    // Flattens the children in order into one list: each attribute of an
                    // attribute_columnize_widget child, marked two-column, and each plain_widget
                    // child turned into a title/value attribute. For example, a columnize child
                    // with two attributes followed by a plain child gives three entries. Children
                    // of any other type add nothing.
                    List<Attribute> attributes = new ArrayList<>();
                    for(ChildWidget child: item.getChildWidgets()) {
                        if("attribute_columnize_widget".equals(child.getWidgetType()) && child.getAttributes() != null) {
                            for(Attribute attribute: child.getAttributes()) {
                                attribute.setTwoColumns();
                                attributes.add(attribute);
                            }
                        }

                        if("plain_widget".equals(child.getWidgetType())) {
                            attributes.add(new Attribute(child.getTitle(), child.getValue()));
                        }
                    }

                    AttributeGridAdapter adapter = new AttributeGridAdapter();
                    adapter.items = attributes;
                    adapter.notifyDataSetChanged();
                    // Two-span grid; the span size of each entry comes from a lookup built on the
                    // same adapter.
                    GridLayoutManager lm = new GridLayoutManager(binding.getRoot().getContext(), 2);
                    lm.setSpanSizeLookup(new AttributeSpanSizeLookup(adapter));
                    binding.itemList.setLayoutManager(lm);
                    binding.itemList.setAdapter(adapter);
                    binding.itemList.setVisibility(View.VISIBLE);

                }

                break;
            }

            case VT_TAGS: {
                TagSectionViewHolder holder_ = (TagSectionViewHolder) holder;
                PdpSection item = items.get(position);
                holder_.item = item;
                ListEmptyBinding binding = holder_.binding;
                binding.emptyText.setText(item.getTitle());

                List<com.fsn.nds.app.modules.pdp.model.Tag> tags = item.getTags();
                // Tags go into the holder's existing adapter instead of a new one, which is then
                // refreshed.
                holder_.adapter.tags = tags;
                holder_.adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater comes from the first parent's context and is reused for every later row.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }

        switch (viewType) {
            case VT_CLICKABLE: {
                ImageTextBindingBase binding = ImageTextBindingBase.inflate(inflater, parent, false);
                return new ClickableViewHolder(this, binding);
            }
            case VT_ACTION: {
                IconLabelValueBinding binding = IconLabelValueBinding.inflate(inflater,
                        parent,
                        false);
                return new ActionViewHolder(this, binding);
            }
            case VT_TAGS: {
                ListEmptyBinding binding = ListEmptyBinding.inflate(inflater,
                        parent,
                        false);

                // Tag rows get the scroll host and the listener value current at this moment.
                return new TagSectionViewHolder(binding,
                        scrollTracker,
                        listener);
            }
            // Covers VT_NON_CLICKABLE and any other value.
            default: {
                ContainerListBaseBinding binding =
                        ContainerListBaseBinding.inflate(inflater, parent, false);
                return new CardViewHolder(this, binding);
            }
        }
    }

    @Override
    public int getBottomOffset(int viewType, int defaultOffset) {
        // aplus rows use a bottom offset of 60 in place of the default.
        if(viewType == VT_CLICKABLE) {
            return 60;
        }
        return defaultOffset;
    }

    @Override
    public int getRightOffset(int viewType, int defaultOffset) {
        // Tag rows have no left or right offset.
        if(viewType == VT_TAGS) {
            return 0;
        }
        return defaultOffset;
    }

    @Override
    public int getLeftOffset(int viewType, int defaultOffset) {
        if(viewType == VT_TAGS) {
            return 0;
        }
        return defaultOffset;
    }

    @Override
    public int getTopOffset(int defaultOffset) {
        return defaultOffset;
    }

    /**
     * Callback for actions on a section; this adapter only passes it on to tag row holders.
     */
    public interface OnItemActionListener {
        void onAction(int actionId, PdpSection item, Bundle bundle);
    }
}
