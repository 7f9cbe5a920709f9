/*
 * Shows a horizontally scrolling row of product tiles under an optional footer button, all driven
 * by a WidgetModel. Every constructor inflates the layout, tints the footer by the global store
 * type and attaches a HorizontalGroupProductListAdapter to the recycler. bindWidget then sets the
 * tile layout, tile width and footer content from the model's first two product entries. The first
 * entry supplies the tiles, widget type and theme, and the second supplies the footer label,
 * colors and click config. The setters pass listeners, page name, visible rect and section map on
 * to the adapter, so the tiles and the footer share them.
 */
package com.evleno.ndn_sdk.view.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.config.AppConfig2;
import com.evleno.ndn_sdk.config.StoreType;
import com.evleno.ndn_sdk.impression_tracking.ImpressionCallback;
import com.evleno.ndn_sdk.NdnSdk.ErrorCallbacks;
import com.evleno.ndn_sdk.NdnSdk.ResultCallbacks;
import com.evleno.ndn_sdk.NdnSdk.WidgetCallback;
import com.evleno.ndn_sdk.server_response.InventoryItem;
import com.evleno.ndn_sdk.server_response.ProductTile;
import com.evleno.ndn_sdk.server_response.WidgetModel;
import com.evleno.ndn_sdk.server_response.WidgetType;
import com.evleno.ndn_sdk.utility.MyLifecycleObserver;
import com.evleno.ndn_sdk.utility.NdnUtils;
import com.evleno.ndn_sdk.utility.WidgetItem;
import com.evleno.ndn_sdk.utility.decorators.SpacingDecoration;
import com.evleno.ndn_sdk.view.adapter.HorizontalGroupProductListAdapter;

import java.util.List;
import java.util.Map;

public class NdnGroupProductWidget extends LinearLayout implements MyLifecycleObserver, View.OnClickListener {
    public HorizontalGroupProductListAdapter adapter;
    public LifecycleOwner lifeCycleOwner;
    public ErrorCallbacks errorLogListener;
    public WidgetCallback widgetClickListener;
    public WidgetModel widgetData;
    /**
     * Set to true by start() and to false by stop() or destroy(; it reaches the adapter's visible
     * flag only on attach or detach, so a change made while attached waits for the next one.
     */
    public boolean started;
    public RecyclerView productRecyclerView;
    /**
     * Keyed by a widget's header text; onClick reads the entry for the bound model's headerText to
     * fill in the click metadata.
     */
    public Map sectionMap;
    public TextView footerText;
    public ImageView footerArrow;
    public RelativeLayout footerButton;
    public ResultCallbacks apiProgressListener;

    /**
     * Called by every constructor. Inflating with this as the root makes the layout's views
     * children of the widget. Fashion and international fashion get charcoal grey, men gets the
     * men blue, and any other store type gets pink. AppConfig2.storeType must be non-null because
     * equals is called on it.
     */
    public final void initView(Context context) {
        View view = View.inflate(getContext(), R.layout.ndn_horizontal_group_product_list_widget_layout, this);
        this.footerButton = (RelativeLayout) view.findViewById(R.id.footer_btn);
        this.footerButton.setOnClickListener(this);
        this.footerText = (TextView) view.findViewById(R.id.footer_text);
        this.footerArrow = (ImageView) view.findViewById(R.id.footer_arrow);
        if (AppConfig2.storeType.equals(StoreType.FASHION.getStoreType()) || AppConfig2.storeType.equals(StoreType.INTERNATIONAL_FASHION.getStoreType())) {
            this.footerText.setTextColor(getResources().getColor(R.color.ndn_charcoal_grey));
            // MULTIPLY scales the arrow's own pixels by the color instead of painting over them,
            // so the arrow keeps its shape and shading.
            this.footerArrow.setColorFilter(ContextCompat.getColor(context, R.color.ndn_charcoal_grey), PorterDuff.Mode.MULTIPLY);
        } else if (AppConfig2.storeType.equals(StoreType.MEN.getStoreType())) {
            this.footerText.setTextColor(getResources().getColor(R.color.ndn_blue_color_men));
            this.footerArrow.setColorFilter(ContextCompat.getColor(context, R.color.ndn_blue_color_men), PorterDuff.Mode.MULTIPLY);
        } else {
            this.footerText.setTextColor(getResources().getColor(R.color.ndn_tag_text_pink));
            this.footerArrow.setColorFilter(ContextCompat.getColor(context, R.color.ndn_tag_text_pink), PorterDuff.Mode.MULTIPLY);
        }
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.product_recycler_view);
        this.productRecyclerView = recyclerView;
        // The adapter starts out empty; bindWidget and the setters fill its fields later.
        this.adapter = new HorizontalGroupProductListAdapter(recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(view.getContext(), RecyclerView.HORIZONTAL, false);
        this.productRecyclerView.setLayoutManager(linearLayoutManager);
        // Tells the RecyclerView that its own size does not depend on adapter contents, so item
        // changes do not force a relayout of the recycler itself.
        this.productRecyclerView.setHasFixedSize(true);
        this.productRecyclerView.setAdapter(this.adapter);
    }

    public NdnGroupProductWidget(Context context) {
        super(context);
        initView(context);
    }

    public NdnGroupProductWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NdnGroupProductWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = 21)
    public NdnGroupProductWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }


    /**
     * A widthMode of 0 means the tile width is worked out from the screen, and any other value is
     * used as the tile width in pixels. widgetModel, its config and its products list must be
     * non-null.
     */
    public final void bindWidget(WidgetModel widgetModel, int widthMode) {
        this.widgetData = widgetModel;
        if (this.footerText != null) {
            String gravity = widgetModel.config.getContentAlign();
            if ("right".equals(gravity)) {
                this.footerText.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            } else if ("center".equals(gravity)) {
                this.footerText.setGravity(Gravity.CENTER);
            } else {
                this.footerText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            }
        }
        HorizontalGroupProductListAdapter horizontalGroupProductListAdapter = this.adapter;
        if (horizontalGroupProductListAdapter != null) {
            horizontalGroupProductListAdapter.widthMode = widthMode;
            // The width comes from the system display, not this view's width. For example, a 720
            // px wide screen gives 720 / 2.2 = 327 px, about 2.2 tiles in view, and a 1080 px
            // screen gives 1080 / 3.5 = 308 px.
            if (widthMode == 0) {
                horizontalGroupProductListAdapter.itemWidth = (int) (Resources.getSystem().getDisplayMetrics().widthPixels / (Resources.getSystem().getDisplayMetrics().widthPixels <= 720 ? 2.2d : 3.5d));
            } else {
                horizontalGroupProductListAdapter.itemWidth = widthMode;
            }
            String widgetTheme = "";
            String widgetType = null;
            // Type and theme are read only when the first entry has parameters. Otherwise
            // widgetType stays null and the theme stays empty, which picks the default product
            // layout below.
            if (widgetModel.products.size() > 0 && widgetModel.products.get(0).getParameters() != null) {
                widgetType = widgetModel.products.get(0).getWtype();
                widgetTheme = widgetModel.products.get(0).getParameters().getTheme();
            }
            // The recommendation type, trimmed and matched without case, wins even when the theme
            // is explore. Non-recommendation widgets with an empty theme or any theme other than
            // new_abroad_widget or explore_widget get the store-specific product layout. Only
            // those two themes get the explore layout, whatever the store type.
            if (widgetType != null && WidgetType.RECOMMENDATION_WIDGET.getWidgetTypeName().equalsIgnoreCase(widgetType.trim())) {
                if (!AppConfig2.storeType.equals(StoreType.FASHION.getStoreType()) && !AppConfig2.storeType.equals(StoreType.INTERNATIONAL_FASHION.getStoreType())) {
                    this.adapter.layoutId = R.layout.ndn_group_recommendation_widget_nykaa_item;
                } else {
                    this.adapter.layoutId = R.layout.ndn_group_recommendation_widget_fashion_item;
                }
            } else if (TextUtils.isEmpty(widgetTheme) || (!"new_abroad_widget".equalsIgnoreCase(widgetTheme) && !"explore_widget".equalsIgnoreCase(widgetTheme))) {
                if (!AppConfig2.storeType.equals(StoreType.FASHION.getStoreType()) && !AppConfig2.storeType.equals(StoreType.INTERNATIONAL_FASHION.getStoreType())) {
                    this.adapter.layoutId = R.layout.ndn_product_group_widget_item_beauty;
                } else {
                    this.adapter.layoutId = R.layout.ndn_product_group_widget_item_fashion;
                }
            } else {
                this.adapter.layoutId = R.layout.ndn_product_group_widget_explore_theme;
            }
            // The footer label comes from the second entry. When there is no such entry with
            // parameters it stays empty, and the tile branch below then hides the footer.
            String footerText2 = "";
            if (widgetModel.products.size() > 1 && widgetModel.products.get(1).getParameters() != null) {
                footerText2 = widgetModel.products.get(1).getParameters().getLabel();
                String colorCodeBorder = widgetModel.products.get(1).getParameters().getBorderColor();
                int colorCodeBg = widgetModel.products.get(1).getParameters().getBkgColorValue();
                RelativeLayout relativeLayout = this.footerButton;
                if (relativeLayout != null && relativeLayout.getBackground() != null) {
                    // The footer background must resolve to a GradientDrawable. getCurrent picks
                    // the active drawable when the background is a state list.
                    GradientDrawable gradientDrawable = (GradientDrawable) this.footerButton.getBackground().getCurrent();
                    gradientDrawable.setColor(colorCodeBg);
                    if (!TextUtils.isEmpty(colorCodeBorder)) {
                        // A border value may arrive without its hash, so "FF0000" becomes
                        // "#FF0000". If parsing fails, the error goes to the listener, the stroke
                        // is left as it was, and the background color set above stays.
                        if (!colorCodeBorder.startsWith("#")) {
                            colorCodeBorder = "#" + colorCodeBorder;
                        }
                        try {
                            // Width 1 px with a dash width and gap of 0 gives a solid border.
                            gradientDrawable.setStroke(1, Color.parseColor(colorCodeBorder), 0.0f, 0.0f);
                        } catch (Exception e) {
                            ErrorCallbacks errorCallbacks = this.errorLogListener;
                            if (errorCallbacks != null) {
                                errorCallbacks.onError(e);
                            }
                        }
                    }
                }
            }
            // An empty products list is treated as having no tiles. The tiles are the children of the
            // first entry.
            if (widgetModel.products.size() > 0 && widgetModel.products.get(0).getChildren().size() > 0) {
                List children = widgetModel.products.get(0).getChildren();
                boolean isAddToBag = false;
                // Only recommendation widgets read the add-to-bag flag. A non-null widgetType
                // means the first entry's parameters were non-null, so this call cannot meet null
                // parameters.
                if (widgetType != null && WidgetType.RECOMMENDATION_WIDGET.getWidgetTypeName().equalsIgnoreCase(widgetType.trim())) {
                    isAddToBag = widgetModel.products.get(0).getParameters().isAddToBagButton();
                }
                if (children.size() > 0) {
                    HorizontalGroupProductListAdapter groupAdapter = this.adapter;
                    // All adapter fields are set before notifyDataSetChanged so the rebind sees a
                    // consistent state. A failure is wrapped by NdnUtils and sent to the adapter's
                    // own error listener instead of being rethrown.
                    try {
                        groupAdapter.enabled = true;
                        groupAdapter.showAddToBag = isAddToBag;
                        groupAdapter.widget = widgetModel;
                        groupAdapter.items = children;
                        if (widgetModel.products.size() > 0 && widgetModel.products.get(0).getParameters() != null) {
                            // Tile cards take their background from the first entry's border
                            // color, while the footer took its border from the second entry.
                            groupAdapter.cardBackgroundColor = widgetModel.products.get(0).getParameters().getBorderColor();
                            groupAdapter.widgetType = widgetModel.products.get(0).getWtype();
                        }
                        groupAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        ErrorCallbacks adapterErrorListener = groupAdapter.errorListener;
                        if (adapterErrorListener != null) {
                            adapterErrorListener.onError(NdnUtils.wrapError(e));
                        }
                        e.printStackTrace();
                    }
                    // The footer shows only when the label has text other than whitespace. For
                    // example, "  " hides the button, and since setText skips only a null or empty
                    // label, it still writes "  " into the now-hidden footer.
                    boolean hasFooterText = (footerText2 == null || "".equalsIgnoreCase(footerText2.trim())) ? false : true;
                    RelativeLayout relativeLayout2 = this.footerButton;
                    relativeLayout2.setVisibility(hasFooterText ? View.VISIBLE : View.GONE);
                    if (!TextUtils.isEmpty(footerText2)) {
                        this.footerText.setText(footerText2);
                    }
                }
            } else {
                // With no tiles the footer is cleared and hidden, but the adapter keeps whatever
                // items it had from an earlier bind.
                this.footerText.setText("");
                this.footerButton.setVisibility(View.GONE);
            }
        }
    }


    @Override // android.view.View
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        HorizontalGroupProductListAdapter horizontalGroupProductListAdapter = this.adapter;
        if (horizontalGroupProductListAdapter != null) {
            horizontalGroupProductListAdapter.attached = true;
            // visible copies the lifecycle flag, not the attach state; attached carries that
            // separately.
            horizontalGroupProductListAdapter.visible = this.started;
        }
    }

    @Override // android.view.View
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        HorizontalGroupProductListAdapter horizontalGroupProductListAdapter = this.adapter;
        if (horizontalGroupProductListAdapter != null) {
            // Only attached changes on detach; visible still mirrors started.
            horizontalGroupProductListAdapter.attached = false;
            horizontalGroupProductListAdapter.visible = this.started;
        }
    }

    @Override // com.evleno.ndn_sdk.utility.MyLifecycleObserver
    public final void start() {
        // Nothing is pushed to the adapter here; the flag is read on the next attach or detach.
        this.started = true;
    }

    @Override // com.evleno.ndn_sdk.utility.MyLifecycleObserver
    public final void stop() {
        this.started = false;
    }

    @Override // com.evleno.ndn_sdk.utility.MyLifecycleObserver
    public final void destroy() {
        this.started = false;
    }

    /**
     * The footer button's click handler. It needs bindWidget to have run, since it reads
     * widgetData without a null check. It builds a SeeAll WidgetItem and dispatches it only when
     * the model has at least two product entries; otherwise it returns without calling the
     * listener. With no listener, it prints a stack trace as a hint and does not throw.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        WidgetModel model = this.widgetData;
        if (this.widgetClickListener != null) {
            WidgetItem obj = new WidgetItem();
            InventoryItem inventoryItem = null;
            Map map = this.sectionMap;
            // Lookups need a non-empty map, and a missing key leaves inventoryItem null, so
            // metaJson and extraJson stay unset.
            if (map != null && map.size() > 0) {
                inventoryItem = (InventoryItem) this.sectionMap.get(model.headerText);
            }
            int location = model.maxItems;
            if (inventoryItem != null) {
                inventoryItem.getPositionIndex();
                obj.metaJson = inventoryItem.jsonData;
            }
            obj.title = model.headerText;
            obj.subtitle = model.linkText;
            obj.label = model.getButtonText();
            obj.description = model.getImageUrl();
            model.getLanguage();
            obj.heading = model.widgetType.getWidgetTypeName();
            obj.style = model.config;
            obj.styleJson = model.config.gsonElement;
            obj.columnCount = model.index;
            obj.actionType = WidgetItem.ActionType.SeeAll;
            obj.lastIndex = 0;
            JsonObject extra2 = null;
            if (inventoryItem != null) {
                obj.metaJson = inventoryItem.jsonData;
                // extraJson takes the JSON of the second child tile of the inventory item's widget
                // data, and only when there is more than one child.
                if (inventoryItem.getWidgetData() != null && inventoryItem.getWidgetData().getChildren() != null && inventoryItem.getWidgetData().getChildren().size() > 1) {
                    ProductTile productTile = inventoryItem.getWidgetData().getChildren().get(1);
                    extra2 = productTile.jsonData;
                }
            }
            obj.sectionPosition = 0;
            obj.extraJson = extra2;
            if (model.products.size() > 1) {
                // Uses the same second entry that supplied the footer label and colors.
                obj.config = model.products.get(1).getParameters();
                JsonObject extra3 = model.products.get(1).getParameters().metadata;
                this.widgetClickListener.onWidgetClick(obj);
                return;
            }
            return;
        }
        new Exception("you have not implemented clickListener. Call setWidgetClickListener(this) method on returned view.").printStackTrace();
    }

    /**
     * Margins are raw pixels, not dp. With a footer, non-fashion stores get 50/30/50/20 and
     * fashion stores 45/30/45/20, with decoration (20, 0.8). Without a footer, non-fashion stores
     * get 15 on all sides and (7, 0.25), while fashion stores keep their margins and get (15,
     * 0.67). Each call adds another decoration on top of any earlier ones.
     */
    public void setItemDecoratorAsPerTheme(boolean showFooter) {
        if (showFooter) {
            // The footer's layout params must be MarginLayoutParams for this cast to hold.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.footerButton.getLayoutParams();
            if (!AppConfig2.storeType.equals(StoreType.FASHION.getStoreType()) && !AppConfig2.storeType.equals(StoreType.INTERNATIONAL_FASHION.getStoreType())) {
                params.setMargins(50, 30, 50, 20);
            } else {
                params.setMargins(45, 30, 45, 20);
            }
            this.productRecyclerView.addItemDecoration(new SpacingDecoration(getContext(), 20, 0.8f, this.errorLogListener));
        } else if (!AppConfig2.storeType.equals(StoreType.FASHION.getStoreType()) && !AppConfig2.storeType.equals(StoreType.INTERNATIONAL_FASHION.getStoreType())) {
            ViewGroup.MarginLayoutParams params2 = (ViewGroup.MarginLayoutParams) this.footerButton.getLayoutParams();
            params2.setMargins(15, 15, 15, 15);
            this.productRecyclerView.addItemDecoration(new SpacingDecoration(getContext(), 7, 0.25f, this.errorLogListener));
        } else {
            this.productRecyclerView.addItemDecoration(new SpacingDecoration(getContext(), 15, 0.67f, this.errorLogListener));
        }
    }

    /**
     * Sharing one pool across several widgets lets them reuse each other's tile views; a null
     * recycler is skipped.
     */
    public void setRecycledViewPool(RecyclerView.RecycledViewPool recyclerViewPool) {
        RecyclerView recyclerView = this.productRecyclerView;
        if (recyclerView != null) {
            recyclerView.setRecycledViewPool(recyclerViewPool);
        }
    }

    /**
     * Kept here for footer clicks and handed to the adapter for tile clicks. The adapter already
     * exists once a constructor returns, so calling this any time after that reaches both.
     */
    public void setWidgetClickListener(WidgetCallback listener) {
        this.widgetClickListener = listener;
        HorizontalGroupProductListAdapter horizontalGroupProductListAdapter = this.adapter;
        if (horizontalGroupProductListAdapter != null) {
            horizontalGroupProductListAdapter.clickListener = listener;
        }
    }

    public void setErrorLogListener(ErrorCallbacks errorLogListener) {
        this.errorLogListener = errorLogListener;
        HorizontalGroupProductListAdapter horizontalGroupProductListAdapter = this.adapter;
        if (horizontalGroupProductListAdapter != null) {
            horizontalGroupProductListAdapter.errorListener = errorLogListener;
        }
    }

    public void setVisitListener(ImpressionCallback visitTracker) {
        HorizontalGroupProductListAdapter horizontalGroupProductListAdapter = this.adapter;
        if (horizontalGroupProductListAdapter != null) {
            horizontalGroupProductListAdapter.impressionTracker = visitTracker;
        }
    }

    public void setPageType(String pageType) {
        HorizontalGroupProductListAdapter horizontalGroupProductListAdapter = this.adapter;
        if (horizontalGroupProductListAdapter != null) {
            horizontalGroupProductListAdapter.pageName = pageType;
        }
    }


    public void setParentRect(Rect parentVisibleRect) {
        HorizontalGroupProductListAdapter horizontalGroupProductListAdapter = this.adapter;
        if (horizontalGroupProductListAdapter != null) {
            horizontalGroupProductListAdapter.itemRect = parentVisibleRect;
        }
    }

    
    public void setSectionMap(Map<String, InventoryItem> sectionMap) {
        // Kept here for onClick and also given to the adapter.
        this.sectionMap = sectionMap;
        HorizontalGroupProductListAdapter horizontalGroupProductListAdapter = this.adapter;
        if (horizontalGroupProductListAdapter != null) {
            horizontalGroupProductListAdapter.widgetMap = sectionMap;
        }
    }

    /**
     * Registers both this widget and the adapter with the owner's lifecycle, so both receive its
     * events. owner must be non-null.
     */
    public void setLifeCycle(LifecycleOwner owner) {
        this.lifeCycleOwner = owner;
        owner.getLifecycle().addObserver(this);
        HorizontalGroupProductListAdapter horizontalGroupProductListAdapter = this.adapter;
        if (horizontalGroupProductListAdapter != null) {
            owner.getLifecycle().addObserver(horizontalGroupProductListAdapter);
        }
    }

    public void setApiProgressInterface(ResultCallbacks apiProgressListener) {
        // Only stored; nothing in this class reads it.
        this.apiProgressListener = apiProgressListener;
    }
}
