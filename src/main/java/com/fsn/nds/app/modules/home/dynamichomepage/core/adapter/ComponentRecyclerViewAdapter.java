/*
 * Binds the items of one HomeComponent into views inflated from a single layout chosen at
 * construction. Each bind stamps the item with the position last given to bindModel. If the layout
 * has an image view, it loads an image sized to the screen width divided by the column count and
 * shows a placeholder picked by position. The text block is hidden, filled and colored according
 * to the component's style, label, background color and scale. A title-only view instead gets the
 * plain title and the component color. Recycled holders have their image cleared through the image
 * loader.
 */
package com.fsn.nds.app.modules.home.dynamichomepage.core.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.fsn.nds.AppUtils;
import com.fsn.nds.R;
import com.fsn.nds.app.modules.home.dynamichomepage.core.model.HomeComponent;
import com.fsn.nds.app.modules.home.dynamichomepage.core.model.HomeItem;
import com.fsn.nds.app.modules.home.dynamichomepage.core.widget.WidgetItemTextLayout;
import com.fsn.nds.app.widgets.DynamicHeightImageView;
import com.fsn.nds.infrastructure.imageloader.ImageLoader;
import com.fsn.nds.infrastructure.imageloader.ImageLoaderHolder;
import com.fsn.nds.infrastructure.imageloader.provider.glide.GlideImageLoader;
import in.pellalor.dynamicwidgets.adapter.BaseWidgetAdapter;
import in.pellalor.dynamicwidgets.listener.WidgetActionListener;
import in.pellalor.dynamicwidgets.model.WidgetSource;

public class ComponentRecyclerViewAdapter extends DynamicComponentAdapter<ComponentRecyclerViewAdapter.ComponentViewHolder> {
    /**
     * The one layout used for every holder, whatever the view type.
     */
    public final int layoutResId;
    /**
     * The adapterPosition last passed to bindModel; onBindViewHolder writes it onto each item.
     */
    public int currentPosition;


    public ComponentRecyclerViewAdapter(Context context, WidgetActionListener actionListener, @LayoutRes int layoutResId) {
        super(context, actionListener);
        this.layoutResId = layoutResId;
    }

    @Override
    public final void onBindViewHolder(ComponentViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // setData/bindModel only ever hand this adapter a HomeComponent.
        HomeComponent dataSource = (HomeComponent) this.dataSource;

        HomeItem item = getModelAt(position);
        // Every item gets the same value, the component's position, not its own index.
        item.setPosition(currentPosition);
        if(holder.imageView != null) {
            holder.imageView.setHeightRatio(item.getAspectRatio());

            int columnCount = dataSource.getColumnCount();
            ImageLoader imageLoader = ImageLoaderHolder.getImageLoader();

            int screenWidth = AppUtils.screenWidth;
            // For example, screenWidth 1080 with 3 columns gives 360 and an aspect ratio of 1.5
            // gives height 540. A column count of zero or less uses the full width, so there is no
            // division by zero.
            int imageWidth = columnCount > 0 ? (screenWidth / columnCount) : screenWidth;
            // The cast below requires that the holder's loader is a GlideImageLoader. The same
            // position-based placeholder id is passed for both drawable arguments.
            int imageHeight = (int) (imageWidth * item.getAspectRatio());
            ((GlideImageLoader) imageLoader).loadSized(imageWidth,
                    imageHeight,
                    modelHelper.placeholderAt(position),
                    modelHelper.placeholderAt(position),
                    holder.imageView, item.getImageUrlForSize(imageWidth, imageHeight));
        }

        if(holder.textContainer != null && holder.textLayout != null) {
            // The whole text block is hidden only when there is no custom theme and the label is
            // "none" in any case. equalsIgnoreCase returns false for a null label.
            if((dataSource.getStyle() == null || dataSource.getStyle().hasCustomTheme() == false) && "none".equalsIgnoreCase(dataSource.getLabel())) {
                holder.textContainer.setVisibility(View.GONE);
            } else {
                WidgetItemTextLayout.setTextOrHide(holder.textLayout.titleView, item.getTitle());
                WidgetItemTextLayout.setTextOrHide(holder.textLayout.subtitleView, item.getSubtitle());

                HomeComponent.WidgetStyle widgetStyle = dataSource.getStyle();
                if (widgetStyle != null && holder.textLayout != null) {
                    // NewAbroadWidget puts imageUrl2 in the description. Other styles show the
                    // section name underlined and fall back to imageUrl2 when it is empty. With no
                    // style, the description is left as it was.
                    if (widgetStyle == HomeComponent.WidgetStyle.NewAbroadWidget) {
                        WidgetItemTextLayout.setTextOrHide(holder.textLayout.descriptionView, item.getImageUrl2());
                    } else {
                        if (!TextUtils.isEmpty(item.getSectionName())) {
                            SpannableString content = new SpannableString(item.getSectionName());
                            content.setSpan(new UnderlineSpan(), 0, item.getSectionName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            TextView textView = holder.textLayout.descriptionView;
                            // A section name made only of whitespace hides the description instead
                            // of showing a blank underline.
                            if (content.toString().trim().length() == 0) {
                                textView.setVisibility(View.GONE);
                            } else {
                                textView.setText(content);
                                textView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            WidgetItemTextLayout.setTextOrHide(holder.textLayout.descriptionView, item.getImageUrl2());
                        }
                    }
                }

                // Hide the text container if title, subtitle and description are not visible
                if (holder.textLayout.titleView.getVisibility() != View.VISIBLE
                        && holder.textLayout.subtitleView.getVisibility() != View.VISIBLE
                        && holder.textLayout.descriptionView.getVisibility() != View.VISIBLE) {
                    holder.textContainer.setVisibility(View.GONE);
                } else {
                    HomeComponent.WidgetStyle widgetStyle1 = dataSource.getStyle();
                    if (widgetStyle1 != null && holder.textLayout != null) {
                        if (widgetStyle1 == HomeComponent.WidgetStyle.NewAbroadWidget) {
                            holder.textLayout.setColorFromResource(R.color.white);
                        } else {
                            // Any background color except -16777216 goes to setColor. That exact
                            // value instead gets black title, steel subtitle and black description
                            // colors from resources.
                            if (dataSource.getBackgroundColor() != -16777216) {
                                holder.textLayout.setColor(dataSource.getBackgroundColor());
                            } else {
                                WidgetItemTextLayout textLayout = holder.textLayout;
                                int titleColor = ContextCompat.getColor(textLayout.getContext(), R.color.black);
                                int subtitleColor = ContextCompat.getColor(textLayout.getContext(), R.color.steel);
                                int descriptionColor = ContextCompat.getColor(textLayout.getContext(), R.color.black);
                                textLayout.titleView.setTextColor(titleColor);
                                textLayout.subtitleView.setTextColor(subtitleColor);
                                textLayout.descriptionView.setTextColor(descriptionColor);
                            }
                        }
                    }
                    // The container is made visible only after its text colors are set.
                    holder.textContainer.setVisibility(View.VISIBLE);

                    if (holder.textContainer instanceof CardView) {
                        // The card is white with an alpha of floor(scale * 256) clamped to 0..255.
                        // For example, scale 0.5 gives 128, scale 1.0 gives 256 clamped to 255,
                        // and a negative scale gives 0.
                        int rgb = ContextCompat.getColor(context, R.color.white);

                        ((CardView) holder.textContainer).setCardBackgroundColor(Color
                                .argb(Math.max(0,
                                        Math.min(
                                                255, (int) Math.floor(dataSource.getScale() * 256.0))),
                                        Color.red(rgb),
                                        Color.green(rgb),
                                        Color.blue(rgb)));
                    }
                }
            }
        }

        // Title-only layouts get the plain title and, for a CardView container, the component's
        // background color unchanged.
        if(holder.txtTitle != null) {
            holder.txtTitle.setText(item.getTitle());

            if(holder.textContainer instanceof CardView) {
                ((CardView) holder.textContainer).setCardBackgroundColor(dataSource.getBackgroundColor());
            }
        }
    }

    @Override
    public ComponentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the holder's view itself. viewType is
        // ignored since one layout serves all items.
        View v = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        return new ComponentViewHolder(v);
    }

    @Override
    public final void onViewRecycled(ComponentViewHolder holder) {
        super.onViewRecycled(holder);

        // Only holders whose layout has an image view call the loader's clear on it.
        if (holder.imageView != null)
            ImageLoaderHolder.getImageLoader().clear(holder.imageView);
    }

    /**
     * The position is stored before super.setData runs.
     */
    public final void bindModel(int adapterPosition, HomeComponent source) {
        currentPosition = adapterPosition;
        super.setData(source, adapterPosition);
    }

    @Override
    public final void setData(WidgetSource source, int adapterPosition) {
        // Both entry points go through bindModel, so the position is always recorded. The cast
        // requires a HomeComponent source. bindModel calls super.setData, not this one, so there
        // is no recursion.
        bindModel(adapterPosition, (HomeComponent) source);
    }

    /**
     * Builds the same holder as onCreateViewHolder but with a layout id and inflater chosen by the
     * caller.
     */
    public final ComponentViewHolder inflateViewHolder(int layoutId, LayoutInflater inflater, ViewGroup parent) {
        View v = inflater.inflate(layoutId, parent, false);
        return new ComponentViewHolder(v);
    }

    /**
     * Its fields are filled by the matching ViewBinding class and may be null when the layout
     * lacks an id.
     */
    public class ComponentViewHolder extends DynamicComponentAdapter.ComponentViewHolder {
        @Nullable
        @BindView(R.id.imageView)
        DynamicHeightImageView imageView;

        @Nullable
        @BindView(R.id.textLayout)
        WidgetItemTextLayout textLayout;
        @Nullable
        @BindView(R.id.textContainer)
        View textContainer;
        @Nullable
        @BindView(R.id.txt_title_only)
        TextView txtTitle;

        public ComponentViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public final void setClickListener(View.OnClickListener listener) {
            view.setOnClickListener(listener);
        }

        @Override
        public final void bind(BaseWidgetAdapter.ClickTag aTag) {
            // The ClickTag is stored as the view's tag, so it stays with the view that
            // setClickListener wires.
            view.setTag(aTag);
        }
    }
}
