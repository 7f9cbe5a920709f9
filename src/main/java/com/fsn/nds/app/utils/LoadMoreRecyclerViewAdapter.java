/*
 * Base RecyclerView adapter for paged lists that adds one footer row after the subclass's content
 * rows. Subclasses supply the content rows and their count. The adapter decides whether the footer
 * exists through hasMore, and loadState picks one of three looks for it: a spinner, an error panel
 * with the ApiError text, or a completion message. setLoadingMore, setLoadingComplete and
 * showError change that state and notify only the footer's position.
 */
package com.fsn.nds.app.utils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.search.view.adapters.ClickDispatcher;
import com.fsn.nds.app.objects.ApiError;
import com.fsn.nds.app.utils.fragments.RecyclerViewBaseFragment;

public abstract class LoadMoreRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements RecyclerViewBaseFragment.PagedAdapter<T> {

    public enum LoadState {
        Loader,
        Error,
        LoadingComplete
    }


    /**
     * Starts as Loader, so a footer shown before any state call displays the progress indicator.
     */
    public LoadState loadState = LoadState.Loader;

    /**
     * True while the footer row exists; it then sits at position getContentCount(), one past the
     * last content row.
     */
    public boolean hasMore;

    // Set while a view holder is being bound, so state changes are not notified mid-bind
    public boolean binding;

    public LayoutInflater layoutInflater;

    @Override
    public int getItemViewType(int position) {
        // With hasMore false, getFooterPosition returns -1, which matches no position, so every
        // row takes the default type from super.
        if (position == getFooterPosition())
            return  VIEW_TYPE_FOOTER;
        return super.getItemViewType(position);
    }

    @Override
    public final int getFooterPosition() {
        // Example: with 10 content rows and hasMore true, the footer is position 10 and
        // getItemCount returns 11.
        return hasMore ? getContentCount() : -1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The inflater is created once from the first parent's context and reused for later
        // footers.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(viewGroup.getContext());
        }
        if (viewType == VIEW_TYPE_FOOTER) {
            View loadLayoutView = layoutInflater.inflate(R.layout.layout_load_more, viewGroup, false);
            return new LoaderViewHolder(loadLayoutView);
        }
        return onCreateContentViewHolder(viewGroup, viewType);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // While this flag is set, the state setters ignore calls instead of notifying the adapter
        // from inside a bind.
        binding = true;
        if (holder.getItemViewType() == VIEW_TYPE_FOOTER) {
            if (holder instanceof LoadMoreRecyclerViewAdapter.LoaderViewHolder) {
                LoaderViewHolder loaderHolder = (LoaderViewHolder) holder;
                LoadState state = loadState;
                ApiError tempError = apiError;
                // An error with no stored ApiError still shows the error panel but leaves the
                // title and subtitle texts unchanged.
                if (state == LoadState.Error) {
                    loaderHolder.layoutError.setVisibility(View.VISIBLE);
                    loaderHolder.progressBar.setVisibility(View.GONE);
                    loaderHolder.txtMessage.setVisibility(View.GONE);

                    if (tempError != null) {
                        loaderHolder.txtTitle.setText(tempError.getTitle());
                        loaderHolder.txtSubTitle.setText(tempError.getMessage());
                    }
                } else if (state == LoadState.LoadingComplete) {
                    loaderHolder.layoutError.setVisibility(View.GONE);
                    loaderHolder.progressBar.setVisibility(View.GONE);
                    loaderHolder.txtMessage.setVisibility(View.VISIBLE);
                } else {
                    loaderHolder.layoutError.setVisibility(View.GONE);
                    loaderHolder.txtMessage.setVisibility(View.GONE);
                    loaderHolder.progressBar.setVisibility(View.VISIBLE);
                }

            }
        } else {
            onBindContentViewHolder(holder, position);
        }
        binding = false;
    }

    public RecyclerView recyclerView;


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The attached RecyclerView is kept so the setters can check isComputingLayout. While it
        // is null, they ignore every call.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    @Override
    public final int getItemCount() {
        return hasMore ? (getContentCount() + 1) : getContentCount();
    }

    /**
     * Reports whether the footer row is present, not whether there is any content.
     */
    @Override
    public final boolean isEmpty2() {
        return hasMore;
    }

    @Override
    public final void setLoadingMore(boolean hasMore) {
        // Calls made during a bind, before attachment, or during layout are dropped, not deferred,
        // so that state change is lost.
        if (!binding && recyclerView != null && !recyclerView.isComputingLayout()) {
            boolean hadMore = this.hasMore;
            this.hasMore = hasMore;
            // Any earlier error or completion look is reset to the spinner.
            this.loadState = LoadState.Loader;
            // The footer row, after the content rows, is added or removed when hasMore changes.
            // Otherwise, with hasMore true the last position is the footer, and the new state is
            // sent as the change payload.
            if (hadMore && !hasMore)
                notifyItemRemoved(getContentCount());
            else if (!hadMore && hasMore)
                notifyItemInserted(getContentCount());
            else
                notifyItemChanged(getItemCount() - 1, LoadState.Loader);
        }
    }

    /**
     * Keeps a footer and switches it to the completion message. Example: with 5 content rows and
     * no footer, a row is inserted at 5 and the count becomes 6. If a footer already exists, the
     * last row is refreshed with the LoadingComplete payload.
     */
    public final void setLoadingComplete() {
        if (!binding && recyclerView != null && !recyclerView.isComputingLayout()) {
            boolean hadMore = this.hasMore;
            this.hasMore = true;
            this.loadState = LoadState.LoadingComplete;
            if (hadMore)
                notifyItemChanged(getItemCount() - 1, LoadState.LoadingComplete);
            else
                notifyItemInserted(getContentCount());
        }
    }


    public ApiError apiError;

    @Override
    public final void showError(ApiError error) {
        // A null error is ignored. The notification targets the last position, which is the footer
        // only while hasMore is true.
        if (!binding && error != null && recyclerView != null && !recyclerView.isComputingLayout()) {
            apiError = error;
            this.loadState = LoadState.Error;
            notifyItemChanged(getItemCount() - 1, LoadState.Error);
        }
    }

    /**
     * Inner class, so getOuter can return the owning adapter. Its fields are filled by
     * LoaderViewHolder_ViewBinding when ButterKnife.bind runs.
     */
    public class LoaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.progress_bar_small)
        ImageView progressBar;

        @BindView(R.id.txt_title)
        TextView txtTitle;

        @BindView(R.id.txt_sub_title)
        TextView txtSubTitle;

        @BindView(R.id.txt_message)
        TextView txtMessage;

        @BindView(R.id.btn_action)
        Button btnAction;

        @BindView(R.id.layout_error)
        View layoutError;

        public LoaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The bind call must come first, because btnAction stays null until ButterKnife.bind
            // fills it.
            btnAction.setOnClickListener(new ClickDispatcher(this, 6));
        }

        public LoadMoreRecyclerViewAdapter<T> getOuter() {
            return LoadMoreRecyclerViewAdapter.this;
        }
    }

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position);

    /**
     * Counts content rows only, without the footer. It is used to place the footer and to compute
     * getItemCount.
     */
    public abstract int getContentCount();

    /**
     * Set through attachFragment; this class only stores it.
     */
    public ActionCallback listener;

    @Override
    public final void attachFragment(ActionCallback listener) {
        this.listener = listener;
    }

    /**
     * Content view types must differ from 8, or those rows would be created as footer holders.
     */
    private static final int VIEW_TYPE_FOOTER = 8;
}
