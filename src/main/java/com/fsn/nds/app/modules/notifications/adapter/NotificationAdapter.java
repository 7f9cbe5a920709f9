/*
 * Shows a list of RouteData notifications as RecyclerView rows, each backed by a
 * NotificationViewHolder. Binding fills in the title, subtitle, unread marker, an absolute date
 * and a relative "… ago" label, then picks one content block: a horizontal product carousel for
 * type "carousel", a large image when a big image URL is set, or neither. Callers fill the public
 * items list directly, because the paging interface methods are no-ops and setItems and addItems
 * change nothing that is shown. CarouselAdapter sizes the carousel products according to how many
 * there are.
 */
package com.fsn.nds.app.modules.notifications.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.AppUtils;
import com.fsn.nds.R;
import com.fsn.nds.app.modules.plp.adapter.ProductListAdapter;
import com.fsn.nds.app.objects.ApiError;
import com.fsn.nds.app.objects.Product;
import com.fsn.nds.app.objects.RouteData;
import com.fsn.nds.app.utils.ActionCallback;
import com.fsn.nds.app.utils.ItemEventListener;
import com.fsn.nds.app.utils.ProductActionListener;
import com.fsn.nds.app.utils.fragments.RecyclerViewBaseFragment;
import com.fsn.nds.databinding.NotificationItemBinding;
import com.fsn.nds.infrastructure.imageloader.ImageLoader;
import com.fsn.nds.infrastructure.imageloader.ImageLoaderHolder;
import com.fsn.nds.infrastructure.imageloader.provider.glide.GlideImageLoader;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Adapter for the notification list. Paging callbacks are not used.
 */

public final class NotificationAdapter extends RecyclerView.Adapter<NotificationViewHolder> implements RecyclerViewBaseFragment.PagedAdapter<RouteData> {


    /**
     * Built from the constructor's context and reused to inflate every row.
     */
    public final LayoutInflater inflater;



    /**
     * Each view holder hands this to its carousel as tagFormatter.
     */
    public final ProductActionListener actionHandler;

    /**
     * Read only when a NotificationViewHolder is constructed, so a value set after holders exist
     * does not reach their carousels.
     */
    public ItemEventListener callback;


    /**
     * Read directly by onBindViewHolder and getItemCount. Replacing it needs a notify call to
     * refresh the rows.
     */
    public List<RouteData> items = new ArrayList<>();


    public NotificationAdapter(Context context, final ProductActionListener productActionHandler) {
        inflater = LayoutInflater.from(context);
        this.actionHandler = productActionHandler;
    }



    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        NotificationItemBinding binding = NotificationItemBinding.inflate(inflater, parent, false);
        return new NotificationViewHolder(this, binding);
    }

    @Override
    public final void onBindViewHolder(NotificationViewHolder holder, int position) {
        // getItemCount returns 0 for a null list, so binding only happens when items is non-null
        // and the position is within range.
        RouteData route = items.get(position);

        holder.binding.txtTitle.setText(route.getTitle());
        holder.binding.txtSubTitle.setText(route.getSubTitle());

        // Unread notifications show both the unread marker and the divider, and read ones hide
        // both.
        holder.binding.txtIsRead.setVisibility(route.isNotificationRead() ? View.GONE : View.VISIBLE);
        holder.binding.timeDivider.setVisibility(route.isNotificationRead() ? View.GONE : View.VISIBLE);

        if (route.getTimeStamp() != null) {
            Date date = new Date(route.getTimeStamp());
            holder.binding.txtDate.setText(holder.dateFormat.format(date));
            long timeStamp = route.getTimeStamp();
            // Relative time since the notification was received
            String timeElapsed;
            try {
                // Only the largest whole unit is shown, truncated. For example, 90,000 ms gives 0
                // days, 0 hours and 1 minute, so the label is "1 mins ago", and 2 days 23 hours
                // gives "2 days ago". Units are always plural.
                long elapsed = System.currentTimeMillis() - timeStamp;
                TimeUnit unit = TimeUnit.MILLISECONDS;
                long days = unit.toDays(elapsed);
                if (days > 0L) {
                    timeElapsed = days + " days ago";
                } else {
                    long hours = unit.toHours(elapsed);
                    if (hours > 0L) {
                        timeElapsed = hours + " hours ago";
                    } else {
                        long minutes = unit.toMinutes(elapsed);
                        if (minutes > 0L) {
                            timeElapsed = minutes + " mins ago";
                        } else {
                            long seconds = unit.toSeconds(elapsed);
                            // A future timestamp gives a negative elapsed time. Up to 999 ms ahead
                            // truncates to 0 and reads "0 secs ago"; anything further ahead yields
                            // null, so the time text shows empty.
                            if (seconds > -1L) {
                                timeElapsed = seconds + " secs ago";
                            } else {
                                timeElapsed = null;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                timeElapsed = null;
            }
            holder.binding.txtTime.setText(timeElapsed);
            holder.binding.txtDate.setVisibility(View.VISIBLE);
            holder.binding.txtTime.setVisibility(View.VISIBLE);
        } else {
            holder.binding.txtDate.setVisibility(View.GONE);
            holder.binding.txtTime.setVisibility(View.GONE);
        }

        // Holders are recycled, so every bind first hides the optional blocks and restores the
        // white background; otherwise a previous carousel or image row would show through.
        holder.binding.imgContent.setVisibility(View.GONE);
        holder.binding.txtAction.setVisibility(View.GONE);
        holder.binding.recyclerView.setVisibility(View.GONE);
        holder.itemView.setBackgroundResource(R.color.white);
        // Carousel rows show the product strip, the action text only when it is non-empty, and a
        // surface20 background.
        if ("carousel".equalsIgnoreCase(route.getType())) {
            holder.binding.recyclerView.setVisibility(View.VISIBLE);
            holder.productAdapter.items = route.getProducts();
            holder.productAdapter.notifyDataSetChanged();
            // route is assigned after notifyDataSetChanged, but RecyclerView rebinds on a later
            // layout pass, so bindProduct still sees this route.
            holder.productAdapter.route = route;
            holder.binding.txtAction.setText(route.getDestinationActionText());
            holder.binding.txtAction.setVisibility(TextUtils.isEmpty(route.getDestinationActionText()) ? View.GONE : View.VISIBLE);
            holder.itemView.setBackgroundResource(R.color.surface20);
        } else if (!TextUtils.isEmpty(route.getBigImageUrl())) {
            // The products are also handed to the carousel here, although its RecyclerView stays
            // hidden for image rows.
            holder.productAdapter.items = route.getProducts();
            holder.productAdapter.notifyDataSetChanged();
            holder.productAdapter.route = route;
            holder.binding.imgContent.setVisibility(View.VISIBLE);
            holder.binding.imgContent.setHeightRatio(0.53d);
            // The cast requires the holder's loader to be a GlideImageLoader; any other
            // implementation throws ClassCastException, which nothing here catches.
            ImageLoader imageLoader = ImageLoaderHolder.getImageLoader();
            ((GlideImageLoader) imageLoader).loadWithPlaceholder(holder.binding.imgContent, route.getBigImageUrl(), R.drawable.ic_notification_placeholder, R.drawable.ic_notification_placeholder);
        }

    }

    @Override
    public final int getItemCount() {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public final void setLoadingMore(boolean loading) {
        // ignore since paginated loading is not supported by notification adapter.
    }

    @Override
    public final void onAllPagesLoaded() {
        // do nothing for now, as paginated loading not supported by Notifications.
    }

    @Override
    public final void showError(ApiError error) {
    }

    @Override
    public final boolean isEmpty2() {
        // Reports non-empty no matter what items holds.
        return false;
    }

    @Override
    public final long getInitialPageKey() {
        // Both page keys are 0 because the full list arrives at once.
        return 0;
    }

    @Override
    public final long getNextPageKey() {
        return 0;
    }

    @Override
    public final void setItems(List<RouteData> items) {
        // no need to do anything here.
    }

    @Override
    public final int getFooterPosition() {
        // There is no footer row, and 0 is returned regardless.
        return 0;
    }

    @Override
    public final void addItems(List<RouteData> items) {
        // no need to do anything here, full list of data even if returned in paginated API.
    }

    @Override
    public final void attachFragment(ActionCallback callback) {
        // no need to do anything here.
    }

    /**
     * Horizontal product list shown inside a carousel notification.
     */
    public static final class CarouselAdapter extends ProductListAdapter {

        /**
         * Set by NotificationAdapter.onBindViewHolder and dereferenced in bindProduct, so it must
         * be assigned before any product is bound.
         */
        public RouteData route;
        public final ItemEventListener clickListener;

        public CarouselAdapter(Context context, ProductListAdapter.LayoutType layoutType, final ItemEventListener clickListener) {
            // Passes null for the parent's third constructor argument; clicks are handled through
            // clickListener and the listener set in bindProduct instead.
            super(context, layoutType, null);
            this.clickListener = clickListener;
        }


        @Override
        public final void bindProduct(ProductListAdapter.ProductViewHolder holder, Product product, int position) {
            super.bindProduct(holder, product, position);
            // Widths come from the screen width minus 44 dp. For example, on a 1080 px screen with
            // 44 dp = 132 px, the usable width is 948 px. With one product, its image is 474 px
            // and the card spans the row; with two, each card is 474 px; with three or more, each
            // card is 379 px, so a partial card hints at scrolling.
            int count = getContentCount();
            if (count < 2) {
                holder.getImgProduct().getLayoutParams().width = (AppUtils.screenWidth - AppUtils.dpToPx(44)) / 2;
                holder.itemView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else if (count < 3) {
                holder.itemView.getLayoutParams().width = (AppUtils.screenWidth - AppUtils.dpToPx(44)) / 2;
            } else {
                holder.itemView.getLayoutParams().width = (int) ((AppUtils.screenWidth - AppUtils.dpToPx(44)) / 2.5);
            }
            // Only non-empty destination types other than "product" get this listener, built from
            // this adapter, the position and the argument 2. Otherwise the listener set by the
            // parent's bindProduct stays in place.
            if (!TextUtils.isEmpty(route.getProductDestinationType()) && !"product".equalsIgnoreCase(route.getProductDestinationType())) {
                holder.itemView.setOnClickListener(new com.cashfree.pg.ui.hidden.checkout.adapter.ItemClickListener(this, position, 2));
            }
        }

        @Override
        public final int getProductLayoutRes() {
            // Row layout used for each carousel product instead of the parent's default.
            return R.layout.notification_product_list_item;
        }

    }
}
