/*
 * Inflates one banner page per item and sizes its image from the item's ratio before handing the
 * rest of the binding to the subclass. Clicks and click tags go on the page's container view, with
 * the adapter itself as the click listener.
 */
package in.pellalor.dynamicwidgets.widget.banner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import in.pellalor.dynamicwidgets.R;
import in.pellalor.dynamicwidgets.adapter.BaseWidgetAdapter;
import in.pellalor.dynamicwidgets.listener.WidgetActionListener;
import in.pellalor.dynamicwidgets.model.WidgetItem;
import in.pellalor.dynamicwidgets.model.WidgetSource;
import in.pellalor.dynamicwidgets.widget.DynamicHeightImageView;

/**
 * Banner page adapter. Each image's height follows the item's getValue() ratio before subclasses
 * bind the rest in bindItem.
 */
public abstract class BannerAdapter<I extends WidgetItem, C extends WidgetSource<I>> extends BaseWidgetAdapter{

    public BannerAdapter(Context context, WidgetActionListener listener) {
        super(context, listener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_list_item, parent, false);
        return new BannerViewHolder(root);
    }


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates BannerViewHolder; a holder from
        // anywhere else would throw ClassCastException.
        BannerAdapter.BannerViewHolder viewHolder = (BannerAdapter.BannerViewHolder) holder;
        super.onBindViewHolder(viewHolder, position);
        WidgetItem item = dataSource.getItem(position);
        // The ratio is set before bindItem runs. A value of zero or below leaves the image
        // measured as a plain ImageView.
        viewHolder.image.setHeightRatio(item.getValue());
        bindItem(viewHolder, item, position);
    }

    @Override
    public final void onBindViewHolder(BaseWidgetAdapter.WidgetViewHolder holder, int position) {
        BannerAdapter.BannerViewHolder viewHolder = (BannerAdapter.BannerViewHolder) holder;
        super.onBindViewHolder(viewHolder, position);
        WidgetItem item = dataSource.getItem(position);
        viewHolder.image.setHeightRatio(item.getValue());
        bindItem(viewHolder, item, position);
    }

    /**
     * Called last in both bind paths, after the base binding and the height ratio are applied.
     */
    abstract public void bindItem(BannerViewHolder viewHolder, WidgetItem item, int position);

    /**
     * The class is not static, so each holder refers to its adapter, which serves as the
     * container's click listener.
     */
    public final class BannerViewHolder extends BaseWidgetAdapter.WidgetViewHolder {
        public DynamicHeightImageView image;
        public View container;

        public BannerViewHolder(View root) {
            super(root);
        }

        @Override
        public final void bindViews() {
            image = view.findViewById(R.id.imageView);
            container = view.findViewById(R.id.imageContainer);
        }

        @Override
        public final void setClickListener(View.OnClickListener itemClick) {
            // The given listener is ignored; the enclosing adapter handles clicks instead.
            container.setOnClickListener(BannerAdapter.this);
        }

        @Override
        public final void bind(BaseWidgetAdapter.ClickTag clickTag) {
            // The tag goes on the same container view that receives clicks, so the adapter's click
            // handler can read it from that view.
            container.setTag(clickTag);
        }

    }

}
