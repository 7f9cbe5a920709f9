/*
 * Abstract RecyclerView adapter over a raw list of items that also implements
 * WidgetActionListener. It relays each item action, unchanged, to an optional outer listener.
 * Subclasses supply view creation and binding.
 */
package in.pellalor.dynamicwidgets.adapter;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import in.pellalor.dynamicwidgets.listener.WidgetActionListener;
import in.pellalor.dynamicwidgets.model.WidgetItem;
import in.pellalor.dynamicwidgets.model.WidgetSource;

import java.util.ArrayList;
import java.util.List;

public abstract class DynamicWidgetAdapter<I extends WidgetItem,
        C extends WidgetSource<I>,
        V extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<V> implements WidgetActionListener<I, C> {
    public final Activity activity;
    public List items;
    public final WidgetActionListener listener;

    public DynamicWidgetAdapter(FragmentActivity activity, ArrayList items, WidgetActionListener listener) {
        this.activity = activity;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void onItemAction(WidgetItem item, int position, WidgetSource dataSource, int selectedPosition) {
        // With a null listener, actions are dropped.
        if (listener != null) {
            listener.onItemAction(item, position, dataSource, selectedPosition);
        }
    }

    @Override
    public int getItemCount() {
        // The items list must be non-null, since its size is the row count.
        return items.size();
    }

}
