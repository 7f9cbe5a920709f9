/*
 * Holds one push-notification payload that is also a Room row in notification_table and a
 * Gson-parsed response object, and it is Serializable so it can be passed whole. Gson fills the
 * annotated fields from JSON keys, while fields marked @Ignore come through JSON and Java
 * serialization but are not stored by Room. Most getters return a field as is. Several merge
 * alternate keys or substitute defaults, so callers often get an empty string instead of null.
 * Calling setId() derives the primary key from wzrkCk or the clock and stamps the receive time.
 * Until then, id and timestamp hold only what the JSON supplied.
 */
package com.fsn.nds.app.objects;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.fsn.nds.AppUtils;
import com.fsn.nds.infrastructure.api.response.ResponsePayload;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.text.StringsKt;

/**
 * The Room and Gson annotations are independent. A field can be read from JSON without being a
 * column, and columns such as isNotificationRead have no explicit JSON key.
 */
@Entity(tableName = "notification_table")
public class RouteData implements Serializable, ResponsePayload<RouteData> {
    @Ignore
    String deeplinkUrl;

    @Expose
    @SerializedName("title_color")
    @Ignore
    String titleColor;
    @Expose
    @SerializedName("subtitle_color")
    @Ignore
    String subTitleColor;
    @Expose
    @SerializedName("text")
    @Ignore
    String verloopText;
    /**
     * Gson accepts either dl_type or type on input; if both keys appear, the one read last wins.
     * On output Gson always writes dl_type.
     */
    @Expose
    @SerializedName(alternate = {"type"}, value = "dl_type")
    private String type;
    /**
     * Generic payload value that getCategoryId, getProductSku, getOfferUrl and getDynamicUrl fall
     * back to, each under a different condition.
     */
    @Expose
    @SerializedName("value")
    String value;
    @Expose
    @SerializedName("explore_type")
    String exploreType;
    @Expose
    @SerializedName("category_id")
    private String categoryId;
    @Expose
    @SerializedName("campaign_name")
    private String campaignName;
    @Expose
    @SerializedName("product_id")
    private String productId;
    @Expose
    @SerializedName("product_sku")
    private String productSku;
    @Expose
    @SerializedName("offer_id")
    private String offerId;
    @Expose
    @SerializedName("offer_url")
    private String offerUrl;

    @Expose
    @SerializedName("storelink")
    private String storeLink;
    @Expose
    @SerializedName("apply_promo")
    private String applyPromo;
    @Expose
    @SerializedName("promo_code")
    private String promoCode;
    @Expose
    @SerializedName("image_url")
    private String imageUrl;
    @Expose
    @SerializedName("big_image_url")
    private String bigImageUrl;
    @Expose
    @SerializedName("sub_title")
    private String subTitle;
    @Expose
    @SerializedName("title")
    private String title;
    @SerializedName("custom_title")
    private String customProductListTitle;
    @Expose
    @SerializedName("badge")
    private String badge;
    /**
     * The wzrk_* keys are kept as raw strings: wzrkBp backs getBigImageUrl, and wzrkCk feeds the
     * key derivation in setId().
     */
    @Expose
    @SerializedName("wzrk_pivot")
    private String wzrkPivot;
    @Expose
    @SerializedName("wzrk_pn")
    private String wzrkPn;
    @Expose
    @SerializedName("wzrk_ttl")
    private String wzrkTtl;
    @Expose
    @SerializedName("wzrk_bp")
    private String wzrkBp;
    @Expose
    @SerializedName("wzrk_acct_id")
    private String wzrkAcctId;
    @Expose
    @SerializedName("wzrk_ck")
    private String wzrkCk;
    @Expose
    @SerializedName("wzrk_id")
    private String wzrkId;


    /**
     * Boxed so it can be absent. setId() overwrites it with the current millis, and
     * getNotificationReceivedDateTime returns an empty string while it is null.
     */
    @Expose
    @SerializedName("timestamp")
    private Long timestamp;
    @Expose
    @SerializedName("intcmp")
    String intCmp;
    @Expose
    @SerializedName("push_from")
    private String pushfrom;
    @Expose
    @SerializedName("order_id")
    private String orderId;

    @Expose
    @SerializedName("tracking_params")
    private String trackingParams;
    /**
     * Primary key, taken from the JSON id when present, otherwise assigned by setId(). Two
     * payloads that resolve to the same id address the same row.
     */
    @Expose
    @SerializedName(value = "id")
    @PrimaryKey
    private Long id;
    /**
     * Raw JSON text of product_data, kept as a string so Room can store it in one column;
     * getProducts parses it on demand.
     */
    @Expose
    @SerializedName(value = "product_data")
    private String carouselData;
    @Expose
    @SerializedName(value = "grid_data")
    @Ignore
    private String gridData;
    /**
     * Not in JSON and not stored. It holds in-memory position state set by callers and defaults to
     * 0.
     */
    @Ignore
    private int selectedCarouselPosition;


    /**
     * Defaults to true. Gson builds the object through the implicit no-argument constructor, so
     * the default survives when refreshHp is missing from the JSON.
     */
    @Expose

    @SerializedName(value = "refreshHp")

    @Ignore
    private boolean refreshHp = true;
    @SerializedName(value = "product_ids")
    private String productIds;
    @Expose
    @SerializedName(value = "dynamic_url")
    private String dynamicUrl;
    @Expose
    @SerializedName("is_cancelable")
    @Ignore
    private boolean isCancelable;
    @Expose
    @SerializedName("custom_notification")
    @Ignore
    boolean customNotification;
    @Expose
    @SerializedName("sound")
    private String sound;

    /**
     * nt and nm back the title and subtitle whenever title and sub_title are null or empty.
     */
    @Expose
    @SerializedName("nt")
    private String nt;

    @Expose
    @SerializedName("nm")
    private String nm;
    @SerializedName("product_skus")
    private String productSkus;

    @SerializedName("filter_data")
    private String filterData;
    @SerializedName("sort")
    private String sort;
    /**
     * Raw pr string, which getNotificationPriority converts to 0, 1 or 2.
     */
    @Expose
    @SerializedName("pr")
    @Ignore
    private String notificationPriority;
    @Expose
    @SerializedName("alert")
    private String alert;
    @Expose
    @SerializedName("font_color")
    @Ignore
    private String fontColor;
    @Expose
    @SerializedName("bg_color")
    @Ignore
    private String bgColor;
    @Ignore
    @SerializedName("auth")
    private boolean authRequired;
    @Expose
    @SerializedName("progress_color")
    @Ignore
    private String progressColor;
    /**
     * The widget_* and product_title keys feed the pw getters and are stored as columns.
     */
    @SerializedName("widget_type")
    private String pwType;

    @SerializedName("widget_product_image_url")
    private String pwImageUrl;
    @SerializedName("widget_product_id")
    private String pwId;
    @SerializedName("product_title")
    private String pwTitle;
    @Expose
    @SerializedName("timer_color")
    @Ignore
    private String timerColor;
    @Expose
    @SerializedName("action_text_color")
    @Ignore
    private String actionTextColor;
    @Expose
    @SerializedName("timer_start_message")
    @Ignore
    private String timerStartMsg;
    @Expose
    @SerializedName("timer_end_message")
    @Ignore
    private String timerEndMsg;
    /**
     * A primitive, so it reads as 0 when timer_end_time is absent.
     */
    @Expose
    @SerializedName("timer_end_time")
    @Ignore
    private long timerEndTime;
    @Expose
    @SerializedName("bottom_inapp")
    @Ignore
    private String bottomInApp;
    @SerializedName("destination_type")
    private String destinationType;
    @SerializedName("destination_action_text")
    private String destinationActionText;
    @SerializedName("product_destination_type")
    private String productDestinationType;
    @Expose
    @SerializedName("timer_bg_color")
    @Ignore
    String timerBgColor;
    @Expose
    @SerializedName("timer_border_color")
    @Ignore
    String timerBorderColor;
    @SerializedName("name")
    private String name;
    /**
     * mrp and sp have no JSON key annotation and are not stored; they are filled through their
     * setters.
     */
    @Ignore
    private String mrp;

    @SerializedName("quote")
    @Ignore
    private String quote;
    @Ignore
    private String sp;
    @SerializedName("cta")
    @Ignore
    private String offerCtaText;


    /**
     * Stored as a column and starts false; setNotificationRead() sets it to true.
     */
    private boolean isNotificationRead = false;

    /**
     * Returns big_image_url, else wzrkBp, else an empty string, so it never returns null. For
     * example, an empty big_image_url with wzrkBp set returns wzrkBp.
     */
    public String getBigImageUrl() {
        return !TextUtils.isEmpty(bigImageUrl) ? bigImageUrl : (!TextUtils.isEmpty(wzrkBp) ? wzrkBp : "");
    }

    /**
     * Maps null or empty to an empty string.
     */
    public String getBottomInApp() {
        return TextUtils.isEmpty(bottomInApp) ? "" : bottomInApp;
    }

    /**
     * Uses custom_title when it is non-empty; otherwise it follows the getTitle chain of title,
     * then nt, then an empty string.
     */
    public String getCustomProductListTitle() {
        if (!TextUtils.isEmpty(customProductListTitle)) return customProductListTitle;
        return getTitle();
    }

    /**
     * Joins filter_data and sort into one query string. For filter_data "brand=x" and sort "price"
     * it first builds "sort=price" and then prepends the filter, giving "brand=x&sort=price". With
     * only sort it returns "sort=price", and with only filter_data it returns that unchanged. When
     * both are null or empty it returns null.
     */
    @Nullable
    public String getFilterData() {
        String result = null;
        if (null != sort && sort.length() > 0) {
            result = "sort=".concat(sort);
        }
        if (null != filterData && filterData.length() > 0) {
            if (null == result) {
                result = filterData;
            } else {
                result = filterData.concat("&".concat(result));
            }
        }
        return result;
    }

    /**
     * Maps pr case-insensitively: "high" gives 1 and "max" gives 2. Null or any other text gives
     * 0, so "HIGH" yields 1 and "low" yields 0.
     */
    public int getNotificationPriority() {
        if (notificationPriority == null) {
            return 0;
        }
        return notificationPriority.equalsIgnoreCase("high") ? 1 : (notificationPriority.equalsIgnoreCase("max") ? 2 : 0);
    }

    /**
     * Builds a Date from the stored millis and formats it with a pattern of weekday,
     * day-month-two-digit-year, 12-hour time and AM/PM marker.
     */
    public String getNotificationReceivedDateTime() {
        if (timestamp == null) {
            return "";
        }
        Date date = new Date(timestamp);
        return AppUtils.formatDateWithPattern(date, "EEE, dd-MMM-yy 'at' hh:mm aa");
    }

    /**
     * Parses carouselData with a fresh Gson on every call and returns a new list, so edits to the
     * result do not reach carouselData. Malformed JSON throws inside the try, the exception is
     * swallowed, and the initial empty list is returned.
     */
    public List<Product> getProducts() {
        List<Product> products = new ArrayList<>();
        if (carouselData != null) {
            try {
                Gson gson = new Gson();
                products = gson.fromJson(carouselData, new TypeToken<List<Product>>() {
                }.getType());
            } catch (Exception ignored) {
            }
        }
        // Gson returns null for empty text or the JSON literal null, and this check turns that
        // into an empty list too.
        if (products == null) {
            products = new ArrayList<>();
        }
        return products;
    }

    /**
     * Falls back from sub_title to nm, then to an empty string.
     */
    public String getSubTitle() {
        if (!TextUtils.isEmpty(subTitle)) return subTitle;
        return !TextUtils.isEmpty(nm) ? nm : "";
    }

    public String getTitle() {
        if (!TextUtils.isEmpty(title)) return title;
        return !TextUtils.isEmpty(nt) ? nt : "";
    }

    /**
     * Returns tracking_params as stored, possibly null. The overload below accepts a fallback.
     */
    public String getTrackingParams() {
        return this.trackingParams;
    }

    /**
     * Sets the key directly, bypassing the wzrkCk derivation in setId().
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Can also mark the row unread again; the no-argument form only sets true.
     */
    public void setNotificationRead(boolean notificationRead) {
        isNotificationRead = notificationRead;
    }

    /**
     * Uses the stored tracking_params when non-empty, otherwise the caller's value. For example,
     * stored null with the argument "src=push" returns "src=push".
     */
    public String getTrackingParams(String trackingParams) {
        return !TextUtils.isEmpty(this.trackingParams) ? this.trackingParams : trackingParams;
    }

    /**
     * Derives the key from wzrkCk and takes the absolute value: numeric text is parsed, and other
     * text uses its hashCode. So "12345" gives 12345, "-42" gives 42 and "abc" gives 96354. If
     * wzrkCk is empty, any nonzero id already present is kept. A null or zero id becomes the
     * current millis.
     */
    public void setId() {
        if (!TextUtils.isEmpty(wzrkCk)) {
            int defaultValue = 0;
            // toLongOrNull returns null for text that is not a valid long, including numbers
            // outside the long range, which sends control to the hashCode branch.
            final Long longValue = wzrkCk != null ? StringsKt.toLongOrNull(wzrkCk) : null;
            // The conditional promotes the int hashCode to long, so Math.abs(long) runs and the
            // result is boxed into the Long id.
            this.id = Math.abs(longValue != null ? longValue : wzrkCk != null ? wzrkCk.hashCode() : defaultValue);
        }
        long now = System.currentTimeMillis();
        // A zero id, such as from wzrkCk "0", counts as missing and is replaced by the clock.
        if (this.id == null || this.id == 0) {
            this.id = now;
        }
        // Runs on every call, so calling setId() again moves the receive time forward.
        setTimestamp(now);
    }

    public void setNotificationRead() {
        isNotificationRead = true;
    }

    public String getActionTextColor() {
        return actionTextColor;
    }

    public String getAlert() {
        return alert;
    }

    public String getApplyPromo() {
        return applyPromo;
    }

    public String getBadge() {
        return badge;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getCampaignName() {
        return campaignName;
    }

    public String getCarouselData() {
        return carouselData;
    }

    /**
     * Falls back to value only when category_id is null; an empty category_id is returned as is.
     */
    public String getCategoryId() {
        return (categoryId == null) ? value : categoryId;
    }

    /**
     * Returns the same wzrkId field as getWzrkId.
     */
    public String getCleverTapNotificationId() {
        return wzrkId;
    }

    /**
     * Satisfies ResponsePayload by handing back this same object, not a copy.
     */
    @Override
    public RouteData getData() {
        return this;
    }

    public String getDeeplinkUrl() {
        return deeplinkUrl;
    }

    public String getDestinationActionText() {
        return destinationActionText;
    }

    /**
     * Prefers destination_type and uses product_destination_type when it is null or empty.
     */
    public String getDestinationType() {
        return (TextUtils.isEmpty(destinationType) ? productDestinationType : destinationType);
    }

    /**
     * Prefers dynamic_url. When that is empty, it returns value only if value does not start with
     * "http", so "offers/sale" is returned but a value starting with http is not. Otherwise it
     * returns dynamic_url as stored, which may be null or empty.
     */
    public String getDynamicUrl() {
        String url = dynamicUrl;
        if (!TextUtils.isEmpty(url))
            return url;
        if (!TextUtils.isEmpty(value) && !value.startsWith("http")) {
            return value;
        }
        return dynamicUrl;
    }

    /**
     * Defaults to "feed" when explore_type is null or empty.
     */
    public String getExploreType() {
        return TextUtils.isEmpty(exploreType) ? "feed" : exploreType;
    }

    public String getFontColor() {
        return fontColor;
    }

    public String getGridData() {
        return gridData;
    }

    public Long getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Defaults to "Push" when intcmp is null or empty.
     */
    public String getIntCmp() {
        return TextUtils.isEmpty(intCmp) ? "Push" : intCmp;
    }

    public String getMrp() {
        return mrp;
    }

    public String getName() {
        return name;
    }

    public String getNm() {
        return TextUtils.isEmpty(nm) ? "" : nm;
    }

    public String getNt() {
        return TextUtils.isEmpty(nt) ? "" : nt;
    }

    /**
     * Only null is mapped here; an empty cta is returned as the empty string it already is.
     */
    public String getOfferCtaText() {
        return offerCtaText == null ? "" : offerCtaText;
    }

    public String getOfferId() {
        return offerId;
    }

    /**
     * Falls back to value when offer_url is null or empty, unlike getProductSku, which falls back
     * only on null.
     */
    public String getOfferUrl() {
        return !TextUtils.isEmpty(offerUrl) ? offerUrl : value;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getProductDestinationType() {
        return productDestinationType;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductIds() {
        return productIds;
    }

    /**
     * Falls back to value only when product_sku is null.
     */
    public String getProductSku() {
        return (productSku == null) ? value : productSku;
    }

    public String getProductSkus() {
        return productSkus;
    }

    public String getProgressColor() {
        return progressColor;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public String getPushfrom() {
        return pushfrom;
    }

    public String getPwId() {
        return pwId;
    }

    /**
     * Falls back to imageUrl only when pwImageUrl is null.
     */
    public String getPwImageUrl() {
        return pwImageUrl == null ? imageUrl : pwImageUrl;
    }

    public String getPwTitle() {
        return pwTitle;
    }

    public String getPwType() {
        return pwType;
    }

    public String getQuote() {
        return quote;
    }

    /**
     * Returns the same quote field as getQuote.
     */
    public String getQuoteText() {
        return quote;
    }

    /**
     * Reads the same field as isRefreshHp.
     */
    public boolean getRefreshHome() {
        return refreshHp;
    }

    public int getSelectedCarouselPosition() {
        return selectedCarouselPosition;
    }

    public String getSort() {
        return sort;
    }

    public String getSound() {
        return sound;
    }

    public String getSp() {
        return sp;
    }

    public String getStoreLink() {
        return storeLink;
    }

    public String getSubTitleColor() {
        return subTitleColor;
    }

    /**
     * Boxed timestamp, null until JSON or setId() supplies it.
     */
    public Long getTimeStamp() {
        return timestamp;
    }

    public String getTimerBgColor() {
        return timerBgColor;
    }

    public String getTimerBorderColor() {
        return timerBorderColor;
    }

    public String getTimerColor() {
        return timerColor;
    }

    public String getTimerEndMsg() {
        return timerEndMsg;
    }

    public long getTimerEndTime() {
        return timerEndTime;
    }

    public String getTimerStartMsg() {
        return timerStartMsg;
    }

    /**
     * Unboxes timestamp; getTimeStamp returns the boxed value.
     */
    public long getTimestamp() {
        return timestamp;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public String getVerloopText() {
        return TextUtils.isEmpty(verloopText) ? "" : verloopText;
    }

    public String getWzrkAcctId() {
        return wzrkAcctId;
    }

    public String getWzrkBp() {
        return wzrkBp;
    }

    public String getWzrkCk() {
        return wzrkCk;
    }

    public String getWzrkId() {
        return wzrkId;
    }

    public String getWzrkPivot() {
        return wzrkPivot;
    }

    public String getWzrkPn() {
        return wzrkPn;
    }

    public String getWzrkTtl() {
        return wzrkTtl;
    }

    public boolean isAuthRequired() {
        return authRequired;
    }

    public boolean isCancelable() {
        return isCancelable;
    }

    public boolean isCustomNotification() {
        return customNotification;
    }

    public boolean isNotificationRead() {
        return isNotificationRead;
    }

    public boolean isRefreshHp() {
        return refreshHp;
    }

    public void setActionTextColor(String actionTextColor) {
        this.actionTextColor = actionTextColor;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public void setApplyPromo(String applyPromo) {
        this.applyPromo = applyPromo;
    }

    public void setAuthRequired(boolean authRequired) {
        this.authRequired = authRequired;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }

    public void setBottomInApp(String bottomInApp) {
        this.bottomInApp = bottomInApp;
    }

    public void setCampaignName(String campaignName) {
        this.campaignName = campaignName;
    }

    public void setCancelable(boolean cancelable) {
        isCancelable = cancelable;
    }

    public void setCarouselData(String carouselData) {
        this.carouselData = carouselData;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCustomNotification(boolean customNotification) {
        this.customNotification = customNotification;
    }

    public void setCustomProductListTitle(String title) {
        this.customProductListTitle = title;
    }

    public void setDeeplinkUrl(String deeplinkUrl) {
        this.deeplinkUrl = deeplinkUrl;
    }

    public void setDestinationActionText(String destinationActionText) {
        this.destinationActionText = destinationActionText;
    }

    public void setDestinationType(String destinationType) {
        this.destinationType = destinationType;
    }

    public void setDynamicUrl(String dynamicUrl) {
        this.dynamicUrl = dynamicUrl;
    }

    public void setExploreType(String exploreType) {

        this.exploreType = exploreType;
    }

    public void setFilterData(String filterData) {
        this.filterData = filterData;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public void setGridData(String gridData) {
        this.gridData = gridData;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIntCmp(String intCmp) {
        this.intCmp = intCmp;
    }

    /**
     * Writes the subtitle field, so getSubTitle returns this message ahead of nm.
     */
    public void setMessage(String message) {
        this.subTitle = message;
    }

    public void setMrp(String mrp) {
        this.mrp = mrp;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNm(String nm) {
        this.nm = nm;
    }

    public void setNotificationPriority(String notificationPriority) {
        this.notificationPriority = notificationPriority;
    }

    public void setNt(String nt) {
        this.nt = nt;
    }

    public void setOfferCtaText(String offerCtaText) {
        this.offerCtaText = offerCtaText;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public void setOfferUrl(String offerUrl) {
        this.offerUrl = offerUrl;
    }

    public void setOrderId(@Nullable String orderId) {
        this.orderId = orderId;
    }

    public void setProductDestinationType(String productDestinationType) {
        this.productDestinationType = productDestinationType;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductIds(String productIds) {
        this.productIds = productIds;
    }

    public void setProductSku(String productSku) {
        this.productSku = productSku;
    }

    public void setProductSkus(String productSkus) {
        this.productSkus = productSkus;
    }

    /**
     * Same effect as setProductId.
     */
    public void setProductid(String productid) {
        this.productId = productid;
    }

    public void setProgressColor(String progressColor) {
        this.progressColor = progressColor;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public void setPushfrom(String pushfrom) {
        this.pushfrom = pushfrom;
    }

    public void setPwId(String id) {
        this.pwId = id;
    }

    public void setPwImageUrl(String pwImageUrl) {
        this.pwImageUrl = pwImageUrl;
    }

    public void setPwTitle(String productTitle) {
        this.pwTitle = productTitle;
    }

    public void setPwType(String widgetType) {
        this.pwType = widgetType;
    }

    public void setQuote(String quote) {
        this.quote = quote;
    }

    /**
     * setRefreshHome and setRefreshHp write the same field.
     */
    public void setRefreshHome(boolean refreshHp) {
        this.refreshHp = refreshHp;
    }

    public void setRefreshHp(boolean refreshHp) {
        this.refreshHp = refreshHp;
    }

    public void setSelectedCarouselPosition(int selectedCarouselPosition) {
        this.selectedCarouselPosition = selectedCarouselPosition;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public void setSp(String sp) {
        this.sp = sp;
    }

    public void setStoreLink(String storeLink) {
        this.storeLink = storeLink;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setSubTitleColor(String subTitleColor) {
        this.subTitleColor = subTitleColor;
    }

    public void setTimerBgColor(String timerBgColor) {
        this.timerBgColor = timerBgColor;
    }

    public void setTimerBorderColor(String timerBorderColor) {
        this.timerBorderColor = timerBorderColor;
    }

    public void setTimerColor(String timerColor) {
        this.timerColor = timerColor;
    }

    public void setTimerEndMsg(String timerEndMsg) {
        this.timerEndMsg = timerEndMsg;
    }

    public void setTimerEndTime(long timerEndTime) {
        this.timerEndTime = timerEndTime;
    }

    public void setTimerStartMsg(String timerStartMsg) {
        this.timerStartMsg = timerStartMsg;
    }

    /**
     * setId() calls this with the current millis, replacing any value set here earlier.
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public void setTrackingParams(String trackingParams) {
        this.trackingParams = trackingParams;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setVerloopText(String verloopText) {
        this.verloopText = verloopText;
    }

    public void setWzrkAcctId(String wzrkAcctId) {
        this.wzrkAcctId = wzrkAcctId;
    }

    public void setWzrkBp(String wzrkBp) {
        this.wzrkBp = wzrkBp;
    }

    public void setWzrkCk(String wzrkCk) {
        this.wzrkCk = wzrkCk;
    }

    public void setWzrkId(String wzrkId) {
        this.wzrkId = wzrkId;
    }

    public void setWzrkPivot(String wzrkPivot) {
        this.wzrkPivot = wzrkPivot;
    }

    public void setWzrkPn(String wzrkPn) {
        this.wzrkPn = wzrkPn;
    }

    public void setWzrkTtl(String wzrkTtl) {
        this.wzrkTtl = wzrkTtl;
    }

    /**
     * Keeps no state from the message string; the payload is already held in this object's own
     * fields.
     */
    @Override
    public void unwrapMessage(String message) {
    }
}
