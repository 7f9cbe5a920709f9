/*
 * Shows a row of selectable tab tags for a widget, one for each ProductTile, and styles each tag
 * from an optional server-sent JSON style laid over store-type defaults. setData stores the
 * widget, its tabs style and its products, clamps the selected index and redraws the list. Each
 * bind first applies the fashion or beauty resource background and text color, then applyTagStyle
 * overrides text, padding, corners, border and fill from styleJson when that style is present.
 * itemMargin, itemWidth and itemHeight feed the spacing decorator through the ItemSpacingProvider
 * methods, and getBackgroundColor reads the widget config.
 */
package com.evleno.ndn_sdk.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.evleno.ndn_sdk.NdnSdk.ErrorCallbacks;
import com.evleno.ndn_sdk.NdnSdk.WidgetCallback;
import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.config.AppConfig2;
import com.evleno.ndn_sdk.config.StoreType;
import com.evleno.ndn_sdk.impression_tracking.ImpressionCallback;
import com.evleno.ndn_sdk.server_response.ProductTile;
import com.evleno.ndn_sdk.server_response.WidgetModel;
import com.evleno.ndn_sdk.server_response.WidgetType;
import com.evleno.ndn_sdk.utility.NdnUtils;
import com.evleno.ndn_sdk.utility.PlaceholderColors;
import com.evleno.ndn_sdk.utility.ResultCallback;
import com.evleno.ndn_sdk.utility.decorators.ItemSpacingProvider;
import com.evleno.ndn_sdk.view.view_holders.TagViewHolder;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class TagAdapter extends RecyclerView.Adapter implements ItemSpacingProvider {

    public final ResultCallback callback;
    public com.google.gson.Gson gson;
    public WidgetCallback viewListener;
    public ErrorCallbacks errorListener;
    public WidgetModel tagWidget;
    /**
     * Returned as the inner spacing between items; the default is 8.
     */
    public int itemMargin = 8;
    public int layoutResId;
    public ImpressionCallback impressionContext;
    /**
     * Position drawn as selected; setData keeps it at 0 or above but does not cap it at the item
     * count.
     */
    public int selectedIndex = 0;
    /**
     * Returned by getStartSpacing; the default is 20.
     */
    public int itemWidth = 20;
    /**
     * Returned by getEndSpacing; the default is 20.
     */
    public int itemHeight = 20;
    /**
     * Tabs style taken from the widget config; while it is null, bind uses only the resource
     * defaults.
     */
    public JSONObject styleJson;
    public List<ProductTile> items;

    public TagAdapter(ResultCallback callback) {
        this.callback = callback;
        new PlaceholderColors();
    }

    /**
     * Replaces the widget and its products and redraws every row. A negative currentPosition such
     * as -1 becomes 0, so the first tag is selected. When config is null, styleJson keeps whatever
     * an earlier call stored.
     */
    public final void setData(WidgetModel tagWidget, int currentPosition) {
        try {
            // Ensure selectedIndex is valid
            selectedIndex = Math.max(currentPosition, 0);
            this.tagWidget = tagWidget;

            // styleJson is set only when config is present, from the config's tabs style. A failure
            // here is wrapped and dropped, so the items below are still set.
            try {
                if (tagWidget.config != null) {
                    styleJson = tagWidget.config.tabsStyle;
                }
            } catch (Exception e) {
                NdnUtils.wrapError(e);
            }

            // A null tagWidget passes through the inner catch and then throws here, so it is
            // reported through errorListener.
            this.items = tagWidget.products;
            // A full refresh is used because both the selection and the list may have changed.
            notifyDataSetChanged();
        } catch (Exception e) {
            if (this.errorListener != null) {
                this.errorListener.onError(NdnUtils.wrapError(e));
            }
            e.printStackTrace();
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView;

        itemView = inflater.inflate(layoutResId, parent, false);
        // Width wraps the tag text and height fills the row, replacing whatever the layout root
        // declared.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.MATCH_PARENT));
        return new TagViewHolder(itemView);
    }


    /**
     * Static, so it depends only on its arguments. The sections run in order: text, padding,
     * cornerRadius, border, then the "bkg" or "unselectedBkg" fill. A null style leaves the
     * resource defaults. A required sub-object missing under getJSONObject throws a JSONException
     * that is swallowed and ends the remaining sections. For example, a "text" object without
     * "size" skips padding, corners, border and fill.
     */
    public static void applyTagStyle(JSONObject style, boolean isSelected, LinearLayout tagParent, TextView tagText) {
        if (style == null) return;
        try {

            // mutate() keeps these edits from reaching other views that share the drawable's
            // state, and getCurrent() picks the state currently shown. The cast needs the
            // background set in bind to resolve to a GradientDrawable; otherwise a
            // ClassCastException escapes this method into bind's catch.
            GradientDrawable gradientDrawable = (GradientDrawable) tagParent.getBackground().mutate().getCurrent();

            //----------------------------- Text Style -----------------------------

            JSONObject textStyle = style.optJSONObject("text");

            if (textStyle != null) {
                // fontWeight stays null when the key is absent and is passed to parseIntSafe as
                // is.
                String weight = null;
                if (textStyle.has("fontWeight")) {
                    weight = textStyle.optString("fontWeight");
                }

                String alignment = textStyle.optString("alignment");

                NdnUtils.setTextGravity(tagText, alignment);
                String color = textStyle.optString("color");
                String unslectedcolor = textStyle.optString("unselectedColor");

                // Selected tags use "color" and others use "unselectedColor"; a missing key gives
                // an empty string from optString.
                String textColor = isSelected ? color : unslectedcolor;
                NdnUtils.setTextColorFromHex(tagText, textColor);

                String fontFamily = textStyle.optString("fontFamily");

                int weightInt = NdnUtils.parseIntSafe(weight);

                Context context = tagParent.getContext();

                NdnUtils.applyFont(weightInt, context, tagText, fontFamily);

                // size, lineSpacing, letterSpacing and maxLines are all read with getJSONObject,
                // so each one is required once "text" exists; each carries its value under "app".
                JSONObject sizeJson = textStyle.getJSONObject("size");
                String size = sizeJson.optString("app");
                NdnUtils.setTextSizeFromString(tagText, size);

                JSONObject spacingJson = textStyle.getJSONObject("lineSpacing");
                String spacing = spacingJson.optString("app");
                NdnUtils.setLineSpacingFromString(tagText, spacing);

                JSONObject letterspacingJson = textStyle.getJSONObject("letterSpacing");
                String letterspacing = letterspacingJson.optString("app");
                // Letter spacing also receives the text size string.
                NdnUtils.setLetterSpacingFromString(tagText, letterspacing, size);

                JSONObject maxLinesJson = textStyle.getJSONObject("maxLines");
                String maxLines = maxLinesJson.optString("app");
                NdnUtils.setMaxLinesFromString(tagText, maxLines);
            }

            // -------------------------------- Padding ----------------------------------------------------------------

            if (style.has("padding")) {
                JSONObject padding = style.optJSONObject("padding");
                // These 12 dp horizontal and 9 dp vertical defaults survive only when "padding" is
                // present but is not an object. When it is an object, all four sides must be
                // objects, and each side replaces its default.
                int paddingLeft = 12;
                int paddingRight = 12;
                int paddingTop = 9;
                int paddingBottom = 9;

                paddingLeft = NdnUtils.dpToPx(paddingLeft);
                paddingRight = NdnUtils.dpToPx(paddingRight);
                paddingTop = NdnUtils.dpToPx(paddingTop);
                paddingBottom = NdnUtils.dpToPx(paddingBottom);

                if (padding != null) {
                    JSONObject leftObj = padding.getJSONObject("left");
                    // For example, {"app":"16"} becomes dpToPx(16).
                    paddingLeft = NdnUtils.dpToPx(NdnUtils.parseIntSafe(leftObj.optString("app")));

                    JSONObject rightObj = padding.getJSONObject("right");
                    paddingRight = NdnUtils.dpToPx(NdnUtils.parseIntSafe(rightObj.optString("app")));

                    JSONObject topObj = padding.getJSONObject("top");
                    paddingTop = NdnUtils.dpToPx(NdnUtils.parseIntSafe(topObj.optString("app")));

                    JSONObject bottomObj = padding.getJSONObject("bottom");
                    paddingBottom = NdnUtils.dpToPx(NdnUtils.parseIntSafe(bottomObj.optString("app")));
                }
                tagParent.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            }

            //------------------------------------------------------------ Corner Radius ----------------------

            if (style.has("cornerRadius")) {
                JSONObject radius = style.optJSONObject("cornerRadius");
                // 16 dp is used only when "cornerRadius" is not an object; otherwise the parsed
                // "app" value is used, and a negative result leaves the radius unchanged.
                int radiuss = 16;

                if (radius != null) {
                    String app = radius.optString("app");
                    radiuss = NdnUtils.parseIntSafe(app);
                }
                if (radiuss >= 0 && tagParent.getContext() != null) {
                    // Converted from dp to pixels with the display metrics; for example, 8 dp at
                    // density 2 gives 16 px.
                    gradientDrawable.setCornerRadius(
                            TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    radiuss,
                                    tagParent.getContext().getResources().getDisplayMetrics()
                            )
                    );
                }
            }

            // ----------------------------------------------------------- Border ---------------------------


            if (style.has("border")) {
                JSONObject border  = style.optJSONObject("border");

                if (border != null) {
                    String color    = border.optString("color");
                    String unslectedcolor    = border.optString("unselectedColor");
                    JSONObject width = border.optJSONObject("width");

                    if (width != null) {
                        String widthDpStr = width.optString("app");
                        int widthDp = NdnUtils.parseIntSafe(widthDpStr);
                        // A width of 0 or less falls back to a 2 px stroke. The stroke is solid
                        // because dash width and dash gap are both 0. No stroke is set when
                        // "width" is not an object.
                        int strokePx = (widthDp > 0) ? NdnUtils.dpToPx(widthDp) : 2; // fallback 2px

                        String borderColor = isSelected ? color : unslectedcolor;

                        try {
                            // An empty or unparsable color is ignored, leaving the stroke the
                            // drawable already had.
                            gradientDrawable.setStroke(strokePx, Color.parseColor(borderColor), 0, 0);
                        } catch (Exception ignored) {

                        }
                    }
                }
            }


            // --------------------------------------- Background ------------------------------

            if (isSelected) {
                // The fill section requires "bkg" on selected tags; when it is missing, styling
                // ends silently here.
                JSONObject bkgStyle = style.getJSONObject("bkg");
                String type = bkgStyle.optString("type");
                String colorStart = bkgStyle.optString("colorStart");
                String colorEnd = bkgStyle.optString("colorEnd");
                String degree = bkgStyle.optString("degree");

                // "color" gives a solid fill, "colorGradient" gives a two-color gradient, and any
                // other type keeps the resource fill. A color without a leading # gets one, so
                // "FF0000" becomes "#FF0000".
                if ("color".equalsIgnoreCase(type)) {
                    // An empty start color returns early; the fill is the last section, so nothing
                    // else is skipped.
                    if (TextUtils.isEmpty(colorStart)) return;
                    if (!colorStart.startsWith("#")) colorStart = "#" + colorStart;
                    try {
                        gradientDrawable.setColor(Color.parseColor(colorStart));
                    } catch (Exception ignored) {

                    }
                } else if ("colorGradient".equalsIgnoreCase(type)) {
                    if (TextUtils.isEmpty(colorStart)) return;
                    if (!colorStart.startsWith("#")) colorStart = "#" + colorStart;
                    // An empty colorEnd becomes "#", which fails to parse and drops the whole
                    // gradient in the catch below.
                    if (!colorEnd.startsWith("#")) colorEnd = "#" + colorEnd;

                    try {
                        // degree is parsed to an int and mapped to an orientation; a bad start or
                        // end color drops both the orientation and the colors.
                        GradientDrawable.Orientation orientation = NdnUtils.toGradientOrientation(NdnUtils.parseIntSafe(degree));
                        int[] gradientColors = new int[]{Color.parseColor(colorStart), Color.parseColor(colorEnd)};

                        gradientDrawable.setOrientation(orientation);
                        gradientDrawable.setColors(gradientColors);
                    } catch (Exception ignored) {

                    }
                }
            } else {
                // Mirrors the selected branch, but requires "unselectedBkg" instead.
                JSONObject unselectedBkgStyle = style.getJSONObject("unselectedBkg");
                String type = unselectedBkgStyle.optString("type");
                String colorStart = unselectedBkgStyle.optString("colorStart");
                String colorEnd = unselectedBkgStyle.optString("colorEnd");
                String degree = unselectedBkgStyle.optString("degree");

                if ("color".equalsIgnoreCase(type)) {
                    if (TextUtils.isEmpty(colorStart)) return;
                    if (!colorStart.startsWith("#")) colorStart = "#" + colorStart;
                    try {
                        gradientDrawable.setColor(Color.parseColor(colorStart));
                    } catch (Exception ignored) {

                    }
                } else if ("colorGradient".equalsIgnoreCase(type)) {
                    if (TextUtils.isEmpty(colorStart)) return;
                    if (!colorStart.startsWith("#")) colorStart = "#" + colorStart;
                    if (!colorEnd.startsWith("#")) colorEnd = "#" + colorEnd;

                    try {
                        GradientDrawable.Orientation orientation = NdnUtils.toGradientOrientation(NdnUtils.parseIntSafe(degree));
                        int[] gradientColors = new int[]{Color.parseColor(colorStart), Color.parseColor(colorEnd)};

                        gradientDrawable.setOrientation(orientation);
                        gradientDrawable.setColors(gradientColors);
                    } catch (Exception ignored) {

                    }

                }
            }

        } catch (JSONException ignored) {

        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        TagViewHolder tagViewHolder = (TagViewHolder) holder;
        try {


            if(tagViewHolder.itemView instanceof CardView)
                ((CardView) tagViewHolder.itemView).setUseCompatPadding(true);
            int currentselectedPosition = selectedIndex;

            TextView tagText = tagViewHolder.tagText;
            LinearLayout tagParent = tagViewHolder.tagParent;

            // Resource defaults are applied before applyTagStyle because the style edits the
            // background that was just set; in the other order, setBackgroundResource would wipe
            // out the JSON style.
            if (position == currentselectedPosition) {

                tagParent.setBackgroundResource(AppConfig2.storeType.equals(StoreType.FASHION.getStoreType()) || AppConfig2.storeType.equals(StoreType.INTERNATIONAL_FASHION.getStoreType()) ? R.drawable.ndn_fashion_tag_selected_bg : R.drawable.ndn_beauty_tag_selected_bg);
                tagText.setTextColor(tagViewHolder.itemView.getContext().getResources().getColor(AppConfig2.storeType.equals(StoreType.FASHION.getStoreType()) || AppConfig2.storeType.equals(StoreType.INTERNATIONAL_FASHION.getStoreType()) ? R.color.ndn_black : R.color.ndn_tag_text_pink));
                applyTagStyle(styleJson, true, tagParent, tagText);
            } else {

                tagParent.setBackgroundResource(R.drawable.ndn_tag_unselected_bg);
                tagText.setTextColor(tagViewHolder.itemView.getContext().getResources().getColor(AppConfig2.storeType.equals(StoreType.FASHION.getStoreType()) || AppConfig2.storeType.equals(StoreType.INTERNATIONAL_FASHION.getStoreType()) ? R.color.ndn_black_three : R.color.ndn_mynykaa_unselected_tag_beauty));
                applyTagStyle(styleJson, false, tagParent, tagText);

            }

            // The listener is rebuilt on each bind with this adapter, the position and the code 7,
            // and it is set on tagParent rather than on the whole row.
            tagParent.setOnClickListener(new com.cashfree.pg.ui.hidden.checkout.adapter.ItemClickListener(this, position, 7));
            // Failures here, such as an index beyond items, are reported through errorListener.
            tagText.setText(items.get(position).getParameters().getTabTitle());
        } catch (Exception e) {
            if (this.errorListener != null) {
                this.errorListener.onError(NdnUtils.wrapError(e));
            }
        }
    }


    @Override
    public int getInnerSpacing(int position, int lineIndex) {
        return itemMargin;
    }

    @Override
    public int getStartSpacing(int position, int lineIndex) {
        return itemWidth;
    }

    @Override
    public int getEndSpacing(int position, int lineIndex) {
        return itemHeight;
    }

    @Override
    public int getBackgroundColor(int position, int lineIndex) {
        // Returns 0 unless the widget is InFocus with a parsable bgColor; tagWidget must already
        // be set, which it is not before the first setData.
        if (tagWidget.widgetType == WidgetType.InFocus) {
            String bgColor = tagWidget.config.getBgColor();
            if (TextUtils.isEmpty(bgColor)) return 0;
            try {
                return Color.parseColor(bgColor);
            } catch (Exception e) {
                return 0;
            }
        }
        return 0;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        TagViewHolder tagViewHolder = (TagViewHolder) holder;

        if (tagViewHolder.tagText != null) {
            // Clears the label so a recycled holder shows no stale text.
            tagViewHolder.tagText.setText("");
        }

        super.onViewRecycled(tagViewHolder);
    }

    @Override
    public int getItemCount() {
        try {
            // A null list counts as empty, and any exception is wrapped and also yields 0.
            return items != null ? items.size() : 0;

        } catch (Exception e) {
            NdnUtils.wrapError(e);
        }
        return 0;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they identify slots rather than tiles.
        return position;
    }


    @Override
    public int getItemViewType(int position) {
        // Returning the layout id puts every row in one view type.
        return layoutResId;
    }
}
