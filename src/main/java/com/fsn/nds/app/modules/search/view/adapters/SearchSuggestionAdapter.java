/*
 * Renders search suggestions as the content section of a sectioned list, with no footer and, by
 * default, no header. A suggestion with an empty word becomes a shimmer placeholder row. Any other
 * suggestion shows its word, an optional subtitle, an optional highlight of searchQuery, the store
 * name, and one trailing variant: store image, arrow with match count, or nothing. The three
 * constructor flags fix the highlight and count behaviour, while suggestions and searchQuery are
 * public and read at each bind. Attaching a row restarts its placeholder shimmer, and recycling a
 * row clears its store image load.
 */
package com.fsn.nds.app.modules.search.view.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;
import com.fsn.nds.app.objects.SearchSuggestion;
import com.fsn.nds.app.utils.SectionedRecyclerAdapter;
import com.fsn.nds.app.utils.ShimmerDrawable;
import com.fsn.nds.app.utils.SpanRange;
import com.fsn.nds.app.utils.TextSpanUtils;
import com.fsn.nds.app.utils.ViewStateListener;
import com.fsn.nds.infrastructure.imageloader.ImageLoaderHolder;
import com.fsn.nds.infrastructure.swatch.SwatchStyle;
import com.fsn.nds.infrastructure.swatch.provider.TextStyleProvider;

import java.util.ArrayList;
import android.view.LayoutInflater;

public class SearchSuggestionAdapter extends SectionedRecyclerAdapter<RecyclerView.ViewHolder, SearchSuggestionAdapter.SuggestionViewHolder, RecyclerView.ViewHolder> implements ViewStateListener {
    public SuggestionClickListener listener;
    public final boolean highlightMatches;
    public final boolean boldHighlight;
    public final boolean showMatchCount;
    /**
     * Untyped list; every entry must be a SearchSuggestion, because binding casts by position.
     */
    public ArrayList suggestions = new ArrayList();
    /**
     * Read at bind time; null switches matching off, and a new value shows only on rows bound
     * afterwards.
     */
    public String searchQuery;
    /**
     * State kept for the current list; the activity clears it on every list swap.
     */
    public Object cachedState;

    public SearchSuggestionAdapter(Context context, boolean highlightMatches, boolean boldHighlight, boolean showMatchCount) {
        super(context);
        this.highlightMatches = highlightMatches;
        this.boldHighlight = boldHighlight;
        this.showMatchCount = showMatchCount;
    }

    @Override
    public final void onBindContentViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SuggestionViewHolder suggestionViewHolder = (SuggestionViewHolder) viewHolder;
        SearchSuggestion searchSuggestion = (SearchSuggestion) suggestions.get(position);
        View view = suggestionViewHolder.loaderView;
        // Hide the loader first, so after a holder is reused only placeholder
        // rows show it.
        view.setVisibility(View.GONE);
        // A null or empty suggestion word marks a placeholder row.
        boolean isEmpty = TextUtils.isEmpty(searchSuggestion.getSuggestionWord());
        TextView productCountText = suggestionViewHolder.productCountText;
        ImageView arrowIcon = suggestionViewHolder.arrowIcon;
        TextView suggestionText = suggestionViewHolder.suggestionText;
        // The placeholder branch hides the text and every extra view but still sets the icon, then
        // shows the loader.
        if (isEmpty) {
            suggestionText.setText((CharSequence) null);
            arrowIcon.setVisibility(View.GONE);
            productCountText.setVisibility(View.GONE);
            suggestionViewHolder.storeNameText.setVisibility(View.GONE);
            suggestionViewHolder.storeIcon.setVisibility(View.GONE);
            suggestionText.setCompoundDrawablesWithIntrinsicBounds(searchSuggestion.getIcon(), 0, 0, 0);
            view.setVisibility(View.VISIBLE);
        } else {
            // Clears the background and resets the body style, because a reused holder may still
            // carry styling from an earlier bind.
            suggestionText.setBackground(null);
            TextStyleProvider.applyTextStyle(suggestionText.getContext(), suggestionText, SwatchStyle.TextStyle2.BodyMedium);
            if (!TextUtils.isEmpty(searchSuggestion.getSuggestionSubtitle())) {
                // With a subtitle the text becomes word, space, subtitle, with the subtitle passed
                // to highlightFirst along with the black_36 colour; for example, word "lipstick"
                // and subtitle "matte" give "lipstick matte".
                TextSpanUtils.highlightFirst(suggestionText, searchSuggestion.getSuggestionWord() + " " + searchSuggestion.getSuggestionSubtitle(), searchSuggestion.getSuggestionSubtitle(), suggestionText.getContext().getResources().getColor(R.color.black_36));
            } else {
                suggestionText.setText(searchSuggestion.getSuggestionWord());
            }
            String query = this.searchQuery;
            if (this.highlightMatches && query != null) {
                boolean bold = this.boldHighlight;
                // Without bold, the whole text switches to TitleXSmall before the span is added;
                // with bold, the body style stays and only the matched range gets the bold font.
                if (!bold) {
                    TextStyleProvider.applyTextStyle(suggestionText.getContext(), suggestionText, SwatchStyle.TextStyle2.TitleXSmall);
                }
                // Apply the highlight font to the first case-insensitive match of the query
                CharSequence text = suggestionText.getText();
                String fontName = bold ? "TEXT_BOLD" : "TEXT_REGULAR";
                if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(query)) {
                    // Both sides are lower-cased, so the match ignores case, and only the first
                    // match gets a span; for example, text "Red Lipstick" with query "lip" gives
                    // index 4, and the span covers characters 4 to 7.
                    int indexOf = text.toString().toLowerCase().indexOf(query.toLowerCase());
                    if (indexOf >= 0) {
                        SpanRange span = new SpanRange(TextSpanUtils.getFont(this.context, fontName), indexOf, query.length() + indexOf);
                        // The builder copies the current text together with its spans, so the
                        // subtitle colour survives next to the new font span.
                        SpannableStringBuilder builder = new SpannableStringBuilder(text);
                        builder.setSpan(span, span.start, span.end, 33);
                        suggestionText.setText(builder);
                    }
                }
            }
            // Set after all text work; the icon goes on the left, and zeros leave the other three
            // sides without a drawable.
            suggestionText.setCompoundDrawablesWithIntrinsicBounds(searchSuggestion.getIcon(), 0, 0, 0);
            String storeName = searchSuggestion.getStoreName();
            TextView storeNameText = suggestionViewHolder.storeNameText;
            storeNameText.setText(storeName);
            storeNameText.setVisibility(TextUtils.isEmpty(searchSuggestion.getStoreName()) ? View.GONE : View.VISIBLE);
            boolean isStoreImageEmpty = TextUtils.isEmpty(searchSuggestion.getStoreImageUrl());
            ImageView storeIcon = suggestionViewHolder.storeIcon;
            // A store image outranks the arrow and count: with an image URL present, both are
            // hidden even when showMatchCount is true.
            if (!isStoreImageEmpty) {
                storeIcon.setVisibility(View.VISIBLE);
                arrowIcon.setVisibility(View.GONE);
                productCountText.setVisibility(View.GONE);
                ImageLoaderHolder.getImageLoader().loadImage(storeIcon, searchSuggestion.getStoreImageUrl());
            } else if (this.showMatchCount) {
                arrowIcon.setVisibility(View.VISIBLE);
                // The click handler captures position as it was at this bind.
                arrowIcon.setOnClickListener(new com.cashfree.pg.ui.hidden.checkout.adapter.ItemClickListener(this, position, 4));
                productCountText.setVisibility(View.VISIBLE);
                // A null or empty count shows empty text, but the count view stays visible.
                productCountText.setText(!TextUtils.isEmpty(searchSuggestion.getMatchCount()) ? searchSuggestion.getMatchCount() : "");
                storeIcon.setVisibility(View.GONE);
            } else {
                // Every visibility is set in all three branches, so nothing left over from a
                // reused holder stays shown.
                arrowIcon.setVisibility(View.GONE);
                productCountText.setVisibility(View.GONE);
                storeIcon.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup viewGroup, int viewType) {
        return new SuggestionViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_suggestion_item, viewGroup, false));
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        super.onViewAttachedToWindow(viewHolder);
        if (viewHolder instanceof SuggestionViewHolder) {
            Drawable background = ((SuggestionViewHolder) viewHolder).loaderView.getBackground();
            if (background instanceof ShimmerDrawable) {
                ShimmerDrawable shimmerDrawable = (ShimmerDrawable) background;
                // The animator starts only when the drawable has a callback, that is, when it is
                // attached to a view; a redraw is requested either way.
                if (shimmerDrawable.getCallback() != null) {
                    shimmerDrawable.animator.start();
                }
                shimmerDrawable.invalidateSelf();
            }
        }
    }

    @Override
    public final boolean isAtTop() {
        return false;
    }

    @Override
    public final boolean canSwipe(int position, int viewType) {
        // As in the component adapter, only position 0 may be swiped.
        return position == 0;
    }

    @Override
    public final boolean isEmpty() {
        return false;
    }

    @Override
    public final boolean isAtBottom() {
        return false;
    }

    public final void onContentCleared() {
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        super.onViewRecycled(viewHolder);
        if (viewHolder instanceof SuggestionViewHolder) {
            // Asks the image loader to clear the store icon, so a reused holder starts without
            // this row's image request.
            ImageLoaderHolder.getImageLoader().clear(((SuggestionViewHolder) viewHolder).storeIcon);
        }
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    }

    @Override
    public final void onBindFooterViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    }

    @Override
    public final int getContentCount() {
        ArrayList arrayList = suggestions;
        // A null list counts as zero content rows.
        return arrayList != null ? arrayList.size() : 0;
    }

    @Override
    public int getHeaderCount() {
        return 0;
    }

    @Override
    public final int getFooterCount() {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {
        // No header holder by default; a subclass that reports a header count above zero must
        // override this, as SearchHistoryHeaderAdapter does.
        return null;
    }

    public interface SuggestionClickListener {
        void onSuggestionSelected(int position, SearchSuggestion searchSuggestion, boolean isClearButton);
    }

    /**
     * An inner class, so each holder can reach the adapter that created it through getOuter.
     */
    public final class SuggestionViewHolder extends RecyclerView.ViewHolder {
        public final ImageView arrowIcon;
        public final TextView productCountText;
        public final TextView storeNameText;
        public final ImageView storeIcon;
        public final View loaderView;
        public final TextView suggestionText;

        public SuggestionViewHolder(View view) {
            super(view);
            this.suggestionText = (TextView) view.findViewById(R.id.txt_suggestion);
            this.storeNameText = (TextView) view.findViewById(R.id.txt_store_name);
            this.storeIcon = (ImageView) view.findViewById(R.id.img_store_icon);
            this.arrowIcon = (ImageView) view.findViewById(R.id.arrowIcon);
            this.productCountText = (TextView) view.findViewById(R.id.productCount);
            this.loaderView = view.findViewById(R.id.loader);
            // The row click is wired once per holder, not at each bind.
            view.setOnClickListener(new ClickDispatcher(this, 1));
            View loader = this.loaderView;
            // The sizes are read in the constructor, before layout has run, so they are those of
            // an unmeasured view.
            loader.setBackground(new ShimmerDrawable(loader.getHeight(), loader.getWidth()));
        }

        /** The adapter that created this holder. */
        public final SearchSuggestionAdapter getOuter() {
            return SearchSuggestionAdapter.this;
        }
    }
}
