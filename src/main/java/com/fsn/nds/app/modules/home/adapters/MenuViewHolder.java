/*
 * Holds one drawer menu row's icon, title and divider views, each looked up once by id when the
 * holder is built. The title gets the font named TEXT_REGULAR through the adapter's context, and
 * an ActionClickListener in mode 0 is set on the whole row.
 */
package com.fsn.nds.app.modules.home.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;
import com.fsn.nds.app.utils.TextSpanUtils;

public final class MenuViewHolder extends RecyclerView.ViewHolder {
    public final MenuAdapter adapter;
    public final View divider;
    public final ImageView icon;
    public final TextView title;

    public MenuViewHolder(MenuAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.icon = (ImageView) view.findViewById(R.id.img_menu_icon);
        this.title = (TextView) view.findViewById(R.id.txt_menu_title);
        this.divider = view.findViewById(R.id.divider);
        this.title.setTypeface(TextSpanUtils.getFont(adapter.context, "TEXT_REGULAR"));
        view.setOnClickListener(new ActionClickListener(this, 0));
    }
}
