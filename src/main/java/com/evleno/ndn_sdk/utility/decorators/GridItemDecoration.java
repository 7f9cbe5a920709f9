/*
 * Computes per-item offsets and background drawing for a grid RecyclerView whose adapter
 * implements GridDecorationProvider. getItemOffsets reads the child's view type and adapter
 * position, asks the provider about span, top-row state and spacing values, and reads the
 * GridLayoutManager's span size and span index to split horizontal gaps between columns; the view
 * type decides which branch sets which sides. onDraw paints a color or gradient behind each
 * visible child over its decorated bounds. Both methods store the cast adapter in the shared
 * adapter field, while spacing and scaledSpacing are fixed pixel values set once in the
 * constructor.
 */
package com.evleno.ndn_sdk.utility.decorators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evleno.ndn_sdk.NdnResources;
import com.evleno.ndn_sdk.NdnSdk;
import com.evleno.ndn_sdk.config.AppConfig2;
import com.evleno.ndn_sdk.config.StoreType;
import com.evleno.ndn_sdk.utility.NdnUtils;

public final class GridItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;
    public final int scaledSpacing;

    public final ColorDrawable colorDrawable;

    /**
     * Reused for every child in onDraw, so each draw fills it again before use.
     */
    public final Rect bounds;
    public boolean isFashionStore = false;
    public GridDecorationProvider adapter;
    public GradientDrawable gradientDrawable;
    /**
     * When true, view types 48 and 49 keep their incoming left and right offsets.
     */
    public boolean skipSpecialItems = false;
    public NdnSdk.ErrorCallbacks errorListener;

    /**
     * spacingDp is converted to whole pixels with the display density and truncated, and scale
     * then multiplies that pixel value. Example: spacingDp 8 and scale 0.5 on a density-2 screen
     * give spacing 16 and scaledSpacing 8.
     */
    public GridItemDecoration(@NonNull Context context, int spacingDp, float scale,
                              NdnSdk.ErrorCallbacks errorListener, boolean skipSpecialItems) {
        this.spacing = (int) android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, spacingDp, context.getResources().getDisplayMetrics());
        this.scaledSpacing = (int) (this.spacing * scale);
        this.colorDrawable = new ColorDrawable();
        this.bounds = new Rect();
        this.skipSpecialItems = skipSpecialItems;

        // With no listener, errors caught in getItemOffsets are dropped.
        if (null != errorListener) {
            this.errorListener = errorListener;
        }

        // Only a non-blank AppConfig2.storeType can change the flag; if the store type is blank,
        // the flag keeps false.
        if (!TextUtils.isEmpty(AppConfig2.storeType) && !"".equalsIgnoreCase(AppConfig2.storeType.trim())) {
            this.isFashionStore = !AppConfig2.storeType.equals(StoreType.FASHION.getStoreType()) && !AppConfig2.storeType.equals(StoreType.INTERNATIONAL_FASHION.getStoreType());
        }
    }

    /**
     * Writes offsets into outRect for one child; any field that no branch assigns keeps the value
     * outRect arrived with. Many branches return early, so the order of checks decides which sides
     * a type gets. Any exception is caught at the end, including a ClassCastException when the
     * adapter is not a GridDecorationProvider or the layout manager is not a GridLayoutManager.
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect,
                               @NonNull View view,
                               @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        try {
            if (adapter == null) {
                adapter = (GridDecorationProvider) parent.getAdapter();
            }
            RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(view);
            int type = viewHolder.getItemViewType();
            // A child being removed or not yet bound reports NO_POSITION, and the provider is then
            // never asked about it.
            final int position = viewHolder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            if (parent.getLayoutManager() == null) {
                return;
            }
            if (parent.getAdapter() == null) {
                return;
            }

            // View type 200 leaves outRect unchanged on every side.
            if (type == 200) {
                return;
            }

            // Types 100 to 150 inclusive get zero top and bottom, and their left and right are not
            // touched.
            if (type >= 100 && type <= 150) {
                outRect.top = 0;
                outRect.bottom = 0;
                return;
            }

            adapter = (GridDecorationProvider) parent.getAdapter();

            boolean fullSpan = adapter.isFullSpan(position);

            // For this layout the bottom offset is a provider dp value converted to pixels:
            // getBottomSpacing for a full-span item, getItemHeight otherwise. Example:
            // getItemHeight 12 on a density-2 screen gives a 24 px bottom.
            if (type == NdnResources.LayoutIds.ndn_list_widget_v2_item_layout) {
                outRect.top = 0;
                outRect.bottom = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        fullSpan ? adapter.getBottomSpacing(position, type) :
                                adapter.getItemHeight(position, type),
                        viewHolder.itemView.getContext().getResources().getDisplayMetrics());
                return;
            }

            boolean hasSideSpacing = adapter.hasSideSpacing(position, type);
            boolean hasTopSpacing = adapter.hasTopSpacing(position, type);

            // This chain sets only the bottom offset, except that a type 3 special layout takes
            // all four sides from provider dp values and returns. Type 4 keeps its incoming
            // bottom, type 15 gets scaledSpacing only when full span, type 49 with zero item
            // height returns here, and unlisted types get spacing when full span and scaledSpacing
            // otherwise.
            if (type == 4) {
                // Bottom offset left unchanged
            } else if (type == 15) {
                outRect.bottom = fullSpan ? scaledSpacing : 0;
            } else if (type == 40 || type == 48 || type == 39 || type == 33
                    || type == 36 || type == 37 || type == 46 || type == 47 || type == 34 || type == 35 || type == 45) {
                outRect.bottom = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        fullSpan ? adapter.getBottomSpacing(position, type) :
                                adapter.getItemHeight(position, type),
                        viewHolder.itemView.getContext().getResources().getDisplayMetrics());
            } else if (type == 48 && adapter.getItemHeight(position, type) == 0) {
                return;
            } else if (type == 49 && adapter.getItemHeight(position, type) == 0) {
                return;
            } else if (type == 3 && adapter.hasSpecialLayout(position, type)) {
                outRect.left = NdnUtils.dpToPx(
                        adapter.getLeftSpacing(position, type));
                outRect.right = NdnUtils.dpToPx(
                        adapter.getRightSpacing(position, type));
                outRect.top = NdnUtils.dpToPx(
                        adapter.getTopSpacing(position, type));
                outRect.bottom = NdnUtils.dpToPx(
                        adapter.getBottomSpacing(position, type));
                return;
            } else {
                outRect.bottom = fullSpan ? spacing : scaledSpacing;
            }

            // Top spacing is set only when the provider reports hasTopSpacing false, and only for
            // top-row items; lower rows rely on the bottom offset of the row above. The listed
            // types take the provider's top value in dp, types 4 and 35 keep their incoming top,
            // and all other types use spacing.
            if (!hasTopSpacing) {
                boolean isTopRowItem = adapter.isTopRowItem(position, type);
                if (type == 46 || type == 45 || type == 40 || type == 39 || type == 33 || type == 34
                        || type == 36 || type == 37 || type == 47 || type == 48) {
                    outRect.top = isTopRowItem ? (int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            adapter.getTopSpacing(position, type),
                            viewHolder.itemView.getContext().getResources().getDisplayMetrics()) : 0;
                } else if (type == 4 || type == 35) {
                    // No top spacing
                } else {
                    outRect.top = isTopRowItem ? spacing : 0;
                }
            }

            // With no side spacing the item fills its cell edge to edge.
            if (!hasSideSpacing) {
                outRect.left = 0;
                outRect.right = 0;
                return;
            }

            final boolean isFashionStore = this.isFashionStore;

            // Type 2 is placed by its position within the row, not by span index: the first item
            // gets only a left gap, the second only a right gap, and any other value leaves both
            // sides unchanged.
            if (type == 2) {
                int posInRow = adapter.getPositionInRow(position, type);
                if (posInRow == 0) {
                    outRect.left = isFashionStore ? scaledSpacing : spacing;
                    outRect.right = 0;
                } else if (posInRow == 1) {
                    outRect.left = 0;
                    outRect.right = isFashionStore ? scaledSpacing : spacing;
                }
                return;
            }

            // From here the layout manager must be a GridLayoutManager, or the cast throws and the
            // catch block reports it.
            RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;

            GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            int spanCount = gridLayoutManager.getSpanCount();
            int columnCount = spanSizeLookup.getSpanSize(position);
            int spanIndex = spanSizeLookup.getSpanIndex(position, spanCount);
            // rowCount is the number of items of this span size that fit in one row, using integer
            // division. Example: 12 spans with span size 3 give 4 items, at span indices 0, 3, 6
            // and 9.
            int rowCount = spanCount / columnCount;

            if (skipSpecialItems) {
                if (type == 48 || type == 49) {
                    return;
                }
            }

            // These types keep their incoming left and right offsets.
            if (type == 33 || type == 35 || type == 36) {
                return;
            }

            // These types take their side gaps from provider dp values instead of spacing. A
            // full-width item uses the provider's left and right values as its outer margins.
            if (type == 4 || type == 40 || type == 45 || type == 46 || type == 34 || type == 37) {
                if (spanCount == columnCount) {
                    outRect.left = (int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            adapter.getLeftSpacing(position, type),
                            viewHolder.itemView.getContext().getResources().getDisplayMetrics()
                    );
                    outRect.right = (int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            adapter.getRightSpacing(position, type),
                            viewHolder.itemView.getContext().getResources().getDisplayMetrics()
                    );
                    return;
                } else {

                    int leftSpacing = adapter.getLeftSpacing(position, type);
                    int rightSpacing = adapter.getRightSpacing(position, type);
                    int bottomSpacing = adapter.getItemHeight(position, type);

                    // Only span indices 0, 3, 6 and 9 are handled; others keep their incoming
                    // sides. Example: with leftSpacing and rightSpacing of 16, index 3 gets left
                    // 10 and right 5 dp before conversion, and index 6 gets left 5 and right 10.
                    if (rowCount % 4 == 0) {
                        if (spanIndex == 0) {
                            outRect.left = NdnUtils.dpToPx(leftSpacing);
                            outRect.right = 0;
                        } else if (spanIndex == 3) {
                            outRect.left = NdnUtils.dpToPx((int) (leftSpacing * 0.67));
                            outRect.right = NdnUtils.dpToPx((int) (rightSpacing * 0.35));
                        } else if (spanIndex == 6) {
                            outRect.left = NdnUtils.dpToPx((int) (leftSpacing * 0.35));
                            outRect.right = NdnUtils.dpToPx((int) (rightSpacing * 0.67));
                        } else if (spanIndex == 9) {
                            outRect.left = 0;
                            outRect.right = NdnUtils.dpToPx(rightSpacing);
                        }
                    } else if (rowCount % 2 == 0) {
                        // Inner edges get getItemHeight in pixels divided by rowCount, and the
                        // outer edges of the first and last item take the provider's left and
                        // right values. Example: getItemHeight 8 at density 2 with two per row
                        // gives 8 px on each inner side, a 16 px gap.
                        outRect.left = spanIndex == 0 ? (int) TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                adapter.getLeftSpacing(position, type),
                                viewHolder.itemView.getContext().getResources().getDisplayMetrics()
                        ) : (int) TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                adapter.getItemHeight(position, type),
                                viewHolder.itemView.getContext().getResources().getDisplayMetrics()
                        ) / rowCount;

                        outRect.right = spanIndex == (spanCount - columnCount)
                                ? (int) TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                adapter.getRightSpacing(position, type),
                                viewHolder.itemView.getContext().getResources().getDisplayMetrics()
                        ) : (int) TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                adapter.getItemHeight(position, type),
                                viewHolder.itemView.getContext().getResources().getDisplayMetrics()
                        ) / rowCount;
                    } else {
                        // For an odd count, getItemHeight values 16 and 12 select fixed dp pairs
                        // for span indices 0, 4 and 8, as with 12 spans and span size 4. Any other
                        // value falls to the halved split below.
                        if (bottomSpacing == 16) {
                            if (spanIndex == 0) {
                                outRect.left = NdnUtils.dpToPx(leftSpacing);
                                outRect.right = NdnUtils.dpToPx(4);
                            } else if (spanIndex == 4) {
                                outRect.left = NdnUtils.dpToPx(12);
                                outRect.right = NdnUtils.dpToPx(12);
                            } else if (spanIndex == 8) {
                                outRect.left = NdnUtils.dpToPx(4);
                                outRect.right = NdnUtils.dpToPx(rightSpacing);
                            }
                        } else if (bottomSpacing == 12) {
                            if (spanIndex == 0) {
                                outRect.left = NdnUtils.dpToPx(leftSpacing);
                                outRect.right = NdnUtils.dpToPx(1);
                            } else if (spanIndex == 4) {
                                outRect.left = NdnUtils.dpToPx(11);
                                outRect.right = NdnUtils.dpToPx(10);
                            } else if (spanIndex == 8) {
                                outRect.left = NdnUtils.dpToPx(2);
                                outRect.right = NdnUtils.dpToPx(19);
                            }
                        } else {
                            // The last item keeps its incoming left and the first its incoming
                            // right; a middle item gets half of the converted provider value on
                            // each side.
                            if (spanIndex != (spanCount - columnCount)) {
                                outRect.left = spanIndex == 0 ? NdnUtils.dpToPx(leftSpacing) :
                                        NdnUtils.dpToPx(leftSpacing) / 2;
                            }

                            if (spanIndex != 0) {
                                outRect.right = spanIndex == (spanCount - columnCount) ?
                                        NdnUtils.dpToPx(rightSpacing) :
                                        NdnUtils.dpToPx(rightSpacing) / 2;
                            }
                        }
                    }
                    return;
                }
            }
            // For the remaining types, a full-width item gets the same gap on both sides:
            // scaledSpacing when isFashionStore is set, spacing otherwise.
            if (spanCount == columnCount) {
                outRect.left = isFashionStore ? scaledSpacing : spacing;
                outRect.right = isFashionStore ? scaledSpacing : spacing;
                return;
            }
            // Example without the flag, with spacing 16 and scaledSpacing 8: the outer edges get
            // 16 px, and the three inner gaps are 0+8, 4+4 and 8+0, so each is 8 px. Span indices
            // other than 0, 3, 6 and 9 keep their incoming sides.
            if (rowCount % 4 == 0) {
                if (isFashionStore) {
                    switch (spanIndex) {
                        case 0:
                            outRect.left = scaledSpacing;
                            outRect.right = 0;
                            break;
                        case 3:
                            outRect.left = (int) (scaledSpacing * 0.67);
                            outRect.right = (int) (scaledSpacing * 0.35);
                            break;
                        case 6:
                            outRect.left = (int) (scaledSpacing * 0.35);
                            outRect.right = (int) (scaledSpacing * 0.67);
                            break;
                        case 9:
                            outRect.left = 0;
                            outRect.right = scaledSpacing;
                            break;
                    }
                } else {
                    switch (spanIndex) {
                        case 0:
                            outRect.left = spacing;
                            outRect.right = 0;
                            break;
                        case 3:
                            outRect.left = scaledSpacing;
                            outRect.right = scaledSpacing / 2;
                            break;
                        case 6:
                            outRect.left = scaledSpacing / 2;
                            outRect.right = scaledSpacing;
                            break;
                        case 9:
                            outRect.left = 0;
                            outRect.right = spacing;
                            break;
                    }
                }
            } else if (rowCount % 2 == 0) {
                // Example with spacing 16, scaledSpacing 8, the flag unset and two per row: the
                // first item gets left 16 and right 4, the second left 4 and right 16, which
                // leaves an 8 px middle gap.
                outRect.left = spanIndex == 0 ?
                        isFashionStore ? scaledSpacing : spacing //for the first item
                        : scaledSpacing / rowCount;//for other items

                outRect.right = spanIndex == (spanCount - columnCount) ?
                        isFashionStore ? scaledSpacing : spacing //for the last item
                        : scaledSpacing / rowCount;//for other items
            } else {
                // Example with three per row, spacing 16 and the flag unset: the first item gets a
                // 16 left and keeps its incoming right, the middle item gets 8 on each side, and
                // the last gets a 16 right.
                if (spanIndex != (spanCount - columnCount)) {
                    outRect.left = spanIndex == 0 ?
                            isFashionStore ? scaledSpacing : spacing //for the first item
                            : (isFashionStore ? scaledSpacing : spacing) / 2;//for other items
                }

                if (spanIndex != 0) {
                    outRect.right = spanIndex == (spanCount - columnCount) ?
                            isFashionStore ? scaledSpacing : spacing //for the last item
                            : (isFashionStore ? scaledSpacing : spacing) / 2;//for other items
                }
            }
        } catch (Exception e) {
            // Offsets written before the failure stay in outRect.
            if(null != this.errorListener){
                this.errorListener.onError(NdnUtils.wrapError(e));
            }
        }
    }

    /**
     * Runs before the children draw, so the drawables appear behind the items.
     * getDecoratedBoundsWithMargins includes this decoration's offsets, so each background also
     * fills the item's gap area. Decoration types other than "color" and "color_gradient" draw
     * nothing.
     */
    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent,
                       @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);

        if (parent.getAdapter() == null) {
            return;
        }
        if (parent.getLayoutManager() == null) {
            return;
        }
        c.save();
        adapter = (GridDecorationProvider) parent.getAdapter();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = parent.getChildAt(i);
            RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(childView);
            int type = viewHolder.getItemViewType();
            final int position = viewHolder.getAdapterPosition();
            String decorationType = adapter.getDecorationType(position, type);

            // colorDrawable and bounds are shared across children and reset on each iteration, so
            // each draw uses only this child's color and bounds.
            if ("color".equals(decorationType)) {
                colorDrawable.setColor(adapter.getBackgroundColor(position, type));

                parent.getLayoutManager().getDecoratedBoundsWithMargins(childView, bounds);
                colorDrawable.setBounds(bounds);

                colorDrawable.draw(c);
            } else if ("color_gradient".equals(decorationType)) {
                parent.getLayoutManager().getDecoratedBoundsWithMargins(childView, bounds);
                // The gradient is fetched from the provider for each child; the field keeps only
                // the last one drawn.
                gradientDrawable = adapter.getDividerDrawable(position);

                gradientDrawable.setBounds(bounds);

                gradientDrawable.draw(c);
            }
        }
        c.restore();
    }
}
