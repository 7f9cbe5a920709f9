/*
 * Binds Product entries to cards that show title, price and image. The list starts empty and is
 * replaced or edited from outside the adapter. Each view holder reaches back to its adapter, and
 * so to listener, through the BaseProductViewHolder field that the click handler reads.
 */
package com.fsn.nds.app.explore;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cashfree.pg.ui.hidden.checkout.dialog.ClickHandler;
import com.fsn.nds.R;
import com.fsn.nds.app.objects.Product;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal list of the products tagged in an explore post. A tap on a card goes to
 * ClickHandler kind 6, which reports to listener.
 */
public final class ExploreProductListAdapter extends RecyclerView.Adapter<ExploreProductListAdapter.ExploreProductViewHolder> {

    /**
     * A raw list that onBindViewHolder reads back as Product, so any other element fails there
     * with ClassCastException; a null list counts as no items.
     */
    public List products = new ArrayList<>();
    public ProductActionListener listener;
    public ExploreProductListAdapter(ProductActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return products == null ? 0 : products.size();
    }

    @NonNull
    @Override
    public ExploreProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.explore_product_item, parent, false);
        return new ExploreProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ExploreProductViewHolder holder, int position) {
        Product product = (Product) products.get(position);
        holder.name.setText(product.getTitle());
        holder.price.setText(product.getPrice());
        // Glide ties the load to the image view, so a recycled card drops its previous request
        // before the new image is set.
        Glide.with(holder.image).load(product.getImageUrl()).into(holder.image);
    }

    /** Holds the adapter, which the click handlers read. */
    public class BaseProductViewHolder extends RecyclerView.ViewHolder {
        /**
         * Captures the enclosing adapter instance, which a separate click handler class could not
         * reach otherwise.
         */
        public final ExploreProductListAdapter adapter = ExploreProductListAdapter.this;

        public BaseProductViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /** A product card; a tap on it goes to ClickHandler kind 6. */
    public final class ExploreProductViewHolder extends BaseProductViewHolder {
        public final ImageView image;
        public final TextView name;
        public final TextView price;

        public ExploreProductViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.explore_product_image);
            name = itemView.findViewById(R.id.explore_product_name);
            price = itemView.findViewById(R.id.explore_product_price);
            // The holder itself is passed, which gives the handler its adapter and through it the
            // listener.
            itemView.setOnClickListener(new ClickHandler(this, 6));
        }
    }
}
