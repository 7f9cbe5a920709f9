/*
 * Shows a horizontal row of tags above a horizontal product list for the selected tag, with an
 * optional footer button styled from the tag's data. bind selects tag 0, and onResult switches
 * tags. A tag's products come either from children already present in widgetData or from a
 * repository request whose LiveData result goes to the static handleResponse. handleResponse
 * parses the JSON, copies it into the cached section in sectionMap, and binds the product adapter.
 * currentPosition and requestedPosition are shared between these paths so that a response for a
 * tag that is no longer selected is dropped. The widget is its own LifecycleOwner, driven by
 * window attach and detach and by start, stop and destroy, so observers receive values only while
 * it is started.
 */
package com.evleno.ndn_sdk.view.widgets;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.evleno.ndn_sdk.AppComponentHolder;
import com.evleno.ndn_sdk.NdnResources;
import com.evleno.ndn_sdk.NdnSdk;
import com.evleno.ndn_sdk.config.AppConfig2;
import com.evleno.ndn_sdk.config.ErrorType2;
import com.evleno.ndn_sdk.config.StoreType;
import com.evleno.ndn_sdk.di.DaggerAppComponent;
import com.evleno.ndn_sdk.impression_tracking.ImpressionCallback;
import com.evleno.ndn_sdk.repository.Repository;
import com.evleno.ndn_sdk.server_connection.JsonFetchResult;
import com.evleno.ndn_sdk.server_response.InventoryItem;
import com.evleno.ndn_sdk.server_response.Widget;
import com.evleno.ndn_sdk.server_response.WidgetItem;
import com.evleno.ndn_sdk.server_response.WidgetModel;
import com.evleno.ndn_sdk.server_response.WidgetNode;
import com.evleno.ndn_sdk.utility.MyLifecycleObserver;
import com.evleno.ndn_sdk.utility.NdnUtils;
import com.evleno.ndn_sdk.utility.ResultCallback;
import com.evleno.ndn_sdk.utility.decorators.SpacingDecoration;
import com.evleno.ndn_sdk.view.adapter.HorizontalTaggedProductListAdapter;
import com.evleno.ndn_sdk.view.adapter.SimpleTagAdapter;
import com.evleno.ndn_sdk.viewmodel.PageViewModel;
import com.evleno.ndn_sdk.viewmodel.WidgetViewModelFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements LifecycleOwner through its own lazily created LifecycleRegistry rather than the
 * host's lifecycle. onResult is the ResultCallback entry, and this widget is handed to
 * SimpleTagAdapter as that callback. The click listener is registered only on the footer button,
 * so onClick always handles footer taps.
 */
public class NdnTaggedProductWidget extends LinearLayout implements LifecycleOwner, MyLifecycleObserver, ResultCallback, View.OnClickListener {

    /**
     * Both lists get a horizontal LinearLayoutManager in initViews; tagRecyclerView holds one
     * entry per element of widgetData.products.
     */
    public RecyclerView tagRecyclerView, productRecyclerView;
    public ImageView footerArrow;
    public RelativeLayout footerButton;
    public TextView footerText;
    /**
     * Activity-scoped PageViewModel. It stays null when the context is not a FragmentActivity, and
     * then onResult and bind request data through the repository field instead.
     */
    public PageViewModel viewModel;
    public Repository repository;
    public NdnTaggedProductWidget selfRef;
    /**
     * currentPosition is the selected tag index and requestedPosition the index whose products
     * were last requested. handleResponse ignores a SUCCESS whose requestedPosition differs from
     * currentPosition. bind resets both to 0.
     */
    public int currentPosition, requestedPosition;
    /**
     * Set by bind. products has one entry per tag; in each entry, child 0 carries the item list
     * and the add-to-bag flag, and child 1, when present, carries the footer button parameters.
     */
    public WidgetModel widgetData;
    public ProgressDialog progressDialog;
    public NdnSdk.ErrorCallbacks errorLogger;
    /**
     * When set, loading, success, hide and failure are reported to this listener instead of
     * toggling progressBar and dismissing progressDialog.
     */
    public NdnSdk.ResultCallbacks progressListener;
    public LifecycleOwner lifecycleOwner;
    public NdnSdk.WidgetCallback clickListener;
    /**
     * Raw map from header text to InventoryItem. handleResponse writes fetched JSON into the
     * matching entry, and onClick reads it back.
     */
    public Map sectionMap;
    public Gson jsonHelper;

    public final String pageKey = "";

    public HorizontalTaggedProductListAdapter productAdapter;
    public SimpleTagAdapter tagAdapter;
    public LinearLayout progressBar;
    /**
     * Tag indices whose products onResult has requested. A listed index is requested again on
     * every reselection, while an unlisted index that already has children in widgetData is drawn
     * from those.
     */
    public ArrayList visitedPositions;
    /**
     * Created on first use in getLifecycle; prefer getLifecycle over this field.
     */
    public LifecycleRegistry lifecycleRegistry;
    /**
     * attached and started are copied into productAdapter on each attach and detach; stop and
     * destroy change them without copying.
     */
    public boolean attached = false;
    public boolean started = false;

    /**
     * Each constructor ends in initViews, so views, adapters, repository and view model exist
     * before any setter or bind runs.
     */
    public NdnTaggedProductWidget(Context context) {
        super(context);
        initViews(context);
    }

    public NdnTaggedProductWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public NdnTaggedProductWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public NdnTaggedProductWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    /**
     * Switches to the tag at the given position: shows its already loaded products, or requests
     * them with the given identifier.
     */
    @Override
    public final void onResult(int position, String storeId) {
        // Reselecting the shown tag does nothing. Before bind, currentPosition defaults to 0, so a
        // callback for tag 0 is ignored as well.
        if (currentPosition == position) {
            return;
        }
        currentPosition = position;
        // True when this tag was requested before. A revisited fetched tag is requested again
        // rather than shown from widgetData.
        boolean shouldFetch = visitedPositions != null && visitedPositions.contains(position);
        // Also requests when there are no products, when the index is past the end, or when the
        // tag has no children. For example, with three products, position 3 is requested.
        if (shouldFetch || widgetData.products == null || widgetData.products.size() <= position || widgetData.products.get(position).getChildren().size() <= 0) {
            if (visitedPositions != null && !visitedPositions.contains(position)) {
                visitedPositions.add(position);
            }

            // Matches currentPosition here, so the coming response is applied unless another tag
            // is selected before it arrives.
            requestedPosition = position;
            if (viewModel != null) {
                // The LiveData is shared, so this widget's earlier observer is removed before a
                // new one, bound to this widget's own lifecycle, is added.
                LiveData<JsonFetchResult> result = viewModel.repository.fetchByIdentifier(storeId);
                result.removeObservers(this);
                // The lambda passes this widget explicitly because handleResponse is static and
                // reads every field through that argument.
                result.observe(this, json -> handleResponse(NdnTaggedProductWidget.this, json));
            } else {
                // Used when no activity-scoped view model exists; see initViews.
                LiveData<JsonFetchResult> result = repository.fetchByIdentifier(storeId);
                result.removeObservers(this);
                result.observe(this, jsonElement -> handleResponse(NdnTaggedProductWidget.this, jsonElement));
            }
        } else {
            // The size check above guarantees child 0 exists; its children are the product items
            // to show.
            List<WidgetItem> items = widgetData.products.get(position).getChildren().get(0).getChildren();
            boolean shouldShowAddToCart = false;
            if (widgetData.products.get(position).getChildren().get(0).getParameters() != null) {
                shouldShowAddToCart = widgetData.products.get(position).getChildren().get(0).getParameters().isAddToBagButton();
            }

            String buttonLabel = "";
            // The footer is styled only when a second child with parameters exists. Otherwise
            // buttonLabel stays empty and the footer is hidden further down.
            if (widgetData.products.get(position).getChildren().size() > 1 && widgetData.products.get(position).getChildren().get(1).getParameters() != null) {
                buttonLabel = widgetData.products.get(position).getChildren().get(1).getParameters().getLabel();
                int bgColor = widgetData.products.get(position).getChildren().get(1).getParameters().getBkgColorValue();
                String borderColor = widgetData.products.get(position).getChildren().get(1).getParameters().getBorderColor();
                if (footerButton != null && footerButton.getBackground() != null) {
                    // getCurrent resolves a state-list background to its current drawable. The
                    // cast requires a GradientDrawable, and any other type throws
                    // ClassCastException.
                    GradientDrawable background = (GradientDrawable) footerButton.getBackground().getCurrent();
                    background.setColor(bgColor);
                    // Blank or whitespace-only values are skipped. For example, "  " trims to ""
                    // and leaves the stroke as it was.
                    if (!TextUtils.isEmpty(borderColor) && !"".equalsIgnoreCase(borderColor.trim())) {
                        // A missing '#' is added because Color.parseColor needs it, so "FF0000"
                        // becomes "#FF0000". An unparsable value throws, and that is reported to
                        // errorLogger without changing the stroke.
                        if (!borderColor.startsWith("#")) {
                            borderColor = "#" + borderColor;
                        }
                        try {
                            // A 1-pixel stroke with dash width and gap 0 draws a solid border.
                            background.setStroke(1, Color.parseColor(borderColor), 0, 0);
                        } catch (Exception e) {
                            if (errorLogger != null) {
                                errorLogger.onError(e);
                            }

                        }
                    }
                }
            }

            if (items != null && items.size() > 0) {
                productRecyclerView.setVisibility(VISIBLE);
                // The list returns to its first item so the new tag's products start at the left.
                productRecyclerView.smoothScrollToPosition(0);
                productAdapter.bindWidget(widgetData, shouldShowAddToCart, items, position);
                // show footer button
                footerButton.setVisibility((TextUtils.isEmpty(buttonLabel) || "".equalsIgnoreCase(buttonLabel.trim())) ? View.GONE : View.VISIBLE);
                // The label is written only when it will be visible; hideFooter clears it
                // otherwise.
                if (!TextUtils.isEmpty(buttonLabel) && !"".equalsIgnoreCase(buttonLabel.trim())) {
                    footerText.setText(buttonLabel);
                }
            } else {
                // INVISIBLE keeps the list's space in the layout while the footer is removed
                // entirely.
                hideFooter();
                productRecyclerView.setVisibility(INVISIBLE);
            }
        }
    }

    public final void initViews(Context context) {
        // With this widget as root, the layout is attached to it and the returned view is this
        // widget, so the findViewById calls search its new children.
        View mainView = View.inflate(getContext(), NdnResources.LayoutIds.ndn_horizontal_tagged_product_list_widget_layout, this);
        progressDialog = new ProgressDialog(context);
        // The dialog is cancelable by the user; handleResponse dismisses it on SUCCESS when no
        // progressListener is set.
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(true);
        footerButton = mainView.findViewById(NdnResources.ViewIds.footer_btn);
        footerButton.setOnClickListener(this);
        footerText = mainView.findViewById(NdnResources.ViewIds.footer_text);
        footerArrow = mainView.findViewById(NdnResources.ViewIds.footer_arrow);
        // AppConfig2.storeType must be non-null, since equals is called on it.
        if (AppConfig2.storeType.equals(StoreType.FASHION.getStoreType()) || AppConfig2.storeType.equals(StoreType.INTERNATIONAL_FASHION.getStoreType())) {
            // Fashion stores get charcoal grey, men's stores blue, and all others pink. MULTIPLY
            // tints the arrow image with the same color as the text.
            footerText.setTextColor(getResources().getColor(NdnResources.Colors.ndn_charcoal_grey));
            footerArrow.setColorFilter(ContextCompat.getColor(context, NdnResources.Colors.ndn_charcoal_grey), PorterDuff.Mode.MULTIPLY);
        } else if (AppConfig2.storeType.equals(StoreType.MEN.getStoreType()))
        {
            footerText.setTextColor(getResources().getColor(NdnResources.Colors.ndn_blue_color_men));
            footerArrow.setColorFilter(ContextCompat.getColor(context, NdnResources.Colors.ndn_blue_color_men), PorterDuff.Mode.MULTIPLY);
        }else{
            footerText.setTextColor(getResources().getColor(NdnResources.Colors.ndn_tag_text_pink));
            footerArrow.setColorFilter(ContextCompat.getColor(context, NdnResources.Colors.ndn_tag_text_pink), PorterDuff.Mode.MULTIPLY);

        }
        tagRecyclerView = mainView.findViewById(NdnResources.ViewIds.tag_recycler_view);
        progressBar = mainView.findViewById(NdnResources.ViewIds.progressBar);
        productRecyclerView = mainView.findViewById(NdnResources.ViewIds.product_recycler_view);
        selfRef = this;
        visitedPositions = new ArrayList();
        // AppComponentHolder.appComponent must be set before any widget is constructed, or the
        // next line throws NullPointerException.
        DaggerAppComponent appComponent = AppComponentHolder.appComponent;
        jsonHelper = appComponent.gsonProvider.get();
        repository = appComponent.getRepository();
        WidgetViewModelFactory widgetViewModelFactory = new WidgetViewModelFactory(appComponent.getRepository());
        // The ViewModel is scoped to the activity, so all widgets in one FragmentActivity share a
        // single PageViewModel and its repository.
        if (context instanceof FragmentActivity) {
            viewModel = ViewModelProviders.of(((FragmentActivity) context), widgetViewModelFactory).get(PageViewModel.class);
        } else {
            // Without a FragmentActivity, viewModel stays null. The LiveData returned here is not
            // observed.
            repository.fetchByIdentifier(pageKey);
        }

        // The tag adapter receives this widget as its ResultCallback, which is how onResult can be
        // reached.
        tagAdapter = new SimpleTagAdapter(selfRef);
        productAdapter = new HorizontalTaggedProductListAdapter(productRecyclerView);
        // The product adapter shares the same Gson instance this widget uses in handleResponse.
        productAdapter.gson = jsonHelper;

        LinearLayoutManager layoutManager = new LinearLayoutManager(mainView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        tagRecyclerView.setLayoutManager(layoutManager);
        // setHasFixedSize tells each RecyclerView that adapter changes do not alter its own size,
        // so it can skip relayout on item changes.
        tagRecyclerView.setHasFixedSize(true);
        tagRecyclerView.setAdapter(tagAdapter);

        LinearLayoutManager productLayoutManager = new LinearLayoutManager(mainView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        productRecyclerView.setLayoutManager(productLayoutManager);
        productRecyclerView.setHasFixedSize(true);
        productRecyclerView.setAdapter(productAdapter);

    }

    @Override
    public final void start() {
        // ON_START makes LiveData observers bound to this widget active, so pending results reach
        // handleResponse.
        started = true;
        getLifecycle().handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    public final void stop() {
        started = false;
        // ON_STOP pauses delivery. LiveData keeps the latest value and delivers it when the widget
        // starts again.
        getLifecycle().handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    @Override
    public final void destroy() {
        // ON_DESTROY makes LiveData drop every observer bound to this widget, so results arriving
        // afterwards are no longer handled.
        attached = false;
        started = false;
        getLifecycle().handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }

    /**
     * Applies one repository result to the widget. LOADING shows progress, SUCCESS parses and
     * binds the products for the current tag, and ERROR hides the list and footer. Every branch
     * either goes through the progress listener or falls back to the widget's own progress views.
     */
    public static void handleResponse(final NdnTaggedProductWidget widget, final JsonFetchResult response) {
        switch (response.state) {
            case LOADING:
                if (widget.progressListener != null) {
                    widget.progressListener.onLoading();
                } else {
                    // Without a listener, the inline progressBar is shown; progressDialog is never
                    // shown by this code.
                    widget.progressBar.setVisibility(VISIBLE);
                }
                break;

            case SUCCESS:
                if (widget.progressListener != null) {
                    widget.progressListener.onSuccess();
                }

                // Progress is hidden before the stale-response check, so a dropped response still
                // clears the spinner.
                if (widget.progressListener != null) {
                    widget.progressListener.hideProgress();
                } else {
                    widget.progressDialog.dismiss();
                    widget.progressBar.setVisibility(GONE);
                }
                // Ignore responses for a tag that is no longer selected
                if (widget.requestedPosition != widget.currentPosition) {
                    // Example: tag 1 is requested, then tag 2 is picked and shown from widgetData,
                    // so currentPosition is 2 while requestedPosition is still 1. The tag 1
                    // response returns here.
                    return;
                }
                // Lets hide footer button as default (in case null reponse come)
                if (response.json == null || response.json instanceof JsonNull) {
                    widget.productRecyclerView.setVisibility(INVISIBLE);
                    widget.hideFooter();
                    return;
                }
                try {
                    // The Gson tree is serialized and read back with org.json. It must be an
                    // object holding a "result" array; otherwise JSONException hides the list and
                    // footer below.
                    JSONArray jsonArray = new JSONObject(widget.jsonHelper.toJson(response.json)).getJSONArray("result");
                    if (jsonArray.length() == 0) {
                        widget.productRecyclerView.setVisibility(INVISIBLE);
                        widget.hideFooter();
                        return;
                    }

                    // Only the first result element is used, and its "widget_data" object is what
                    // both the cache and the list are built from.
                    JSONObject widgetDataObject = jsonArray.getJSONObject(0).optJSONObject("widget_data");
                    if (widgetDataObject == null) {
                        widget.productRecyclerView.setVisibility(INVISIBLE);
                        widget.hideFooter();
                        return;
                    }
                    Widget sectionWidget = null;
                    // sectionMap must have been set through setSectionMap, or this lookup throws
                    // NullPointerException. A missing header simply skips the cache updates.
                    InventoryItem inventoryItem = (InventoryItem) widget.sectionMap.get(widget.widgetData.headerText);
                    if (inventoryItem != null) {
                        sectionWidget = inventoryItem.getWidgetData();
                    }
                    new JsonParser();
                    if (sectionWidget != null) {
                        // The cached section's child for this tag stores the fetched widget_data.
                        // That child must exist at currentPosition, or an
                        // IndexOutOfBoundsException escapes, since only JSONException is caught.
                        sectionWidget.getChildren().get(widget.currentPosition).jsonData = (JsonObject) JsonParser.parseString(widgetDataObject.toString());
                    }
                    JSONArray jsonArray2 = widgetDataObject.optJSONArray("children");
                    if (jsonArray2 == null) {
                        widget.productRecyclerView.setVisibility(INVISIBLE);
                        widget.hideFooter();
                        return;
                    }

                    int j = widget.widgetData.products.get(widget.currentPosition).getChildren().size();
                    if (sectionWidget != null) {
                        // The fetched children replace that tag's children in the cached section.
                        // Arrays.asList gives a fixed-size list backed by the array.
                        WidgetNode[] widgetNodes = widget.jsonHelper.fromJson(String.valueOf(jsonArray2), WidgetNode[].class);
                        List<WidgetNode> widgetDataList = Arrays.asList(widgetNodes);
                        sectionWidget.getChildren().get(widget.currentPosition).setChildren(widgetDataList);
                    }

                    if (jsonArray2.length() > 0) {
                        // The first child's "children" are the product items. A missing array
                        // throws JSONException, handled below.
                        JSONArray sJsonArrayChild = jsonArray2.getJSONObject(0).getJSONArray("children");
                        WidgetItem[] items = widget.jsonHelper.fromJson(String.valueOf(sJsonArrayChild), WidgetItem[].class);
                        List<WidgetItem> widgetItems = Arrays.asList(items);
                        // Store each cached item's own JSON on it
                        for (int i = 0; i < widgetItems.size(); i++) {
                            // The nested checks skip indices that the cached tree lacks. Each
                            // cached item is serialized with Gson and parsed back into its
                            // jsonElement; these are the cached tree's objects, not the
                            // widgetItems bound to the adapter below.
                            if (sectionWidget != null) {
                                if (sectionWidget.getChildren() != null && sectionWidget.getChildren().size() > widget.currentPosition) {
                                    if (sectionWidget.getChildren().get(widget.currentPosition).getChildren() != null && sectionWidget.getChildren().get(widget.currentPosition).getChildren().size() > 0) {
                                        if (sectionWidget.getChildren().get(widget.currentPosition).getChildren().get(0).getChildren() != null && sectionWidget.getChildren().get(widget.currentPosition).getChildren().get(0).getChildren().size() > i) {
                                            WidgetItem widgetItem = (WidgetItem) sectionWidget.getChildren().get(widget.currentPosition).getChildren().get(0).getChildren().get(i);
                                            if (widgetItem != null) {
                                                String childJsonStr = widget.jsonHelper.toJson(widgetItem);
                                                if (!TextUtils.isEmpty(childJsonStr)) {
                                                    widgetItem.jsonElement = (JsonObject) JsonParser.parseString(childJsonStr);
                                                }

                                            }
                                        }
                                    }
                                }
                            }
                        }
                        boolean shouldShowAddToCart = false;
                        String buttonLabel = "";
                        // optBoolean yields false when "add_to_bag_button" is absent or not
                        // boolean.
                        if (jsonArray2.getJSONObject(0).has("parameters")) {
                            shouldShowAddToCart = jsonArray2.getJSONObject(0).getJSONObject("parameters").optBoolean("add_to_bag_button");
                        }

                        if (jsonArray2.length() > 1) {
                            // A second child must carry a "parameters" object. If it does not,
                            // getJSONObject throws, and the list and footer are hidden.
                            JSONObject parameterObject1 = jsonArray2.getJSONObject(1).getJSONObject("parameters");
                            // optString returns an empty string for a missing key, which keeps the
                            // footer hidden and skips the colors.
                            buttonLabel = parameterObject1.optString("label");
                            String bgColorHex = parameterObject1.optString("bkg_color");
                            String borderColorHex = parameterObject1.optString("border_color");
                            if (widget.footerButton != null && widget.footerButton.getBackground() != null) {
                                GradientDrawable background = (GradientDrawable) widget.footerButton.getBackground().getCurrent();

                                // Here the background comes from a hex string, while onResult and
                                // bind use the int from getBkgColorValue. A blank value leaves the
                                // previous fill.
                                if (!TextUtils.isEmpty(bgColorHex) && !"".equalsIgnoreCase(bgColorHex.trim())) {
                                    if (!bgColorHex.startsWith("#")) {
                                        bgColorHex = "#" + bgColorHex;
                                    }
                                    try {
                                        background.setColor(Color.parseColor(bgColorHex));
                                    } catch (Exception e) {
                                        if (widget.errorLogger != null) {
                                            widget.errorLogger.onError(e);
                                        }

                                    }
                                }
                                if (!TextUtils.isEmpty(borderColorHex) && !"".equalsIgnoreCase(borderColorHex.trim())) {
                                    if (!borderColorHex.startsWith("#")) {
                                        borderColorHex = "#" + borderColorHex;
                                    }
                                    try {
                                        background.setStroke(1, Color.parseColor(borderColorHex), 0, 0);
                                    } catch (Exception e) {
                                        if (widget.errorLogger != null) {
                                            widget.errorLogger.onError(e);
                                        }

                                    }
                                }
                            }
                        }

                        if (widgetItems.size() > 0) {
                            widget.productRecyclerView.setVisibility(VISIBLE);
                            widget.productRecyclerView.smoothScrollToPosition(0);
                            // currentPosition is passed because requestedPosition equals it at
                            // this point, after the stale check.
                            widget.productAdapter.bindWidget(widget.widgetData, shouldShowAddToCart, widgetItems, widget.currentPosition);
                            widget.footerButton.setVisibility((TextUtils.isEmpty(buttonLabel) || "".equalsIgnoreCase(buttonLabel.trim())) ? View.GONE : View.VISIBLE);
                            if (!TextUtils.isEmpty(buttonLabel) && !"".equalsIgnoreCase(buttonLabel.trim())) {
                                widget.footerText.setText(buttonLabel);
                            }
                        } else {
                            widget.hideFooter();
                            widget.productRecyclerView.setVisibility(INVISIBLE);
                        }
                    } else {
                        widget.productRecyclerView.setVisibility(INVISIBLE);
                        widget.hideFooter();
                    }
                } catch (JSONException exception) {
                    widget.productRecyclerView.setVisibility(INVISIBLE);
                    widget.hideFooter();
                    exception.printStackTrace();
                    if (widget.errorLogger != null) {
                        widget.errorLogger.onError(exception);
                    }

                }
                break;

            case ERROR:
                if (widget.progressListener != null) {
                    // The failure is reported as TagProductFetchFailure with the response's error.
                    // Without a listener, only the inline progress bar is hidden.
                    widget.progressListener.onFailure(ErrorType2.TagProductFetchFailure, response.error);
                } else {
                    widget.progressBar.setVisibility(GONE);
                }
                widget.productRecyclerView.setVisibility(INVISIBLE);
                widget.hideFooter();
                break;

            default:
                break;
        }
    }

    /**
     * Stored as the product adapter's screen name. The adapter exists after initViews, so the null
     * check always passes once construction is done.
     */
    public void setPageType(String pageType) {
        if (productAdapter != null) {
            productAdapter.screenName = pageType;
        }
    }


    /**
     * SpacingDecoration gets errorLogger at creation, so this must be called before
     * setItemDecoratorAsPerTheme for decorations to report errors.
     */
    public void setErrorLogListener(NdnSdk.ErrorCallbacks errorLogger) {
        this.errorLogger = errorLogger;
        if (productAdapter != null) {
            productAdapter.errorReporter = errorLogger;
        }
        if (tagAdapter != null) {
            tagAdapter.errorListener = errorLogger;
        }
    }

    /**
     * Required before any SUCCESS result is handled, because handleResponse reads sectionMap
     * without a null check; onClick tolerates a missing map.
     */
    public void setSectionMap(Map<String, InventoryItem> styleMap) {
        this.sectionMap = styleMap;
        if (tagAdapter != null) {
            tagAdapter.styleMap = styleMap;
        }
        if (productAdapter != null) {
            productAdapter.sectionsByKey = styleMap;
        }
    }

    /**
     * Without a listener, footer taps only print a stack trace.
     */
    public void setWidgetClickListener(NdnSdk.WidgetCallback clickListener) {
        this.clickListener = clickListener;
        if (tagAdapter != null) {
            tagAdapter.viewListener = clickListener;
        }
        if (productAdapter != null) {
            productAdapter.widgetClickListener = clickListener;
        }
    }

    /**
     * The callback is handed to both adapters only and is not kept on the widget.
     */
    public void setVisitListener(ImpressionCallback impressionCallback) {
        if (tagAdapter != null) {
            tagAdapter.impressionContext = impressionCallback;
        }
        if (productAdapter != null) {
            productAdapter.impressionTracker = impressionCallback;
        }
    }

    public void setParentRect(Rect recyclerViewRect) {
        if (productAdapter != null) {
            productAdapter.itemBounds = recyclerViewRect;
        }
    }

    /**
     * Once set, handleResponse routes progress and failures here instead of using progressBar and
     * progressDialog.
     */
    public void setApiProgressInterface(NdnSdk.ResultCallbacks api) {
        this.progressListener = api;
    }

    /**
     * Clearing the text keeps an old label from reappearing when the footer is shown for a tag
     * without its own label.
     */
    public final void hideFooter() {
        footerText.setText("");
        footerButton.setVisibility(View.GONE);
    }

    public final void bind(WidgetModel widgetData, int screenType, int parentWidth) {
        // bind always starts on tag 0, matching the tag adapter's selectedIndex set below.
        int position = 0;
        currentPosition = position;
        requestedPosition = position;
        this.widgetData = widgetData;

        if (footerText != null) {

            // widgetData.config must not be null. "right" aligns to the end, "center" centers, and
            // any other value, including null, aligns to the start.
            String alignment = widgetData.config.getContentAlign();
            if ("right".equals(alignment)) {
                footerText.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            } else if ("center".equals(alignment)) {
                footerText.setGravity(Gravity.CENTER);
            } else {
                footerText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            }

        }


        if (tagAdapter != null) {
            if (screenType == 0) {
                int displayWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
                int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
            }
            // Exceptions while updating the tag adapter are wrapped by NdnUtils.wrapError and
            // reported through the adapter's errorListener, which setErrorLogListener sets.
            tagAdapter.layoutResId = NdnResources.LayoutIds.ndn_tag_widget_item_layout;
            try {
                tagAdapter.selectedIndex = 0;
                tagAdapter.tagWidget = widgetData;
                tagAdapter.items = widgetData.products;
                tagAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                if (tagAdapter.errorListener != null) {
                    tagAdapter.errorListener.onError(NdnUtils.wrapError(e));
                }
            }
        }
        if (productAdapter != null) {
            String buttonLabel = "";
            // products must have at least one element, or get(0) throws. The featured identifier
            // is used for the request when tag 0 has no children.
            String identifier = widgetData.products.get(position).getFeatured();

            productAdapter.widthMode = parentWidth;
            int displayWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
            // A parentWidth of 0 derives the item width from the screen width. For example, 720 px
            // divided by 2.5 gives 288, and 1080 px divided by 3.5 gives 308 after truncation. Any
            // other value is used as the width directly.
            if (parentWidth == 0) {
                if (displayWidth <= 720) {
                    productAdapter.itemWidth = (int) ((Resources.getSystem().getDisplayMetrics().widthPixels) / 2.5);
                } else {
                    productAdapter.itemWidth = (int) ((Resources.getSystem().getDisplayMetrics().widthPixels) / 3.5);
                }
            } else {
                productAdapter.itemWidth = parentWidth;
            }
            // Fashion stores use the fashion item layout; every other store type uses the beauty
            // layout.
            if (AppConfig2.storeType.equals(StoreType.FASHION.getStoreType()) || AppConfig2.storeType.equals(StoreType.INTERNATIONAL_FASHION.getStoreType())) {
                productAdapter.layoutId = NdnResources.LayoutIds.ndn_product_tagged_widget_item_fashion;
            } else {
                productAdapter.layoutId = NdnResources.LayoutIds.ndn_product_widget_item_beauty;
            }

            // When tag 0 already has children, they are shown directly, as onResult does for an
            // unvisited preloaded tag.
            if (widgetData.products.get(position).getChildren().size() > 0) {
                if (widgetData.products.get(position).getChildren().size() > 1 && widgetData.products.get(position).getChildren().get(1).getParameters() != null) {
                    buttonLabel = widgetData.products.get(position).getChildren().get(1).getParameters().getLabel();
                    int bgColor = widgetData.products.get(position).getChildren().get(1).getParameters().getBkgColorValue();
                    String borderColor = widgetData.products.get(position).getChildren().get(1).getParameters().getBorderColor();
                    if (footerButton != null && footerButton.getBackground() != null) {
                        GradientDrawable background = (GradientDrawable) footerButton.getBackground().getCurrent();
                        // The fill comes from the int color in the parameters, with no '#'
                        // handling, unlike the hex path in handleResponse.
                        background.setColor(bgColor);
                        if (!TextUtils.isEmpty(borderColor) && !"".equalsIgnoreCase(borderColor.trim())) {
                            if (!borderColor.startsWith("#")) {
                                borderColor = "#" + borderColor;
                            }
                            try {
                                background.setStroke(1, Color.parseColor(borderColor), 0, 0);
                            } catch (Exception e) {
                                if (errorLogger != null) {
                                    errorLogger.onError(e);
                                }

                            }
                        }
                    }
                }
                List<WidgetItem> items = widgetData.products.get(position).getChildren().get(0).getChildren();
                boolean shouldShowAddToCart = false;

                if (widgetData.products.get(position).getChildren().get(0).getParameters() != null) {
                    shouldShowAddToCart = widgetData.products.get(position).getChildren().get(0).getParameters().isAddToBagButton();
                }

                if (items != null && items.size() > 0) {
                    productRecyclerView.setVisibility(VISIBLE);
                    productRecyclerView.smoothScrollToPosition(0);
                    productAdapter.bindWidget(widgetData, shouldShowAddToCart, items, position);
                    // show footer button
                    footerButton.setVisibility((TextUtils.isEmpty(buttonLabel) || "".equalsIgnoreCase(buttonLabel.trim())) ? View.GONE : View.VISIBLE);
                    if (!TextUtils.isEmpty(buttonLabel) && !"".equalsIgnoreCase(buttonLabel.trim())) {
                        footerText.setText(buttonLabel);
                    }
                } else {
                    productRecyclerView.setVisibility(INVISIBLE);
                    hideFooter();
                }
            } else {
                // Tag 0 has no children, so its products are requested. Both positions are 0, so
                // the response is accepted unless another tag is selected first.
                if (viewModel != null) {
                    LiveData<JsonFetchResult> result = viewModel.repository.fetchByIdentifier(identifier);
                    result.removeObservers(this);
                    result.observe(this, json -> handleResponse(NdnTaggedProductWidget.this, json));
                } else {
                    LiveData<JsonFetchResult> result = repository.fetchByIdentifier(identifier);
                    result.removeObservers(this);
                    result.observe(this, jsonElement -> handleResponse(NdnTaggedProductWidget.this, jsonElement));
                }
            }

        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // Attaching moves the registry to STARTED, so observers added in bind before attach start
        // receiving results here.
        getLifecycle().handleLifecycleEvent(Lifecycle.Event.ON_START);
        if (productAdapter != null) {
            // The adapter receives the attach flag and whatever started was last set by start,
            // stop or destroy.
            productAdapter.isVisibleToUser = attached;
            productAdapter.isStarted = started;
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        // Detaching pauses LiveData delivery; the latest result is delivered on reattach.
        getLifecycle().handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        if (productAdapter != null) {
            productAdapter.isVisibleToUser = attached;
            productAdapter.isStarted = started;
        }
    }

    @Override
    public final void onClick(View view) {
        WidgetModel widgetModel = widgetData;
        int position = currentPosition;
        if (clickListener != null) {
            // Builds a SeeAll action describing this widget and the selected tag, identified by
            // lastIndex.
            com.evleno.ndn_sdk.utility.WidgetItem widgetConfig = new com.evleno.ndn_sdk.utility.WidgetItem();
            InventoryItem inventoryItem = null;
            JsonObject jsonElement = null;
            // sectionMap is optional here. Without it, metaJson and extraJson stay null.
            if (sectionMap != null && sectionMap.size() > 0) {
                inventoryItem = (InventoryItem) sectionMap.get(widgetModel.headerText);
            }

            int maxItems = widgetModel.maxItems;

            if (inventoryItem != null) {
                inventoryItem.getPositionIndex();
                widgetConfig.metaJson = inventoryItem.jsonData;
            }

            widgetConfig.title = widgetModel.headerText;
            widgetConfig.subtitle = widgetModel.linkText;
            widgetConfig.label = widgetModel.getButtonText();
            widgetConfig.description = widgetModel.getImageUrl();
            widgetModel.getLanguage();
            widgetConfig.heading = widgetModel.widgetType.getWidgetTypeName();
            widgetConfig.style = widgetModel.config;
            // widgetModel.config must not be null, since its gsonElement is read directly.
            widgetConfig.styleJson = widgetConfig.style.gsonElement;
            widgetConfig.columnCount = widgetModel.index;
            widgetConfig.actionType = com.evleno.ndn_sdk.utility.WidgetItem.ActionType.SeeAll;
            widgetConfig.lastIndex = position;
            // The listener is called only when the current tag has a second child with parameters.
            // In every other case a tap does nothing.
            if (widgetData.products.get(position).getChildren().size() > 1) {
                if (inventoryItem != null) {
                    widgetConfig.metaJson = inventoryItem.jsonData;
                    if (inventoryItem.getWidgetData() != null && inventoryItem.getWidgetData().getChildren() != null) {
                        if (inventoryItem.getWidgetData().getChildren().size() > position) {
                            if (inventoryItem.getWidgetData().getChildren().get(position).getChildren() != null) {
                                if (inventoryItem.getWidgetData().getChildren().get(position).getChildren().size() > 1) {
                                    // extraJson comes from the cached section's second child for
                                    // this tag, which handleResponse may have replaced with
                                    // fetched data. It stays null if the cache is shorter.
                                    jsonElement = inventoryItem.getWidgetData().getChildren().get(position).getChildren().get(1).gsonElement;
                                }
                            }
                        }
                    }
                }
                widgetConfig.sectionPosition = 0;
                widgetConfig.extraJson = jsonElement;
                if (widgetData.products.get(position).getChildren().get(1).getParameters() != null) {
                    widgetConfig.config = widgetData.products.get(position).getChildren().get(1).getParameters();
                    JsonObject parametersJson = widgetData.products.get(position).getChildren().get(1).getParameters().getMetadata();
                    clickListener.onWidgetClick(widgetConfig);
                }
            }
        } else {
            // Nothing is thrown; the exception exists only to print the stack trace and its
            // message.
            Exception exception = new Exception("you have not implemented clickListener. Call setWidgetClickListener(this) method on returned view.");
            exception.printStackTrace();
        }
    }

    public void setRecycledViewPool(RecyclerView.RecycledViewPool recycledViewPool) {
        // The same pool is given to both the tag list and the product list, so item views can be
        // reused from one shared pool.
        if (productRecyclerView != null) {
            productRecyclerView.setRecycledViewPool(recycledViewPool);
        }
        if (tagRecyclerView != null) {
            tagRecyclerView.setRecycledViewPool(recycledViewPool);
        }
    }

    /**
     * ITEM DECORATORS
     */
    public void setItemDecoratorAsPerTheme(boolean isHorizontal) {
        // Horizontal: footer margins are 45/30/45/20 px for fashion stores and 50/30/50/20 px
        // otherwise, and both lists get SpacingDecoration(20, 0.67). Otherwise, fashion stores
        // keep the footer margins and use (15, 0.67); other stores get 15 px footer margins, tags
        // (10, 0.8) and products (7, 0.25). Each call adds decorations rather than replacing them,
        // so a second call stacks more.
        if (isHorizontal) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) footerButton.getLayoutParams();
            if (AppConfig2.storeType.equals(StoreType.FASHION.getStoreType()) || AppConfig2.storeType.equals(StoreType.INTERNATIONAL_FASHION.getStoreType())) {
                params.setMargins(45, 30, 45, 20);
            } else {
                params.setMargins(50, 30, 50, 20);
            }
            tagRecyclerView.addItemDecoration(new SpacingDecoration(getContext(), 20, 0.67f, errorLogger));
            productRecyclerView.addItemDecoration(new SpacingDecoration(getContext(), 20, 0.67f, errorLogger));
        } else {
            if (AppConfig2.storeType.equals(StoreType.FASHION.getStoreType()) || AppConfig2.storeType.equals(StoreType.INTERNATIONAL_FASHION.getStoreType())) {
                tagRecyclerView.addItemDecoration(new SpacingDecoration(getContext(), 15, 0.67f, errorLogger));
                productRecyclerView.addItemDecoration(new SpacingDecoration(getContext(), 15, 0.67f, errorLogger));
            } else {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) footerButton.getLayoutParams();
                params.setMargins(15, 15, 15, 15);
                tagRecyclerView.addItemDecoration(new SpacingDecoration(getContext(), 10, 0.8f, errorLogger));
                productRecyclerView.addItemDecoration(new SpacingDecoration(getContext(), 7, 0.25f, errorLogger));
            }
        }
    }

    public void setLifeCycle(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
        // The host lifecycle reaches this widget and the product adapter as observers. The
        // widget's own registry, which LiveData observes, is still driven only by attach, detach,
        // start, stop and destroy.
        lifecycleOwner.getLifecycle().addObserver(this);
        if (productAdapter != null) {
            productAdapter.lifecycleOwner = lifecycleOwner;
            lifecycleOwner.getLifecycle().addObserver(productAdapter);
        }
    }

    @NonNull
    @Override
    public LifecycleRegistry getLifecycle() {
        // A new registry starts in INITIALIZED, so LiveData observers added before the first
        // ON_START wait until attach or start.
        if (lifecycleRegistry == null) {
            lifecycleRegistry = new LifecycleRegistry(this);
        }
        return lifecycleRegistry;
    }
}
