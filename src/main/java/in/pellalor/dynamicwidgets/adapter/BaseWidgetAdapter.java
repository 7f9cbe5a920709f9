/*
 * Base RecyclerView adapter that lists items from a WidgetSource and forwards row clicks to a
 * WidgetActionListener. setData stores the source and selection and refreshes every row. Binding
 * wraps each item with its position in a ClickTag for the holder's bind. Holders register the
 * adapter as their click listener, and onClick reports only views whose tag is a ClickTag.
 */
package in.pellalor.dynamicwidgets.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import in.pellalor.dynamicwidgets.listener.WidgetActionListener;
import in.pellalor.dynamicwidgets.model.WidgetItem;
import in.pellalor.dynamicwidgets.model.WidgetSource;

public abstract class BaseWidgetAdapter<I extends WidgetItem, C extends WidgetSource<I>,
        T extends BaseWidgetAdapter.WidgetViewHolder>
        extends RecyclerView.Adapter<T>
        implements View.OnClickListener {

    public final Context context;
    public final WidgetActionListener listener;

    public int selectedPosition;
    public WidgetSource dataSource;

    public BaseWidgetAdapter(Context context, WidgetActionListener listener) {
        this.context = context;
        this.listener = listener;
        selectedPosition = 0;
    }

    @Override
    public void onBindViewHolder(T holder, int position) {
        // The dataSource must be set through setData first; while it is null, getItemCount returns
        // 0, so no row binds.
        WidgetItem item = dataSource.getItem(position);
        holder.bind(new ClickTag(item, position));
    }

    public void setData(WidgetSource dataSource, int position) {
        this.dataSource = dataSource;
        selectedPosition = position;
        // A full refresh rebinds every row against the new source.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.dataSource != null ? dataSource.count() : 0;
    }

    @Override
    public final void onClick(View v) {
        // A click on an untagged view, a click with a null listener, or a click whose tag is any
        // other type produces no callback.
        if (v.getTag() == null || listener == null) {
            return;
        }
        Object t = v.getTag();
        if (t instanceof BaseWidgetAdapter.ClickTag) {
            ClickTag tag = (ClickTag) t;
            listener.onItemAction(tag.item, tag.position, dataSource, selectedPosition);
        }
    }

    public final class ClickTag {
        public final WidgetItem item;
        public final int position;

        public ClickTag(WidgetItem item, int position) {
            this.position = position;
            this.item = item;
        }
    }


    public abstract class WidgetViewHolder extends RecyclerView.ViewHolder {

        public final View view;

        public WidgetViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            // bindViews runs before the subclass constructor body, so subclass fields assigned
            // there are still unset inside it.
            bindViews();
            // Being an inner class, each holder is created with an adapter instance, and all
            // holders share that adapter as their click listener.
            setClickListener(BaseWidgetAdapter.this);
        }

        public abstract void bindViews();

        public void setClickListener(View.OnClickListener listener) {
            view.setOnClickListener(listener);
        }

        public abstract void bind(ClickTag clickTag);
    }

}
