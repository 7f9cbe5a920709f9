/*
 * Shows drawer menu entries from a list of DrawerMenuItem, inflating one list_item_home_menu row
 * per entry, with its title taken from a string resource and its icon from an image resource. A
 * null list gives zero rows. The listener field is public and is left unset by the constructor.
 */
package com.fsn.nds.app.modules.home.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.home.DrawerMenuItem;
import com.fsn.nds.app.utils.MenuHelperActivity;

import java.util.ArrayList;
import java.util.List;
import android.view.LayoutInflater;

public final class MenuAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Held by reference, not copied; getItemCount treats null as empty, but onBindViewHolder needs
     * a non-null list.
     */
    public final List items;
    public OnMenuItemClickListener listener;

    public interface OnMenuItemClickListener {
        void onItemClick(DrawerMenuItem drawerMenuItem);
    }

    public MenuAdapter(MenuHelperActivity menuHelperActivity, ArrayList list) {
        this.context = menuHelperActivity;
        this.items = list;
    }

    @Override
    public final int getItemCount() {
        List list = this.items;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        MenuViewHolder menuViewHolder = (MenuViewHolder) viewHolder;
        List list = this.items;
        DrawerMenuItem drawerMenuItem = (DrawerMenuItem) list.get(i);
        menuViewHolder.title.setText(this.context.getString(drawerMenuItem.getTitleId()));
        // For the divider, GONE removes its space.
        menuViewHolder.icon.setImageResource(drawerMenuItem.getIconId());
        // The last item has no divider
        menuViewHolder.divider.setVisibility(i == list.size() + -1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself while the row
        // still gets the parent's layout params.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_home_menu, viewGroup, false);
        return new MenuViewHolder(this, view);
    }
}
