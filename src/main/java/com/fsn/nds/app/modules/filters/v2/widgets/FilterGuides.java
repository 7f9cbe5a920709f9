/*
 * A widget that shows a title, a lottie icon and a RecyclerView of filter option items. The
 * constructors call initView, which inflates the layout from getLayoutId, prepares a text paint
 * for measuring, and installs the layout manager, adapter and spacing. Subclasses override
 * getLayoutId, createAdapter and getLayoutManager, and those overrides run during the parent
 * constructor. setItems measures every title to choose a two-row grid, a single row or a wrapping
 * flexbox, then submits the items and scrolls to the selection. The nested adapter picks an item
 * layout by action type, binds titles and colour swatches, and forwards clicks to a listener.
 */
package com.fsn.nds.app.modules.filters.v2.widgets;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.text.Html;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fsn.imageloader.lottie.NykaaLottieAnimationLoader;
import com.fsn.nds.AppUtils;
import com.fsn.nds.R;
import com.fsn.nds.app.modules.plp.adapter.FilterGuidesAdapter;
import com.fsn.nds.app.objects.Filter;
import com.fsn.nds.app.utils.ItemEventListener;
import com.fsn.nds.app.utils.TextSpanUtils;
import com.fsn.nds.infrastructure.imageloader.ImageLoaderHolder;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.Collections;
import java.util.List;

public class FilterGuides extends LinearLayout implements FilterWidget {

  /**
   * Created in initView by createAdapter; it holds the current option list and the click listener.
   */
  public Adapter adapter;
  public ItemEventListener itemClickListener;
  public TextView titleView;
  public RecyclerView recyclerView;
  public NykaaLottieAnimationLoader lottieLoader;
  /**
   * Given a regular font and the item text-size dimension, and used only to measure titles in
   * setItems.
   */
  public TextPaint textPaint;
  /**
   * These two are read from resources at the end of initView, so they are still 0 while the layout
   * manager, adapter and spacing are set up.
   */
  public int horizontalPadding = 0;
  public int drawableSize = 0;
  /**
   * Kept so that slideIn can skip while an earlier slide is still running.
   */
  private ObjectAnimator slideAnimator;

  public FilterGuides(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  public FilterGuides(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  @Override
  public void setAdapter(List<FilterOption> items) {}

  @Override
  public void slideIn() {
    // Skips when there is no list, when item animations are running, or when a previous slide has
    // started.
    if (recyclerView == null || recyclerView.isAnimating()
        || (slideAnimator != null && slideAnimator.isStarted())) {
      return;
    }
    // The offset is set up front so the list does not show at its final spot during the 150 ms
    // start delay. It then moves from 250 px to 0 over 450 ms.
    recyclerView.setTranslationX(250);
    ObjectAnimator objectAnimator =
        ObjectAnimator.ofFloat(recyclerView, View.TRANSLATION_X, 250, 0);
    objectAnimator.setDuration(450);
    objectAnimator.setStartDelay(150);
    slideAnimator = objectAnimator;
    objectAnimator.start();
  }

  @Override
  public final void playLottieIcon() {
    lottieLoader.setAnimation(R.raw.filter_guide_lottie_icon);
  }

  public void setImageResource(int imageResourceId) {
    lottieLoader.setImageResource(imageResourceId);
  }

  @NonNull
  public Adapter createAdapter() {
    return new Adapter(R.layout.layout_filter_guide_item);
  }

  @NonNull
  public RecyclerView.LayoutManager getLayoutManager() {
    // The initial layout, used until setItems picks one based on the measured widths.
    return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL);
  }

  public void addSpacingDecoration() {
    // Converts 4 dp to pixels, for example 8 px at density 2. The decoration puts this on every
    // side, so neighbouring items end up twice that far apart.
    int spacingPx =
        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
    this.recyclerView.addItemDecoration(new SpacingDecoration(spacingPx));
  }

  @Override
  public void setItems(int selectedIndex, List<FilterWidget.FilterOption> options) {
    Rect bounds = new Rect();
    int totalTextWidth = 0;
    int totalBannerWidth = 0;
    for (FilterWidget.FilterOption option : options) {
      // Each title must be non-null, since its length is read. The width includes the horizontal
      // padding.
      textPaint.getTextBounds(option.getTitle(), 0, option.getTitle().length(), bounds);
      totalTextWidth += (bounds.width() + horizontalPadding);
      // For options of action type 2, the width is assigned rather than summed, so
      // totalBannerWidth holds the width of the last such option. That width is still part of
      // totalTextWidth.
      if (option.getActionType() == 2) {
        totalBannerWidth = bounds.width() + horizontalPadding;
      } else if (!TextUtils.isEmpty(option.getColorUrl()) || option.getColor() != 0) {
        totalTextWidth += drawableSize;
      }
    }

    // The available width is the screen width minus one drawable size.
    int screenWidth = AppUtils.screenWidth - drawableSize;
    // Example with screenWidth 1000: a total of 1200 with a 100 banner gives 1100 > 1000, so a
    // two-row grid. A total of 900 fits in one row. A total of 1100 with a 200 banner gives 900,
    // which is not over, while 1100 does not fit, so a wrapping flexbox.
    if (totalTextWidth - totalBannerWidth > screenWidth) {
      recyclerView.setLayoutManager(
          new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL));
    } else if (totalTextWidth <= screenWidth) {
      recyclerView.setLayoutManager(
          new LinearLayoutManager(getContext(), HORIZONTAL, false));
    } else {
      FlexboxLayoutManager flexboxLayoutManager =
          new FlexLayoutManager(getContext());
      // Flex direction 0 is a row, so items wrap into lines from left to right.
      flexboxLayoutManager.setFlexDirection(0);
      recyclerView.setLayoutManager(flexboxLayoutManager);
    }

    // The layout manager is replaced on every call, before the items are submitted.
    adapter.submitItems(options);
    scrollToIndex(selectedIndex, true);
  }

  public final void scrollToIndex(int selectedIndex, boolean smoothScroll) {
    // A negative index means nothing is selected. There is no upper bound check, so the index must
    // be within the list.
    if (selectedIndex < 0) {
      return;
    }
    if (smoothScroll) {
      recyclerView.smoothScrollToPosition(selectedIndex);
    } else {
      recyclerView.scrollToPosition(selectedIndex);
    }
  }

  public int getItemCount() {
    // This is 0 while the adapter holds a null list.
    return adapter.getItemCount();
  }

  /** Returns a recycled row to its first item before new items are bound. */
  public void reset() {
    recyclerView.scrollToPosition(0);
  }

  /** Shows the options with the given index selected; a null list leaves the row as it is. */
  public void bindItems(int selectedIndex, List items) {
    if (items != null) {
      setItems(selectedIndex, items);
    }
  }

  /** Drops the options of a recycled row. */
  public void release() {
    // A null list makes getItemCount return 0, so every row is cleared.
    adapter.submitItems(null);
  }

  @LayoutRes
  public int getLayoutId() {
    return R.layout.layout_widget_filter_guides;
  }

  /** Sets the listener notified when an item is clicked. */
  @Override
  public void setOnItemClickListener(ItemEventListener itemEventListener) {
    // The listener is stored on the adapter, which calls it from notifyItemClicked, so the adapter
    // must already exist.
    this.adapter.itemClickListener = itemEventListener;
  }

  public final void initView() {
    // Inflates into this view. Any layout returned by getLayoutId must contain the recycler_view,
    // txt_title and filter_lottie ids.
    final View view = inflate(getContext(), getLayoutId(), this);
    recyclerView = view.findViewById(R.id.recycler_view);
    titleView = view.findViewById(R.id.txt_title);
    lottieLoader = view.findViewById(R.id.filter_lottie);
    textPaint = new TextPaint();
    textPaint.setTypeface(TextSpanUtils.getFont(getContext(), "TEXT_REGULAR"));
    textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.filter_guides_item_text_size));
    // The layout manager is attached before the adapter and the spacing decoration.
    recyclerView.setLayoutManager(getLayoutManager());
    adapter = createAdapter();
    recyclerView.setAdapter(adapter);
    addSpacingDecoration();
    horizontalPadding = getResources().getDimensionPixelSize(R.dimen.filter_guides_item_horizontal_padding);
    drawableSize = getResources().getDimensionPixelSize(R.dimen.filter_guides_item_drawable_size);
  }

  @Override
  public void setTitle(@Nullable String title) {
    // A null or empty title hides the title view. Otherwise the title is parsed as HTML.
    if (TextUtils.isEmpty(title)) {
      titleView.setVisibility(GONE);
      return;
    }
    titleView.setText(Html.fromHtml(title));
    titleView.setVisibility(VISIBLE);
  }

  @NonNull
  @Override
  public View getView() {
    return this;
  }

  @Override
  public void setOnMultiItemSelectListener(MultiSelectFilterGuides.OnMultiItemSelectListener l) {}

  // ----------------------------------------------------------------------------------------------

  public static class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {

    /**
     * The item layout for options of view type 1.
     */
    @LayoutRes public final int layoutId;
    /**
     * Starts with empty lists. AppliedFilterGuides fills in both lists before each diff.
     */
    @NonNull public final FilterDiffCallback diffCallback = new FilterDiffCallback(Collections.emptyList(), Collections.emptyList());
    public ItemEventListener itemClickListener;
    /**
     * May be null, in which case the adapter reports no items.
     */
    public List<FilterWidget.FilterOption> items;
    public Filter.FilterSelectionType selectionType;
    public FilterGuidesAdapter.FilterSelectionListener selectionListener;

    public Adapter(int layoutId) {
      this.layoutId = layoutId;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      View view;
      // The view type is the option's action type. Type 1 uses layoutId, and every other type uses
      // the action item layout.
      if (viewType != 1) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_filter_guide_action_item, parent, false);
      } else {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        view = layoutInflater.inflate(layoutId, parent, false);
      }

      return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder( @NonNull Adapter.ViewHolder holder, int position) {
      FilterOption option = items.get(position);

      // Type 1 binds the title and the colour swatch, and type 2 binds only the title. Any other
      // action type is given no binding here.
      switch (holder.getItemViewType()) {
        case 1:
          holder.txtItem.setText(option.getTitle());
          holder.bindColor(option);
          break;
        case 2:
          holder.txtItem.setText(option.getTitle());
          break;
      }
    }

    public final void submitItems(List<FilterOption> items) {
      this.items = items;
      notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
      return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
      // Only called for positions below getItemCount, so a null list is never read here.
      return items.get(position).getActionType();
    }

    public void notifyItemClicked(int position) {
      // NO_POSITION means the holder is no longer tied to a row, so the click is dropped.
      if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
        itemClickListener.onEvent(position, items.get(position));
      }
    }

    // --------------------------------------------------------------------------------------------

    public class ViewHolder extends RecyclerView.ViewHolder {

      /**
       * The three nullable views may be missing from an item layout. txtItem is required.
       */
      @BindView(R.id.img_color) @Nullable public ImageView imgColor;
      @BindView(R.id.txt_item) public TextView txtItem;
      @BindView(R.id.iv_cross) @Nullable public AppCompatImageView ivCross;
      @BindView(R.id.layout_image_wrapper) @Nullable public View imageWrapper;

      public ViewHolder(@NonNull View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);

        // The position is read at click time rather than bind time, so it stays correct after
        // items move.
        itemView.setOnClickListener(viewClick -> notifyItemClicked(getBindingAdapterPosition()));

      }

      public final void bindColor(@NonNull FilterOption item) {
        if (imageWrapper == null || imgColor == null) {
          return;
        }
        // Holders are recycled, so the previous swatch is cleared and hidden before anything new
        // is shown.
        imgColor.setBackground(null);
        imgColor.setImageDrawable(null);
        imageWrapper.setVisibility(GONE);


        final int color = item.getColor();
        // A non-zero colour takes precedence over a URL. A colour of 0 is treated as having no
        // colour.
        if (color != 0) {
          imageWrapper.setVisibility(VISIBLE);
          imgColor.setBackgroundColor(color);
          return;
        }


        // The image is loaded only for a non-empty URL. With neither a colour nor a URL, the
        // wrapper stays hidden.
        if (item.getColorUrl() != null && item.getColorUrl().length() > 0) {
          imageWrapper.setVisibility(VISIBLE);
          ImageLoaderHolder.getImageLoader().loadSimple(imgColor, item.getColorUrl());
          return;
        }
      }
    }
  }

  public final static class FlexLayoutManager extends FlexboxLayoutManager {
    public FlexLayoutManager(Context context) {
      super(context);
    }

    public FlexLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
      super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public final boolean canScrollHorizontally() {
      // Horizontal scrolling is turned off, so items wrap into lines instead of scrolling
      // sideways.
      return false;
    }

    @Override
    public final RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
      // Wraps generic layout params in flexbox params, which the flexbox layout expects.
      return new FlexboxLayoutManager.LayoutParams(lp);
    }
  }

  public final static class SpacingDecoration extends RecyclerView.ItemDecoration {

    public final int spacing;

    public SpacingDecoration(int spacing) {
      this.spacing = spacing;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      // The same spacing is applied on all four sides of each item.
      outRect.left = spacing;
      outRect.right = spacing;
      outRect.top = spacing;
      outRect.bottom = spacing;
    }
  }
}
