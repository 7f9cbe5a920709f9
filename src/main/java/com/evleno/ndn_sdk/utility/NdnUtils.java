/*
 * Static helpers that turn style strings into Android view settings: text color, spacing, size,
 * line count, gravity, fonts and gradient backgrounds. Numeric text goes through parseIntSafe and
 * parseFloatSafe, which turn null, blank or malformed input into zero, so several setters treat
 * zero as "keep the view's current value". Other helpers measure how much of a child view lies
 * inside a rectangle, copy Gson trees into tiles, and expand a tabbed grid's children into entries
 * of a widget list. Shared state lives in static fields: a SharedPreferences handle created on
 * first use, the screen width read when the class loads, and a pending-items list.
 */
package com.evleno.ndn_sdk.utility;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.evleno.ndn_sdk.NdnResources;
import com.evleno.ndn_sdk.config.AppConfig2;
import com.evleno.ndn_sdk.config.StoreType;
import com.evleno.ndn_sdk.server_response.ProductTile;
import com.evleno.ndn_sdk.server_response.WidgetConfig;
import com.evleno.ndn_sdk.server_response.WidgetModel;
import com.evleno.ndn_sdk.server_response.WidgetNode;
import com.evleno.ndn_sdk.server_response.WidgetParameters;
import com.evleno.ndn_sdk.server_response.WidgetType;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public final class NdnUtils {

    public static final ArrayList pendingItems = new ArrayList<>();
    public static final Double zeroValue = 0.0;
    /** Alpha of a style that names none: fully opaque. */
    public static final double DEFAULT_ALPHA = 1.0;
  /**
   * Read once from the system display metrics when the class loads, so it stays at that pixel
   * width even if the screen later rotates or resizes.
   */
  public final static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

  /**
   * A null or blank color gives the fixed default color. A value without '#' gets one added, so
   * "FF0000" becomes "#FF0000". If Color.parseColor rejects the text, the catch leaves the view's
   * color as it was.
   */
  public static void setTextColorFromHex(TextView textView, String hexColor) {
        try {
            if (!isNullOrBlank(hexColor)) {
                hexColor = ensureHashPrefix(hexColor);
                textView.setTextColor(Color.parseColor(hexColor));
            } else {
                textView.setTextColor(Color.parseColor("#001325"));
            }
        } catch (Exception e) {
            return;
        }
    }

  /**
   * Android letter spacing is measured in ems, so an absolute spacing is divided by the font size:
   * spacing "1.6" with fontDim "16" gives 0.1. A zero or unparsable fontDim uses the spacing as
   * given. A result of 0 keeps the current spacing.
   */
  public static void setLetterSpacingFromString(TextView textView, String letterSpacing, String fontDim) {
        try {
            float fontFamilyValue = parseFloatSafe(fontDim);
            float value;
            if (fontFamilyValue > 0) {
                value = parseFloatSafe(letterSpacing) / fontFamilyValue;
            } else {
                value = parseFloatSafe(letterSpacing);
            }
            if (value != 0) {
                textView.setLetterSpacing(value);
            }
        } catch (Exception e) {
            return;
        }
    }

  /**
   * This is the only text setter here that returns early on a null view.
   */
  public static void setLineSpacingFromString(TextView textView, String lineSpacing) {
        if (textView == null){
            return;
        }
        // The value is cut to whole dp before conversion, so "2.7" counts as 2 dp. The pixels are
        // added as extra spacing with a multiplier of 1.
        int intLineSpacing = (int) parseFloatSafe(lineSpacing);
        intLineSpacing = dpToPx(intLineSpacing);
        if (intLineSpacing != 0) {
            textView.setLineSpacing(intLineSpacing, 1);
        }
    }

  /**
   * Zero, negative or unparsable counts fall back to one line. End ellipsizing applies in every
   * case.
   */
  public static void setMaxLinesFromString(TextView textView, String lineNumbers) {
        int intLineNumbers = parseIntSafe(lineNumbers);
        if(intLineNumbers<=0){
            textView.setMaxLines(1);
        }else{
            textView.setMaxLines(intLineNumbers);
        }
        //Ellipsize to end by default
      textView.setEllipsize(TextUtils.TruncateAt.END);
    }

  public static void setTextSizeFromString(TextView textView, String textSize) {
        float floatTextSize = parseFloatSafe(textSize);
        if (floatTextSize > 0) {
            // The size is given in dip rather than sp, so the user's system font scale does not
            // change it. Sizes of zero or below keep the current size.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, floatTextSize);
        }
    }

  /**
   * Matching is case-sensitive, and only "right" and "center" are recognized; any other value,
   * null included, gives start gravity.
   */
  public static void setTextGravity(TextView textView, String gravity) {
        if ("right".equals(gravity)) {
            textView.setGravity(Gravity.END);
        } else if ("center".equals(gravity)) {
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
        } else {
            //Default gravity is left
            textView.setGravity(Gravity.START);
        }
    }

  /**
   * Both colors must be non-null, because the '#' checks run outside the try. If either color
   * fails to parse, the view keeps its old background.
   */
  public static void setGradientBackground(View view, String startColor, String endColor, String gradient) {
        int degree = parseIntSafe(gradient);
        int[] colors = new int[2];
        if (!startColor.startsWith("#")) {
            startColor = "#".concat(startColor);
        }
        if (!endColor.startsWith("#")) {
            endColor = "#".concat(endColor);
        }
        GradientDrawable.Orientation orientation = toGradientOrientation(degree);
        try {
            colors[0] = Color.parseColor(startColor);
            colors[1] = Color.parseColor(endColor);
            GradientDrawable gradientDrawable = new GradientDrawable(orientation, colors);
            view.setBackground(gradientDrawable);
        } catch (Exception ignored) {
        }
    }

    /**
    * Returns new gradient drawable for provided color codes
    *
    * @param startColor hex code of start color
    * @param endColor   hex code of end color
    * @param gradient   degree of gradient
    */
  public static GradientDrawable createGradientDrawable(String startColor, String endColor, String gradient) {
        // Follows the same steps as setGradientBackground but returns the drawable. On a color
        // that will not parse, it returns a bare GradientDrawable with no colors set.
        GradientDrawable gdDefault = new GradientDrawable();
        int degree = parseIntSafe(gradient);
        int[] colors = new int[2];
        if (!startColor.startsWith("#")) {
            startColor = "#".concat(startColor);
        }
        if (!endColor.startsWith("#")) {
            endColor = "#".concat(endColor);
        }
        GradientDrawable.Orientation orientation = toGradientOrientation(degree);
        try {
            colors[0] = Color.parseColor(startColor);
            colors[1] = Color.parseColor(endColor);
            GradientDrawable gradientDrawable = new GradientDrawable(orientation, colors);
            return gradientDrawable;
        } catch (Exception ignored) {
            return gdDefault;
        }
    }

  /**
   * Each 45-degree step moves the gradient's start point one position clockwise: top at 0, right
   * at 90, bottom at 180 and left at 270. Only these eight multiples of 45 match, so 360, negative
   * or in-between angles all give TOP_BOTTOM.
   */
  public static GradientDrawable.Orientation toGradientOrientation(int degree) {
        GradientDrawable.Orientation orientation;
        switch (degree) {
            case 0:
                orientation = GradientDrawable.Orientation.TOP_BOTTOM;
                break;
            case 45:
                orientation = GradientDrawable.Orientation.TR_BL;
                break;
            case 90:
                orientation = GradientDrawable.Orientation.RIGHT_LEFT;
                break;
            case 135:
                orientation = GradientDrawable.Orientation.BR_TL;
                break;
            case 180:
                orientation = GradientDrawable.Orientation.BOTTOM_TOP;
                break;
            case 225:
                orientation = GradientDrawable.Orientation.BL_TR;
                break;
            case 270:
                orientation = GradientDrawable.Orientation.LEFT_RIGHT;
                break;
            case 315:
                orientation = GradientDrawable.Orientation.TL_BR;
                break;
            default:
                orientation = GradientDrawable.Orientation.TOP_BOTTOM;
                break;
        }
        return orientation;
    }

    /**
    * Returns the highlighted block by using the searchText for the keyword
    *
    * @param context context
    * @param colorRes color code (R.color)
    * @param name    complete text
    * @param keyword keyword used to search
    */
  public static SpannableString highlightMatch(Context context,int colorRes,String name, String keyword) {
        SpannableString spannableString = new SpannableString(name);
        int startPosition = 0, endPosition;
        try {
            // Only the first match is colored, and case is ignored: name "Blue Shirt" with keyword
            // "shirt" gives the span 5 to 10. If there is no match, indexOf gives -1 and setSpan
            // throws, which the catch turns into returning the plain text.
            startPosition = name.toLowerCase().indexOf(keyword.toLowerCase());
            endPosition = startPosition + keyword.length();
            if (context == null) return spannableString;
            int textColor = ContextCompat.getColor(context, colorRes);
            // The ARGB int is turned into hex text and parsed back, so 0xFF1A2B3C becomes
            // "#ff1a2b3c".
            String hexStr = '#' + Integer.toHexString(textColor);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(hexStr)), startPosition, endPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (IndexOutOfBoundsException ignored) {

        }
        return spannableString;
    }

  /**
   * Replaces the two-character sequence backslash-n with the system line separator. Null or blank
   * text comes back unchanged.
   */
  public static String replaceEscapedNewlines(String text) {
        String newValue = text;
        if (text == null || "".equalsIgnoreCase(text.trim()))
            return text;
        if (text.contains("\\n")) {
            try {
                newValue = text.replace("\\n", System.getProperty("line.separator"));
            } catch (NullPointerException e) {
            }
        }
        return newValue;
    }

  /**
   * Text made only of whitespace counts as blank.
   */
  public static boolean isNullOrBlank(String text) {
        return text == null || text.trim().length() == 0;
    }

  /**
   * The color must be non-null.
   */
  public static String ensureHashPrefix(String color) {
        return !color.startsWith("#") ? "#".concat(color) : color;
    }

  /**
   * The dialog cannot be cancelled by the user, so the caller has to dismiss it.
   */
  public static ProgressDialog createLoadingDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage("Please wait...");
        dialog.setCancelable(false);
        return dialog;
    }

  // Shared Preference handling
  public static SharedPreferences prefs;
    /**
     * The handle is created once, from the first non-null context, and shared after that. Until
     * then, a null context gives null.
     */
    public static SharedPreferences getPrefs(Context context) {
        if (prefs == null && context != null) prefs = context.getSharedPreferences("ndn_sdk_android_pref", Context.MODE_PRIVATE);
        return prefs;
    }

  /**
   * Uses the system display metrics, so no context is needed. The result is cut to a whole number:
   * 3 dp at density 2.75 gives 8 px.
   */
  public static int dpToPx(final int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

  /**
   * "12" gives 12. "12.9" and " 5 " fail the int parse and go through the float parse, giving 12
   * and 5. "3000000000" becomes a float that the cast clamps to Integer.MAX_VALUE. Text that is
   * not a number gives 0.
   */
  public static int parseIntSafe(String stringToInt) {
        try {
          if (stringToInt == null || "".equalsIgnoreCase(stringToInt.trim()))
                return 0;
            return Integer.parseInt(stringToInt);
        } catch (NumberFormatException e) {
            try {
            return (int) Float.parseFloat(stringToInt);
            } catch (NumberFormatException float_e) {
                return 0;
            }
        }
    }

  /**
   * A time given as whole seconds since the epoch, as text; null, blank or unparsable text gives 0.
   */
  public static long toEpochSeconds(String seconds) {
        if (seconds == null || seconds.trim().isEmpty()) {
            return 0L;
        }
        try {
            // There is no fallback for fractions, so "12.5" gives 0, unlike parseIntSafe.
            return Long.parseLong(seconds.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

  /**
   * Null or blank gives 0, "1.5" gives 1.5, and text that is not a number gives 0.
   */
  public static float parseFloatSafe(String stringToFloat) {
      try {
          if (stringToFloat == null || "".equalsIgnoreCase(stringToFloat.trim()))
                return 0f;
          return Float.parseFloat(stringToFloat);
      } catch (NumberFormatException e) {
          try {
          return Integer.parseInt(stringToFloat);
          } catch (NumberFormatException int_e) {
              return 0f;
          }
        }
    }

  /**
   * Builds a new Throwable whose message joins a fixed tag, the original message, the class name
   * and the top stack frame, and copies the original stack onto it. The original is not attached
   * as a cause. A null argument or an empty stack gives "No error logged".
   */
  public static Throwable wrapError(Exception e) {
        Throwable errorThrowable;
        try {
            if (e.getStackTrace().length != 0) {
                errorThrowable = new Throwable("NDN-Error"
                        + " : " + e.getMessage() + " : " + e.getClass().getCanonicalName() + " : " + e.getStackTrace()[0]);
                errorThrowable.setStackTrace(e.getStackTrace());
            } else {
                errorThrowable = new Throwable("No error logged");
            }
        } catch (Exception ex) { // if there is any error while reading, assign error
            errorThrowable = new Throwable("No error logged");
        }
        return errorThrowable;
    }


  public static String currentTimeSeconds() {
        BigDecimal everySecond = BigDecimal.valueOf(1000);
        BigDecimal currTime = BigDecimal.valueOf(System.currentTimeMillis());
        // Divides to six decimal places, rounding down: 12345 ms gives "12.345000".
        BigDecimal currTimeSec = currTime.divide(everySecond, 6, BigDecimal.ROUND_DOWN);
        return String.valueOf(currTimeSec);
    }

  /**
   * Gives the share of childView's width that lies inside myRect. If the child reaches past
   * myRect's right edge, the count runs from the child's left to that edge; otherwise it runs from
   * myRect's left edge to the child's right. Example: right edge 1000, child left 900, width 200
   * gives (1000-900)*100/200 = 50. The width must be non-zero because this is integer division.
   * Results are capped at 100 but not kept from going below 0.
   */
  public static int getVisibleWidthPercent(final Rect myRect, final View childView) {
        final Rect r = new Rect();
        childView.getGlobalVisibleRect(r);
        int percent;
        if (r.right >= myRect.right) {
            percent = ((myRect.right - r.left) * 100) / childView.getWidth();
        } else {
            percent = ((r.right - myRect.left) * 100) / childView.getWidth();
        }
        if (percent > 100) {
            percent = 100;
        }
        return percent;
    }

  /**
   * This is the vertical form, using height and the top and bottom edges: bottom edge 800, child
   * top 700, height 400 gives 25. The cap at 100 and the non-zero size rule apply here too.
   */
  public static int getVisibleLowerPercent(final Rect myRect, final View childView) {
        final Rect r = new Rect();
        childView.getGlobalVisibleRect(r);
        int percent;
        if (r.bottom >= myRect.bottom) {
            percent = (myRect.bottom - r.top) * 100 / childView.getHeight();
        } else {
            percent = (r.bottom - myRect.top) * 100 / childView.getHeight();
        }
        if (percent > 100) {
            percent = 100;
        }
        return percent;
    }

  /**
   * Computes exactly what getVisibleLowerPercent computes.
   */
  public static int getVisibleTopPercent(final Rect myRect, final View childView) {
        final Rect r = new Rect();
        childView.getGlobalVisibleRect(r);
        int percent;
        if (r.bottom >= myRect.bottom) {
            percent = (myRect.bottom - r.top) * 100 / childView.getHeight();
        } else {
            percent = (r.bottom - myRect.top) * 100 / childView.getHeight();
        }
        if (percent > 100) {
            percent = 100;
        }
        return percent;
    }

  /**
   * Computes exactly what getVisibleWidthPercent computes.
   */
  public static int getVisibleRightPercent(final Rect myRect, final View childView) {
        final Rect r = new Rect();
        childView.getGlobalVisibleRect(r);
        int percent;
        if (r.right >= myRect.right) {
            percent = (myRect.right - r.left) * 100 / childView.getWidth();
        } else {
            percent = (r.right - myRect.left) * 100 / childView.getWidth();
        }
        if (percent > 100) {
            percent = 100;
        }
        return percent;
    }

    /**
     * Computes exactly what getVisibleLowerPercent computes.
     */
    public static int getVisibleBottomPercent(final Rect myRect, final View childView) {
        final Rect r = new Rect();
        childView.getGlobalVisibleRect(r);
        int percent;
        if (r.bottom >= myRect.bottom) {
            percent = (myRect.bottom - r.top) * 100 / childView.getHeight();
        } else {
            percent = (r.bottom - myRect.top) * 100 / childView.getHeight();
        }
        if (percent > 100) {
            percent = 100;
        }
        return percent;
    }

  /**
   * Unlike setTextGravity, this also accepts "top". Matching is case-sensitive, and any other
   * value gives start gravity.
   */
  public static void setLayoutGravity(RelativeLayout layout, String widgetTextGravity) {
      if ("right".equals(widgetTextGravity)) {
          layout.setGravity(Gravity.END);
      } else if ("center".equals(widgetTextGravity)) {
          layout.setGravity(Gravity.CENTER_HORIZONTAL);
      } else if ("top".equals(widgetTextGravity)) {
          layout.setGravity(Gravity.TOP);
      }else{
          //Default gravity is left
          layout.setGravity(Gravity.START);
      }
  }

  /**
   * Gives the same result as dpToPx: dp times the system density, cut to a whole number.
   */
  public static int dpToPxScaled(final int dp) {
      return (int)(dp * Resources.getSystem().getDisplayMetrics ().density);
    }

  /**
   * Reads the "children" array from node.jsonData, so deserializeWidgets must have filled jsonData
   * first. The list returned is fixed-size and backed by the parsed array.
   */
  public static List getChildren(Gson gson, ProductTile node) {
    return Arrays.asList(gson.fromJson(String.valueOf(node.jsonData.get("children")), ProductTile[].class));
    }

  /**
   * Each corner comes from its "app" value. A missing corner or unparsable text gives 0, so
   * {"topLeft":{"app":"8"}} gives topLeft 8 and 0 for the other three. If "individualCornerRadius"
   * is absent, the map comes back empty, so callers must handle missing keys.
   */
  public static HashMap<String,Integer> parseCornerRadii(JSONObject metaData) {
    HashMap<String, Integer> corners = new HashMap<>();
    JSONObject cornersMetaData = metaData.optJSONObject("individualCornerRadius");
    int topLeft;
    int topRight;
    int bottomRight;
    int bottomLeft;
    if (cornersMetaData != null) {
      try {
        JSONObject cornerTopLeft = cornersMetaData.optJSONObject("topLeft");
        topLeft = cornerTopLeft != null ? NdnUtils.parseIntSafe(cornerTopLeft.optString("app")) : 0;
        JSONObject cornerTopRight = cornersMetaData.optJSONObject("topRight");
        topRight = cornerTopRight != null ? NdnUtils.parseIntSafe(cornerTopRight.optString("app")) : 0;
        JSONObject cornerBottomRight = cornersMetaData.optJSONObject("bottomRight");
        bottomRight = cornerBottomRight != null ? NdnUtils.parseIntSafe(cornerBottomRight.optString("app")) : 0;
        JSONObject cornerBottomLeft = cornersMetaData.optJSONObject("bottomLeft");
        bottomLeft = cornerBottomLeft != null ? NdnUtils.parseIntSafe(cornerBottomLeft.optString("app")) : 0;

        corners.put("topLeft", topLeft);
        corners.put("topRight", topRight);
        corners.put("bottomRight", bottomRight);
        corners.put("bottomLeft", bottomLeft);

      } catch (Exception e) {
            e.printStackTrace();
        }
  }
    return corners;
}

  public interface CornerTag {
    @Retention(RetentionPolicy.SOURCE)
    @interface Corner {}
    }

  /**
   * Works in place: each non-null tile is turned back into JSON and parsed into jsonData, and its
   * parameters are parsed the same way into metadata. Null tiles are skipped.
   */
  public static void deserializeWidgets(final Gson gson, final List<ProductTile> widgets) {
    final JsonParser parser = new JsonParser();
        for (int i = 0; i < widgets.size(); i++) {
            ProductTile widgetModel = widgets.get(i);
            if(widgetModel == null){
                continue;
            }
            String widgetText = gson.toJson(widgetModel);
            String parameterText = gson.toJson(widgetModel.getParameters());
            if (!TextUtils.isEmpty(widgetText)) {
                JsonObject jsonElement = (JsonObject) JsonParser.parseString(widgetText);
                widgetModel.jsonData = jsonElement;
            }
            // For null parameters, Gson writes the text "null". The non-null check keeps that from
            // reaching the JsonObject cast.
            if(widgetModel.getParameters() != null && !TextUtils.isEmpty(parameterText)){
                JsonObject jsonElement = (JsonObject) JsonParser.parseString(parameterText);
                widgetModel.getParameters().metadata = jsonElement;

            }
        }
    }

  /**
   * fontType is a weight from 100 to 900: 400 and below give regular, 500 gives medium, and 600
   * and above give semibold. Any other number, such as 450, leaves typeface null and falls back to
   * regular. fontFamily must be non-null.
   */
  public static void applyFont(int fontType, Context context, TextView textView, String fontFamily) {
      if(context == null){
          return;
      }
      if (fontFamily.startsWith("Inter") || fontFamily.startsWith("inter")) {
          if (textView != null) {
              Typeface typeface = null;
              switch (fontType) {
                  case 100:
                    typeface = FontProvider.getFont(context, "INTER_TEXT_REGULAR");
                      break;
                  case 200:
                    typeface = FontProvider.getFont(context, "INTER_TEXT_REGULAR");
                      break;
                  case 300:
                    typeface = FontProvider.getFont(context, "INTER_TEXT_REGULAR");
                      break;
                  case 400:
                    typeface = FontProvider.getFont(context, "INTER_TEXT_REGULAR");
                      break;
                  case 500:
                      typeface = FontProvider.getFont(context, "INTER_TEXT_MEDIUM");
                      break;
                  case 600:
                      typeface = FontProvider.getFont(context, "INTER_TEXT_SEMI_BOLD");
                      break;
                  case 700:
                      typeface = FontProvider.getFont(context, "INTER_TEXT_SEMI_BOLD");
                      break;
                  case 800:
                      typeface = FontProvider.getFont(context, "INTER_TEXT_SEMI_BOLD");
                      break;
                  case 900:
                      typeface = FontProvider.getFont(context, "INTER_TEXT_SEMI_BOLD");
                      break;
              }

              typeface = typeface == null ? FontProvider.getFont(context, "INTER_TEXT_REGULAR") : typeface;
              textView.setTypeface(typeface);
          }
      } else {
          // On this path, textView and AppConfig2.storeType must be non-null. Both branches load
          // regular Inter directly, without FontProvider's cache.
          if(AppConfig2.storeType.equals(StoreType.FASHION.getStoreType()) || AppConfig2.storeType.equals(StoreType.INTERNATIONAL_FASHION.getStoreType())){
              textView.setTypeface(ResourcesCompat.getFont(context, NdnResources.FontIds.inter_regular_ttf));
          }else{
              textView.setTypeface(ResourcesCompat.getFont(context, NdnResources.FontIds.inter_regular_ttf));
          }
      }
  }

    @SuppressWarnings("unused")
    public interface AnnotationHolder {
        @Retention(RetentionPolicy.SOURCE)
        @interface Tag2 {}
    }

    /**
     * Inserts one WidgetModel per child right after the parent entry: child i goes to index
     * position+i+1, which pushes the later entries down. Every child model copies texts, index and
     * maxItems from the parent, and takes its layout, source, tracker and ids from its own tile.
     * Because each insert lands after the parent's index, get(position) keeps returning the parent
     * on every pass. The parent entry's config must be non-null.
     */
    public static void buildTabbedGrid(int position, List<ProductTile> children, ArrayList<WidgetModel> widgetItemModelArrayList) {

        // This config instance is passed to every child model's constructor.
        WidgetConfig widgetConfig = widgetItemModelArrayList.get(position).config;
        int columns= 1;
        String noOfCol = widgetConfig.getNoOfCols();
        int size = children.size();

         try{
             // noOfCols counts only when it is above 1; missing, zero or unparsable values keep a
             // single column.
             if(NdnUtils.parseIntSafe(noOfCol) > 1){
                 columns = NdnUtils.parseIntSafe(noOfCol);
             }
         }catch (NumberFormatException exe){
             columns = 1;
         }

            // The number of children in a partly filled last row: 7 children in 3 columns leave 1,
            // and 6 leave 0.
            int stacked = children.size()%columns;

            for (int i=0;i<children.size();i++) {



            WidgetModel widgetItemModel = new WidgetModel(widgetConfig);
            widgetItemModel.headerText = widgetItemModelArrayList.get(position).headerText;
            widgetItemModel.footer = widgetItemModelArrayList.get(position).footer;
            widgetItemModel.linkText = widgetItemModelArrayList.get(position).linkText;
            widgetItemModel.buttonText = widgetItemModelArrayList.get(position).getButtonText();
            widgetItemModel.imageUrl = widgetItemModelArrayList.get(position).getImageUrl();
            widgetItemModel.subtitle = widgetItemModelArrayList.get(position).subtitle;
            int pageId = position+i+1;
            widgetItemModel.pageId = String.valueOf(pageId);
            widgetItemModel.widgetType = WidgetType.Tabbed_Grid_V2;
            widgetItemModel.callback = children.get(i);
            WidgetParameters params = children.get(i).getParameters();
            List<WidgetNode> listOfChildrenNode = children.get(i).getChildren();

            // The source comes from the first child node. A tracker is set only when there is more
            // than one node, and it comes from the last one.
            if (listOfChildrenNode != null && listOfChildrenNode.size() > 0 && listOfChildrenNode.get(0) != null) {

                widgetItemModel.source = listOfChildrenNode.get(0).getSource();
                if(listOfChildrenNode.size()>1) {
                    WidgetNode tracker = listOfChildrenNode.get(listOfChildrenNode.size() - 1);
                    widgetItemModel.tracker = tracker;
                }
            }

            widgetItemModel.layout = params;
            widgetItemModel.webUrl = children.get(i).getWid();
            widgetItemModel.sectionName = children.get(i).getTransactionId();
            widgetItemModel.secondaryText = children.get(i).getWtype();
            widgetItemModel.columns = columns;
            widgetItemModel.index = widgetItemModelArrayList.get(position).index;


            widgetItemModel.maxItems = widgetItemModelArrayList.get(position).maxItems;
            widgetItemModel.rows = children.get(i).getPositionInParent()-1;
            widgetItemModel.itemsPerRow = i;

            // Items in the last row: the remainder when the grid is not full, else a whole row
            int itemsInLastRow = columns;
                // With a full last row or a single column, the whole row counts, so 6 children in
                // 3 columns flag the last 3 and a one-column grid flags only its last child.
                if(stacked!=0&&columns!=1)
                itemsInLastRow = stacked;

            // For 7 children in 3 columns, only i = 6 passes (7 - 7 = 0 < 1), so only the last
            // child is marked dismissed.
            if(size - (i+1) < itemsInLastRow){
                widgetItemModel.dismissed = true;
            }



                // The list must already hold at least pageId entries. This holds because each
                // earlier pass added one entry just before this index.
                widgetItemModelArrayList.add(pageId,widgetItemModel);

            }

    }

}
