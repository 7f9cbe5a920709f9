/*
 * Binds each home item that is a CategoryWidget into a row with a main image and a nested
 * RecyclerView of its categories. The image is sized by the widget's ratio. onBindViewHolder works
 * out the image load size from the screen width and the component's column count. It then builds
 * or reuses the holder's own list model and child adapters, and lays the categories out
 * horizontally or in a grid according to the widget's layout type. setData stores the span count
 * that is passed on to the child adapters, so it must run before binding. Recycling a holder
 * clears its image.
 */
package com.fsn.nds.app.modules.home.dynamichomepage.core.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fsn.nds.AppUtils;
import com.fsn.nds.R;
import com.fsn.nds.app.modules.home.dynamichomepage.core.model.HomeComponent;
import com.fsn.nds.app.modules.home.dynamichomepage.core.model.HomeItem;
import com.fsn.nds.app.modules.home.dynamichomepage.model.CategoryItem;
import com.fsn.nds.app.modules.home.dynamichomepage.model.CategoryWidget;
import com.fsn.nds.app.modules.home.dynamichomepage.model.ItemListWidget;
import com.fsn.nds.app.modules.home.dynamichomepage.model.WidgetStyle;
import com.fsn.nds.app.utils.GridSpacingDecoration;
import com.fsn.nds.app.utils.UniformSpacingDecoration;
import com.fsn.nds.app.widgets.DynamicHeightImageView;
import com.fsn.nds.infrastructure.imageloader.ImageLoader;
import com.fsn.nds.infrastructure.imageloader.ImageLoaderHolder;
import com.fsn.nds.infrastructure.imageloader.provider.glide.GlideImageLoader;

import in.pellalor.dynamicwidgets.adapter.BaseWidgetAdapter;
import in.pellalor.dynamicwidgets.listener.WidgetActionListener;
import in.pellalor.dynamicwidgets.model.WidgetSource;

import java.util.List;

/**
 * Shows a main image for each item, with the item's categories in a nested
 * horizontal list or grid.
 */
public final class StyleStealsComponentAdapter extends DynamicComponentAdapter<StyleStealsComponentAdapter.StyleStealsViewHolder> {

    public final LayoutInflater inflater;
    /**
     * Span count from the last setData call. It is zero until then, and each nested adapter's
     * bindModel receives it.
     */
    public int spanCount;

    public StyleStealsComponentAdapter(LayoutInflater inflater, Activity context, WidgetActionListener listener) {
        super(context, listener);
        this.inflater = inflater;
    }

    @Override
    public final void setData(WidgetSource source, int spanCount) {
        super.setData(source, spanCount);
        this.spanCount = spanCount;
    }

    @Override
    public final void onBindViewHolder(@NonNull StyleStealsViewHolder holder, int position) {
        // Items that are not a CategoryWidget are not bound at all, so their views keep whatever
        // an earlier bind left.
        HomeItem item = getModelAt(position);
        if (item instanceof CategoryWidget) {
            final CategoryWidget categoryWidget = (CategoryWidget) item;
            holder.bind(new ClickTag(categoryWidget, position));

            // The widget's value is the height ratio of the image, and the same value gives the
            // load height below.
            holder.imageViewMainItem.setHeightRatio(categoryWidget.getValue());

            // define the default load size based on column count
            int columnCount = ((HomeComponent) dataSource).getColumnCount();
            GlideImageLoader glideImageLoader = ImageLoaderHolder.getImageLoader();
            int loadWidth = AppUtils.screenWidth;
            // With a screen 1080 px wide and 3 columns, loadWidth is 360; a value of 1.5 then
            // gives a loadHeight of 540. A column count of 0 or less keeps the full width and
            // avoids dividing by zero.
            if (columnCount > 0) loadWidth = loadWidth / columnCount;
            int loadHeight = (int) (loadWidth * item.getValue());

            ImageLoader imageLoader = ImageLoaderHolder.getImageLoader();
            ((GlideImageLoader) imageLoader).loadSimple(holder.imageViewMainItem, categoryWidget.getImageUrlForSize(loadWidth, loadHeight));

            // With null categories the nested RecyclerView is cleared so an earlier bind of this
            // holder does not show through.
            if (categoryWidget.getCategories() != null) {
                List<CategoryItem> subCategories = categoryWidget.getCategories();
                WidgetStyle.LayoutType layoutType = categoryWidget.getLayoutType();

                int columnCount2 = categoryWidget.getColumnCount();

                // The list model is created once per holder and then updated in place, so child
                // adapters that already hold it see the new categories and column count.
                if (holder.itemModel == null) {
                    holder.itemModel = new ItemListWidget(subCategories, columnCount2);
                } else {
                    holder.itemModel.items = subCategories;
                    holder.itemModel.spanCount = columnCount2;
                }

                // One decoration is removed before one is added below, so rebinding the same
                // holder does not stack spacing decorations.
                if (holder.recyclerView.getItemDecorationCount() > 0) {
                    RecyclerView.ItemDecoration decor = holder.recyclerView.getItemDecorationAt(0);
                    holder.recyclerView.removeItemDecoration(decor);
                }

                if (layoutType == WidgetStyle.LayoutType.Horizontal) {
                    // The horizontal adapter and its layout manager are created on first use and
                    // kept on the holder, so later binds reuse them.
                    if (holder.horizontalAdapter == null) {
                        holder.horizontalAdapter = new AutoWidthComponentAdapter(context, listener, R.layout.dnmh_list_item_with_text_below_image);
                    }
                    if (holder.linearLayoutManager == null) {
                        holder.linearLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
                    }
                    holder.recyclerView.setLayoutManager(holder.linearLayoutManager);
                    holder.recyclerView.addItemDecoration(new UniformSpacingDecoration(context));
                    holder.recyclerView.setAdapter(holder.horizontalAdapter);

                    // The outer span count from setData goes to bindModel, while the widget's own
                    // column count travels inside the model.
                    holder.horizontalAdapter.bindModel(spanCount, holder.itemModel);
                } else {

                    if (holder.gridAdapter == null) {
                        holder.gridAdapter = new TextBelowImageComponentAdapter(context, listener, R.layout.dnmh_list_item_with_text_below_image);
                    }

                    // The grid layout manager and its spacing decoration are created on every bind
                    // from this widget's column count, which can differ between items bound to the
                    // same holder.
                    holder.recyclerView.setLayoutManager(new GridLayoutManager(context, columnCount2));
                    holder.recyclerView.addItemDecoration(new GridSpacingDecoration(context, 10, columnCount2, 1.0F, true));
                    holder.recyclerView.setAdapter(holder.gridAdapter);

                    holder.gridAdapter.bindModel(spanCount, holder.itemModel);
                }
            } else {
                holder.recyclerView.setAdapter(null);
            }
        }
    }

    @Override
    public final void onViewRecycled(@NonNull StyleStealsViewHolder holder) {
        super.onViewRecycled(holder);
        // Releases the main image through the shared image loader once the row is recycled. The
        // null check covers fields that unbind has cleared.
        if (holder.imageViewMainItem != null)
            ImageLoaderHolder.getImageLoader().clear(holder.imageViewMainItem);
    }

    @NonNull
    @Override
    public final StyleStealsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row inflates the same layout, so viewType is not used.
        return new StyleStealsViewHolder(inflater.inflate(R.layout.dnmh_main_recycler_in_focus_item, parent, false));
    }

    /**
     * It contains only an imageView and a recyclerView
     */
    public class StyleStealsViewHolder extends ComponentViewHolder {
        @BindView(R.id.imageView)
        DynamicHeightImageView imageViewMainItem;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;

        /**
         * Per-holder state reused across binds. Each field starts null and is filled on first use
         * in onBindViewHolder.
         */
        public ItemListWidget itemModel;
        public LinearLayoutManager linearLayoutManager;
        public AutoWidthComponentAdapter horizontalAdapter;
        public TextBelowImageComponentAdapter gridAdapter;

        public StyleStealsViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public final void setClickListener(View.OnClickListener listener) {
            // The listener goes on the whole row view, where bind has stored the ClickTag holding
            // the item and its position.
            view.setOnClickListener(listener);
        }

        @Override
        public final void bind(BaseWidgetAdapter.ClickTag clickTag) {
            view.setTag(clickTag);
        }
    }
}
